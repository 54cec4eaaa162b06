/*
 * Full-screen player for one album. onCreate loads the album's files with LitePal, sorts them by
 * the numbers in their names with directories last, and feeds them in that order to a looping
 * player that draws into a TextureView, so positions in fileList and the player's item index stay
 * equal. A left list shows the files and a right list shows the current file's bookmarks. Clicks
 * on list items arrive as events on a private EventBus that is registered only between onResume
 * and onPause. While resumed, a 500 ms timer refreshes the seek bar, the time text and the
 * bookmark preview. Player callbacks keep currentIndex and both lists in step, and dialogs pick
 * the speed, an external display, or the export of a file's bookmarks into a video.
 */
package com.belnevio.msplayer.player;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import b.a.k.g;
import b.a.k.h;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.b.a.i;
import c.e.a.a.a0;
import c.e.a.a.b0;
import c.e.a.a.j0.w;
import c.e.a.a.l0.f;
import c.e.a.a.n0.l;
import c.e.a.a.n0.n;
import c.e.a.a.u;
import c.e.a.a.v;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.bookmark.BookmarkActivity;
import com.belnevio.msplayer.db.model.AlbumModel;
import com.belnevio.msplayer.db.model.BookmarkModel;
import com.belnevio.msplayer.db.model.FileModel;

import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.ListItem;
import app.player.BookmarkItem;
import app.player.ImportCallback;
import app.player.MediaPeriodLogger;
import app.player.PlaylistItem;
import app.player.SeekListener;
import app.player.VideoSizeListener;

