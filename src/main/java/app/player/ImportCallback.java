package app.player;

import android.app.ProgressDialog;

import c.f.a.d.d_2;

import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;

/**
 * Keeps the activity, progress dialog, file and its model together as a d_2.b_2 callback. Its
 * calls come on the composer's worker; the dialog work runs on the main thread.
 */
public class ImportCallback implements d_2.b_2 {

    public final PlayerActivity activity;
    public final ProgressDialog dialog;
    public final File file;
    public final FileModel model;

    public ImportCallback(PlayerActivity activity, ProgressDialog dialog, File file, FileModel model) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
        this.model = model;
    }

    /** Shows progress (0 to 1) on the dialog, whose max is 100. */
    @Override
    public void a(double progress) {
        activity.runOnUiThread(
            () -> dialog.setProgress((int) Math.round(progress * dialog.getMax())));
    }

    /** At the end, closes the dialog and saves the output file's path in the model. */
    @Override
    public void b() {
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            model.setVideoPath(file.getPath());
            model.save();
        });
    }
}
