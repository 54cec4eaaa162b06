// Debug bridge stand-in: the dumper's HTTP handler.
package c.d.a.e;

public class d_2 {
    public d_2(g dumper) {
    }
}
