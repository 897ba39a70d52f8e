/*
 * Stand-in for the LitePal ORM library (org.litepal), which is not served. It keeps the context
 * and the database that the small ORM in org.litepal.crud uses: one SQLite file, "litepal.db",
 * whose tables are created on demand from the model classes.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    /** File name of the database that holds every model table. */
    private static final String DB_NAME = "litepal.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /**
     * Must be called once (the Application's onCreate does) before any model is saved or queried.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        if (helper != null) {
            helper.close();
        }
        helper = null;
    }

    /**
     * The writable database. Tables are made by the crud package when a model class is first
     * used, so the helper itself creates none.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            // Name and version are fixed here and onCreate and onUpgrade do nothing, unlike
            // LitePal, which reads both from litepal.xml and creates and upgrades tables from its
            // mapping.
            helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
