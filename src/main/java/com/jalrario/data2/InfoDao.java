/*
 * Reads and writes one SQLite table through a DatabaseAccess owned by a process-wide singleton.
 * The public queries, counts and deletes each build one SQL statement with ? placeholders and hand
 * it to a private helper. query turns each row into a WInfo through read, count returns the first
 * column of the first row, and delete removes rows. Inserts and deletes then call changed to
 * broadcast, while markRead writes flag 1 without a broadcast. getInstance must be called first,
 * since it also sets the context the broadcasts go through.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.WInfo;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton DAO over the "w_info" table (information-centre messages). flag 0 means unread, 1
 * read; src_id is the source tab; lists are newest first (by timestamp). Every DatabaseException is
 * rethrown as a RuntimeException. Inserts and deletes broadcast "com.jalrario.database.changed".
 */
public class InfoDao {

	private static final String TABLE = "w_info";

	private static final String ACTION_DATABASE_CHANGED = "com.jalrario.database.changed";

	/**
	 * Appended to every list query. Rows with equal timestamps fall back to _id descending, so the
	 * later insert comes first.
	 */
	private static final String ORDER = " order by timestamp desc, _id desc";

	/**
	 * Created lazily on the first getInstance call and kept in this static field afterwards.
	 */
	private static InfoDao instance;

	private static Context appContext;

	private final DatabaseAccess db;

	private InfoDao(Context context) {
		db = new DatabaseAccess(context);
	}

	/** The argument is not read; the application context backs the database and the broadcasts. */
	public static InfoDao getInstance(Context context) {
		// The application object backs both the database and the broadcasts, so the context passed
		// in is never stored.
		JalraRioApp app = JalraRioApp.getInstance();
		if (instance == null) {
			instance = new InfoDao(app);
		}
		appContext = app;
		return instance;
	}

	// ------------------------------------------------------------------ insert / update

