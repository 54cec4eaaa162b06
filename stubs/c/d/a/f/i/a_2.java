// Debug bridge stand-in: a database provider over its source.
package c.d.a.f.i;

public class a_2 {
    final c.d.a.f.i.b.b_2 a;

    public a_2(c.d.a.f.i.b.b_2 a0) {
        a = a0;
    }
}
