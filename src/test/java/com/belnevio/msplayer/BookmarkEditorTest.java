/*
 * Each test saves an album with one 9 s file, a.mp3, which has three bookmarks. The one at 6 s has
 * no picture, the one at 3 s has a picture path that does not exist, and the one at 1 s has a real
 * 7x5 picture. The test then opens BookmarkActivity on that file, with or without the storage and
 * camera permissions. The tests cover listing order and missing pictures, camera sizes, focus and
 * preview scaling, the permission request and its result, the shutter's save-and-advance rule, row
 * selection, and picture removal.
 */
package com.belnevio.msplayer;

import static com.belnevio.msplayer.Albums.click;
import static com.belnevio.msplayer.Albums.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.belnevio.msplayer.bookmark.BookmarkActivity;
import com.belnevio.msplayer.db.model.BookmarkModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The bookmark editor on a file with three bookmarks, one with a picture. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkEditorTest {

    /**
     * The order matters, because the permission request is compared with assertArrayEquals.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private long fileId;
    private String picture;
    private ActivityController<BookmarkActivity> controller;

    @Before
    public void setUp() throws Exception {
        Albums.album("Album", "a.mp3", 9000);
        fileId = Albums.file("a.mp3").getId();
        picture = Albums.picture("at1s.png");
        // The bookmarks are saved in descending position, so the ascending rows in the listing
        // test show that the editor sorts them.
        Albums.bookmark("a.mp3", 6000, null);
        Albums.bookmark("a.mp3", 3000, "/gone/stale.png");
        Albums.bookmark("a.mp3", 1000, picture);
    }

    /**
     * Permissions are granted before the activity is built so that its setup sees them. Each call
     * also stores the controller, which tests use to pause and resume.
     */
    private BookmarkActivity open(boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class).putExtra("file_id", fileId);
        controller = Robolectric.buildActivity(BookmarkActivity.class, intent).setup();
        // Runs the tasks posted during setup before the test reads the activity.
        Albums.idle();
        return controller.get();
    }

    /** Makes the camera list the 1920x1080 sizes and the continuous focus that the editor asks for. */
    private static void fullHdCamera() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // 1920x1080 is listed second for previews and first for pictures, so picking it does not
        // depend on list order.
        parameters.set("preview-size-values", "640x480,1920x1080");
        parameters.set("picture-size-values", "1920x1080,640x480");
        parameters.set("focus-mode-values", "auto,continuous-picture");
        camera.release();
    }

    private static List<View> rows(BookmarkActivity editor) {
        return Rows.of(editor.recyclerView);
    }

    /**
     * Besides returning the selected bookmark's position, this checks that only the row at
     * editor.selectedItem's index is marked selected. Rows and items are compared by index, so
     * they must be in the same order.
     */
    private static long selectedPosition(BookmarkActivity editor) {
        List<View> rows = rows(editor);
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(editor.items.get(i) == editor.selectedItem, rows.get(i).isSelected());
        }
        return editor.selectedItem.bookmark.getPosition();
    }

    private static List<BookmarkModel> saved() {
        return Albums.file("a.mp3").getBookmarkModelList();
    }

    @Test
    public void listsBookmarksWithPicturesAndSelectsFirstWithout() {
        BookmarkActivity editor = open(true);
        // Positions in ms are shown as mm:ss, in ascending order.
        assertEquals(Arrays.asList("00:01", "00:03", "00:06"), Rows.texts(editor.recyclerView, R.id.timeView));
        View first = rows(editor).get(0);
        // The width of 7 matches the bitmap Albums.picture writes, so the row shows the real
        // picture file.
        assertEquals(7, ((BitmapDrawable) ((ImageView) first.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, first.findViewById(R.id.closeView).getVisibility());
        View stale = rows(editor).get(1);
        // The 3 s bookmark's picture does not exist, so its row hides the close button and shows
        // the round launcher icon. The loaded bookmark's path is also cleared.
        assertEquals(View.GONE, stale.findViewById(R.id.closeView).getVisibility());
        assertEquals(R.mipmap.ic_launcher_round,
                shadowOf(((ImageView) stale.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertNull(editor.bookmarks.get(1).getPath());
        // Selection starts at the lowest position without a usable picture: 1 s has one, and 3 s's
        // missing file counts as none.
        assertEquals(3000, selectedPosition(editor));

        // An id that matches no file makes the editor finish itself.
        fileId = -1;
        assertTrue(open(true).isFinishing());
    }

    @Test
    public void cameraOpensWithPermissionAndPreviewsOnceTextureIsThereUntilPaused() {
        // Robolectric's camera lists no 1920x1080 size and no continuous focus.
        BookmarkActivity editor = open(true);
        Camera.Parameters parameters = editor.camera.getParameters();
        assertEquals(640, parameters.getPreviewSize().width);
        assertEquals(600, parameters.getPictureSize().height);
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getFocusMode());
        // Opened again after a pause, it still asks for 1920x1080, not for the fallback preview size.
        controller.pause();
        controller.resume();
        assertEquals(600, editor.camera.getParameters().getPictureSize().height);

        fullHdCamera();
        editor = open(true);
        parameters = editor.camera.getParameters();
        assertEquals(1920, parameters.getPreviewSize().width);
        assertEquals(1080, parameters.getPictureSize().height);
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.getFocusMode());
        // Opening the camera does not start the preview; the preview waits until the TextureView
        // reports a surface.
        assertFalse(shadowOf(editor.camera).isPreviewing());

        // The listener is called by hand with a 2000x1000 size while the camera previews at
        // 1920x1080.
        editor.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 2000, 1000);
        assertTrue(shadowOf(editor.camera).isPreviewing());
        float[] values = new float[9];
        editor.textureView.getTransform(null).getValues(values);
        // The preview keeps its aspect at the view's height: 1000 * 1920 / 1080 is 1777 in integer
        // maths, so X scales by 1777/2000 and Y stays 1.
        assertEquals(1777 / 2000f, values[Matrix.MSCALE_X], 0.0001f);
        assertEquals(1f, values[Matrix.MSCALE_Y], 0.0001f);

        Camera camera = editor.camera;
        controller.pause();
        // Pause releases the camera. Resume opens a new one, and the texture is still there, so it
        // previews at once.
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        assertTrue(shadowOf(editor.camera).isPreviewing());
    }

    @Test
    public void withoutPermissionItAsksThenGrantOpensCameraAndDenyToasts() {
        BookmarkActivity editor = open(false);
        // Without the permissions no camera is opened, and both permissions are requested in
        // PERMISSIONS order.
        assertNull(editor.camera);
        assertArrayEquals(PERMISSIONS, shadowOf(editor).getLastRequestedPermission().requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED;
        // The result is delivered by hand, with request code 1001 and the same permission order.
        editor.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {denied, denied});
        assertEquals("denied permission", ShadowToast.getTextOfLatestToast());
        assertNull(editor.camera);
        // A shutter click with no camera open is exercised here, and it has to return without
        // throwing.
        click(editor.findViewById(R.id.shutterButton));

        int granted = PackageManager.PERMISSION_GRANTED;
        editor.onRequestPermissionsResult(1001, PERMISSIONS, new int[] {granted, granted});
        assertEquals("granted permission", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.camera != null);
    }

    @Test
    public void shutterSavesPictureForSelectedAndMovesSelectionOnWrapping() {
        BookmarkActivity editor = open(true);
        // Gives the editor a surface so the camera is previewing before the first shot.
        editor.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        File dir = new File(editor.getExternalCacheDir(), "bookmarks/" + fileId);

        click(editor.findViewById(R.id.shutterButton));
        String taken = saved().get(1).getPath();
        assertEquals(dir, new File(taken).getParentFile());
        assertTrue(new File(taken).exists());
        // The shot fills the selected 3 s bookmark, and selection moves on to 6 s, the next one
        // without a picture. The preview is running again afterwards.
        assertEquals(6000, selectedPosition(editor));
        assertTrue(shadowOf(editor.camera).isPreviewing());

        // click only idles the looper, so the clock is moved on before the next shot.
        run(10);
        click(editor.findViewById(R.id.shutterButton));
        // After 6 s gets its picture, none is left without one, so selection wraps to the first
        // row, 1 s.
        assertEquals(1000, selectedPosition(editor));

        // All have pictures now: the next shot replaces the first one's picture and moves on.
        run(10);
        click(editor.findViewById(R.id.shutterButton));
        assertFalse(new File(picture).exists());
        assertEquals(dir, new File(saved().get(0).getPath()).getParentFile());
        // With every bookmark filled, selection simply moves to the next row, 3 s.
        assertEquals(3000, selectedPosition(editor));
    }

    @Test
    public void tappedRowIsSelectedAloneAndCloseDeletesItsPicture() {
        BookmarkActivity editor = open(true);
        // Row 2 is 6 s; tapping it moves the selection there alone.
        rows(editor).get(2).performClick();
        assertEquals(6000, selectedPosition(editor));

        // Close on the 1 s row deletes its picture file and clears the saved path but keeps the
        // bookmark. Three rows remain, and row 0 now hides its close button.
        rows(editor).get(0).findViewById(R.id.closeView).performClick();
        assertFalse(new File(picture).exists());
        assertNull(saved().get(0).getPath());
        assertEquals(3, rows(editor).size());
        assertEquals(View.GONE, rows(editor).get(0).findViewById(R.id.closeView).getVisibility());
    }
}
