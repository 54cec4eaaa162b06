package com.belnevio.msplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.belnevio.msplayer.db.model.AlbumModel;
import com.belnevio.msplayer.db.model.BookmarkModel;
import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Albums, bookmarks and pictures saved as the app saves them, and the player started on them. */
public final class Albums {

    public static final File DIR = new File("/storage/Music");

    /** Saves an album of files in DIR, each given as its name and its duration in ms. */
    public static long album(String name, Object... namesAndDurations) {
        AlbumModel album = new AlbumModel();
        album.setName(name);
        album.save();
        for (int i = 0; i < namesAndDurations.length; i += 2) {
            String path = new File(DIR, (String) namesAndDurations[i]).getPath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(namesAndDurations[i + 1]));
            FileModel file = new FileModel();
            file.setPath(path);
            file.setAlbumModel(album);
            file.save();
        }
        return album.getId();
    }

    public static FileModel file(String name) {
        return LitePal.where("path=?", new File(DIR, name).getPath()).findFirst(FileModel.class);
    }

    public static BookmarkModel bookmark(String fileName, long position, String picture) {
        BookmarkModel bookmark = new BookmarkModel();
        bookmark.setFileModel(file(fileName));
        bookmark.setPosition(position);
        bookmark.setPath(picture);
        bookmark.save();
        return bookmark;
    }

    /** Writes a small picture file and gives its path. */
    public static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static ActivityController<PlayerActivity> player(long albumId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("album_id", albumId);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run, and with it the player and everything due. */
    public static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks, and lets the click's debounce end. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Waits for the player screen's 500 ms tick and runs it. */
    public static void tick() throws InterruptedException {
        Thread.sleep(600);
        idle();
    }
}
