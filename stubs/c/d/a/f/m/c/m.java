// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class m {
    public m(c.d.a.f.n.a_2 preferences) {
    }
}
