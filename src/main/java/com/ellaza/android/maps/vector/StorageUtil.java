/*
 * Reports whether external storage is mounted by comparing its state with "mounted".
 */
package com.ellaza.android.maps.vector;

import android.os.Environment;

public final class StorageUtil {
	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals("mounted")) {
			return true;
		}
		return false;
	}
}
