// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

import android.app.Application;

public class d_2 {
    public d_2(Application application) {
    }
}
