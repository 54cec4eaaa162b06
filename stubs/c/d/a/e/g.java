// Debug bridge stand-in: the dumper; it keeps its plugins.
package c.d.a.e;

import java.util.List;

public class g {
    final List<i> a;

    public g(List<i> a0) {
        a = a0;
    }
}
