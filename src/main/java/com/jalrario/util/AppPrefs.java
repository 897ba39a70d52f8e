/*
 * Stores a SHA-1 string and a version string in a SharedPreferences file named after the running
 * package's versionName, opened in multi-process mode. A lazily built singleton holds only the key
 * names. Each getter and setter reopens the file from the given Context, so values written under
 * one versionName are not read back once that name changes.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	/**
	 * volatile lets the double-checked locking in getInstance hand a fully built object to other
	 * threads.
	 */
	private static volatile AppPrefs instance;
	
	private String dex2Sha1Key = "KEY_DEX2_SHA1";
	private String versionKey = "KEY_VERSION";
	private String storePermissionKey = "KEY_STORE_PERMISSION";
	private String locationPermissionKey = "KEY_LOCATION_PERMISSION";
	
	private AppPrefs(){
		
	}
	
	public static AppPrefs getInstance(){
		if(instance == null){
			synchronized (AppPrefs.class) {
				if(instance == null){
					instance = new AppPrefs();
				}
			}
		}
		return instance;
	}
	
	public void saveDex2Sha1(Context context,String sha1){
		SharedPreferences prefs = context.getSharedPreferences(AppUtils.getCurrentPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
		// commit writes synchronously, blocking the calling thread until the value is saved.
		prefs.edit().putString(dex2Sha1Key, sha1).commit();
	}
	
	public String getDex2Sha1(Context context){
		SharedPreferences prefs = context.getSharedPreferences(AppUtils.getCurrentPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
		// Returns an empty string when nothing has been saved under the current versionName file.
		return prefs.getString(dex2Sha1Key, "");
	}
	
	public void saveVersion(Context context, String version){
		SharedPreferences prefs = context.getSharedPreferences(AppUtils.getCurrentPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
		prefs.edit().putString(versionKey, version).commit();
	}
	
	public String getVersion(Context context){
		SharedPreferences prefs = context.getSharedPreferences(AppUtils.getCurrentPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS);
		// Returns "1.0" when no version has been saved under the current versionName file.
		return prefs.getString(versionKey, "1.0");
	}
}
