/*
 * Starts the player on an album of two 10 s files: 2.mp3, with one bookmark at 4 s that has a
 * picture, and 3.mp3, with none. The tests add and remove displays through ShadowDisplayManager
 * and fake a system settings app so that settings actions resolve. They drive the more menu's
 * display dialog, the options menu and the playlist's long press. Results are read from the
 * started intents, toasts and dialogs Robolectric records.
 */
package com.belnevio.msplayer;

import static com.belnevio.msplayer.Albums.click;
import static com.belnevio.msplayer.Albums.idle;
import static com.belnevio.msplayer.Albums.tick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;

import com.belnevio.msplayer.bookmark.BookmarkActivity;
import com.belnevio.msplayer.player.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

/** The more menu with second displays, the options menu and the playlist's long press. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenusTest {

    private ActivityController<PlayerActivity> controller;
    private PlayerActivity player;

    @Before
    public void setUp() throws Exception {
        long albumId = Albums.album("Album", "2.mp3", 10000, "3.mp3", 10000);
        Albums.bookmark("2.mp3", 4000, Albums.picture("at4s.png"));
        controller = Albums.player(albumId);
        player = controller.get();
    }

    @After
    public void tearDown() {
        // The pause is skipped when timer is null, which is the case after a test has already
        // paused the player.
        if (player.timer != null) {
            controller.pause();
        }
    }

    /** A system app that handles the given settings action. */
    private static void systemSettings(String action, String activity) {
        // Installs a package flagged FLAG_SYSTEM and maps the action's intent to its activity, so
        // starting that action has a target for startedClass to read.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = activity;
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.settings";
        info.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.android.settings";
        pkg.applicationInfo = info.activityInfo.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    private AlertDialog displayDialog() {
        // Item 0 of the more menu opens the display dialog, and the latest dialog is the one that
        // click showed.
        click(player.findViewById(R.id.moreView));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String startedClass() {
        return shadowOf(player).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void displayDialogShowsPresentationUntilRemovedOrPaused() throws Exception {
        int second = ShadowDisplayManager.addDisplay("w480dp-h320dp");
        String secondName = player.displayManager.getDisplay(second).getName();
        AlertDialog dialog = displayDialog();
        // Rows follow the displays in order, default first, and end with the add-screen item.
        assertArrayEquals(new CharSequence[] {player.displayManager.getDisplay(Display.DEFAULT_DISPLAY).getName(),
                secondName, player.getString(R.string.item_add_screen)}, shadowOf(dialog).getItems());

        // Picking the second display shows a presentation on that display.
        shadowOf(dialog).clickOnItem(1);
        assertTrue(player.presentation.isShowing());
        assertEquals(second, player.presentation.getDisplay().getDisplayId());
        player.exoPlayer.s(5000);
        // tick waits out the player's 500 ms tick. The 7-pixel width then matches the only picture
        // saved, the one on the 4 s bookmark.
        tick();
        assertEquals(View.VISIBLE, player.presentation.imageView.getVisibility());
        assertEquals(7, ((BitmapDrawable) player.presentation.imageView.getDrawable()).getBitmap().getWidth());

        ShadowDisplayManager.removeDisplay(second);
        // Idling lets the removal reach the player, which clears the presentation.
        idle();
        assertNull(player.presentation);

        ShadowDisplayManager.addDisplay("w480dp-h320dp");
        shadowOf(displayDialog()).clickOnItem(1);
        // A presentation shown again on a new display is also cleared by pause.
        controller.pause();
        assertNull(player.presentation);
    }

    @Test
    public void lastDisplayRowOpensWifiDisplaySettingsAndNoDisplayShowsToast() {
        systemSettings("android.settings.WIFI_DISPLAY_SETTINGS", "com.android.settings.WifiDisplaySettings");
        AlertDialog dialog = displayDialog();
        // The last row opens the Wi-Fi display settings faked above.
        shadowOf(dialog).clickOnItem(shadowOf(dialog).getItems().length - 1);
        assertEquals("com.android.settings.WifiDisplaySettings", startedClass());

        // With the default display, the only one here, removed, the dialog is replaced by a toast.
        ShadowDisplayManager.removeDisplay(Display.DEFAULT_DISPLAY);
        player.showDisplayDialog();
        assertEquals(player.getString(R.string.msg_empty_display), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuOpensCastSettingsAndEditorForCurrentFile() {
        systemSettings("android.settings.CAST_SETTINGS", "com.android.settings.CastSettings");
        shadowOf(player).clickMenuItem(R.id.action_miracast);
        assertEquals("com.android.settings.CastSettings", startedClass());

        // Moving to 3.mp3 first shows that the editor opens for the current file, not the first
        // one.
        click(player.findViewById(R.id.nextView));
        shadowOf(player).clickMenuItem(R.id.action_edit_bookmark);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals((long) Albums.file("3.mp3").getId(), intent.getLongExtra("file_id", -1));
    }

    @Test
    public void longPressOffersEditorAndExportOnlyForFileWithBookmarks() {
        // 2.mp3 has a bookmark, so its menu has two items: item 0 opens the editor for that file,
        // and item 1 asks to confirm the export.
        Rows.of(player.leftRecyclerView).get(0).performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, shadowOf(options).getItems().length);
        shadowOf(options).clickOnItem(0);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals((long) Albums.file("2.mp3").getId(), intent.getLongExtra("file_id", -1));

        Rows.of(player.leftRecyclerView).get(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.getString(R.string.dialog_save_msg), shadowOf(save).getMessage().toString());
        assertEquals(player.getString(R.string.button_ok), save.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Row 1 is 3.mp3, which has no bookmarks, so export shows a toast and starts nothing.
        Rows.of(player.leftRecyclerView).get(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(player.getString(R.string.toast_no_bookmark), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
