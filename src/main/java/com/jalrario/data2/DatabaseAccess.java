/*
 * Forwards single SQL operations to the SQLiteDatabase that a DatabaseHelper opens, turning any
 * exception into the checked DatabaseException that the DAO classes catch. The write methods fetch
 * the writable database and query fetches the readable one; each stores it in the shared database
 * field that close and the transaction runners use. runInTransaction and runInTransactionForLong
 * begin a transaction, run a task, mark the transaction successful only if the task returns
 * normally, then end it and close in finally. runAndClose runs a task without a transaction and
 * closes afterwards.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrario.data.DatabaseHelper;
import com.jalrario.exception.DatabaseException;

public class DatabaseAccess {
    /**
     * Callback for runInTransaction. Any exception it throws, a DatabaseException included, is
     * wrapped in a new DatabaseException.
     */
    public interface VoidTask {
        void run() throws DatabaseException;
    }

    public interface ResultTask {
        Object run() throws DatabaseException;
    }

    /**
     * Returns a primitive long, which runInTransactionForLong boxes and hands back as an Object.
     */
    public interface LongTask {
        long run() throws DatabaseException;
    }

    private DatabaseHelper helper = null;
    /**
     * Holds whichever database the most recent call opened. close acts on this field, so it closes
     * whatever that last call left here.
     */
    private SQLiteDatabase database = null;

    protected Context context;

    public DatabaseAccess(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    public Context getContext() {
        return this.context;
    }

    public void execSQL(String sql) throws DatabaseException {
        try {
            // SQLiteOpenHelper returns its already-open database when there is one, so repeated
            // calls do not reopen the file.
            database = helper.getWritableDatabase();

            database.execSQL(sql);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public void execSQLWithArgs(String sql, Object[] bindArgs)
            throws DatabaseException
    {
        try {
            database = helper.getWritableDatabase();

            database.execSQL(sql, bindArgs);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) throws DatabaseException {
        try {
            database = helper.getWritableDatabase();

            return database.insert(table, nullColumnHack, values);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) throws DatabaseException {
        try {
            database = helper.getWritableDatabase();

            return database.update(table, values, whereClause, whereArgs);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) throws DatabaseException {
        try {
            database = helper.getWritableDatabase();

            return database.delete(table, whereClause, whereArgs);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public Cursor query(String sql, String[] selectionArgs) throws DatabaseException {
        try {
            database = helper.getReadableDatabase();

            // The caller owns the returned cursor and must close it; the database itself stays
            // open.
            return database.rawQuery(sql, selectionArgs);
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public synchronized void runInTransaction(VoidTask task) throws DatabaseException {
        try {
            database = helper.getReadableDatabase();

            database.beginTransaction();

            // If the task throws, setTransactionSuccessful is skipped, so endTransaction in
            // finally rolls back what the task did inside the transaction.
            task.run();

            database.setTransactionSuccessful();
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
        finally {
            database.endTransaction();

            close();
        }
    }

    public synchronized Object runInTransactionForLong(LongTask task) throws DatabaseException {
        try {
            database = helper.getReadableDatabase();

            database.beginTransaction();

            Long result = task.run();

            database.setTransactionSuccessful();

            return result;
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
        finally {
            database.endTransaction();

            close();
        }
    }

    public synchronized Object runAndClose(ResultTask task) throws DatabaseException {
        try {
            // No transaction is started, so each statement the task runs commits on its own before
            // close runs.
            return task.run();
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
        finally {
            close();
        }
    }

    /**
     * Closes the database and then the helper, but only once some method has opened a database.
     */
    public void close() throws DatabaseException {
        try {
            if (database != null) {
                database.close();

                helper.close();
            }
        }
        catch (Exception e) {
            throw new DatabaseException(e);
        }
        finally {
            if (database != null) {
                database.close();

                helper.close();
            }
        }
    }

}
