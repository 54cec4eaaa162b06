// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

import android.app.Application;

public class k {
    public k(Application application) {
    }
}
