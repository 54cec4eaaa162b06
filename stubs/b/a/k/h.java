// Stand-in for the compat activity base: A() gives the action bar wrapper.
package b.a.k;

public class h extends b.j.a.f {

    public a_2 A() {
        return new a_2(getActionBar());
    }
}
