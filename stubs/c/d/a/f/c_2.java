// Debug bridge stand-in: the handler serving the collected modules.
package c.d.a.f;

import android.content.Context;
import java.util.List;

public class c_2 {
    public final List<?> b;

    public c_2(Context context, List<?> modules) {
        b = modules;
    }
}
