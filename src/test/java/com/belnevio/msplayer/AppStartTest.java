/*
 * Runs under Robolectric with external storage pointed at a temporary folder holding four files at
 * its root and a Music folder with x.mp3 and y.mp3. The tests check several things. Application
 * start leaves the debug routes built and the database usable. The module builder handles
 * duplicates and a finished state. The launcher lists entries sorted and opens a tapped folder.
 * Only some rows get a checkbox, and checking one fills the adapter's selected set. The play
 * button saves an album and opens a player on it.
 */
package com.belnevio.msplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.belnevio.msplayer.db.model.AlbumModel;
import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The application start and the launcher's picker. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File music;

    @Before
    public void setUp() throws Exception {
        music = storage.newFolder("Music");
        storage.newFile("b.mp3");
        storage.newFile("a.mp4");
        storage.newFile("notes.txt");
        storage.newFile("song.MP3");
        new File(music, "x.mp3").createNewFile();
        new File(music, "y.mp3").createNewFile();
        // This must run before the picker launches, because PickerActivity lists the external
        // storage directory in onCreate.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    @Test
    public void applicationInitialisesDatabaseAndDebugRoutes() {
        PlayerApplication app = (PlayerApplication) RuntimeEnvironment.getApplication();
        // Dumper route, GET and POST /dumpapp, then the route serving the collected modules.
        List<c.d.a.h.f.d_2> routes = ((c.d.a.h.f) app.debugRoutes).b;
        assertEquals(4, routes.size());
        assertEquals(13, ((c.d.a.f.c_2) routes.get(3).b).b.size());
        AlbumModel album = new AlbumModel();
        album.setName("saved");
        album.save();
        assertEquals("saved", LitePal.find(AlbumModel.class, album.getId()).getName());
    }

    @Test
    public void moduleBuilderKeepsFirstOfANameAndRefusesAfterFinish() {
        c.d.a.c_2<String> builder = new c.d.a.c_2<>(null);
        builder.a("one", "first");
        builder.a("one", "second");
        assertEquals(Arrays.asList("first"), builder.c);
        builder.d = true;
        assertThrows(IllegalStateException.class, () -> builder.a("two", "third"));
    }

    @Test
    public void launcherListsStorageSortedAndOpensTappedFolder() throws Exception {
        Activity picker = StartApp.launch();
        // The order follows the case-sensitive name sort: "Music" leads because capitals sort
        // before lowercase, and "song.MP3" is last because "s" follows "n".
        assertEquals(Arrays.asList("Music", "a.mp4", "b.mp3", "notes.txt", "song.MP3"), Rows.names(picker));

        // Row 1 is a.mp4, a plain file, and the list keeps its five rows afterwards, so tapping a
        // file does not change the folder shown.
        Rows.of(picker.findViewById(R.id.recyclerView)).get(1).performClick();
        assertEquals(5, Rows.names(picker).size());
        // Row 0 is the Music folder, and showFolder also sets the title to its name.
        Rows.of(picker.findViewById(R.id.recyclerView)).get(0).performClick();
        assertEquals(Arrays.asList("x.mp3", "y.mp3"), Rows.names(picker));
        assertEquals("Music", picker.getTitle());
    }

    @Test
    public void onlyMp3AndMp4RowsHaveACheckboxKeptInSelectedPaths() throws Exception {
        Activity picker = StartApp.launch();
        List<View> rows = Rows.of(picker.findViewById(R.id.recyclerView));
        boolean[] shown = new boolean[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            shown[i] = rows.get(i).findViewById(R.id.checkBox).getVisibility() == View.VISIBLE;
        }
        // Rows are Music, a.mp4, b.mp3, notes.txt and song.MP3. The checkbox shows for the three
        // media files, and song.MP3 is among them, so the extension test ignores case.
        assertTrue(Arrays.equals(new boolean[] {false, true, true, false, true}, shown));

        // Row 2 is b.mp3. The first click adds its full path to the set, and the second click
        // removes it again.
        CheckBox box = rows.get(2).findViewById(R.id.checkBox);
        box.performClick();
        HashSet<String> selected = ((com.belnevio.msplayer.picker.PickerActivity) picker).adapter.selectedPaths;
        assertEquals(new HashSet<>(Arrays.asList(new File(storage.getRoot(), "b.mp3").getPath())), selected);
        box.performClick();
        assertTrue(selected.isEmpty());
    }

    @Test
    public void playButtonSavesAlbumOfCheckedFilesAndOpensPlayer() throws Exception {
        Activity picker = StartApp.launch();
        // Opens Music and then checks both of its rows, x.mp3 and y.mp3.
        Rows.of(picker.findViewById(R.id.recyclerView)).get(0).performClick();
        for (View row : Rows.of(picker.findViewById(R.id.recyclerView))) {
            row.findViewById(R.id.checkBox).performClick();
        }
        picker.findViewById(R.id.playButton).performClick();

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        long albumId = started.getLongExtra("album_id", -1);
        assertEquals("Music", LitePal.find(AlbumModel.class, albumId).getName());
        // The paths come from a HashSet, so their save order is not fixed; the query sorts by path
        // before comparing.
        List<FileModel> files = LitePal.where("albummodel_id=?", String.valueOf(albumId)).order("path asc")
                .find(FileModel.class);
        assertEquals(2, files.size());
        assertEquals(new File(music, "x.mp3").getPath(), files.get(0).getPath());

        // The player is built from the same intent the picker started, so it reads the album id
        // the picker saved.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        PlayerActivity player = controller.get();
        // The player's title shows the album's name.
        assertEquals("Music", player.titleView.getText().toString());
        assertFalse(player.isFinishing());
        assertNotNull(player.exoPlayer);
        // Pausing cancels the player's tick timer, whose thread would otherwise outlive this test.
        controller.pause();
    }
}
