/*
 * Reads the version, name and description from the first 100 bytes of a map data file into a
 * MapFileInfo, and hands whole files to registered VectorDataManager listeners. One static Vector
 * of listeners is shared by add, remove and dispatch, and dispatchFile reports whether any
 * listener loaded the file.
 */
package com.ellaza.android.maps.vector.mapdata;

import com.ellaza.android.data.MapFileInfo;
import com.ellaza.android.maps.cache.ByteUtils;
import com.ellaza.android.maps.vector.VectorDataManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

/**
 * A Map Data File Loader。<br />
 * 读出数据文件头中的版本和名字，并将数据文件分发给各个监听者。
 */
public final class MapDataLoader {

	/**
	 * 默认的扩展名
	 */
	public static String extension = ".dat";

	private static Vector listeners = new Vector();

	/**
	 * 解析指定的文件的头信息
	 */
	public static MapFileInfo readHeader(String name) {
		// Stays null when the name lacks the extension, or when it is null and toLowerCase throws
		// inside the try, so both cases return null.
		MapFileInfo file = null;
		try {
			String str = name.toLowerCase();
			if (!str.endsWith(MapDataLoader.extension)) {
				return null;
			}

			file = new MapFileInfo();
			file.setFilePath(name);
			FileInputStream fs = new FileInputStream(name);
			byte[] buf = new byte[100];
			fs.read(buf);
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(
					buf));

			// 读取版本号
			file.setVersion(input.readInt());

			// 读取图幅名称
			int len = ByteUtils.readLength(buf, 32);
			if (len > 0) {
				// The length is a byte count, and UTF-16LE takes two bytes per character, so len 8
				// yields four characters from bytes 36 to 43.
				file.setName(new String(buf, 36, len, "UTF-16LE"));
			}
			
			// 读取地图描述
			len = ByteUtils.readLength(buf, 64);
			if (len > 0) {
				file.setDescription(new String(buf, 66, len, "UTF-16LE"));
			}
			
			input.close();
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * 添加监听者
	 * 
	 * @param listener
	 */
	public static void addListener(VectorDataManager listener) {
		if (null == listener) {
			return;
		}

		if (!listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	/**
	 * 删除监听者
	 * 
	 * @param listener
	 */
	public static void removeListener(VectorDataManager listener) {
		if (null == listener) {
			return;
		}

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * 将指定名称的文件传递给每一个监听者
	 * 
	 * @param name
	 */
	public static synchronized boolean dispatchFile(String name) {
		boolean isLoaded = false;
		try {
			File file = new File(name);
			if (file.exists()) {
				for (int i = 0; i < listeners.size(); i++) {
					// The non-short-circuit |= still calls every listener after one has succeeded,
					// and the result is true if at least one returned true.
					isLoaded |= ((VectorDataManager) listeners.elementAt(i)).loadFile(file);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLoaded;
	}
}
