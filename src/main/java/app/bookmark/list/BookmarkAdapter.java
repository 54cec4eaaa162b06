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
 * The view type of each item is its layout resource id, which d() inflates directly.
 */
public class BookmarkAdapter extends RecyclerView.d_2 {

    public final List<ListItem> items = new ArrayList<>();

    public final Map<String, ListItem> itemsByKey = new HashMap<>();

    @Override
    public void c(RecyclerView.z z, int p) {
        ListItem item = this.items.get(p);
        item.bind((ItemHolder) z, p);
    }

    @Override
    public int a() {
        return this.items.size();
    }

    @Override
    public int b(int position) {
        ListItem item = this.items.get(position);
        return item.getViewType();
    }

    @Override
    public RecyclerView.z d(ViewGroup parent, int i) {
        Log.d("dragon", "onCreateViewHolder i " + i);
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(i, parent, false);
        ItemHolder itemHolder = new ItemHolder(v);
        return itemHolder;
    }

    public boolean hasKey(String key) {
        return this.itemsByKey.containsKey(key);
    }

    public void setItems(List<? extends ListItem> items) {
        // A null list is ignored and the current items stay.
        if (items == null) return;

        this.items.clear();
        this.itemsByKey.clear();
        for (ListItem item : items) {
            this.items.add(item);
            // A later item with an equal key replaces the earlier one in the map, while the list
            // keeps both.
            this.itemsByKey.put(item.getKey(), item);
        }
        this.a.a();
    }
}
