// Debug bridge stand-in: the handler serving the collected modules.
package c.d.a.f;

import android.content.Context;
import java.util.List;

public class c_2 {
    final Context a;
    public final List<?> b;

    public c_2(Context a0, List<?> b0) {
        a = a0;
        b = b0;
    }
}
