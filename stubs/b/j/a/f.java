// Stand-in for the support library's fragment activity: an Activity with its own fragment manager.
package b.j.a;

import android.app.Activity;

public class f extends Activity {

    private final j fragments = new j();

    public j s() {
        return fragments;
    }
}
