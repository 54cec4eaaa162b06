// Debug bridge stand-in: a network event reporter.
package c.d.a.f.g;

import android.app.Application;

public class a_2 {
    final Application a;

    public a_2(Application a0) {
        a = a0;
    }
}
