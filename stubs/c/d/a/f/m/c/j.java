// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

import android.app.Application;

public class j {
    final Application a;

    public j(Application a0) {
        a = a0;
    }
}
