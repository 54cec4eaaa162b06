// Debug bridge stand-in: a dumper plugin, b() its own name.
package c.d.a.e;

public interface i {
    String b();
}