	/** Stores the message; returns the new row id. */
	public long insert(WInfo info) {
		// Every WInfo field except id goes into the row, and the database assigns _id. flag is
		// stored as given, so a new message is unread only if the caller set flag to 0.
		ContentValues values = new ContentValues();
		values.put("account", info.account);
		values.put("mac", info.mac);
		values.put("idc", info.idc);
		values.put("timestamp", info.timestamp);
		values.put("title", info.title);
		values.put("detail", info.detail);
		values.put("src_id", info.srcID);
		values.put("type_id", info.typeID);
		values.put("type_name", info.typeName);
		values.put("date", info.date);
		values.put("flag", info.flag);
		values.put("tid", info.tid);
		try {
			// The broadcast goes out only after the insert returns; a DatabaseException skips it
			// and reaches the caller unchecked.
			long id = db.insert(TABLE, "_id", values);
			changed();
			return id;
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/** Marks the message(s) with this timestamp as read. */
	public void markRead(long timestamp) {
		// Every row whose timestamp equals the argument is updated, so two messages that share a
		// timestamp are both marked read.
		ContentValues values = new ContentValues();
		values.put("flag", 1);
		try {
			db.update(TABLE, values, "timestamp = ?", new String[] { String.valueOf(timestamp) });
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	// ------------------------------------------------------------------ queries

	public List<WInfo> queryByType(int typeId) {
		return query("select * from " + TABLE + " where type_id = ?" + ORDER,
				new String[] { String.valueOf(typeId) });
	}

	public List<WInfo> queryByTypeAndAccount(int typeId, String account) {
		// A null account is bound as the empty string. Because SQL equality never matches NULL,
		// rows stored with a null account are not returned; the count and delete variants use the
		// same mapping.
		return query("select * from " + TABLE + " where type_id = ? and account = ?" + ORDER,
				new String[] { String.valueOf(typeId), account == null ? "" : account });
	}

	public List<WInfo> queryByTypeAndSrc(int typeId, int srcId) {
		return query("select * from " + TABLE + " where type_id = ? and src_id = ?" + ORDER,
				new String[] { String.valueOf(typeId), String.valueOf(srcId) });
	}

	/** Messages stamped at or after the given time. */
	public List<WInfo> querySince(long timestamp) {
		return query("select * from " + TABLE + " where timestamp >= ?" + ORDER,
				new String[] { String.valueOf(timestamp) });
	}

	public int countUnread() {
		// Counts unread rows across all types, accounts and sources; the null argument array binds
		// no placeholders.
		return count("select count(*) from " + TABLE + " where flag = 0", null);
	}

	public int countUnreadByType(int typeId) {
		return count("select count(*) from " + TABLE + " where flag = 0 and type_id = ?",
				new String[] { String.valueOf(typeId) });
	}

	public int countUnreadByTypeAndAccount(int typeId, String account) {
		return count("select count(*) from " + TABLE + " where flag = 0 and type_id = ? and account = ?",
				new String[] { String.valueOf(typeId), account == null ? "" : account });
	}

	public int countUnreadByTypeAndSrc(int typeId, int srcId) {
		return count("select count(*) from " + TABLE + " where flag = 0 and type_id = ? and src_id = ?",
				new String[] { String.valueOf(typeId), String.valueOf(srcId) });
	}

	public boolean isEmpty() {
		return count("select count(*) from " + TABLE, null) == 0;
	}

	// ------------------------------------------------------------------ deletes

	public void deleteAll() {
		// Passes no where clause and no arguments, so no row filter is applied; a broadcast still
		// follows even if the table was already empty.
		delete(null, null);
	}

	public void deleteById(long id) {
		delete("_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteByType(int typeId) {
		delete("type_id = ?", new String[] { String.valueOf(typeId) });
	}

	public void deleteByTypeAndAccount(int typeId, String account) {
		delete("type_id = ? and account = ?", new String[] { String.valueOf(typeId), account == null ? "" : account });
	}

	public void deleteByTypeAndSrc(int typeId, int srcId) {
		delete("type_id = ? and src_id = ?", new String[] { String.valueOf(typeId), String.valueOf(srcId) });
	}

	// ------------------------------------------------------------------ internals

	private void delete(String where, String[] args) {
		// If the delete throws, changed is skipped and the exception reaches the caller wrapped in
		// a RuntimeException.
		try {
			db.delete(TABLE, where, args);
			changed();
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	private void changed() {
		// appContext is null only if getInstance got a null application object; rows then change
		// without any broadcast.
		if (appContext != null) {
			appContext.sendBroadcast(new Intent(ACTION_DATABASE_CHANGED));
		}
	}

	private List<WInfo> query(String sql, String[] args) {
		// The list starts empty and is returned as it is when no row matches, so callers never
		// receive null.
		List<WInfo> list = new ArrayList<WInfo>();
		Cursor cursor = null;
		try {
			cursor = db.query(sql, args);
			while (cursor.moveToNext()) {
				list.add(read(cursor));
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			// The cursor is closed on every path. It stays null when db.query itself throws, which
			// is why it is checked before closing.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	private int count(String sql, String[] args) {
		Cursor cursor = null;
		try {
			cursor = db.query(sql, args);
			// An empty result gives 0. A count(*) query returns one row, so for example 3 unread
			// rows give 3.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	private WInfo read(Cursor cursor) {
		WInfo info = new WInfo();
		// Columns are looked up by name, so the column order of select * does not matter. _id and
		// timestamp are read as longs, and src_id, type_id and flag as ints.
		info.id = cursor.getLong(cursor.getColumnIndex("_id"));
		info.account = cursor.getString(cursor.getColumnIndex("account"));
		info.mac = cursor.getString(cursor.getColumnIndex("mac"));
		info.idc = cursor.getString(cursor.getColumnIndex("idc"));
		info.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
		info.title = cursor.getString(cursor.getColumnIndex("title"));
		info.detail = cursor.getString(cursor.getColumnIndex("detail"));
		info.srcID = cursor.getInt(cursor.getColumnIndex("src_id"));
		info.typeID = cursor.getInt(cursor.getColumnIndex("type_id"));
		info.typeName = cursor.getString(cursor.getColumnIndex("type_name"));
		info.date = cursor.getString(cursor.getColumnIndex("date"));
		info.flag = cursor.getInt(cursor.getColumnIndex("flag"));
		info.tid = cursor.getString(cursor.getColumnIndex("tid"));
		return info;
	}
}
