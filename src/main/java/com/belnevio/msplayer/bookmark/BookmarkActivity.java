/*
 * Shows a camera preview beside the bookmark list of one file, whose id comes from the intent.
 * onCreate checks permissions, loads the bookmarks through FileModel into items and
 * itemsByPosition, and selects the first bookmark without a picture path, or else the first
 * bookmark. openCamera runs only after cameraReady is set, releaseCamera runs in onPause and
 * onDestroy, and onResume opens the camera again. Item taps and deletes arrive as
 * BookmarkItem.ItemAction events on the activity's own EventBus, which is registered only between
 * onResume and onPause.
 */
package com.belnevio.msplayer.bookmark;

import android.Manifest;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.a.k.h;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.ListItem;
import app.bookmark.ui.BookmarkItem;
import app.bookmark.ui.BookmarkRefresher;
import app.bookmark.ui.BookmarkSurfaceListener;
import app.bookmark.ui.PictureSaver;

import c.d.a.d.a_2;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.db.model.BookmarkModel;
import com.belnevio.msplayer.db.model.FileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class BookmarkActivity extends h implements e.a.a.c_2 {
    @Bind(R.id.textureView)
    public TextureView textureView;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * A value of -1 means the intent gave no id; onCreate finishes while it stays negative.
     */
    public long fileId = -1;
    public BookmarkAdapter adapter;
    public final ArrayList<ListItem> items = new ArrayList<>();
    public Camera camera;
    public SurfaceTexture surfaceTexture;
    public FileModel file;
    public List<BookmarkModel> bookmarks;
    public BookmarkItem selectedItem = null;
    /**
     * Keyed by bookmark position, with keys kept sorted. Bookmarks load in ascending position, so
     * a key's index equals the item's index in items while positions are distinct. A repeated
     * position replaces the earlier entry here but not in items.
     */
    public final LongSparseArray<BookmarkItem> itemsByPosition = new LongSparseArray<>();

    /**
     * A private bus rather than the default one; each BookmarkItem gets it, so their events reach
     * onClickItem.
     */
    public EventBus bus;

    /**
     * Set once the permissions are held; until then openCamera returns without doing anything.
     */
    public boolean cameraReady = false;
    /**
     * Set when openCamera finds no surface texture yet; releaseCamera drops it together with the
     * camera.
     */
    public Runnable pendingPreview;
    /**
     * The size asked of the camera for preview and picture.
     */
    public static final int CAMERA_WIDTH = 1920;
    public static final int CAMERA_HEIGHT = 1080;
    /**
     * Used as the camera preview size and the aspect target. openCamera puts the camera's largest
     * listed size in its place when the camera does not list the size asked.
     */
    public int previewWidth = CAMERA_WIDTH;
    public int previewHeight = CAMERA_HEIGHT;

    // Scales the texture view so the camera preview keeps its aspect ratio
    public static void setTextureAspect(BookmarkActivity activity, int width, int height)
    {
        // Example: a 2400x1080 view with a 1920x1080 preview gives ratio 2.22 > 1.78, so
        // squareHeight = 1080*1920/1080 = 1920 and the x scale is 1920/2400 = 0.8.
        float ratio = width * 1.0f / height;
        float textureRatio = activity.previewWidth * 1.0f / activity.previewHeight;

        Matrix matrix = new Matrix();
        if (ratio > textureRatio) {
            int squareHeight = (int) (height * activity.previewWidth * 1.0f / activity.previewHeight);

            matrix.setScale(squareHeight * 1.0f / width, 1);
        } else if (ratio < textureRatio) {
            int squareWidth = (int) (width * activity.previewHeight * 1.0f / activity.previewWidth);

            matrix.setScale(1, squareWidth * 1.0f / height);
        }

        // When both ratios are equal, neither branch runs and the identity matrix is applied.
        activity.textureView.setTransform(matrix);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark);

        A().f();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Must follow setContentView; it fills textureView and recyclerView, which are used below.
        ButterKnife.bind(this);

        bus = new EventBus();

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!a_2.G(this, permissions))
        {
            int PERMISSION_REQUEST_CODE = 1001;
            a_2.U(this, "write external file and camera", PERMISSION_REQUEST_CODE, permissions);
        }
        else
        {
            // The camera opens here only when the permissions are already held; otherwise
            // cameraReady stays false until k sets it.
            cameraReady = true;
            openCamera();
        }

        // fileID 取得
        Intent intent = this.getIntent();
        if (null != intent) {
            fileId = intent.getLongExtra("file_id", -1);
        }
        if (fileId < 0) {
            finish();
            return;
        } else {
            // The surface listener is attached only when a valid id was passed.
            textureView.setSurfaceTextureListener(new BookmarkSurfaceListener(this));
        }

        if(adapter == null)
        {
            adapter = new BookmarkAdapter();
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }

        // Both collections are cleared and refilled together, so items and itemsByPosition stay in
        // step.
        items.clear();
        itemsByPosition.clear();
        // getBookmarkModelList on this row returns the bookmarks in ascending position, or an
        // empty list.
        file = LitePal.where("id=" + fileId).findFirst(FileModel.class);
        bookmarks = file.getBookmarkModelList();

        for (BookmarkModel bookmark : bookmarks)
        {
            BookmarkItem item = new BookmarkItem(bookmark, bus);
            bookmark.setFileModel(file);

            itemsByPosition.put(bookmark.getPosition(), item);
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Example: with paths [a.jpg, null, null], the second bookmark is selected; if every path
        // is set, the first is; with no bookmarks, nothing is selected.
        BookmarkModel bookmark = findFirstEmptyPathBookmark();
        if(bookmark == null) {
            if (bookmarks != null && bookmarks.size() > 0) {
                bookmark = bookmarks.get(0);
            } else {
                return;
            }
        }

        selectBookmark(bookmark.getPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        releaseCamera();
    }

    /**
     * A null check makes repeated calls harmless, so onPause followed by onDestroy releases the
     * camera only once.
     */
    public void releaseCamera() {
        if(camera != null) {
            pendingPreview = null;

            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void smoothScrollToPosition(int index)
    {
        recyclerView.smoothScrollToPosition(index);
    }

    /**
     * A position with no entry changes nothing. Clearing the previous flag keeps at most one item
     * selected. The scroll is posted 100 ms later rather than run at once, after the adapter
     * refresh requested above.
     */
    public final void selectBookmark(long position)
    {
        int index = itemsByPosition.indexOfKey(position);
        if(index >= 0) {
            if (selectedItem != null) selectedItem.selected = false;
            selectedItem = itemsByPosition.valueAt(index);
            selectedItem.selected = true;

            adapter.notifyDataSetChanged();

            new Handler().postDelayed(
                () -> smoothScrollToPosition(index),
                100);
        }
    }

    /**
     * Returns the first bookmark in list order whose path is null or empty, or null when there is
     * none.
     */
    public final BookmarkModel findFirstEmptyPathBookmark()
    {
        for(BookmarkModel bookmark : bookmarks)
        {
            if(TextUtils.isEmpty(bookmark.getPath())) return bookmark;
        }

        return null;
    }

    /**
     * Does nothing without a camera. If attaching the texture or starting the preview fails, a
     * toast is shown and the exception is not rethrown; the camera stays open.
     */
    public void startPreview() {
        if(camera == null) return;

        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "camera preview failed", Toast.LENGTH_LONG).show();
        }
    }

    public final void openCamera() {
        // Opens only while no camera is open, and only after permission.
        if(!cameraReady) return;
        if(camera != null) return;

        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();

        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        logSupportedSizes("preview ", previewSizes);
        logSupportedSizes("picture ", pictureSizes);

        // A camera that does not list the fixed size gets the largest size it lists instead.
        Camera.Size pictureSize = supportedSize(pictureSizes);
        Camera.Size previewSize = supportedSize(previewSizes);
        // Stored on the activity so that setTextureAspect scales by the size the camera actually
        // uses, not the size asked.
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        // Continuous-picture focus is set only when the camera lists it; otherwise its default
        // focus mode stays.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);

        // With a texture already available the preview starts now; otherwise it is deferred to
        // pendingPreview.
        if(surfaceTexture != null) {
            startPreview();
        }
        else
        {
            pendingPreview = new BookmarkRefresher(this);
        }
    }

    /**
     * The size CAMERA_WIDTH x CAMERA_HEIGHT when the camera lists it, else the largest listed size.
     * It does not depend on an earlier fallback, so a camera opened again gets the same sizes.
     */
    public final Camera.Size supportedSize(List<Camera.Size> sizes)
    {
        // An empty list throws from get(0). An exact match is returned as soon as it is met.
        // Otherwise the largest area wins, and ties keep the earlier size: [1280x720, 1600x1200,
        // 640x480] gives 1600x1200, since 1,920,000 > 921,600.
        Camera.Size largest = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width == CAMERA_WIDTH && size.height == CAMERA_HEIGHT) return size;
            if (size.width * size.height > largest.width * largest.height) largest = size;
        }
        return largest;
    }

    @OnClick(R.id.shutterButton)
    public void onClickTakePicture(View view)
    {
        // Without a camera (no permission yet) or a selected bookmark there is nothing to take.
        if(camera == null || selectedItem == null) return;
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        camera.takePicture(null, null, new PictureSaver(this));
    }

    public final void logSupportedSizes(String tag, List<Camera.Size> sizes)
    {
        for (Camera.Size size : sizes) {
            Log.d(tag, "size width " + size.width + " height " + size.height);
        }
    }

    /**
     * SELECTED ignores a tap on the item that is already selected, and unlike selectBookmark it
     * does not scroll. DELETE removes only the picture file and clears its path. The bookmark
     * stays in both collections. A path whose file no longer exists leaves the record unchanged,
     * and the adapter refreshes in either case.
     */
    @Subscribe
    public void onClickItem(BookmarkItem.ItemAction action) {
        if(action.type == BookmarkItem.ItemAction.ActionType.SELECTED) {
            if(!action.item.selected) {
                if(selectedItem != null) selectedItem.selected = false;
                action.item.selected = true;
                selectedItem = action.item;
                adapter.notifyDataSetChanged();
            }
        }

        if(action.type == BookmarkItem.ItemAction.ActionType.DELETE)
        {
            BookmarkModel model = action.item.bookmark;
            if(model.getPath() != null)
            {
                File path = new File(model.getPath());
                if(path.exists())
                {
                    path.delete();

                    model.setPath(null);
                    model.save();
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Must stay paired with register in onResume: EventBus rejects registering the same
        // subscriber twice.
        bus.unregister(this);
        // Frees the camera for other apps while this screen is not shown. onResume opens it again.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        bus.register(this);
        // This returns early when the permissions are not held or when onCreate already opened the
        // camera just before the first onResume.
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        a_2.O(requestCode, permissions, grantResults, this);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void k(int requestCode, List<String> perms) {
        Toast.makeText(this, "granted permission", Toast.LENGTH_LONG).show();

        cameraReady = true;
        openCamera();
    }

    @Override
    public void h(int requestCode, List<String> perms) {
        Toast.makeText(this, "denied permission", Toast.LENGTH_LONG).show();
    }
}
