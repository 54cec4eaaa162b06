/*
 * Shows a list of ListItem objects in a RecyclerView, leaving view type and binding to each item.
 * setItems replaces the list and the key map together and then asks for a full rebind, and hasKey
 * answers from that map.
 */
package app.bookmark.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view type of each item is its layout resource id, which onCreateViewHolder inflates directly.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<ItemHolder> {

    /**
     * Backing list read by position. Code that edits it directly must also call a notify method
     * itself, since only setItems does.
     */
    public final List<ListItem> items = new ArrayList<>();

    /**
     * Filled only by setItems and keyed by getKey. With duplicate keys the later item replaces the
     * earlier one here while the list keeps both, so items that keep the default getKey share one
     * entry.
     */
    public final Map<String, ListItem> itemsByKey = new HashMap<>();

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ListItem item = this.items.get(position);
        item.bind(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = this.items.get(position);
        return item.getViewType();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("dragon", "onCreateViewHolder i " + viewType);
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(viewType, parent, false);
        return new ItemHolder(v);
    }

    public boolean hasKey(String key) {
        return this.itemsByKey.containsKey(key);
    }

    public void setItems(List<? extends ListItem> items) {
        // A null list returns early, leaving the current contents and views unchanged.
        if (items == null) return;

        this.items.clear();
        this.itemsByKey.clear();
        for (ListItem item : items) {
            this.items.add(item);
            this.itemsByKey.put(item.getKey(), item);
        }
        notifyDataSetChanged();
    }
}
