/*
 * Adds a second context, b, beside the base's stored application context.
 */
package c.d.a;

import android.content.Context;

public final class a_2 extends b_2 {
    public final Context b;

    public a_2(Context context, Context targetContext) {
        super(context);
        b = targetContext;
    }
}
