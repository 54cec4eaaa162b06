// Stand-in for the LitePal ORM: one SQLite table a model class, made on first use, and queries on it.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();

    public static synchronized void initialize(Context c) {
        if (database != null && database.isOpen()) database.close();
        database = null;
        tables.clear();
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> T find(Class<T> c, long id) {
        return where("id=?", String.valueOf(id)).findFirst(c);
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        if (models == null) return;
        for (LitePalSupport m : models) m.save();
    }

    /** The database, with the model class's table made if not yet there. */
    public static synchronized SQLiteDatabase db(Class<?> c) {
        if (database == null) {
            // This stub always opens a file named litepal.db, while real LitePal takes the
            // database name from the dbname in litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (tables.add(c.getSimpleName())) {
            List<String> cols = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                String col = column(f);
                if (col == null) continue;
                Class<?> t = f.getType();
                cols.add(col.equals("id") ? "id INTEGER PRIMARY KEY AUTOINCREMENT"
                        : col + (t == String.class ? " TEXT" : isReal(t) ? " REAL" : " INTEGER"));
            }
            // Each table is made on the class's first use and is never altered here, while real
            // LitePal builds tables from the litepal.xml mapping and upgrades them when its
            // version rises.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + c.getSimpleName()
                    + " (" + String.join(", ", cols) + ")");
        }
        return database;
    }

    /** The column a model field is stored in, or null when it is no column. */
    public static String column(Field f) {
        Class<?> t = f.getType();
        Column a = f.getAnnotation(Column.class);
        // Collection fields get no column in this stub, while real LitePal stores generic
        // collection fields in tables of their own.
        if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || (a != null && a.ignore())
                || Collection.class.isAssignableFrom(t) || t == File.class) {
            return null;
        }
        if (LitePalSupport.class.isAssignableFrom(t)) return t.getSimpleName().toLowerCase() + "_id";
        boolean known = t == String.class || isReal(t) || t == long.class || t == Long.class
                || t == int.class || t == Integer.class || t == boolean.class || t == Boolean.class;
        return known ? f.getName() : null;
    }

    private static boolean isReal(Class<?> t) {
        return t == float.class || t == Float.class || t == double.class || t == Double.class;
    }

    private static <T> T load(Class<T> c, Cursor cur) throws ReflectiveOperationException {
        Constructor<T> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        T o = k.newInstance();
        for (Field f : c.getDeclaredFields()) {
            Class<?> t = f.getType();
            String col = column(f);
            int i = col == null ? -1 : cur.getColumnIndex(col);
            if (i < 0 || cur.isNull(i) || LitePalSupport.class.isAssignableFrom(t)) continue;
            Object v;
            if (t == String.class) v = cur.getString(i);
            else if (t == long.class || t == Long.class) v = cur.getLong(i);
            else if (t == int.class || t == Integer.class) v = cur.getInt(i);
            else if (t == boolean.class || t == Boolean.class) v = cur.getInt(i) != 0;
            else if (t == float.class || t == Float.class) v = cur.getFloat(i);
            else v = cur.getDouble(i);
            f.setAccessible(true);
            f.set(o, v);
        }
        return o;
    }

    public static class Query {
        private final String where;
        private final String[] args;
        private String order;

        Query(String... conditions) {
            boolean has = conditions != null && conditions.length > 0;
            where = has ? conditions[0] : null;
            args = has ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }

        public Query order(String order) {
            this.order = order;
            return this;
        }

        public <T> List<T> find(Class<T> c) {
            return run(c, null);
        }

        public <T> T findFirst(Class<T> c) {
            List<T> list = run(c, "1");
            return list.isEmpty() ? null : list.get(0);
        }

        private <T> List<T> run(Class<T> c, String limit) {
            List<T> out = new ArrayList<>();
            try (Cursor cur = db(c).query(c.getSimpleName(), null, where, args, null, null, order, limit)) {
                while (cur.moveToNext()) out.add(load(c, cur));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return out;
        }
    }
}
