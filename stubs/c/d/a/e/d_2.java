// Debug bridge stand-in: the dumper's HTTP handler.
package c.d.a.e;

public class d_2 {
    final g a;

    public d_2(g a0) {
        a = a0;
    }
}
