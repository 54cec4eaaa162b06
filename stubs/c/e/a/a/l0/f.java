// Stand-in for the media player's track selections: a the count, b the selections.
package c.e.a.a.l0;

public class f {
    public int a;
    public e[] b;

    public interface e {
        Object i();
    }
}
