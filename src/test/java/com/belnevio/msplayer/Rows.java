package com.belnevio.msplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads the rows that a list shows. */
public final class Rows {

    /** The row views of a list, in order. */
    public static List<View> of(View list) {
        List<View> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(group.getChildAt(i));
        }
        return rows;
    }

    /** The text that each row of a list shows in its view of the given id. */
    public static List<String> texts(View list, int textViewId) {
        List<String> texts = new ArrayList<>();
        for (View row : of(list)) {
            texts.add(((TextView) row.findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** The names that the picker's rows show. */
    public static List<String> names(Activity picker) {
        return texts(picker.findViewById(R.id.recyclerView), R.id.nameView);
    }
}
