/*
 * Keeps one eagerly created instance that holds a table of VectorStyle objects by name, a default
 * style and the style in use. switchStyle loads a missing style on demand through loadStyle, which
 * scans a zip archive opened by openStyleStream for the matching .cfg entry. It then sets the
 * current style through findStyle, which falls back to the default, and copies the chosen name
 * into MapConfig.style.
 */
package com.ellaza.android.maps.vector.styles;

import android.os.Environment;

import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.cache.ViewCache;
import com.ellaza.android.maps.vector.StorageUtil;
import com.ellaza.android.maps.vector.VectorStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StyleManager {

	private static StyleManager instance = new StyleManager();

	/**
	 * 当前使用的路绘地图样式
	 */
	private VectorStyle currentStyle;

	/**
	 * 默认的路绘地图样式表
	 */
	private VectorStyle defaultStyle;

	/**
	 * 路绘地图样式表
	 */
	private Hashtable styles;

	/**
	 * 使用单子模式。
	 */
	private StyleManager() {
		this.styles = new Hashtable();
		this.defaultStyle = new VectorStyle();
		this.currentStyle = this.defaultStyle;

		try {
			styles.put(defaultStyle.name, defaultStyle);
			// The default style is already in the table, so a matching .cfg entry in the archive
			// is loaded into that same object.
			loadStyle(defaultStyle.name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前使用的路绘地图样式
	 */
	public synchronized static VectorStyle getCurrentStyle() {
		return instance.currentStyle;
	}

	/**
	 * 切换当前使用的路绘地图样式
	 */
	public synchronized static boolean switchStyle(String name) {
		boolean gotcha = true;
		// A name equal to the current one, ignoring case, returns true without touching the table
		// or MapConfig.
		if (!instance.currentStyle.name.equalsIgnoreCase(name)) {
			if (!instance.styles.containsKey(name)) {
				instance.loadStyle(name);
				// False when no loadable entry was stored under exactly this name; findStyle then
				// returns the default style, which still becomes current.
				gotcha = instance.styles.containsKey(name);
			}
			instance.currentStyle = findStyle(name);
			MapConfig.style = instance.currentStyle.name;
		}
		return gotcha;
	}

	/**
	 * 获取当前使用的路绘地图样式的名称
	 */
	public static String getCurrentStyleName() {
		return instance.currentStyle.name;
	}

	/**
	 * 从样式压缩包中加载指定名称的样式（对应的.cfg条目）
	 */
	private synchronized void loadStyle(String name) {
		if (null == name || 0 == name.length()) {
			return;
		}

		try {
			InputStream input = null;
			input = openStyleStream();

			if (null != input) {
				ZipInputStream zip = new ZipInputStream(input);
				ZipEntry ze = null;
				while (null != (ze = zip.getNextEntry())) {
					String str = ze.getName();
					// Only entry names with .cfg after at least one character qualify, and the
					// style name is the text before the first .cfg, so "night.cfg" gives "night".
					if (null == str || 0 == str.length() || 0 >= str.indexOf(".cfg") ) {
						continue;
					}

					try {
						str = str.substring(0, str.indexOf(".cfg"));
						if (!name.equalsIgnoreCase(str)) {
							zip.closeEntry();
							continue;
						}

						VectorStyle style = (VectorStyle) this.styles.get(str);
						if (null == style) {
							style = new VectorStyle(str);
						}
						// VectorStyle.load reads from the zip stream while it is positioned at
						// this entry; if it throws, the next entry is tried, otherwise the loop
						// ends after the first match.
						style.load(zip);
						styles.put(str, style);
						zip.closeEntry();
					} catch (Exception e) {
						continue;
					}
					break;
				}
				zip.close();
				input.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 查找路绘地图样式表，找不到时返回默认样式
	 */
	private static VectorStyle findStyle(String name) {
		VectorStyle style = (VectorStyle) instance.styles.get(name);
		if (null == style) {
			style = instance.defaultStyle;
		}
		return style;
	}

	/**
	 * 打开路绘地图样式文件，在sd卡mapbar/cfg/map_styles.png中查找。查找不到再到资源中查找<br/>
	 * 
	 * @return 文件输入流
	 */
	private static InputStream openStyleStream() {
		InputStream in = null;
		try {
			if (StorageUtil.isExternalStorageMounted()) {
				File sdCardFile = Environment.getExternalStorageDirectory();
				File file = new File(sdCardFile,
						"mapbar/cfg/map_styles.png");
				if (file.exists()) {
					in = new FileInputStream(file);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Falls back to the bundled classpath resource when external storage is not mounted or the
		// file is absent; a null result makes loadStyle do nothing.
		if (null == in) {
			try {
				in = ViewCache.class
						.getResourceAsStream("/res/map_styles.png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return in;
	}
}
