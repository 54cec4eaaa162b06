// Debug bridge stand-in: a dumper plugin.
package c.d.a.e.m;

import android.content.Context;
import c.d.a.e.i;

public class b_2 implements i {
    public b_2(Context context) {
    }

    public String b() {
        return "memory";
    }
}
