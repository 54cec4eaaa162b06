// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class a_2 {
    public a_2(c.d.a.f.i.a_2 provider) {
    }
}