import lib.video.compose.ClipSequence;
import lib.video.compose.clip.ClipInfo;
import lib.video.compose.clip.ClipTrack;
import lib.video.compose.export.ClipExportCallback;
import lib.video.compose.export.VideoComposer;
import lib.video.compose.layer.VideoLayer;
import lib.video.compose.source.FileVideoSource;
import lib.video.compose.source.SourceList;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class PlayerActivity extends h implements v.a_2
    , DisplayManager.DisplayListener {

    /**
     * The view fields below are filled by PlayerActivity$$ViewBinder during ButterKnife.bind in
     * onCreate and set back to null by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.topPanelContainer)
    public ViewGroup topContainer;
    @Bind(R.id.playerPanelContainer)
    public ViewGroup bottomContainer;

    @Bind(R.id.titleView)
    public TextView titleView;
    @Bind(R.id.seekBar)
    public SeekBar seekBar;
    @Bind(R.id.mirrorTextView)
    public TextView mirrorTextView;

    @Bind(R.id.speedView)
    public TextView speedView;
    @Bind(R.id.speedIndicateView)
    public TextView speedIndicateView;

    @Bind(R.id.leftRecyclerView)
    public RecyclerView leftRecyclerView;
    @Bind(R.id.timeView)
    public TextView timeView;
    @Bind(R.id.playView)
    public ImageView playView;
    @Bind(R.id.rightRecyclerView)
    public RecyclerView rightRecyclerView;
    @Bind(R.id.previewImageView)
    public ImageView bookmarkPreviewView;

    @Bind(R.id.texture_view)
    public TextureView textureView;

    //播放器控制
    public DisplayManager displayManager;
    /**
     * Presentation on another display, or null. presentationDisplay records the display it was
     * shown on, and dismissPresentation clears both fields together so onDisplayRemoved can match
     * the removed display id.
     */
    public MyPresentation presentation;
    public Display presentationDisplay;

    /**
     * Created in onResume, then cancelled and nulled in onPause, so each resumed period runs on a
     * fresh Timer thread.
     */
    public Timer timer;
    public EventBus bus;
    /**
     * Stays null when onCreate finishes early for an album without files.
     */
    public a0 exoPlayer;
    //左侧播放列表
    public BookmarkAdapter leftAdapter;
    /**
     * Album files in sorted order. The player's sources are built in the same order, so an index
     * read from exoPlayer.t() or passed to exoPlayer.b.k is an index into this list.
     */
    public List<FileModel> fileList;
    /**
     * Shared by reference with every PlaylistItem. updateCurrentItem replaces its contents with
     * the single current path before refreshing leftAdapter.
     */
    public HashSet<String> selectedPaths = new HashSet<>();

    //右侧书签列表
    public BookmarkAdapter rightAdapter;

    /**
     * Index into fileList of the file whose bookmarks are shown. It is -1 until onCreate sets it
     * to 0, and afterwards g changes it when the player index changes. onOptionsItemSelected and
     * the DELETE bookmark event read it.
     */
    public int currentIndex = -1;
    /**
     * Matches runs of ASCII digits. onCreate uses the first two runs found in each file name as
     * sort numbers.
     */
    public Pattern numberPattern = Pattern.compile("\\d+");

    /**
     * bookmarkItems and bookmarkPositions are parallel lists built by loadBookmarks, so
     * bookmarkPositions.get(i) is the position of bookmarkItems.get(i). The timer's
     * Collections.binarySearch gives correct indices only when these positions are ascending,
     * which depends on the order getBookmarkModelList returns.
     */
    public List<BookmarkItem> bookmarkItems = new ArrayList<>();
    public List<Long> bookmarkPositions = new ArrayList<>();
    /**
     * Item currently highlighted by the timer. It is compared by identity, so the preview image
     * reloads only when a different item object becomes current, which includes every reload by
     * loadBookmarks.
     */
    public BookmarkItem selectedBookmark;

    /**
     * Album row id taken from the "album_id" extra, or -1 when the extra is missing.
     */
    public long albumId;

    /**
     * 实现全屏
     */
    public final void hideSystemUi() {
        // Besides onCreate, the dialogs in this class call this again from the lambda they assign
        // to o.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Returns the first activity for the intent, in queryIntentActivities order, whose owning
     * application has FLAG_SYSTEM. Packages that cannot be looked up are skipped. Null comes back
     * when nothing matches or no match belongs to a system app, so openCastSettings only opens
     * settings screens from system packages.
     */
    public final ResolveInfo findSystemActivity(Intent intent) {
        PackageManager manager = getPackageManager();
        List<ResolveInfo> activities = manager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo info : activities) {
            PackageItemInfo packageItemInfo = info.activityInfo;
            try {
                int flags = manager.getApplicationInfo(packageItemInfo.packageName, 0).flags;
                if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return info;
                }
            } catch (final PackageManager.NameNotFoundException e) {
                continue;
            }
        }

        return null;
    }

    /**
     * Event handled by onClickItem that carries the clicked file and whether it was a tap or a
     * long press.
     */
    public static class ItemClick {
        public FileModel file;
        public ClickType clickType;

        public ItemClick(FileModel file, ClickType clickType) {
            this.file = file;
            this.clickType = clickType;
        }
    }

    /**
     * In onClickItem, ON_CLICK jumps the player to the file and ON_LONG_CLICK opens that file's
     * options list.
     */
    public enum ClickType {
        ON_CLICK,
        ON_LONG_CLICK
    }


    /**
     * Brings the left list highlight and the right bookmark list in line with the player's current
     * item. It returns without changes when the player or fileList is missing, or when the index
     * from t() falls outside fileList, such as index 5 with four files. It does not touch
     * currentIndex: g updates that before calling here, and b calls here when the state is 3.
     */
    public final void updateCurrentItem() {
        if (exoPlayer == null
            || fileList == null) {
            Log.d("PlayerActivity", "notifyPlayIndex exoPlayer == null"
                + " || playList == null");
            return;
        }
        int index = exoPlayer.t();
        if (index < 0
            || index >= fileList.size()) {
            Log.d("PlayerActivity", "notifyPlayIndex index < 0 "
                + "|| index >= playList.size()");
            return;
        }
        // Because selectedPaths is shared with the PlaylistItems, clearing it, adding one path and
        // then notifying leftAdapter leaves exactly one file highlighted.
        selectedPaths.clear();
        selectedPaths.add(fileList.get(index).getPath());
        leftAdapter.notifyDataSetChanged();
        bookmarkItems = loadBookmarks(fileList.get(index));
        updateBookmarkList(bookmarkItems);
    }

    /**
     * Fits the video inside the TextureView with centred bars and can mirror it horizontally.
     * Nothing happens until the view has been laid out with a positive width and height.
     */
    public final void updateTextureTransform(int videoWidth, int videoHeight, float videoAspectRatio) {
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        if (height > 0 && width > 0) {
            //针对 TextureView 的拉伸压缩，进行 Transform 修正
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            int translateX = 0;
            int translateY = 0;
            float viewAspectRatio = 1.0f * width / height;

            // Example: a 1920x1080 view (ratio 1.78) showing 640x480 video (ratio 1.33) takes this
            // branch. Then w = 1080 / 480 * 640 = 1440, translateX = (1920 - 1440) / 2 = 240 and
            // scaleX = 0.75, which leaves 240-pixel bars at the left and right. A relatively
            // taller view takes the else branch and gets bars at the top and bottom instead.
            if (viewAspectRatio > videoAspectRatio) {
                int w = (int) (1.0f * height / videoHeight * videoWidth);
                translateX = (width - w) / 2;
                scaleX = 1.0f * w / width;
            } else {
                int h = (int) (1.0f * width / videoWidth * videoHeight);
                translateY = (height - h) / 2;
                scaleY = 1.0f * h / height;
            }
            // The flip is set first, so the frame is mirrored around the view centre before
            // postScale and postTranslate shrink and shift it. mirrorTextView in onCreate toggles
            // the same "mirror" preference.
            boolean mirror = this.getPreferences(MODE_PRIVATE).getBoolean("mirror", false);
            Matrix txform = new Matrix();
            if (mirror) {
                txform.setScale(-1, 1, width / 2, height / 2);
            }
            txform.postScale(scaleX, scaleY);
            txform.postTranslate(translateX, translateY);
            textureView.setTransform(txform);
        }

    }

    /**
     * Orders two positions in ascending order and serves as the Comparator for
     * Collections.binarySearch in onResume. Unboxing a null argument throws NullPointerException.
     */
    public static int compareTimes(Long first, Long second) {
        if (first > second) {
            return 1;
        } else if (first < second) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Builds one clip per bookmark of the file and starts exporting them into a video in the
     * public Movies directory, with progress shown in a dialog that cannot be cancelled. Playback
     * is paused first through togglePlayPause when n() is true, so the play icon matches. The
     * method returns as soon as the first clip track has started. ImportCallback receives the
     * dialog, the output file and the model.
     */
    public void exportVideo(FileModel file, DialogInterface dialog, int which) {
        if (exoPlayer.n()) {
            togglePlayPause();
        }
        // The output name is the source file name plus .mp4, so clip.avi becomes clip.avi.mp4. An
        // existing file with that name is deleted so the export replaces it.
        String fileName = new File(file.getPath()).getName() + ".mp4";
        File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!saveDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            saveDir.mkdirs();
        }
        File saveFile = new File(saveDir, fileName);
        if (saveFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            saveFile.delete();
        }
        ProgressDialog progressDialog = new ProgressDialog(PlayerActivity.this);
        progressDialog.setMessage(getString(R.string.dialog_saving_msg));
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();

        VideoComposer importer = new VideoComposer(PlayerActivity.this);
        String outputPath = saveFile.getAbsolutePath();
        importer.width = 1920;
        importer.height = 1080;
        importer.bitRate = 8000000;
        importer.frameRate = 1;
        importer.keyFrameInterval = 1;
        importer.outputPath = outputPath;
        importer.outputConfigured = true;

        List<BookmarkModel> bookmarkModelList = file.getBookmarkModelList();
        List dataSourceList = new ArrayList<>();
        List clipInfoList = new ArrayList<>();
        // Each clip runs from one bookmark to the next, and the last one runs to exoPlayer.o().
        // The first clip also gets its own start position added, so it counts from zero. Example:
        // bookmarks at 2000 and 5000 with o() at 9000 give durations 5000 (3000 + 2000) and 4000.
        for (int i = 0; i < bookmarkModelList.size(); i++) {
            BookmarkModel start = bookmarkModelList.get(i);
            int nextIndex = i + 1;
            BookmarkModel end = null;
            if (nextIndex < bookmarkModelList.size()) {
                end = bookmarkModelList.get(nextIndex);
            }
            long startTime = start.getPosition();
            long endTime = end != null ? end.getPosition() : exoPlayer.o();
            int duration = (int) (endTime - startTime);
            if (i == 0) {
                duration += start.getPosition();
            }
            clipInfoList.add(new ClipInfo(duration, 1.0f, 1.0f));
            // Each clip source reads the path stored on its starting bookmark, not the path of the
            // file itself.
            dataSourceList.add(new FileVideoSource(
                PlayerActivity.this, start.getPath(), 2));
        }

        ClipSequence clipList
            = new ClipSequence<>(
            new SourceList(dataSourceList), clipInfoList);
        VideoLayer layer = new VideoLayer();
        layer.sequence = clipList;
        if (layer.bounds.width() > 0 && layer.bounds.height() > 0) {
            Rect bounds = layer.bounds;
            layer.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        String filePath = file.file.getPath();
        if (!TextUtils.isEmpty(filePath)) {
            importer.sourcePath = filePath;
        }
        importer.layer = layer;

        ImportCallback importCallback = new ImportCallback(
            PlayerActivity.this, progressDialog
            , saveFile, file);
        if (!importer.outputConfigured) {
            throw new RuntimeException("please configOutput first.");
        }
        if (importer.layer == null) {
            throw new RuntimeException("please setDataSource first.");
        }
        // A Handler on the composer's worker thread is given to the first track's callback
        // together with the composer and importCallback. Only that first track is started from
        // here.
        Handler handler = new Handler(importer.workerThread.getLooper());
        ClipTrack firstTrack = importer.layer.sequence.tracks.get(0);
        firstTrack.callback = new ClipExportCallback(importer, firstTrack, handler, importCallback);
        firstTrack.start();

    }


    /**
     * Asks before exporting. The cancel button has no listener, the OK listener calls exportVideo
     * with the same file, and the lambda assigned to o calls hideSystemUi again.
     */
    public final void showSaveDialog(FileModel file) {
        g.a_2 builder = new g.a_2(this);
        AlertController.b_2 params = builder.a;
        params.h = params.a.getText(R.string.dialog_save_msg);
        builder.b(R.string.button_cancel, null);

        DialogInterface.OnClickListener onClickListener
            = (dialog, which) -> exportVideo(file, dialog, which);

        builder.a.i = builder.a.a.getText(R.string.button_ok);
        builder.a.j = onClickListener;
        builder.a.o = dialog -> hideSystemUi();

        builder.c();
    }

    /**
     * which indexes items, the same array the speed dialog lists. The label updates at once. When
     * the player exists, the entry is parsed as a float, saved under "speed" so onCreate can
     * restore it, and passed to b.d inside a u. An entry that does not parse as a float throws
     * NumberFormatException.
     */
    public void onSpeedSelected(String[] items, DialogInterface dialog, int which) {
        String selected = items[which];
        speedView.setText(selected);

        if (exoPlayer != null) {
            float speed = Float.valueOf(selected);
            this.getPreferences(MODE_PRIVATE).edit().putFloat("speed", speed).apply();
            exoPlayer.b.d(new u(speed));
        }
    }


    /**
     * Lists R.array.speed and passes the chosen index to onSpeedSelected. onCreate opens it from
     * both speedView and speedIndicateView.
     */
    public final void showSpeedDialog() {
        g.a_2 builder = new g.a_2(this);

        final String[] items = getResources().getStringArray(R.array.speed);
        DialogInterface.OnClickListener onClickListener
            = (dialog, which) -> onSpeedSelected(items, dialog, which);
        AlertController.b_2 params = builder.a;
        params.q = items;
        params.s = onClickListener;
        params.f = params.a.getText(R.string.dialog_title_speed);
        builder.a.o = dialog -> hideSystemUi();

        builder.c();
    }

    /**
     * which equals displays.length for the extra last entry that showDisplayDialog appends, so
     * with two displays index 2 opens cast settings. Any other index first dismisses the current
     * presentation, so only one is shown, and records the display for onDisplayRemoved.
     */
    public void onDisplaySelected(
        Display[] displays, DialogInterface dialog, int which) {
        if (displays.length == which) {
            openCastSettings();
        } else {
            Display selectedDisplay = displays[which];
            dismissPresentation();
            presentationDisplay = selectedDisplay;
            presentation = new MyPresentation(this, selectedDisplay);
            presentation.show();
        }
    }

    /**
     * Lists every display the DisplayManager reports, plus one entry at the end for adding a
     * screen. A null or empty result shows a toast and opens no dialog.
     */
    public final void showDisplayDialog() {
        Display[] displays = displayManager.getDisplays();
        if (displays == null || displays.length == 0) {
            Toast.makeText(PlayerActivity.this
                , R.string.msg_empty_display, Toast.LENGTH_LONG).show();
            return;
        }

        // The array is one slot longer than displays to hold the add-screen entry, whose index
        // equals displays.length.
        String[] items = new String[displays.length + 1];

        for (int i = 0; i < displays.length; i++) {
            items[i] = displays[i].getName();
        }

        items[displays.length] = getString(R.string.item_add_screen);

        g.a_2 builder = new g.a_2(this);
        AlertController.b_2 params = builder.a;
        params.f = params.a.getText(R.string.dialog_title_display);

        //选择
        DialogInterface.OnClickListener onClickListener
            = (dialog, which) -> onDisplaySelected(displays, dialog, which);

        params.q = items;
        params.s = onClickListener;
        builder.b(R.string.button_cancel, null);

        builder.a().show();

    }

    /**
     * Tries the system wireless display settings first and the cast settings second, starting the
     * resolved system activity by class name in a new task. Once the first one resolves, the
     * method returns unless startActivity threw ActivityNotFoundException, in which case the cast
     * settings are tried. A SecurityException is swallowed in both attempts, and when neither
     * resolves nothing opens.
     */
    public final void openCastSettings() {
        Intent wifiDisplaySettings = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
        Intent castSettings = new Intent("android.settings.CAST_SETTINGS");
        ResolveInfo rinfo = findSystemActivity(wifiDisplaySettings);
        if (rinfo != null) {
            try {
                final Intent intent = new Intent();
                final ActivityInfo ainfo = rinfo.activityInfo;
                intent.setClassName(ainfo.applicationInfo.packageName, ainfo.name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (final SecurityException e) {
                    // startActivity failed
                }
                return;
            } catch (final ActivityNotFoundException e) {
            }
        }
        rinfo = findSystemActivity(castSettings);
        if (rinfo != null) {
            try {
                final Intent intent = new Intent();
                final ActivityInfo ainfo = rinfo.activityInfo;
                intent.setClassName(ainfo.applicationInfo.packageName, ainfo.name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(intent);
                } catch (final SecurityException e) {
                    // startActivity failed
                }
            } catch (final ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Does nothing when no presentation is shown. onPause calls it, so a presentation never
     * outlives the activity's foreground period.
     */
    public final void dismissPresentation() {
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
            presentationDisplay = null;
        }
    }

    /**
     * Handles the transport buttons, the bookmark button and taps on the root layout. Forward and
     * replay move by 5000 from u(), in opposite directions.
     */
    @OnClick({R.id.playView, R.id.forwardView, R.id.replayView, R.id.previousView,
        R.id.nextView, R.id.bookmarkView, R.id.root_layout})
    public void onClickButton(View view) {
        switch (view.getId()) {
            case R.id.bookmarkView:
                // Saves a new bookmark at the value from u() for the fileList entry at index t().
                // It then reloads the bookmarks so both the right list and bookmarkPositions
                // include the new one.
                int index = exoPlayer.t();
                long currentPosition = exoPlayer.u();
                if (bookmarkItems == null) {
                    bookmarkItems = new ArrayList<>();
                }
                BookmarkModel model = new BookmarkModel();
                model.setPosition(currentPosition);
                model.setFileModel(fileList.get(index));
                model.save();
                bookmarkItems = loadBookmarks(fileList.get(index));
                updateBookmarkList(bookmarkItems);
                break;
            case R.id.forwardView:
                exoPlayer.s(exoPlayer.u() + 5000L);
                break;
            case R.id.nextView:
                //播放下一曲
                exoPlayer.f(exoPlayer.b.g());
                break;
            case R.id.playView:
                togglePlayPause();
                break;
            case R.id.previewImageView:
                showDisplayDialog();
                // fall through
            case R.id.root_layout:
                // Each root tap flips controlsVisible and applies it to both panels and both lists
                // together, so all four share one visibility.
                controlsVisible = !controlsVisible;
                topContainer.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                bottomContainer.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                leftRecyclerView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
                rightRecyclerView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);

                break;
            case R.id.previousView:
                //播放上一曲
                exoPlayer.f(exoPlayer.b.l());
                break;
            case R.id.replayView:
                exoPlayer.s(exoPlayer.u() - 5000L);
                break;
            default:
        }
    }

    /**
     * Handles the back, title and overflow views. titleView clicks land in the default branch and
     * change nothing. In the overflow list only the first entry of R.array.menu_items acts, and it
     * opens the display picker.
     */
    @OnClick({R.id.backView, R.id.titleView, R.id.moreView})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.moreView:
                g.a_2 builder = new g.a_2(this);
                DialogInterface.OnClickListener onClickListener
                    = (dialog, which) -> {
                    if (which == 0) {
                        showDisplayDialog();
                    }
                };
                AlertController.b_2 params = builder.a;
                params.q = params.a.getResources().getTextArray(R.array.menu_items);
                builder.a.s = onClickListener;
                builder.c();

                break;
            default:
        }
    }

    /**
     * True while the panels and lists are shown. It is flipped in onClickButton.
     */
    public boolean controlsVisible = true;

    /**
     * Sets up the screen in this order: binds views, registers for display events, loads and sorts
     * the album files, fills the playlist and the first file's bookmarks, then builds the player,
     * attaches it to the TextureView and restores speed and mirror from preferences. An album
     * without files finishes the activity before any player setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player);
        A().f();
        hideSystemUi();

        ButterKnife.bind(this);

        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        // Display events are delivered on the main looper, the thread that also shows and
        // dismisses presentations. onDestroy removes this listener.
        displayManager.registerDisplayListener(this
            , new Handler(Looper.getMainLooper()));
        Intent intent = getIntent();
        albumId = intent.getLongExtra("album_id", -1L);

        bus = new EventBus();

        // Files are selected through the foreign-key column built from the model class name,
        // albummodel_id, and then re-sorted below.
        AlbumModel albumModel = LitePal.find(AlbumModel.class, albumId);
        titleView.setText(albumModel.getName());

        List<FileModel> fileList = LitePal.where(
            AlbumModel.class.getSimpleName().toLowerCase() + "_id=" + albumId).order("id asc")
            .find(FileModel.class);
        if (fileList.size() == 0) {
            finish();
            return;
        }
        // Keys are stored per file name rather than per path, so two files with the same name in
        // different folders both use the key put last.
        final Map<String, BigInteger[]> keyMap = new HashMap<>();
        for (FileModel file : fileList) {
            String path = file.getPath();
            file.file = new File(path);
            String name = file.file.getName();
            Matcher matcher = numberPattern.matcher(name);
            BigInteger value = BigInteger.ZERO;
            int dirFlag = file.file.isDirectory() ? 1 : 0;
            int hasNumberPrefix = 0;
            if (matcher.find()) {
                value = new BigInteger(matcher.group());
                hasNumberPrefix = matcher.start() > 0 ? 1 : 0;
            }

            BigInteger postfixNumber = BigInteger.ZERO;
            if (matcher.find()) {
                postfixNumber = new BigInteger(matcher.group());
            }
            // The sort key, compared in this order: directory flag, "digits not at start of name"
            // flag, first number, second number. Numbers of any length keep their value. Example:
            // "ep12_3.avi" gives {0, 1, 12, 3}, and "12.avi" gives {0, 0, 12, 0}, so it sorts first.
            // Digits in the extension count as numbers too.
            BigInteger[] key = {BigInteger.valueOf(dirFlag), BigInteger.valueOf(hasNumberPrefix), value, postfixNumber};
            keyMap.put(name, key);
        }
        // Directories go after all files and are ordered by name among themselves. Files are
        // ordered by their key. Player indices follow this order.
        Collections.sort(fileList, (o1, o2) -> {
            BigInteger[] key1 = keyMap.get(o1.file.getName());
            BigInteger[] key2 = keyMap.get(o2.file.getName());
            if (key1[0].signum() != 0) {
                if (key2[0].signum() != 0) {
                    return o1.file.getName().compareTo(o2.file.getName());
                } else {
                    return 1;
                }
            } else if (key2[0].signum() != 0) {
                return -1;
            } else {
                // Index 0 is skipped because both directory flags are zero here. Ties on all three
                // numbers return 0, and Collections.sort is stable, so such files keep their id
                // order from the query.
                for (int i = 1; i < key1.length; i++) {
                    int order = key1[i].compareTo(key2[i]);
                    if (order != 0) return order;
                }
                return 0;
            }
        });

        // Assigned only after sorting, so every later index refers to the sorted order.
        this.fileList = fileList;

        // Each PlaylistItem gets selectedPaths and bus, the same objects that updateCurrentItem
        // and the @Subscribe methods use.
        List<ListItem> playListItems = new ArrayList<>();
        for (FileModel file : fileList) {
            Log.d("PlayerActivity", "loadData " + file.getPath());
            playListItems.add(new PlaylistItem(file, selectedPaths, bus));
        }
        leftAdapter = new BookmarkAdapter();
        leftAdapter.setItems(playListItems);
        leftRecyclerView.setAdapter(leftAdapter);

        //默认选中第一个文件
        currentIndex = 0;
        // The right list is filled before the player exists. Later refreshes come from
        // updateCurrentItem and the bookmark events.
        bookmarkItems = loadBookmarks(this.fileList.get(0));
        updateBookmarkList(bookmarkItems);

        c.e.a.a.l0.b_2 trackSelector = new c.e.a.a.l0.b_2();
        //create the exoplayer
        c.e.a.a.e_2 renderersFactory = new c.e.a.a.e_2(this);
        c.e.a.a.c_2 loadControl = new c.e.a.a.c_2();
        exoPlayer = new a0(renderersFactory, trackSelector, loadControl, null);

        l bandwidthMeter = new l();
        String versionName;
        try {
            String packageName = this.getPackageName();
            PackageInfo info = this.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback used when the package lookup fails, so the user agent string can still be
            // built.
            versionName = "?";
        }
        String userAgent =
            "MSPlayer/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")" + " ExoPlayerLib/2.8.1";

        n dataSourceFactory = new n(this
            , userAgent, bandwidthMeter);
        c.e.a.a.j0.e_2 concatenatingMediaSource
            = new c.e.a.a.j0.e_2();


        //build the list of play file into the ConcatenatingMediaSource.
        for (FileModel file : fileList) {
            // Sources are added in the same loop order as fileList, which keeps player item
            // indices equal to fileList indices. Each one uses a file Uri built from the File set
            // during sorting.
            Uri uri = Uri.fromFile(file.file);
            c.e.a.a.g0.c_2 extractorsFactory
                = new c.e.a.a.g0.c_2();
            c.e.a.a.j0.j source = new c.e.a.a.j0.j(
                uri, dataSourceFactory, extractorsFactory
                , -1, null, 1048576, null, null);
            // j.size() is read inside the same lock as the H call, so the size read and the insert
            // are not split by another thread holding that lock.
            synchronized (concatenatingMediaSource) {
                concatenatingMediaSource.H(
                    concatenatingMediaSource.j.size(), source, null);
            }
        }

        concatenatingMediaSource.n(new Handler(Looper.getMainLooper()),
            new MediaPeriodLogger(this));

        //loop the playlist
        c.e.a.a.j0.l
            loopingMediaSource = new c.e.a.a.j0.l(concatenatingMediaSource);

        // The activity is registered here through b.h, and onDestroy pairs this with b.r(this)
        // before the player is released.
        exoPlayer.b.h(this);
        exoPlayer.b(loopingMediaSource, true, true);
        exoPlayer.b.e(true);

        //render to the TextureView
        exoPlayer.w();
        exoPlayer.p = textureView;
        if (textureView == null) {
            exoPlayer.x(null, true);
        } else {
            if (textureView.getSurfaceTextureListener() != null) {
                Log.w("SimpleExoPlayer",
                    "Replacing existing SurfaceTextureListener.");
            }
            textureView.setSurfaceTextureListener(exoPlayer.d);
            SurfaceTexture surfaceTexture = textureView.isAvailable() ? textureView.getSurfaceTexture() : null;
            if (surfaceTexture == null) {
                exoPlayer.x(null, true);
            } else {
                exoPlayer.x(new Surface(surfaceTexture), true);
            }
        }
        VideoSizeListener videoSizeListener = new VideoSizeListener(this);
        exoPlayer.e.add(videoSizeListener);

        // SeekListener receives the activity. The timer in onResume also writes the seek bar every
        // 500 ms as a percentage from 0 to 100.
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        // Speed defaults to 1.0 when nothing was saved. Otherwise it is the value onSpeedSelected
        // last stored.
        float speed = this.getPreferences(MODE_PRIVATE).getFloat("speed", 1.0f);
        exoPlayer.b.d(new u(speed));
        speedView.setText(String.valueOf(speed));

        speedView.setOnClickListener(clicked -> showSpeedDialog());
        speedIndicateView.setOnClickListener(clicked -> showSpeedDialog());

        boolean mirror = this.getPreferences(MODE_PRIVATE).getBoolean("mirror", false);
        mirrorTextView.setSelected(mirror);
        // Each tap flips the stored "mirror" value rather than the view state. It then re-applies
        // the transform with the video size fields last stored on the activity, which are 0 until
        // something assigns them.
        mirrorTextView.setOnClickListener(view -> {
            boolean flipped = !this.getPreferences(MODE_PRIVATE).getBoolean("mirror", false);
            this.getPreferences(MODE_PRIVATE).edit().putBoolean("mirror", flipped).apply();
            mirrorTextView.setSelected(flipped);
            updateTextureTransform(videoWidth, videoHeight, videoAspectRatio);
        });
    }

    /**
     * Undoes onCreate: removes the display listener, detaches and releases the player, then clears
     * the view bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        displayManager.unregisterDisplayListener(this);
        // An album with no files finishes in onCreate before the player is made.
        if (exoPlayer != null) {
            exoPlayer.b.r(this);
            exoPlayer.a();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Keeps playView's icon in step with the flag passed to b.e, pairing false with ic_play and
     * true with ic_pause. exportVideo calls it only when n() is true.
     */
    public final void togglePlayPause() {
        if (exoPlayer.n()) {
            exoPlayer.b.e(false);
            playView.setBackgroundResource(R.drawable.ic_play);
        } else {
            exoPlayer.b.e(true);
            playView.setBackgroundResource(R.drawable.ic_pause);

        }
    }

    /**
     * Starts the 500 ms refresh timer with no initial delay and registers the bus. onPause undoes
     * both, so each resume creates a new Timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the work is posted to the main
                // looper, where Android views may be changed.
                new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // 3: 播放器已就绪
                            if (exoPlayer != null &&
                                exoPlayer.b.q() == 3) {
                                // Example: with u() at 90500 and o() at 200000, the seek bar gets
                                // 45 and the time text reads 01:30/03:20. Integer division
                                // truncates the seconds.
                                long position = exoPlayer.u();
                                seekBar.setProgress(
                                    (int) (position * 100.0f / exoPlayer.o()));

                                long duration = exoPlayer.o();
                                long positionSeconds = position / 1000L;
                                long durationSeconds = duration / 1000L;
                                timeView.setText(
                                    String.format("%02d:%02d/%02d:%02d",
                                        positionSeconds / 60L, positionSeconds % 60L,
                                        durationSeconds / 60L, durationSeconds % 60L));

                                // A null list hides the preview and stops this tick. An empty list
                                // also reaches the hiding branch below, because no bookmark is
                                // found.
                                if (bookmarkItems == null) {
                                    bookmarkPreviewView.setVisibility(View.INVISIBLE);
                                    return;
                                }
                                BookmarkItem foundBookmark = null;
                                if (bookmarkItems.size() >= 1) {
                                    // binarySearch returns the match index, or -(insertion point)
                                    // - 1 when there is no match. A position before the first
                                    // bookmark (-1) still selects the first bookmark; otherwise
                                    // -index - 2 is the bookmark just before the position. Example
                                    // with positions 1000, 5000, 9000: 6000 gives -3, so index 1
                                    // (5000); 500 gives -1, so index 0; 9500 gives -4, so index 2.
                                    int index = Collections.binarySearch(
                                        bookmarkPositions, position, PlayerActivity::compareTimes);
                                    if (index < 0) {
                                        if (index == -1) {
                                            index = 0;
                                        } else {
                                            index = -index - 2;
                                        }
                                    }
                                    if (index >= 0 && index < bookmarkItems.size()) {
                                        foundBookmark = bookmarkItems.get(index);
                                    }
                                }
                                if (foundBookmark != null) {
                                    // The old item is unselected before the found one is selected.
                                    // When both are the same object, it ends up selected again.
                                    if (selectedBookmark != null) {
                                        selectedBookmark.setSelectedState(false);
                                    }
                                    // The preview image is requested again only when the current
                                    // bookmark changes. A bookmark with an empty path hides the
                                    // preview instead, and the presentation's imageView follows
                                    // the same rule when a presentation is shown.
                                    if (foundBookmark != selectedBookmark) {
                                        BookmarkModel bookmark = foundBookmark.bookmark;
                                        if (bookmark != null) {
                                            if (TextUtils.isEmpty(bookmark.getPath())) {
                                                bookmarkPreviewView.setVisibility(View.INVISIBLE);
                                            } else {
                                                i manager = c.b.a.c_2.c(PlayerActivity.this)
                                                    .g(PlayerActivity.this);
                                                c.b.a.h request = new c.b.a.h(manager.a, manager,
                                                    Drawable.class, manager.b_4);
                                                request.G = bookmark.getPath();
                                                request.J = true;
                                                request.s(bookmarkPreviewView);
                                                bookmarkPreviewView.setVisibility(View.VISIBLE);
                                            }
                                            if (presentation != null) {
                                                if (TextUtils.isEmpty(bookmark.getPath())) {
                                                    presentation.imageView.setVisibility(View.INVISIBLE);
                                                } else {
                                                    i manager = c.b.a.c_2.e(presentation.getContext());
                                                    c.b.a.h request = new c.b.a.h(manager.a, manager,
                                                        Drawable.class, manager.b_4);
                                                    request.G = bookmark.getPath();
                                                    request.J = true;
                                                    request.s(presentation.imageView);
                                                    presentation.imageView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                    selectedBookmark = foundBookmark;
                                    selectedBookmark.setSelectedState(true);
                                } else {
                                    bookmarkPreviewView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    });
            }
        }, 0L
            , 500L);
        bus.register(this);
    }

    /**
     * Stops the refresh timer, leaves the bus and drops any presentation. When n() is true it also
     * passes false to b.e and shows ic_play, as togglePlayPause does.
     */
    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        timer = null;
        bus.unregister(this);

        dismissPresentation();
        if (exoPlayer.n()) {
            exoPlayer.b.e(false);
            playView.setBackgroundResource(R.drawable.ic_play);
        }
    }

    /**
     * Video size values used when the mirror toggle re-applies updateTextureTransform.
     */
    public int videoWidth;
    public int videoHeight;
    public float videoAspectRatio;

    /**
     * Wraps each bookmark of the file in a BookmarkItem on the activity's bus. As a side effect it
     * replaces bookmarkPositions with their positions in the same order. Callers store the
     * returned list in bookmarkItems, which keeps the two lists parallel. A file without bookmarks
     * empties both.
     */
    public final List<BookmarkItem> loadBookmarks(FileModel file) {
        List<BookmarkModel> bookmarkList = file.getBookmarkModelList();
        List<BookmarkItem> bookmarkItemList = new ArrayList<>();
        bookmarkPositions.clear();
        for (BookmarkModel bookmarkModel : bookmarkList) {
            BookmarkItem bookmarkItem = new BookmarkItem(bookmarkModel, bus);
            bookmarkItemList.add(bookmarkItem);
            bookmarkPositions.add(bookmarkModel.getPosition());
        }
        return bookmarkItemList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_player, menu);
        return true;
    }

    /**
     * The miracast item opens the cast settings and stops there. The edit item starts
     * BookmarkActivity for the file at currentIndex and still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_miracast) {
            openCastSettings();
            return true;
        } else if (id == R.id.action_edit_bookmark) {
            FileModel file = fileList.get(currentIndex);
            Intent intent = new Intent(this, BookmarkActivity.class);
            intent.putExtra("file_id", file.getId());
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the right list when it gets no items. The adapter is created once, on the first
     * non-empty call, and reused afterwards, so later calls only swap its items and show the list
     * again.
     */
    public final void updateBookmarkList(List<? extends ListItem> bookmarkItems) {
        if (bookmarkItems.size() <= 0) {
            rightRecyclerView.setVisibility(View.GONE);
        } else {
            if (rightAdapter == null) {
                rightAdapter = new BookmarkAdapter();
                rightAdapter.setItems(bookmarkItems);
                rightRecyclerView.setAdapter(rightAdapter);
            }
            rightAdapter.setItems(bookmarkItems);
            rightRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Bus event from a bookmark row. SEEK passes the bookmark position to the player's s. DELETE
     * removes the row from the database and reloads the bookmarks of the file at currentIndex,
     * which also refreshes bookmarkPositions.
     */
    @Subscribe
    public void onClickBookmarkItem(BookmarkItem.BookmarkEvent event) {
        BookmarkModel bookmark = event.bookmark;
        switch (event.action) {
            case SEEK:
                if (exoPlayer != null) {
                    exoPlayer.s(bookmark.getPosition());
                }
                break;
            case DELETE:
                bookmark.delete();
                bookmarkItems = loadBookmarks(fileList.get(currentIndex));
                updateBookmarkList(bookmarkItems);
                break;
            default:
        }
    }


    /**
     * A tap finds the file in fileList by path and passes its index, with 0, to b.k, which relies
     * on fileList and player order matching. A path that is not in the list does nothing. A long
     * press opens the per-file options.
     */
    @Subscribe
    public void onClickItem(ItemClick event) {
        FileModel target = event.file;
        if (event.clickType == ClickType.ON_CLICK) {
            for (int i = 0; i < fileList.size(); i++) {
                FileModel file = fileList.get(i);
                if (file.getPath().equals(target.getPath())) {
                    exoPlayer.j.J();
                    exoPlayer.b.k(i, 0L);
                    break;
                }
            }
        } else if (event.clickType == ClickType.ON_LONG_CLICK) {
            if (target == null) {
                return;
            }
            g.a_2 builder = new g.a_2(this);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Entries 0 and 1 of R.array.player_option_menu need at least one bookmark: 0
                    // opens BookmarkActivity and 1 asks to export. Without a bookmark, both reach
                    // the toast, and any other entry returns silently.
                    switch (which) {
                        case 0:
                            if (target.hasBookmark()) {
                                Intent intent = new Intent(PlayerActivity.this,
                                    BookmarkActivity.class);
                                intent.putExtra("file_id", target.getId());
                                startActivity(intent);
                                return;
                            }
                            break;
                        case 1:
                            if (target.hasBookmark()) {
                                showSaveDialog(target);
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    Toast.makeText(PlayerActivity.this, R.string.toast_no_bookmark
                        , Toast.LENGTH_LONG).show();
                }
            };
            AlertController.b_2 params = builder.a;
            params.q = params.a.getResources().getTextArray(R.array.player_option_menu);
            builder.a.s = onClickListener;
            builder.a.o = dialog -> hideSystemUi();
            builder.c();
        }
    }


    /**
     * The player callbacks from here to v only log, except b and g, which call updateCurrentItem.
     */
    @Override
    public void q(b0 timeline, Object manifest, int reason) {
        Log.d("PlayerActivity", "onTimelineChanged ");
    }

    /**
     * Logs the first selection's description, or an empty string when trackSelections is null, its
     * a is not positive, or b[0] is null.
     */
    @Override
    public void m(w trackGroups, f trackSelections) {
        Log.d("PlayerActivity", "onTracksChanged " + (trackSelections == null
            || trackSelections.a <= 0 || trackSelections.b[0] == null
            ? "" : trackSelections.b[0].i()));
    }

    @Override
    public void e(boolean isLoading) {
        Log.d("PlayerActivity", "onLoadingChanged "
            + " isLoading " + isLoading);
    }

    /**
     * State codes 1 to 4 map to log names. Only 3 ("ready") also reads the index and calls
     * updateCurrentItem, so the lists refresh each time this state is reported.
     */
    @Override
    public void b(boolean playWhenReady, int playbackState) {
        int index = -1;
        String stateString;
        switch (playbackState) {
            case 1:
                stateString = "idle";
                break;
            case 2:
                stateString = "buffering";
                break;
            case 3:
                stateString = "ready";
                index = exoPlayer.t();
                updateCurrentItem();
                break;
            case 4:
                stateString = "end";
                break;
            default:
                stateString = "default";
                break;
        }
        Log.d("PlayerActivity", "onPlayerStateChanged "
            + "playbackState " + stateString
            + " index " + index
        );

    }

    @Override
    public void r(u playbackParameters) {
        Log.d("PlayerActivity", "onPlaybackParametersChanged ");
    }

    /**
     * Compares the index from t() with currentIndex and refreshes only on a change, so a call that
     * keeps the same index leaves the lists alone.
     */
    @Override
    public void g(int reason) {
        int index = exoPlayer.t();
        Log.d("PlayerActivity", "onPositionDiscontinuity " + index);
        if (index != currentIndex) {
            currentIndex = index;
            updateCurrentItem();
        }

    }

    @Override
    public void t(c.e.a.a.f error) {
        Log.d("PlayerActivity", "onPlayerError " + error);
    }

    @Override
    public void v() {
        Log.d("PlayerActivity", "onSeekProcessed ");
    }

    @Override
    public void onDisplayAdded(int displayId) {
        Log.d("PlayerActivity", "onDisplayAdded " + displayId);

    }

    @Override
    public void onDisplayChanged(int displayId) {
        Log.d("PlayerActivity", "onDisplayChanged "
            + displayId);
    }

    /**
     * Drops the presentation only when the removed display is the one it was shown on. Other
     * removals are only logged.
     */
    @Override
    public void onDisplayRemoved(int displayId) {
        Log.d("PlayerActivity", "onDisplayRemoved "
            + displayId);
        if (this.presentationDisplay != null) {
            if (this.presentationDisplay.getDisplayId() == displayId) {
                dismissPresentation();
            }
        }
    }


}
