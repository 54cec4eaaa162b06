/*
 * Turns the user's drags on a seek bar into player seeks. Progress changes made by code are
 * ignored, so moving the bar from code never seeks.
 */
package app.player;

import android.util.Log;
import android.widget.SeekBar;

import c.e.a.a.a0;

import com.belnevio.msplayer.player.PlayerActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    public SeekListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            Log.d("PlayerActivity", "onProgressChanged from user " + progress);
            a0 player = activity.exoPlayer;
            // The 1.0f makes the division by 100 fractional before the cast back to long. For
            // example, with o() at 1999 and progress 50, the product is 99950, and 999.5 truncates
            // to 999 passed to s.
            player.s((long) (player.o() * progress * 1.0f / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
