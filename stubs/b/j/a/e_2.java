// Stand-in for the support library's fragment: its activity, child manager and state fields.
package b.j.a;

import android.view.View;

public class e_2 {
    /** The host activity, set while attached. */
    public Object t;
    /** Added to its activity. */
    public boolean l;
    /** Hidden. */
    public boolean B;
    /** Its view. */
    public View J;

    private final j children = new j();

    public f d() {
        return (f) t;
    }

    public j g() {
        return children;
    }
}
