// Stand-in for the image loader's request manager: the loader and the context that requests run in.
package c.b.a;

import android.content.Context;

public class i {
    public final c_2 a;
    public final Context b_4;

    public i(c_2 loader, Context context) {
        a = loader;
        b_4 = context;
    }
}
