// Debug bridge stand-in: a network interceptor.
package c.d.a.f.g;

import android.app.Application;

public class b_2 {
    final Application a;
    final a_2 b;

    public b_2(Application a0, a_2 b0) {
        a = a0;
        b = b0;
    }
}
