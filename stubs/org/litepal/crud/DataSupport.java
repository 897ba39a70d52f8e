/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud), the base class of the stored models.
 * A small working ORM over android.database.sqlite: each model class has its own table (see
 * ModelTable), rows are written from the model's fields and read back into new instances.
 * Conditions are given as in LitePal: a where clause with "?" followed by its values, which are
 * bound as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {

    /** Row id of this model once saved or loaded; 0 while it has no row. */
    long baseObjId;

    /** Fields that the next updateAll sets back to their default value. */
    private transient Set<String> fieldsToSetToDefault;

    /**
     * Inserts the model, or updates its row if it was saved or loaded before. Returns false if
     * the database refused the row.
     */
    public synchronized boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = table.db();
        ContentValues values = table.allValues(this);
        try {
            if (baseObjId > 0) {
                int rows = db.update("\"" + table.name + "\"", values, "id = ?",
                        new String[]{String.valueOf(baseObjId)});
                if (rows > 0) {
                    return true;
                }
                // When the update finds no row, the model is inserted again under its old id here;
                // LitePal's own save only updates a model it counts as saved.
                values.put("id", baseObjId);
            }
            long id = db.insert("\"" + table.name + "\"", null, values);
            if (id == -1) {
                return false;
            }
            assignId(table, id);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes this model's row. Returns the number of rows deleted (0 if it was never saved). */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        ModelTable table = ModelTable.of(getClass());
        int rows = table.db().delete("\"" + table.name + "\"", "id = ?",
                new String[]{String.valueOf(baseObjId)});
        assignId(table, 0);
        return rows;
    }

    /**
     * Updates every row of this model's table that matches the conditions with the fields of this
     * instance that hold a non-default value, and with the fields named by setToDefault set to
     * their default. Returns the number of rows updated.
     */
    public synchronized int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = table.db();
        Set<String> toDefault = fieldsToSetToDefault == null ? new HashSet<String>() : fieldsToSetToDefault;
        ContentValues values = table.changedValues(this, toDefault);
        fieldsToSetToDefault = null;
        if (values.size() == 0) {
            return 0;
        }
        return db.update("\"" + table.name + "\"", values, ModelTable.clause(conditions),
                ModelTable.args(conditions));
    }

    /** Makes the next updateAll write the default value (0, false or null) of the named field. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<String>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.US));
    }

    private void assignId(ModelTable table, long id) {
        baseObjId = id;
        if (table.idField != null) {
            try {
                Class<?> t = table.idField.getType();
                table.idField.set(this, (t == int.class || t == Integer.class) ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- statics ----

    /** Starts a query with a where clause and its values. */
    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    /** Starts a query sorted by the given SQL order ("column desc"). */
    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    /** Every row of the model's table, in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, "id", null);
    }

    /** Deletes the rows that match the conditions (all rows if none); returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        String clause = ModelTable.clause(conditions);
        return table.db().delete("\"" + table.name + "\"", clause == null ? "1" : clause,
                ModelTable.args(conditions));
    }

    /** Saves every model of the collection in one transaction. */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = ModelTable.of(collection.iterator().next().getClass()).db();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (model != null) {
                    model.save();
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the given column values into the rows that match the conditions; returns how many
     * rows changed.
     */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        ModelTable table = ModelTable.of(modelClass);
        return table.db().update("\"" + table.name + "\"", values, ModelTable.clause(conditions),
                ModelTable.args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = table.db();
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query("\"" + table.name + "\"", null, ModelTable.clause(conditions),
                ModelTable.args(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(table.fromRow(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
