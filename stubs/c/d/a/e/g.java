// Debug bridge stand-in: the dumper, built on the plugins.
package c.d.a.e;

import java.util.List;

public class g {
    public g(List<i> plugins) {
    }
}
