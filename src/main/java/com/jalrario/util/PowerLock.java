package com.jalrario.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

public class PowerLock {
	
	private WakeLock wakeLock;
	private Context context;
	private boolean keepScreenOn = false;
	
	public PowerLock(Context context, boolean acquire, boolean keepScreenOn){
		this.context = context;
		this.keepScreenOn = keepScreenOn;
		if(acquire){
			acquireLock();
		}
	}
	
	/**
	 * keepScreenOn stays false here, giving a partial wake lock that keeps only the CPU running.
	 */
	public PowerLock(Context context, boolean acquire) {
		this.context = context;
		if(acquire){
			acquireLock();
		}
	}
	
	
	/**
	 * 请求系统不进行睡眠
	 */
	public void acquireLock() {
		Log.e("PowerUtil", "请求系统不进入休眠");
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The lock is created once and reused, and keepScreenOn is read only at this point.
        // WakeLocks are reference counted by default, so each acquireLock adds a hold, while
        // releaseLock releases every hold and drops the object.
        if(wakeLock == null){  
        	wakeLock = pm == null ? null : pm.newWakeLock(keepScreenOn ? 
        			PowerManager.SCREEN_BRIGHT_WAKE_LOCK|
        			PowerManager.ACQUIRE_CAUSES_WAKEUP : 
        			PowerManager.PARTIAL_WAKE_LOCK, "STConnectThread");  
        }  
        if(wakeLock != null){
        	wakeLock.acquire();  
        }
	}
	
	/**
	 * 释放系统不进行睡眠的lock
	 */
	public void releaseLock() {
		Log.e("PowerUtil", "释放休眠lock，系统可以休眠");
		if(wakeLock != null){
			while(wakeLock.isHeld()){
				wakeLock.release();
			}
			wakeLock = null;
		}
		
	}
	
	
}
