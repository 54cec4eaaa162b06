// Debug bridge stand-in: a network event reporter.
package c.d.a.f.g;

import android.app.Application;

public class a_2 {
    public a_2(Application application) {
    }
}
