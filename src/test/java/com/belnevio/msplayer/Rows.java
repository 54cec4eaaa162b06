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

    /** The names that the picker's rows show. */
    public static List<String> names(Activity picker) {
        List<String> names = new ArrayList<>();
        for (View row : of(picker.findViewById(R.id.recyclerView))) {
            names.add(((TextView) row.findViewById(R.id.nameView)).getText().toString());
        }
        return names;
    }
}
