/*
 * Renders one playlist entry as the file name taken from its stored path. The entry is marked
 * selected when that full path is in the shared selectedPaths set. Clicks and long clicks post
 * PlayerActivity.ItemClick events carrying the file model on the given bus.
 */
package app.player;

import android.widget.TextView;

import app.bookmark.list.ItemHolder;
import app.bookmark.list.ListItem;

import com.belnevio.msplayer.R;
import com.belnevio.msplayer.db.model.FileModel;
import com.belnevio.msplayer.player.PlayerActivity;

import java.io.File;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class PlaylistItem extends ListItem {
    public FileModel file;
    public HashSet<String> selectedPaths;

    public PlaylistItem(FileModel file, HashSet<String> selectedPaths, EventBus bus) {
        this.file = file;
        this.selectedPaths = selectedPaths;
        this.bus = bus;
    }

    public EventBus bus;


    @Override
    public void bind(ItemHolder holder, int position) {
        this.holder = holder;
        holder.item = this;

        TextView textView = holder.findView(R.id.textView);
        textView.setText(new File(file.getPath()).getName());
        // Selection is read only at bind time, so later changes to the set appear only after the
        // row is rebound.
        textView.setSelected(selectedPaths.contains(file.getPath()));

        holder.itemView.setOnClickListener(v -> {
            bus.post(new PlayerActivity.ItemClick(file, PlayerActivity.ClickType.ON_CLICK));
        });
        holder.itemView.setOnLongClickListener(v -> {
            bus.post(new PlayerActivity.ItemClick(file, PlayerActivity.ClickType.ON_LONG_CLICK));
            // Returning true consumes the long press, so a plain click is not also delivered for
            // the same touch.
            return true;
        });
    }

    @Override
    public int getViewType() {
        return R.layout.player_item;
    }
}
