// Debug bridge stand-in: a database source.
package c.d.a.f.i.b;

import android.app.Application;

public class b_2 {
    public b_2(Application application) {
    }
}
