/*
 * Robolectric tests that drive the player activity over an album of three files of 20, 10 and 30
 * seconds. Each test checks what the screen shows and what its player reports after clicks,
 * seek-bar changes, ticks and lifecycle steps. setUp stores the album and two bookmarks on 2.mp3
 * through the Albums helper. start() then opens a fresh activity, first tearing down any earlier
 * one, so a test may open the screen twice and see what was saved. Time is moved through
 * Albums.run and tick, and list rows are read through Rows, which reads the list's children again
 * on each call.
 */
package com.belnevio.msplayer;

import static com.belnevio.msplayer.Albums.click;
import static com.belnevio.msplayer.Albums.idle;
import static com.belnevio.msplayer.Albums.run;
import static com.belnevio.msplayer.Albums.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;

import app.player.BookmarkItem;

import com.belnevio.msplayer.db.model.BookmarkModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The player screen on an album of three files. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    /**
     * Id of the album built in setUp; the first test shifts it by one to open a second album, then
     * shifts it back.
     */
    private long albumId;
    private String picture;
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity player;

    @Before
    public void setUp() throws Exception {
        albumId = Albums.album("Album", "10.mp3", 20000, "2.mp3", 10000, "a.mp3", 30000);
        picture = Albums.picture("at4s.png");
        // Bookmarks are added out of order, at 4 s with a picture and at 1 s without. The list
        // shows them as 00:01 then 00:04, so the row for 4 s is index 1.
        Albums.bookmark("2.mp3", 4000, picture);
        Albums.bookmark("2.mp3", 1000, null);
    }

    /** Opens the player on the album, closing the one opened before so that its tick timer ends. */
    private void start() {
        tearDown();
        controller = Albums.player(albumId);
        player = controller.get();
    }

    @After
    public void tearDown() {
        // A null timer marks an activity that is already paused, as the pause test asserts, so a
        // controller the test destroyed itself is not torn down a second time.
        if (controller != null && player.timer != null) {
            controller.pause().stop().destroy();
        }
    }

    private List<View> playlist() {
        return Rows.of(player.leftRecyclerView);
    }

    private int iconOf(View view) {
        // Compares the resource id that the background drawable was created from, which is how the
        // play and pause icons are told apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensAlbumInPackedKeyOrderWithFirstFileAndItsBookmarks() {
        // The folder 00 lies among the files, and the assertion below expects it to be listed with
        // them.
        new File(Albums.DIR, "00").mkdirs();
        Albums.album("Album", "00", 1000, "20261217.mp3", 1000, "300.mp3", 1000);
        // Takes the new album's id as one above the first, which assumes that ids are handed out
        // in sequence.
        albumId = albumId + 1;
        Albums.file("2.mp3").setAlbumModel(null);
        start();
        assertEquals("Album", player.titleView.getText().toString());
        // The expected order is neither the order given nor plain name order.
        assertEquals(Arrays.asList("300.mp3", "20261217.mp3", "00"), Rows.texts(player.leftRecyclerView, R.id.textView));

        albumId = albumId - 1;
        start();
        // 2.mp3 is expected before 10.mp3, with a.mp3 last.
        assertEquals(Arrays.asList("2.mp3", "10.mp3", "a.mp3"), Rows.texts(player.leftRecyclerView, R.id.textView));
        assertTrue(playlist().get(0).isSelected());
        assertFalse(playlist().get(1).isSelected());
        // Only the first file, 2.mp3, has bookmarks, so opening on it shows the bookmark list.
        assertEquals(Arrays.asList("00:01", "00:04"), Rows.texts(player.rightRecyclerView, R.id.textView));
        assertEquals(View.VISIBLE, player.rightRecyclerView.getVisibility());
        // The screen is expected to be playing on open: n() is true before any click.
        assertTrue(player.exoPlayer.n());
    }

    @Test
    public void albumWithoutFilesClosesTheScreen() {
        long empty = Albums.album("Empty");
        // Built by hand with the album_id extra and taken only through create, because the screen
        // should finish there; it is destroyed here because tearDown only handles controller.
        android.content.Intent intent = new android.content.Intent().putExtra("album_id", empty);
        ActivityController<PlayerActivity> closing = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        assertTrue(closing.get().isFinishing());
        closing.destroy();
    }

    @Test
    public void transportButtonsAndSeekBarDrag() {
        start();
        click(player.playView);
        assertFalse(player.exoPlayer.n());
        assertEquals(R.drawable.ic_play, iconOf(player.playView));
        click(player.findViewById(R.id.forwardView));
        click(player.findViewById(R.id.forwardView));
        click(player.findViewById(R.id.replayView));
        // Two forwards and one replay on the 10 s first file leave u() at 5000.
        assertEquals(5000, player.exoPlayer.u());

        // Previous on the first file wraps to the last, index 2, at its start; next on the last
        // wraps back to index 0.
        click(player.findViewById(R.id.previousView));
        assertEquals(2, player.exoPlayer.t());
        assertEquals(0, player.exoPlayer.u());
        click(player.findViewById(R.id.nextView));
        assertEquals(0, player.exoPlayer.t());

        // A user drag to 25 on the 10 s file seeks to 25 per cent, 2500 ms. The setProgress below
        // comes with fromUser false and leaves the position alone.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 25, true);
        assertEquals(2500, player.exoPlayer.u());
        player.seekBar.setProgress(80);
        assertEquals(2500, player.exoPlayer.u());

        click(player.playView);
        assertTrue(player.exoPlayer.n());
        assertEquals(R.drawable.ic_pause, iconOf(player.playView));
    }

    @Test
    public void tappedRowPlaysFromStartAndHighlightFollowsThePlayer() {
        start();
        // Three seconds of play come first, so a position under 100 ms below shows that the tapped
        // file starts from its beginning.
        run(3000);
        click(playlist().get(2));
        assertEquals(2, player.exoPlayer.t());
        assertTrue(player.exoPlayer.u() < 100);
        assertTrue(playlist().get(2).isSelected());
        assertFalse(playlist().get(0).isSelected());
        // a.mp3 has no bookmarks, so the bookmark list hides.
        assertEquals(View.GONE, player.rightRecyclerView.getVisibility());

        // a.mp3 ends after 30 s and the playlist loops back to 2.mp3.
        run(30000);
        assertEquals(0, player.exoPlayer.t());
        assertTrue(playlist().get(0).isSelected());
        assertEquals(View.VISIBLE, player.rightRecyclerView.getVisibility());
    }

    @Test
    public void chosenSpeedIsShownAppliedSavedAndRestored() {
        start();
        click(player.speedView);
        // The speed dialog offers six choices; the last, index 5, is expected to give 2.0.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(6, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(5);
        assertEquals("2.0", player.speedView.getText().toString());
        assertEquals(2f, player.getPreferences(Context.MODE_PRIVATE).getFloat("speed", 1f), 0f);
        long before = player.exoPlayer.u();
        // At 2x, one second of clock moves the position by about 2000 ms, within 100.
        run(1000);
        assertEquals(before + 2000, player.exoPlayer.u(), 100);

        // Torn down by hand so that the next start() reads the saved speed; its tearDown then sees
        // a null timer and skips a second destroy.
        controller.pause().stop().destroy();
        start();
        assertEquals("2.0", player.speedView.getText().toString());
        run(1000);
        // The new activity starts from 0, so 2000 after one second shows that the restored speed
        // is applied, not only shown.
        assertEquals(2000, player.exoPlayer.u(), 100);
    }

    @Test
    @Config(qualifiers = "w640dp-h480dp")
    public void mirrorFlipsTheFittedTransform() {
        String path = new File(Albums.DIR, "2.mp3").getPath();
        // Gives 2.mp3, the first file, a 1920 by 1080 video size.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        start();
        player.mirrorTextView.performClick();
        assertTrue(player.mirrorTextView.isSelected());
        assertTrue(player.getPreferences(Context.MODE_PRIVATE).getBoolean("mirror", false));
        float[] values = new float[9];
        player.textureView.getTransform(null).getValues(values);
        // A view less wide than the video keeps its width and gets bars above and below.
        float fitted = player.textureView.getWidth() * 1080f / 1920f / player.textureView.getHeight();
        assertEquals(-1f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(fitted, values[Matrix.MSCALE_Y], 0.01f);

        player.mirrorTextView.performClick();
        assertFalse(player.mirrorTextView.isSelected());
        player.textureView.getTransform(null).getValues(values);
        assertEquals(1f, values[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void screenTapTogglesPanelsAndBackLeaves() {
        start();
        View[] panels = {player.topContainer, player.bottomContainer, player.leftRecyclerView, player.rightRecyclerView};
        // A tap on the root toggles all four panels at once.
        click(player.findViewById(R.id.root_layout));
        for (View panel : panels) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        click(player.findViewById(R.id.root_layout));
        for (View panel : panels) {
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
        click(player.findViewById(R.id.backView));
        assertTrue(player.isFinishing());
    }

    @Test
    public void tickShowsProgressTimeAndCurrentBookmarkPicture() throws Exception {
        start();
        click(player.playView);
        // The play click above paused playback, so the tick reads a fixed 5000 of 10000 ms:
        // progress 50 and 00:05/00:10.
        player.exoPlayer.s(5000);
        tick();
        assertEquals(50, player.seekBar.getProgress());
        assertEquals("00:05/00:10", player.timeView.getText().toString());
        List<View> rows = Rows.of(player.rightRecyclerView);
        // 5 s is past the 4 s bookmark, so row 1 is current and its 7-pixel-wide picture shows.
        assertTrue(rows.get(1).isSelected());
        assertEquals(View.VISIBLE, player.bookmarkPreviewView.getVisibility());
        assertEquals(7, ((BitmapDrawable) player.bookmarkPreviewView.getDrawable()).getBitmap().getWidth());

        // Before the first bookmark, the first one is current; it has no picture.
        player.exoPlayer.s(500);
        tick();
        assertTrue(rows.get(0).isSelected());
        assertFalse(rows.get(1).isSelected());
        assertEquals(View.INVISIBLE, player.bookmarkPreviewView.getVisibility());
    }

    @Test
    public void bookmarkButtonSavesRowsSeekAndDelete() {
        start();
        click(player.playView);
        player.exoPlayer.s(7500);
        // The new bookmark at 7500 ms is stored third, after 1000 and 4000. It shows as 00:07
        // because seconds are cut down, not rounded.
        click(player.findViewById(R.id.bookmarkView));
        List<BookmarkModel> saved = Albums.file("2.mp3").getBookmarkModelList();
        assertEquals(7500, saved.get(2).getPosition());
        assertEquals(Arrays.asList("00:01", "00:04", "00:07"), Rows.texts(player.rightRecyclerView, R.id.textView));

        // Tapping the first row seeks to its 1000 ms.
        Rows.of(player.rightRecyclerView).get(0).performClick();
        assertEquals(1000, player.exoPlayer.u());

        // Rows are fetched again each time, because deleting rebuilds the list and the earlier row
        // views leave it.
        for (int i = 0; i < 3; i++) {
            Rows.of(player.rightRecyclerView).get(0).findViewById(R.id.closeButton).performClick();
        }
        assertTrue(Albums.file("2.mp3").getBookmarkModelList().isEmpty());
        // With no bookmarks left, the bookmark list hides.
        assertEquals(View.GONE, player.rightRecyclerView.getVisibility());
    }

    @Test
    public void pauseStopsTickPlaybackAndBusAndDestroyReleases() {
        start();
        controller.pause();
        assertNull(player.timer);
        assertFalse(player.exoPlayer.n());
        assertEquals(R.drawable.ic_play, iconOf(player.playView));
        long paused = player.exoPlayer.u();
        // A seek event to the 4 s bookmark, sent while paused, must leave the position where it
        // was.
        player.bus.post(new BookmarkItem.BookmarkEvent(BookmarkItem.BookmarkAction.SEEK,
                Albums.file("2.mp3").getBookmarkModelList().get(1)));
        assertEquals(paused, player.exoPlayer.u());

        controller.stop().destroy();
        assertEquals(1, player.exoPlayer.b.q());
    }
}
