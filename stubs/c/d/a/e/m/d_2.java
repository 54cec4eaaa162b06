// Debug bridge stand-in: a dumper plugin.
package c.d.a.e.m;

import android.content.Context;
import c.d.a.e.i;

public class d_2 implements i {
    final Context a;

    public d_2(Context a0) {
        a = a0;
    }

    public String b() {
        return "settings";
    }
}
