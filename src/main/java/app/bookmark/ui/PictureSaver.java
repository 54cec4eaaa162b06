/*
 * Saves a captured picture for the selected bookmark, then moves the selection on and restarts the
 * camera preview. The bytes go to the external cache under bookmarks, then the file id, then the
 * current milliseconds. Only after a successful write is the bookmark's previous file deleted and
 * the new path saved. The next selection is the first bookmark without a path or, failing that,
 * the one after the current selection, wrapping to the start.
 */
package app.bookmark.ui;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import com.belnevio.msplayer.bookmark.BookmarkActivity;
import com.belnevio.msplayer.db.model.BookmarkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureSaver implements Camera.PictureCallback {

    public final BookmarkActivity activity;

    public PictureSaver(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        OutputStream os = null;
        long fileId = activity.fileId;
        long currentTimeMillis = System.currentTimeMillis();
        File bookmarksDir = new File(activity.getExternalCacheDir(), "bookmarks");
        if (!bookmarksDir.exists()) {
            bookmarksDir.mkdirs();
        }
        File fileDir = new File(bookmarksDir, String.valueOf(fileId));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, String.valueOf(currentTimeMillis));
        Log.d("dragon_bookmark", "onPictureTaken " + file.getPath());
        if (file.exists()) {
            file.delete();
        }
        try {
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            // selectedItem must be non-null here, since a NullPointerException is not caught by
            // the IOException handler below.
            String lastPath = activity.selectedItem.bookmark.getPath();
            if (lastPath != null) {
                new File(lastPath).delete();
            }
            activity.selectedItem.bookmark.setPath(file.getPath());
            activity.selectedItem.bookmark.save();
        } catch (IOException e) {
            e.printStackTrace();
            // The selection stays on the bookmark whose picture was not saved.
            Toast.makeText(activity, "picture not saved", Toast.LENGTH_LONG).show();
            // On failure the preview is restarted and the method returns before the selection
            // logic, while the finally block still closes the stream.
            camera.startPreview();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        BookmarkModel emptyPathBookmark = activity.findFirstEmptyPathBookmark();

        if (emptyPathBookmark == null) {
            if (activity.bookmarks == null || activity.bookmarks.size() == 0) {
                // no bookmarks to select
            } else {
                // Example with three bookmarks: a selection at index 0 moves to 1, one at index 2
                // wraps to 0, and a position missing from itemsByPosition (negative index) also
                // gives 0. The index is applied to bookmarks, so both must keep the same order.
                int idx = 0;
                if (activity.selectedItem != null) {
                    idx = activity.itemsByPosition.indexOfKey(activity.selectedItem.bookmark.getPosition());
                    if (idx >= 0 && (idx+1) < activity.bookmarks.size()) {
                        idx = idx+1;
                    } else {
                        idx = 0;
                    }
                }
                emptyPathBookmark = activity.bookmarks.get(idx);
                activity.selectBookmark(emptyPathBookmark.getPosition());
            }
        } else {
            activity.selectBookmark(emptyPathBookmark.getPosition());
        }

        // Needed on the success path too, because the camera does not resume its preview by itself
        // after taking a picture.
        camera.startPreview();
    }

}
