// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

import android.app.Application;

public class d_2 {
    final Application a;

    public d_2(Application a0) {
        a = a0;
    }
}
