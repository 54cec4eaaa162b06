// Stand-in for the media player's renderers factory (a shell: nothing is rendered).
package c.e.a.a;

import android.content.Context;

public class e_2 {
    public e_2(Context context) {
    }
}
