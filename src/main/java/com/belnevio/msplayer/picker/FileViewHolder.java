/*
 * Holds the name text, icon and checkbox of one list row, each looked up by id once when the
 * holder is built.
 */
package com.belnevio.msplayer.picker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnevio.msplayer.R;

/**
 * The views of one file_item row.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView iconView;
    public final CheckBox checkBox;

    public FileViewHolder(View view) {
        super(view);
        // The ids must exist in the row layout passed in; any id that is missing leaves its field
        // null.
        nameView = view.findViewById(R.id.nameView);
        iconView = view.findViewById(R.id.iconView);
        checkBox = view.findViewById(R.id.checkBox);
    }
}
