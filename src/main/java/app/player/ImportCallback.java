package app.player;

import android.app.ProgressDialog;

import c.f.a.d.d_2;

import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;

/**
 * Keeps the activity, progress dialog, file and its model together as a d_2.b_2 callback. It adds
 * no methods of its own.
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


}
