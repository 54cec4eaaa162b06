// Debug bridge stand-in: a dumper plugin.
package c.d.a.e.m;

import c.d.a.e.i;

public class a_2 implements i {
    public String b() {
        return "fault";
    }
}
