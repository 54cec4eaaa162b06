// Debug bridge stand-in: a preferences source.
package c.d.a.f.n;

import android.app.Application;

public class a_2 {
    final Application a;

    public a_2(Application a0) {
        a = a0;
    }
}
