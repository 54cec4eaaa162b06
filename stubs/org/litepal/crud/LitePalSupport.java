// Stand-in for the LitePal ORM: base of model classes, saves and deletes its own row.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts the row when id is null (then sets id), else updates every column of it. */
    public boolean save() {
        try {
            Class<?> c = getClass();
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : c.getDeclaredFields()) {
                String col = LitePal.column(f);
                if (col == null) continue;
                f.setAccessible(true);
                Object v = f.get(this);
                if (col.equals("id")) {
                    idField = f;
                    continue;
                }
                if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                    v = v == null ? null : ((LitePalSupport) v).rowId();
                    if (v == null) continue; // keep what is stored
                }
                values.putObject(col, v);
            }
            String table = c.getSimpleName();
            Object id = idField.get(this);
            if (id == null) {
                long row = LitePal.db(c).insert(table, null, values);
                if (row == -1) return false;
                idField.set(this, row);
                return true;
            }
            if (values.size() == 0) return true;
            return LitePal.db(c).update(table, values, "id=?", new String[] {id.toString()}) > 0;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Deletes this model's row; returns the number of rows removed. */
    public int delete() {
        Object id = rowId();
        if (id == null) return 0;
        Class<?> c = getClass();
        return LitePal.db(c).delete(c.getSimpleName(), "id=?", new String[] {id.toString()});
    }

    private Object rowId() {
        try {
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            return f.get(this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
