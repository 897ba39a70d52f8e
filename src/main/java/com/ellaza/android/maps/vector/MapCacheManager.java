/*
 * Keeps one shared manager that reads the map cache version from a file on external storage. It
 * can request a version check over HTTP and asks registered disk caches to evict expired entries.
 * reset drops the instance and its listeners, so the next getInstance builds a new one and reads
 * the file again.
 */
package com.ellaza.android.maps.vector;

import android.content.Context;
import android.os.Environment;

import com.ellaza.android.maps.cache.HttpTask;
import com.ellaza.android.maps.cache.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public final class MapCacheManager {
	public boolean loading = false;
	/**
	 * Declared before instance, so this default is set first, and the constructor may then replace
	 * it with the number read from the file.
	 */
	public static int version = 20110407;
	private static MapCacheManager instance = new MapCacheManager();

	private MapCacheManager() {
		try {
			if (StorageUtil.isExternalStorageMounted()) {
				// 获取 SDCard 根目录
				File sdRoot = Environment.getExternalStorageDirectory();
				// 构造地图缓存版本文件地址
				File version_file = new File(sdRoot, "mapbar/cache/version.bin");
				if (version_file.exists()) {
					// 打开文件
					BufferedReader reader = new BufferedReader(new FileReader(
							version_file));
					// 读取文件第一行
					String str_build = reader.readLine();
					// 判断是否为空
					if (StringUtil.isNotEmpty(str_build)) {
						// 切割掉空格
						version = Integer.parseInt(str_build.trim());
					}
					reader.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MapCacheManager getInstance() {
		if (instance == null) {
			instance = new MapCacheManager();
		}
		return instance;
	}

	public static void reset() {
		try {
			instance.listeners.clear();
			instance = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Vector listeners = new Vector();

	public final void notifyListeners(int type) {
		for (int i = 0; i < this.listeners.size(); i++) {
			DiskCache cache = (DiskCache) this.listeners.elementAt(i);
			cache.evictExpired();
		}
	}

	public final void requestVersion(Context context, String updateUrl) {
		try {
			// loading is set before the request starts, and VersionCallback is given this manager
			// so it can act on the response.
			this.loading = true;
			HttpTask request = new HttpTask(context, 3, 1, false);
			request.setUrl(updateUrl);
			request.setCallback(new VersionCallback(this));
			request.execute(new Object[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addListener(DiskCache cache) {
		this.listeners.addElement(cache);
	}
}
