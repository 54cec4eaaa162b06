// Debug bridge stand-in: a preferences source.
package c.d.a.f.n;

import android.app.Application;

public class a_2 {
    public a_2(Application application) {
    }
}
