/*
 * Stores and reads alarm records in the winfo_alarm table through a DatabaseAccess wrapper, with
 * one shared instance per process. Every write and query wraps DatabaseException in
 * RuntimeException, so callers see unchecked failures. Each saved alarm also broadcasts the
 * "jalrario_service_event_alarm_data" action on the application context. The flag column tracks
 * read state: the count methods count rows with flag 0, and markRead sets it to 1.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class AlarmDao {
    private DatabaseAccess db;
    private static AlarmDao instance;
    /**
     * This is static so saveAlarm can broadcast. It is set on every getInstance call, which
     * therefore has to run before saveAlarm.
     */
    private static Context appContext;

    private AlarmDao(Context context){
        this.db =new DatabaseAccess(context);
    }

    /**
     * The context argument is ignored; both the DAO and its DatabaseAccess use the application
     * object.
     */
    public static AlarmDao getInstance(Context context) {
        appContext = JalraRioApp.getInstance();
        if (instance == null) {
            instance = new AlarmDao(appContext);
        }
        return instance;
    }

    /**
     * Copies eight fields into columns of the same name and leaves _id to the database, returning
     * the new row id. The broadcast goes out only after the insert returns without an exception.
     */
    public Long saveAlarm(AlarmInfo alarmInfo){
        ContentValues values = new ContentValues();
        values.put("recordid", alarmInfo.recordid);
        values.put("receivetime", alarmInfo.receivetime);
        values.put("idc", alarmInfo.idc);
        values.put("value2", alarmInfo.value2);
        values.put("content", alarmInfo.content);
        values.put("type_id", alarmInfo.type_id);
        values.put("type_name", alarmInfo.type_name);
        values.put("flag", alarmInfo.flag);

        try {
            long id = db.insert("winfo_alarm","_id",values);
            //发广播出去
            Intent intent = new Intent();
            intent.setAction("jalrario_service_event_alarm_data");
            appContext.sendBroadcast(intent);
         return id;
       }catch (DatabaseException e){
          throw new RuntimeException(e);
       }
    }

    /**
     * Loads every row into objects just to test for zero rows, so its cost grows with the table.
     */
    public boolean isEmpty(){
        List<AlarmInfo> list=queryAll();
        return list==null||list.size()==0;

    }

    public boolean isEmptyByIdc(String idc){
        List<AlarmInfo> list=queryByIdc(idc);
        return list==null||list.size()==0;
    }

    /**
     * Matches the local row id (_id), not recordid.
     */
    public void deleteById(long id){
        String sql = "delete from winfo_alarm where  _id  = ?";
        try {
            db.execSQLWithArgs(sql, new String[]{String.valueOf(id)});
        }catch (DatabaseException e){
            throw new RuntimeException(e);
        }
    }
    public void deleteAll(){
        try {
            db.delete("winfo_alarm",null,null);
        }catch (DatabaseException e){
            throw new RuntimeException(e);
        }
    }
    public void deleteByIdc(String idc){
        String sql = "delete from winfo_alarm where idc = ?";
        try {
            db.execSQLWithArgs(sql, new String[]{idc});

        }catch (DatabaseException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the row the cursor currently points at by column name, so the queries must keep
     * selecting all these columns; a missing column makes getColumnIndex return -1.
     */
    private AlarmInfo readAlarm(Cursor cursor){

        AlarmInfo  info = new AlarmInfo();
        info.id = cursor.getLong(cursor.getColumnIndex("_id"));
        info.recordid  = cursor.getString(cursor.getColumnIndex("recordid"));
        info.receivetime  = cursor.getString(cursor.getColumnIndex("receivetime"));
        info.idc  = cursor.getString(cursor.getColumnIndex("idc"));
        info.value2  = cursor.getString(cursor.getColumnIndex("value2"));
        info.content  = cursor.getString(cursor.getColumnIndex("content"));
        info.type_id  = cursor.getInt(cursor.getColumnIndex("type_id"));
        info.type_name   = cursor.getString(cursor.getColumnIndex("type_name"));
        info.flag  = cursor.getInt(cursor.getColumnIndex("flag"));
        return info;
    }
    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<AlarmInfo>  queryAll(){
        String sql = "select * from winfo_alarm";
        Cursor cursor = null;
       List<AlarmInfo> list = new ArrayList<AlarmInfo>();
        try {
            cursor = db.query(sql, null);
            while (cursor.moveToNext()){
            AlarmInfo info = new AlarmInfo();
            list.add(readAlarm(cursor));
            }
        }catch (DatabaseException e){
            throw new RuntimeException(e);

       }finally {
            if (cursor != null&&!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }
    public List<AlarmInfo>  queryByIdc(String idc){
        String sql = "select * from winfo_alarm where idc =?";
        Cursor cursor = null;
        List<AlarmInfo> list = new ArrayList<AlarmInfo>();
        try {
            cursor = db.query(sql, new String[]{idc});
            while (cursor.moveToNext()){
                AlarmInfo info = new AlarmInfo();
                list.add(readAlarm(cursor));
            }
        }catch (DatabaseException e){
            throw new RuntimeException(e);

        }finally {
            if (cursor != null&&!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }
    //未读总数量
    public int countUnread(){
        String sql="select * from winfo_alarm where " +"flag = "+0 ;
        Cursor cursor = null;
        int num = 0;
        try {
            cursor = db.query(sql, null);
            if (cursor.moveToNext()){
            num = cursor.getCount();
            }

        }catch (DatabaseException e){
            throw new RuntimeException(e);

        }finally {
            if (cursor != null&&!cursor.isClosed()) {
                cursor.close();
            }
        }

      return  num;


    }

    //单台未读数量
    public int countUnreadByIdc(String idc){
        // Same count, limited to one idc; String.valueOf turns a null idc into the text "null".
        String sql="select * from winfo_alarm where idc = ? and "+ "flag = "+0 ;
        Cursor cursor = null;
        int num = 0;
        try {
            cursor = db.query(sql, new String[]{String.valueOf(idc)});
            if (cursor.moveToNext()){
                num = cursor.getCount();
            }
        }catch (DatabaseException e){
            throw new RuntimeException(e);

        }finally {
            if (cursor != null&&!cursor.isClosed()) {
                cursor.close();
            }
        }

        return  num;


    }
    /**
     * Sets the flag to 1 on every row with that recordid, so duplicate copies of one record are
     * all marked read.
     */
    public void markRead(String recordId){
        String sql ="update winfo_alarm set flag ='1' where recordid = ?";
        try {
            db.execSQLWithArgs(sql, new String[]{String.valueOf(recordId)});
        }catch (DatabaseException e){
            throw new RuntimeException(e);
        }

    }
}
