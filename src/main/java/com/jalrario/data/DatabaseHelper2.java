/*
 * Ships a prebuilt SQLite file from a raw resource and answers read-only lookups on it: provinces
 * and their cities, city codes, vehicle plates and their linked ids, and trouble-code
 * descriptions. One shared instance is built on the application object. Its constructor makes sure
 * the file on disk carries the expected schema version and copies it again from the resource when
 * it does not. Each lookup opens the readable database through SQLiteOpenHelper, runs one query,
 * copies the column into a result and closes the cursor in a finally block via closeCursor.
 */
package com.jalrario.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class DatabaseHelper2 extends SQLiteOpenHelper {
    /**
     * The same name is given to SQLiteOpenHelper and used for the copy target, so the helper opens
     * exactly the file copied from the resource.
     */
    static final String dbName = "jalrario.db";
    static DatabaseHelper2 instance;

    /**
     * The context argument is not used; the helper is built on the application object, so it
     * outlives any activity.
     */
    public static DatabaseHelper2 getInstance(Context context) {
        final JalraRioApp app = JalraRioApp.getInstance();

        if (instance == null) {
            instance = new DatabaseHelper2(app);
        }
        return instance;
    }

    /**
     * Any installed file whose stored version differs from this value is deleted and replaced by
     * the resource on the next construction, discarding the contents of the old file.
     */
    final static int dbVersion = 9;

    /**
     * Runs before any query can open the database, so by the time getReadableDatabase is called,
     * the file on disk is either the current copy or a fresh one from the resource.
     */
    private DatabaseHelper2(Context context) {
        super(context, dbName, null, dbVersion);
        File dbFile = context.getDatabasePath(dbName);
        SQLiteDatabase sQLiteDatabase = null;
        /**
         * 首先判断数据库是否存在，不存在就直接复制；存在但版本不同就删除后重新复制
         */
        if (dbFile.exists()) {
            sQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            //获取数据库版本
            int dbVer = sQLiteDatabase.getVersion();
            //版本不相同就删除后重新复制数据库
            if (dbVer != dbVersion) {
                dbFile.delete();
                copyDatabase(context, dbVer);
            }
        } else {
            // A new install gets the copy stamped 0, so its first open goes through onCreate,
            // which only logs, after which SQLiteOpenHelper stores 9.
            copyDatabase(context, 0);
        }

        close();
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            sQLiteDatabase.close();
        }
    }

    /**
     * 从raw资源复制数据库，并写入给定的版本号
     */
    public void copyDatabase(Context context, int version) {

        // Creates the databases directory if needed, streams the resource in 1 KB chunks over the
        // file, then opens the copy only to stamp the given version. Failures are only printed, so
        // a failed copy can leave a partial or missing file and no exception reaches the caller.
        try {
            File outFile = context.getDatabasePath(dbName);
            outFile.getParentFile().mkdirs();
            outFile.createNewFile();

            //raw下面的数据库文件wiselink
            InputStream in = context.getResources().openRawResource(R.raw.jalrario);
            FileOutputStream out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int i;
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
            in.close();
            out.close();

            //替换版本
            SQLiteDatabase sQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(outFile, null);
            sQLiteDatabase.setVersion(version);
            sQLiteDatabase.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts null and already closed cursors, so finally blocks can call it even when the query
     * threw before a cursor existed.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The schema and data come from the copied file, so neither this nor onUpgrade creates or
     * migrates anything; once either returns, SQLiteOpenHelper records dbVersion.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("oncreate", "---------");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("onUpgrade", oldVersion + "---------" + newVersion);
    }

    /**
     * Returns names in id order in an array sized from getCount, so it is exactly filled. Any
     * exception is printed and null is returned, so callers must handle null as well as an empty
     * array.
     */
    public String[] getProvinces() {
        String[] provinces = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("province", new String[]{"province"}, null, null, null, null, "id");
            provinces = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                provinces[i++] = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return provinces;
    }

    public String[] getCities(String province) {
        String[] cities = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            // Matches the province name exactly and orders the cities by num; null on failure, as
            // in getProvinces.
            cursor = db.query("city", new String[]{"city"}, "province = ?", new String[]{province}, null, null, "num");
            cities = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                cities[i++] = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return cities;
    }

    /**
     * The loop breaks after the first row, so the province comes from the lowest-num row for that
     * city name; null when nothing matches or the query fails.
     */
    public String getProvinceByCity(String city) {
        String provinceName = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("city", new String[]{"province"}, "city = ?", new String[]{city}, null, null, "num");
            while (cursor.moveToNext()) {
                provinceName = cursor.getString(0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return provinceName;
    }

    /**
     * Returns "" rather than null when no row matches; with several matching rows, the first one
     * returned wins.
     */
    public String getCityNum(String province, String city) {
        String cityNum = "";
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("city", new String[]{"num"}, "province = ? and city = ?", new String[]{province, city}, null, null, null);
            while (cursor.moveToNext()) {
                cityNum = cursor.getString(0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return cityNum;
    }

    public String[] getCarPlates() {
        String[] cpais = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("car", new String[]{"cpai"}, null, null, null, null, "id");
            cpais = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                cpais[i++] = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return cpais;
    }

    public String getAnchiId(String cpai) {
        String anchiId = "";
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query("car", new String[]{"anchiid"}, "cpai = ?", new String[]{cpai}, null, null, null);
            // There is no break here, so with several rows for one plate, the last one returned
            // wins. Concatenating with "" turns a NULL column into the text "null"; no match
            // leaves "".
            while (cursor.moveToNext()) {
                anchiId = "" + cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return anchiId;
    }

    public String getTroubleDescription(String code, int lib) {
        String description = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            // The device language chooses the description column: "zh" and "en" select the
            // matching column, and any other language, for example "fr", falls back to "zh". The
            // value is used as a column name, so only these two may reach the query.
            String lan = Locale.getDefault().getLanguage();
            if("zh".equalsIgnoreCase(lan)) {
               lan = "zh";
            }
            else if("en".equalsIgnoreCase(lan)) {
                lan = "en";
            }
            else {
               lan = "zh";
            }
            // lib is bound as text, so lib 3 becomes "3".
            cursor = db.query("troublecode", new String[]{lan}, "lib = ? and code = ?", new String[]{lib+"", code}, null, null, null);
            while (cursor.moveToNext()) {
                description = cursor.getString(0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return description;
    }
}
