/*
 * Renders one bookmark row and reports taps on the given EventBus: tapping the row posts SEEK, and
 * tapping the close button posts DELETE, each with the bookmark. The selected flag outlives view
 * recycling because bind reapplies it. setSelectedState updates the view directly only while the
 * remembered holder still shows this item.
 */
package app.player;

import android.widget.ImageButton;
import android.widget.TextView;

import app.bookmark.list.ItemHolder;
import app.bookmark.list.ListItem;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.db.model.BookmarkModel;

import org.greenrobot.eventbus.EventBus;

public class BookmarkItem extends ListItem {
    public BookmarkModel bookmark;
    public EventBus bus;
    public boolean selected = false;

    public BookmarkItem(BookmarkModel bookmark, EventBus bus) {
        this.bookmark = bookmark;
        this.bus = bus;
    }

    @Override
    public void bind(ItemHolder holder, int position) {
        // Both links are kept so that setSelectedState can later tell whether this holder still
        // belongs to this item.
        this.holder = holder;
        holder.item = this;

        TextView textView = holder.findView(R.id.textView);
        String time = a.a.a.a.a_2.z(bookmark.getPosition());
        textView.setText(time);

        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            bus.post(new BookmarkEvent(BookmarkAction.SEEK, bookmark));
        });

        ImageButton closeButton = holder.findView(R.id.closeButton);

        closeButton.setOnClickListener(v -> {
            bus.post(new BookmarkEvent(BookmarkAction.DELETE, bookmark));
        });
    }

    public void setSelectedState(boolean selected) {
        this.selected = selected;

        ItemHolder holder = this.holder;
        // A recycled holder may since have been bound to another item. The stale reference is then
        // dropped so that row's highlight is left alone, and only the flag is kept for the next
        // bind.
        if (holder == null || holder.item != this) {
            holder = null;
            this.holder = null;
        }

        if (holder != null) {
            holder.itemView.setSelected(selected);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.bookmark_item;
    }

    public enum BookmarkAction {
        SEEK,
        DELETE
    }

    public static final class BookmarkEvent {
        public BookmarkModel bookmark;
        public BookmarkAction action;

        public BookmarkEvent(BookmarkAction action, BookmarkModel bookmark) {
            this.bookmark = bookmark;
            this.action = action;
        }
    }
}
