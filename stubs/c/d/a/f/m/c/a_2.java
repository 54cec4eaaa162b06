// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class a_2 {
    final c.d.a.f.i.a_2 a;

    public a_2(c.d.a.f.i.a_2 a0) {
        a = a0;
    }
}
