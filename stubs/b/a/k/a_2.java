// Stand-in for the compat action bar: wraps the window's action bar; f() hides it.
package b.a.k;

import android.app.ActionBar;

public class a_2 {

    private final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void f() {
        if (bar != null) {
            bar.hide();
        }
    }
}
