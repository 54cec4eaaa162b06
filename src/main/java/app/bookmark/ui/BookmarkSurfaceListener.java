/*
 * Tracks the TextureView's surface for the bookmark activity. It stores the SurfaceTexture when
 * available, runs any pending preview, and recomputes the texture aspect on creation and on each
 * size change.
 */
package app.bookmark.ui;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.belnevio.msplayer.bookmark.BookmarkActivity;

public class BookmarkSurfaceListener implements TextureView.SurfaceTextureListener {

    public final BookmarkActivity activity;

    public BookmarkSurfaceListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Stored before pendingPreview runs so the runnable sees the new surface. pendingPreview
        // is not cleared here, so it runs again on each new surface.
        this.activity.surfaceTexture = surfaceTexture;
        Runnable pendingPreview = this.activity.pendingPreview;
        if (pendingPreview != null) {
            pendingPreview.run();
        }
        BookmarkActivity.setTextureAspect(this.activity, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        BookmarkActivity.setTextureAspect(this.activity, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.activity.surfaceTexture = null;
        // Returning true lets the framework release the SurfaceTexture, and the field was cleared
        // first so the activity drops its reference.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
