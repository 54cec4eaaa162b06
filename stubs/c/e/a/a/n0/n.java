// Stand-in for the media player's data source factory (a shell: files are not read).
package c.e.a.a.n0;

import android.content.Context;

public class n {
    public n(Context context, String userAgent, l bandwidthMeter) {
    }
}
