// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class m {
    final c.d.a.f.n.a_2 a;

    public m(c.d.a.f.n.a_2 a0) {
        a = a0;
    }
}
