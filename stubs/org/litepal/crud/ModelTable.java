/*
 * Stand-in for part of the LitePal ORM library (org.litepal): maps a model class (a subclass of
 * DataSupport) to its table. The table is the lower-case simple class name with an "id" integer
 * primary key and one column per non-static field of type String, int, long, short, double,
 * float or boolean (or the boxed forms); other fields are not stored. Tables and missing columns
 * are created on first use.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ModelTable {

    private static final Map<Class<?>, ModelTable> TABLES = new HashMap<Class<?>, ModelTable>();
    /** Tables known to exist with all columns, for the database they were checked in. */
    private static final Set<String> READY = new HashSet<String>();
    private static SQLiteDatabase readyDb;

    final String name;
    /** Stored fields, by column name (the field name). */
    final List<Field> columns = new ArrayList<Field>();
    /** A model field named "id" (int or long) mirrors the id column; null if there is none. */
    Field idField;

    private ModelTable(Class<?> type) {
        name = type.getSimpleName().toLowerCase(Locale.US);
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || f.isSynthetic() || !isStorable(f.getType())) {
                    continue;
                }
                String key = f.getName().toLowerCase(Locale.US);
                if (!seen.add(key)) {
                    continue; // a subclass field hides one of the same name
                }
                f.setAccessible(true);
                if ("id".equals(key)) {
                    Class<?> t = f.getType();
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        idField = f;
                    }
                    continue;
                }
                columns.add(f);
            }
        }
    }

    static synchronized ModelTable of(Class<?> type) {
        ModelTable table = TABLES.get(type);
        if (table == null) {
            table = new ModelTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    /**
     * Date, char and byte[] fields are not stored here, unlike LitePal, which keeps them;
     * associated models also get no columns or join tables.
     */
    private static boolean isStorable(Class<?> t) {
        return t == String.class
                || t == int.class || t == Integer.class
                || t == long.class || t == Long.class
                || t == short.class || t == Short.class
                || t == double.class || t == Double.class
                || t == float.class || t == Float.class
                || t == boolean.class || t == Boolean.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "text";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "real";
        }
        return "integer";
    }

    /** Opens the database and makes sure this table and its columns exist. */
    SQLiteDatabase db() {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (ModelTable.class) {
            if (readyDb != db) {
                READY.clear();
                readyDb = db;
            }
            if (READY.contains(name)) {
                return db;
            }
            StringBuilder sql = new StringBuilder("create table if not exists \"").append(name)
                    .append("\" (id integer primary key autoincrement");
            for (Field f : columns) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            sql.append(')');
            db.execSQL(sql.toString());
            // A table made by an older form of the class gets the columns it lacks.
            Set<String> existing = new HashSet<String>();
            Cursor cursor = db.rawQuery("pragma table_info(\"" + name + "\")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            // Missing columns are only added here, on first use; LitePal instead upgrades when the
            // version in litepal.xml rises, and also drops columns the class no longer has.
            for (Field f : columns) {
                if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                    db.execSQL("alter table \"" + name + "\" add column \"" + f.getName() + "\" "
                            + sqlType(f.getType()));
                }
            }
            READY.add(name);
        }
        return db;
    }

    /** Java default of a field type: null, 0 or false. */
    static Object defaultOf(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return Boolean.FALSE;
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == short.class) {
            return (short) 0;
        }
        return 0;
    }

    static Object read(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else {
            values.put(key, value.toString());
        }
    }

    /** All stored fields of the model, for an insert or an update by id. */
    ContentValues allValues(Object model) {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            put(values, f.getName(), read(f, model));
        }
        return values;
    }

    /**
     * The fields that hold something other than their Java default, plus the named ones to be set
     * back to their default (LitePal's rule for updateAll).
     */
    ContentValues changedValues(Object model, Set<String> toDefault) {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object value = read(f, model);
            boolean isDefault = value == null ? true : value.equals(defaultOf(f.getType()));
            if (toDefault.contains(f.getName().toLowerCase(Locale.US))) {
                put(values, f.getName(), defaultOf(f.getType()));
            } else if (!isDefault) {
                put(values, f.getName(), value);
            }
        }
        return values;
    }

    /** Builds one model from the current cursor row. */
    <T> T fromRow(Class<T> type, Cursor cursor) {
        try {
            // Only a no-argument constructor is accepted here; LitePal also builds models whose
            // constructors take arguments, passing default values to them.
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            ((DataSupport) model).baseObjId = id;
            if (idField != null) {
                Class<?> t = idField.getType();
                idField.set(model, (t == int.class || t == Integer.class) ? (Object) (int) id : (Object) id);
            }
            for (Field f : columns) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                    continue;
                }
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else {
                    value = cursor.getInt(index) != 0;
                }
                f.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from its table", e);
        }
    }

    /** Query arguments: the values after the where clause, null bound as "". */
    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        for (int i = 1; i < conditions.length; i++) {
            args[i - 1] = conditions[i] == null ? "" : conditions[i];
        }
        return args;
    }

    static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().length() == 0) {
            return null;
        }
        return conditions[0];
    }
}
