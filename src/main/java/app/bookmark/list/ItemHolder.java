/*
 * Wraps an inflated row view and caches findViewById results per resource id, so repeated binds of
 * a recycled holder skip the view tree search.
 */
package app.bookmark.list;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views = new SparseArray<>(2);

    public ItemHolder(View v) {
        super(v);
    }

    public <T extends View> T findView(int resourceId) {
        View view = views.get(resourceId);
        if(null == view) {
            view = itemView.findViewById(resourceId);
            views.put(resourceId, view);
        }
        // A missing id is cached as null, so every later call searches again and throws again.
        if(null == view) {
            throw new RuntimeException("of() wrong resource id");
        }
        return (T) view;
    }

    public ListItem item;

}
