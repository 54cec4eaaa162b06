// Debug bridge stand-in: an inspector module.
package c.d.a.f.m.c;

public class g {
}
