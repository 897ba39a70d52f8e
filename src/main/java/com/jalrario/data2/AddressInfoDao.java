/*
 * Stores and reads per-customer server assignment records in the res table through one
 * DatabaseAccess helper, with rows keyed by the customer_flag column. save looks for an existing
 * row with hasCustomer, then either updates that row or inserts a new one that carries the flag.
 * The find methods map cursor rows back into AddressInfo objects and close each cursor in a
 * finally block. Each DatabaseException from the helper is rethrown wrapped in a RuntimeException,
 * so callers see only unchecked failures. The instance is a lazily created singleton built on the
 * application context.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.AddressInfo;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class AddressInfoDao {

	private static AddressInfoDao instance;

	private static Context appContext;

	/**
	 * Created once in the constructor and shared by every query and write made through the
	 * singleton.
	 */
	private DatabaseAccess helper;

	private AddressInfoDao(Context context) {
		helper = new DatabaseAccess(context);
	}

	/**
	 * The first call builds the singleton from JalraRioApp, and later calls return that same
	 * instance. Creation is not synchronized.
	 */
	public static AddressInfoDao getInstance(Context context) {
		// 只使用 Application 的 Context，而不是传入的 Context
		JalraRioApp application = JalraRioApp.getInstance();
		if (instance == null) {
			instance = new AddressInfoDao(application);
		}
		appContext = application;
		return instance;
	}

	/*****************************************
	 * 服务器分配信息保存
	 *****************************************/
	public synchronized void save(AddressInfo info) {
		// 已有该客户标志则更新，否则新增
		if (hasCustomer(info.largeCustomer)) {
			// A row with this flag already exists, so it is overwritten in place. Because save is
			// synchronized, two concurrent save calls cannot both see no row and both insert.
			update(info);
		} else {
			// No row has this flag yet, so a new one is inserted that records the flag, which lets
			// later hasCustomer and update calls find it by customer_flag.
			insertWithFlag(info);
		}
	}

	private void insert(AddressInfo info) {
		ContentValues values = new ContentValues();
		values.put("ip", info.ip);
		values.put("tcp_ip", info.tcpIp);
		values.put("ip_test", "");
		values.put("tcp_ip_test", "");
		values.put("file_name", info.fileName);
		values.put("img_url", info.imgUrl);
		values.put("img_url2", info.imgUrl2);
		values.put("MESSAGES", info.messages);
		values.put("BUSINESS", info.business);
		values.put("NOTICE", info.notice);
		values.put("remoteCtrl", info.remoteCtrl);
		if (info.hotLine != null && info.hotLine.length() > 0)
			values.put("Hot_line", info.hotLine);

		try {
			helper.insert("res", "_id", values);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	private void deleteAll() {
		try {
			helper.delete("res", null, null);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 更新
	 * 
	 * @param info
	 */
	public void update(AddressInfo info) {
		// ip、tcp_ip 为空时保留原值
		ContentValues values = new ContentValues();
		// The flag is both written and used in the WHERE clause below, so the row keeps its flag.
		// This method only calls helper.update and never inserts, so a flag with no row changes
		// nothing.
		values.put("customer_flag", info.largeCustomer);
		if(info.ip!=null&&info.ip.length()>0)
			values.put("ip", info.ip);
		if(info.tcpIp!=null&&info.tcpIp.length()>0)
			values.put("tcp_ip", info.tcpIp);
		// Unlike ip and tcp_ip, these fields are written as given, so a null or empty value
		// replaces the stored one.
		values.put("file_name", info.fileName);
		values.put("img_url", info.imgUrl);
		values.put("img_url2", info.imgUrl2);
		values.put("MESSAGES", info.messages);
		values.put("BUSINESS", info.business);
		values.put("NOTICE", info.notice);
		values.put("remoteCtrl", info.remoteCtrl);
		// Hot_line follows the same rule as ip: a null or empty hot line leaves the stored value
		// untouched.
		if (info.hotLine != null && info.hotLine.length() > 0)
			values.put("Hot_line", info.hotLine);

		try {
			// Rows are selected by customer_flag, so every row with this flag receives the same
			// values.
			helper.update("res", values, "customer_flag = ?",
					new String[] { info.largeCustomer });
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 新增服务器分配信息，带客户类型标志
	 * 
	 * @param info
	 */
	private void insertWithFlag(AddressInfo info) {
		ContentValues values = new ContentValues();
		values.put("customer_flag", info.largeCustomer);
		values.put("ip", info.ip);
		values.put("tcp_ip", info.tcpIp);
		// The test address columns start as empty strings on each insert, and update never writes
		// them.
		values.put("ip_test", "");
		values.put("tcp_ip_test", "");
		values.put("file_name", info.fileName);
		values.put("img_url", info.imgUrl);
		values.put("img_url2", info.imgUrl2);
		values.put("MESSAGES", info.messages);
		values.put("BUSINESS", info.business);
		values.put("NOTICE", info.notice);
		values.put("remoteCtrl", info.remoteCtrl);
		// When the hot line is null or empty, Hot_line is left out of the values, so this insert
		// does not set that column.
		if (info.hotLine != null && info.hotLine.length() > 0)
			values.put("Hot_line", info.hotLine);

		try {
			helper.insert("res", "_id", values);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 通过客户代码查询分配信息
	 * 
	 * @param customer
	 * @return
	 */
	public AddressInfo findByCustomer(String customer) {
		AddressInfo info = null;
		String sql = "select * from res where customer_flag = ?";
		Cursor cursor = null;
		String[] args = { customer };
		try {
			cursor = helper.query(sql, args);
			// Only the first matching row is read. With no match, info stays null, so callers must
			// handle a null result.
			if (cursor.moveToNext()) {
				info = new AddressInfo();
				info.largeCustomer = cursor.getString(cursor
						.getColumnIndex("customer_flag"));
				info.ip = cursor.getString(cursor.getColumnIndex("ip"));
				info.tcpIp = cursor.getString(cursor.getColumnIndex("tcp_ip"));
				info.fileName = cursor.getString(cursor
						.getColumnIndex("file_name"));
				info.imgUrl = cursor.getString(cursor.getColumnIndex("img_url"));
				info.imgUrl2 = cursor.getString(cursor
						.getColumnIndex("img_url2"));
				info.hotLine = cursor.getString(cursor
						.getColumnIndex("Hot_line"));
				info.messages = cursor.getString(cursor
						.getColumnIndex("MESSAGES"));
				info.business = cursor.getString(cursor
						.getColumnIndex("BUSINESS"));
				info.notice = cursor.getString(cursor.getColumnIndex("NOTICE"));
				info.remoteCtrl = cursor.getString(cursor
						.getColumnIndex("remoteCtrl"));
			}
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		} finally {
			// Closing in finally releases the cursor whether the mapping succeeded or threw.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return info;
	}

	/**
	 * 获取分配了的地址列表
	 * 
	 * @return
	 */
	public List<AddressInfo> findAll() {
		List<AddressInfo> list = new ArrayList<AddressInfo>();
		Cursor cursor = null;
		// There is no WHERE clause or ORDER BY, so every stored assignment is returned in the
		// order the query yields. An empty table gives an empty list, not null.
		String sql = "select * from res";
		try {
			cursor = helper.query(sql, null);
			while (cursor.moveToNext()) {
				AddressInfo info = new AddressInfo();
				info.ip = cursor.getString(cursor.getColumnIndex("ip"));
				info.tcpIp = cursor.getString(cursor.getColumnIndex("tcp_ip"));
				info.fileName = cursor.getString(cursor
						.getColumnIndex("file_name"));
				info.imgUrl = cursor.getString(cursor.getColumnIndex("img_url"));
				info.imgUrl2 = cursor.getString(cursor
						.getColumnIndex("img_url2"));
				info.hotLine = cursor.getString(cursor
						.getColumnIndex("Hot_line"));
				info.messages = cursor.getString(cursor
						.getColumnIndex("MESSAGES"));
				info.business = cursor.getString(cursor
						.getColumnIndex("BUSINESS"));
				info.notice = cursor.getString(cursor.getColumnIndex("NOTICE"));
				info.remoteCtrl = cursor.getString(cursor
						.getColumnIndex("remoteCtrl"));
				list.add(info);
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

	/**
	 * 数据库是否有客户信息
	 * 
	 * @param customer
	 * @return
	 */
	public boolean hasCustomer(String customer) {
		Cursor cursor = null;
		String sql = "select * from res where customer_flag = ?";
		try {
			// 参数化查询，null 按字符串 "null" 查询
			cursor = helper.query(sql, new String[] { String.valueOf(customer) });
			// Only the row count matters: any count above zero, including several rows for one
			// flag, yields true.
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

	public void deleteByCustomer(String customer) {
		// The flag value "1700" is never deleted by this method; for it the call returns without
		// touching the table.
		if("1700".equals(customer)){
			return ;
		}
		// The customer text is bound as an argument rather than concatenated into the SQL.
		String sql = "delete from res where customer_flag =?";
		String[] args = { customer };
		try {
			helper.execSQLWithArgs(sql, args);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}
}
