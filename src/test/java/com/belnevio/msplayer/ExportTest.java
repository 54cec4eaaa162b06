/*
 * Saves a 9 s file with two picture bookmarks, starts the player, and exports through the first
 * playlist row's long-press menu. The output goes to the public Movies folder as the file name
 * plus ".mp4". The test waits for the progress dialog to close. It then reads the output as text
 * lines: the source path, then each picture tab-separated from how long it shows. Finally it
 * checks that the output path is stored on the file record.
 */
package com.belnevio.msplayer;

import static com.belnevio.msplayer.Albums.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;

import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A file's bookmark pictures exported as a video, from the playlist's long press. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void longPressExportWritesOneClipPerBookmarkAndSavesVideoPath() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File output = new File(movies, "a.mp3.mp4");
        // An older file already sits at the output path; checking every line below shows it is
        // replaced, not appended to.
        Files.write(output.toPath(), "older export".getBytes(StandardCharsets.UTF_8));
        long albumId = Albums.album("Album", "a.mp3", 9000);
        String first = Albums.picture("first.png");
        String second = Albums.picture("second.png");
        Albums.bookmark("a.mp3", 5000, second);
        // The bookmarks are saved out of position order, and the output still lists them by
        // position.
        Albums.bookmark("a.mp3", 2000, first);
        ActivityController<PlayerActivity> controller = Albums.player(albumId);
        PlayerActivity player = controller.get();

        Rows.of(player.leftRecyclerView).get(0).performLongClick();
        // Item 1 of the long-press menu is export, and the OK button of its confirmation starts
        // it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(player.exoPlayer.n());
        // Polls for up to about 5 s (250 × 20 ms), idling the main looper each time so that the
        // dialog can be dismissed.
        for (int i = 0; i < 250 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }

        assertFalse(progress.isShowing());
        // Each picture lasts until the next bookmark or the end: the 2 s picture covers 0 to 5000
        // ms, and the 5 s picture covers the 4000 ms left until 9000.
        assertEquals(Arrays.asList(new File(Albums.DIR, "a.mp3").getPath(), first + "\t5000", second + "\t4000"),
                Files.readAllLines(output.toPath()));
        assertEquals(output.getPath(), Albums.file("a.mp3").getVideoPath());
        // Pausing stops the player's tick timer.
        controller.pause();
    }
}
