// Debug bridge stand-in: the dumper's socket handler; b its route's tag.
package c.d.a.e;

public class f {
    public static final byte[] b = {'C', 'L', 'I', '1'};

    public f(g dumper) {
    }
}
