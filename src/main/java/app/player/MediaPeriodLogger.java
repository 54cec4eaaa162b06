/*
 * Writes the media period id to the debug log under the PlayerActivity tag whenever d fires; the
 * activity argument is not kept.
 */
package app.player;

import android.util.Log;

import c.e.a.a.j0.f;
import c.e.a.a.j0.n;

import com.belnevio.msplayer.player.PlayerActivity;

/**
 * Logs media period events for debugging.
 */
public class MediaPeriodLogger extends f {

    public MediaPeriodLogger(PlayerActivity activity) {
    }

    @Override
    public void d(int windowIndex, n.a_2 mediaPeriodId) {
        Log.d("PlayerActivity", "onMediaPeriodCreated " + mediaPeriodId);
    }
}
