/*
 * Base for list rows, where bind links row and holder both ways and subclasses call it first.
 */
package app.bookmark.list;

public abstract class ListItem {

    public ItemHolder holder;

    public abstract int getViewType();

    public String getKey() {
        return "";
    }

    public void bind(ItemHolder holder, int position) {
        this.holder = holder;
        holder.item = this;
    }

}
