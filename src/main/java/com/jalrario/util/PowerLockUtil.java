/*
 * Holds one process-wide partial wake lock in a static field. Wake locks count references by
 * default, so each acquireWakeLock adds a hold on the same lock, and releaseWakeLock drops one
 * hold, clearing the field only when none remain.
 */
package com.jalrario.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

public class PowerLockUtil {
	
	static WakeLock wakeLock;
	
	/**
	 * 请求系统不进行睡眠
	 */
	public static void acquireWakeLock(Context context) {
		Log.e("PowerUtil", "请求系统不进入休眠");
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE); 
        if(wakeLock == null){  
        	wakeLock = pm == null ? null : pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "STConnectThread");  
        }  
        if(wakeLock != null){
        	wakeLock.acquire();  
        }
	}
	
	/**
	 * 释放系统不进行睡眠的lock
	 */
	public static void releaseWakeLock(Context context) {
		Log.e("PowerUtil", "释放休眠lock，系统可以休眠");
		if(wakeLock != null){
			wakeLock.release();
			if(!wakeLock.isHeld()){
				wakeLock = null;
			}
		}
		
	}
	
	
}
