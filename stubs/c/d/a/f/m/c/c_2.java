// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class c_2 {
    public c_2(c.d.a.f.i.a_2 provider) {
    }
}
