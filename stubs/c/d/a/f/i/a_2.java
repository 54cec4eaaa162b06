// Debug bridge stand-in: a database provider over its source.
package c.d.a.f.i;

public class a_2 {
    public a_2(c.d.a.f.i.b.b_2 source) {
    }
}
