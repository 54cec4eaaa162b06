// Debug bridge stand-in: the server handler's builder.
package c.d.a.h;

public interface k {
    j a();
}
