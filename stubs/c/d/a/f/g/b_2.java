// Debug bridge stand-in: a network interceptor.
package c.d.a.f.g;

import android.app.Application;

public class b_2 {
    public b_2(Application application, a_2 reporter) {
    }
}
