/*
 * A Runnable whose only work is calling startPreview on the activity given to its constructor.
 */
package app.bookmark.ui;

import com.belnevio.msplayer.bookmark.BookmarkActivity;

public final class BookmarkRefresher implements Runnable {

    public final BookmarkActivity activity;

    public BookmarkRefresher(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startPreview();
    }
}
