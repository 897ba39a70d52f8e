/*
 * Keeps registration records in the register table through a DatabaseAccess helper, matching rows
 * by the account column, which stores RegisterInfo.sn. save and update both look the account up
 * with hasAccount and then update the existing row or insert a new one, so either works as an
 * upsert. The lookups share readRow to turn a cursor row into a RegisterInfo and close their
 * cursors in finally blocks. DatabaseException is rethrown wrapped in RuntimeException throughout,
 * and one instance is created lazily over the application context.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class RegisterInfoDao {

	private static RegisterInfoDao instance = null;

	private DatabaseAccess helper;

	private RegisterInfoDao(Context context) {
		helper = new DatabaseAccess(context);
	}

	public static RegisterInfoDao getInstance(Context context) {
		// The context argument is ignored, and the single instance is built from JalraRioApp.
		// Creation is not synchronized.
		JalraRioApp application = JalraRioApp.getInstance();
		if (instance == null) {
			instance = new RegisterInfoDao(application);
		}
		return instance;
	}

	/*****************************************
	 * 注册信息保存
	 *****************************************/
	public void save(RegisterInfo info) {
		// update runs this existence check again itself, so it can also be called on its own.
		if (hasAccount(info.sn)) {
			update(info);
		} else {
			insert(info);
		}
	}

	/**
	 * 新增注册信息
	 * 
	 * @param info
	 * @return
	 */
	public Long insert(RegisterInfo info) {
		ContentValues values = new ContentValues();
		values.put("phone", info.phone);
		values.put("account", info.sn);
		values.put("pwd", info.pwd);
		values.put("idc", info.idc);
		values.put("province", info.province);
		values.put("city", info.city);
		values.put("car_type", info.carType);
		values.put("car_typeid", info.carTypeID);
		values.put("car_model", info.carModel);
		values.put("car_modelid", info.carModelID);
		values.put("car_num", info.carNum);
		values.put("latest_mt", info.LatestMT);
		try {
			// Inserts without checking hasAccount and returns the helper's insert result; save and
			// update are the paths that check first.
			return helper.insert("register", "_id", values);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 更新用户信息
	 * 
	 * @param info
	 */
	public void update(RegisterInfo info) {
		ContentValues values = new ContentValues();
		values.put("phone", info.phone);
		values.put("account", info.sn);
		values.put("pwd", info.pwd);
		values.put("idc", info.idc);
		values.put("province", info.province);
		values.put("city", info.city);
		values.put("car_type", info.carType);
		values.put("car_typeid", info.carTypeID);
		values.put("car_model", info.carModel);
		values.put("car_modelid", info.carModelID);
		values.put("car_num", info.carNum);
		values.put("latest_mt", info.LatestMT);

		try {
			// The check is made here as well as in save, so a direct call to update still creates
			// the row when the account is new.
			if (hasAccount(info.sn)) {
				// Every column, account included, is rewritten on each row whose account equals
				// sn.
				helper.update("register", values, "account = ?",
						new String[] { info.sn });
			} else {
				helper.insert("register", "_id", values);
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 数据库是否有该用户
	 * 
	 * @param account
	 * @return
	 */
	public boolean hasAccount(String account) {
		Cursor cursor = null;
		String sql = "select * from register where account = ?";
		try {
			// 参数化查询，null 按字符串 "null" 查询
			cursor = helper.query(sql, new String[] { String.valueOf(account) });
			int count = cursor.getCount();
			return (count == 0) ? false : true;
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * Reads columns by name, so it does not depend on the column order of select *. Shared by both
	 * find methods and findAll.
	 */
	private RegisterInfo readRow(Cursor cursor) {
		RegisterInfo info = new RegisterInfo();
		info.phone = cursor.getString(cursor.getColumnIndex("phone"));
		info.sn = cursor.getString(cursor.getColumnIndex("account"));
		info.pwd = cursor.getString(cursor.getColumnIndex("pwd"));
		info.idc = cursor.getString(cursor.getColumnIndex("idc"));
		info.province = cursor.getString(cursor.getColumnIndex("province"));
		info.city = cursor.getString(cursor.getColumnIndex("city"));
		info.carType = cursor.getString(cursor.getColumnIndex("car_type"));
		info.carTypeID = cursor.getString(cursor.getColumnIndex("car_typeid"));
		info.carModel = cursor.getString(cursor.getColumnIndex("car_model"));
		info.carModelID = cursor
				.getString(cursor.getColumnIndex("car_modelid"));
		info.carNum = cursor.getString(cursor.getColumnIndex("car_num"));
		info.LatestMT = cursor.getString(cursor.getColumnIndex("latest_mt"));
		return info;
	}

	/**
	 * 通过用户名查询用户信息
	 * 
	 * @param account
	 * @return
	 */
	public RegisterInfo findByAccount(String account) {
		RegisterInfo info = null;
		String sql = "select * from register where account = ? ";
		Cursor cursor = null;
		String[] args = { account };
		try {
			cursor = helper.query(sql, args);
			// Only the first matching row is mapped; null is returned when no account matches.
			if (cursor.moveToNext()) {
				info = readRow(cursor);
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return info;
	}
	
	public RegisterInfo findByIdc(String idc){
		RegisterInfo info = null;
		String sql = "select * from register where idc = ? ";
		Cursor cursor = null;
		String[] args = {idc};
		try {
			cursor = helper.query(sql, args);
			// Works like findByAccount but is keyed on idc. If several rows share an idc, only the
			// first is returned.
			if (cursor.moveToNext()) {
				info = readRow(cursor);
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return info;
	}

	/**
	 * 根据用户名删除用户
	 * @param account
	 */
	public synchronized void deleteByAccount(String account) {
		String sql = "delete from register where account =?";
		String[] args = { account };
		try {
			// The account is bound as an argument rather than concatenated into the SQL.
			helper.execSQLWithArgs(sql, args);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除全部用户信息
	 */
	public void deleteAll() {
		try {
			String sql = "delete from register";
			// Removes every row in one statement without reading any rows first.
			helper.execSQL(sql);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 判断数据库是否为空
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		Cursor cursor = null;
		String sql = "select * from register";
		boolean isEmpty = true;
		try {
			cursor = helper.query(sql, null);
			// moveToNext succeeds only when a row exists, so isEmpty stays true for an empty table
			// and becomes false once there is any row.
			if (cursor.moveToNext() && cursor.getCount() != 0) {
				isEmpty = false;
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isEmpty;
	}

	/**
	 * 查询全部用户信息
	 * 
	 * @return
	 */
	public List<RegisterInfo> findAll() {
		List<RegisterInfo> list = new ArrayList<RegisterInfo>();
		Cursor cursor = null;
		String sql = "select * from register";
		try {
			cursor = helper.query(sql, null);
			while (cursor.moveToNext()) {
				// Maps each row through readRow. An empty table yields an empty list, not null.
				list.add(readRow(cursor));
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

}
