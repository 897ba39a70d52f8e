/*
 * Stores byte arrays on disk as one file per string key, inside a directory chosen at
 * construction. Two small in-memory sets remember which keys were recently found present or
 * absent, so repeated lookups skip the file system. A version.txt file in the same directory keeps
 * the time of the last expiry sweep in hex: the constructor reads it and evictExpired rewrites it.
 * save, remove and clearCache update the sets alongside the files. The constructor also registers
 * the instance with MapCacheManager.
 */
package com.ellaza.android.maps.vector;

import android.os.Environment;

import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.cache.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashSet;

/**
 * 磁盘缓存
 */
public final class DiskCache {
	/**
	 * 604,800,000 ms, which still fits in int arithmetic before being widened to long.
	 */
	private static final long MAP_CLEAN_PERIOD = 1000 * 60 * 60 * 24 * 7;// 缓存过期的时间＝7天
	private File cacheDir = null;
	/** 记录最后一次清缓存的时间点，单位：毫秒 */
	private long lastCleanTime = System.currentTimeMillis();
	// 缓存文件名列表
	private HashSet existingKeys = new HashSet();
	/**
	 * Keys recently found without a usable file; save drops its key from here, and the set is
	 * emptied past 200 entries.
	 */
	private HashSet missingKeys = new HashSet();

	/**
	 * 构造函数
	 * 
	 * @param dir
	 *            外部存储不可用时使用的根目录
	 * @param cacheName
	 *            缓存目录名称
	 */
	public DiskCache(File dir, String cacheName) {
		// cacheDir must be set before loadVersion, which reads and writes version.txt inside it.
		cacheDir = createCacheDir(dir, cacheName);
		loadVersion();
		MapCacheManager.getInstance().addListener(this);
	}

	/**
	 * Builds <root>/mapbar/cacheV5<MAP_TYPE>/<fileName> one level at a time, because mkdir creates
	 * only the last path element; root is external storage when mounted, otherwise dirFile.
	 */
	private static File createCacheDir(File dirFile, String fileName) {
		File cacheDirFile = null;
		try {
			if (StorageUtil.isExternalStorageMounted()) {
				dirFile = Environment.getExternalStorageDirectory();
			}
			// 创建Mapbar目录
			cacheDirFile = new File(dirFile, "mapbar");
			if (!cacheDirFile.exists()) { // 如果父目录不存在，就创建它
				cacheDirFile.mkdir();
			}
			// 创建cache目录
			cacheDirFile = new File(cacheDirFile, "cacheV5" + MapConfig.MAP_TYPE);
			if (!cacheDirFile.exists()) { // 如果父目录不存在，就创建它
				cacheDirFile.mkdir();
			}
			// 创建缓存子目录
			cacheDirFile = new File(cacheDirFile, fileName);
			if (!cacheDirFile.exists()) { // 如果目录不存在，就创建它
				cacheDirFile.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheDirFile;
	}

	private static String hashFileName(String cacheKey) {
		// The file name is the decimal form of key.hashCode(), e.g. -12345 gives "-12345", so keys
		// with equal hash codes share one file.
		int ret = cacheKey.hashCode();
		String hashStringKey = Long.toString(ret);
		if (ret < 0)
			hashStringKey = "" + hashStringKey;
		return hashStringKey;
	}

	/**
	 * 读取版本号
	 */
	private void loadVersion() {
		try {
			File versionFile = null;
			versionFile = new File(cacheDir, "version.txt");
			if (versionFile.exists()) {
				BufferedReader reader = new BufferedReader(new FileReader(
						versionFile));
				String line = null;
				// Every hex line is parsed and the last one wins; other lines are ignored, leaving
				// lastCleanTime at construction time.
				while ((line = reader.readLine()) != null) {
					if (StringUtil.isHex(line))
						lastCleanTime = Long.parseLong(line, 16);
				}
				reader.close();
			} else {
				saveVersion(); // 如果version文件没有，则生成一个version文件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存版本号
	 */
	private void saveVersion() {
		try {
			File versionFile = new File(cacheDir, "version.txt");
			BufferedWriter bw = new BufferedWriter(new FileWriter(versionFile));
			// Written as hex with no prefix, matching the radix-16 parse in loadVersion.
			bw.write(Long.toHexString(lastCleanTime));
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断缓存状态
	 * 
	 * @param key
	 *            关键词
	 * @return 是否已缓存
	 */
	private boolean isCached(String key) {
		return isAvailable(key, 0);
	}

	/**
	 * 判断缓存状态
	 * 
	 * @param key
	 *            关键词
	 * @return status 0:缓存没有， 2:缓存已有
	 */
	public final int getStatus(String key) {
		// Only 0 or 2 is returned; any non-empty file counts as cached because the threshold
		// passed is 0.
		return isCached(key) ? 2 : 0;
	}

	/**
	 * 清除缓存
	 */
	public final synchronized void clearCache() {
		try {
			existingKeys.clear();
			missingKeys.clear();
			// Every file in the directory is deleted, version.txt included; the in-memory
			// lastCleanTime survives and is written back at the next sweep.
			File[] fileList = cacheDir.listFiles();
			for (int i = 0; i < fileList.length; ++i) {
				if (fileList[i] != null) {
					fileList[i].delete(); // 删除文件
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void save(String key, byte[] data) {
		// Null or empty data is ignored, so no zero-length file is written; load and isAvailable
		// treat empty files as absent.
		if (data != null && data.length > 0) {
			try {
				// Dropping the negative entry makes the next isAvailable check the file again;
				// existingKeys is not touched here.
				missingKeys.remove(key);
				File file = new File(cacheDir, hashFileName(key));
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file));
				bos.write(data);
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A key is available when its file is longer than threshold bytes, e.g. threshold 0 accepts
	 * any non-empty file; a memoized answer is returned without rechecking the length, so a later
	 * call with a larger threshold can still get true.
	 */
	public final boolean isAvailable(String key, int threshold) {
		boolean available = false;
		try {
			if (!existingKeys.contains(key)) {
				if (missingKeys.contains(key)) {
					available = false;
				} else {
					File file = new File(cacheDir, hashFileName(key));
					if (file.exists() && file.length() > threshold) {
						available = true;
					}
					if (available) {
						existingKeys.add(key);
					} else {
						missingKeys.add(key);
					}
				}
			} else {
				available = true;
			}
			// Both sets are emptied wholesale past 200 entries, bounding memory at the cost of
			// repeating file checks.
			if (existingKeys.size() > 200)
				existingKeys.clear();
			if (missingKeys.size() > 200)
				missingKeys.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return available;
	}

	/**
	 * 若离上次清理的时间间隔超过7天，则删除过期或长度为0的缓存文件
	 */
	public final void evictExpired() {
		if (System.currentTimeMillis() - lastCleanTime >= MAP_CLEAN_PERIOD) {
			try {
				// The scan runs at minimum thread priority, and the original priority is restored
				// afterwards.
				int originPriority = Thread.currentThread().getPriority();
				Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
				File[] fileList = cacheDir.listFiles();
				for (int i = 0; i < fileList.length; ++i) {
					// A file goes when it was last modified at least seven days ago, or otherwise
					// when it is empty; version.txt can pass the age test but is rewritten by
					// saveVersion below.
					if (fileList[i] != null && fileList[i].exists()
							&& System.currentTimeMillis() - fileList[i].lastModified() >= MAP_CLEAN_PERIOD) {
							fileList[i].delete(); // 删除过期文件
					} else if (fileList[i] != null && fileList[i].length() == 0) {
						fileList[i].delete(); // 删除长度为0的文件
					}
				}
				Thread.currentThread().setPriority(originPriority);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even if the scan threw, so the next sweep is again seven days away.
			lastCleanTime = System.currentTimeMillis();
			saveVersion();
		}
	}

	public final byte[] load(String key) {
		try {
			File file = new File(cacheDir, hashFileName(key));
			byte[] data = null;
			// Missing or empty files yield null, as does any exception.
			if (file.exists() && file.length() > 0L) {
				BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file),
				        8192);
				data = new byte[(int) file.length()];
				bis.read(data);
				bis.close();
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Forgets memoized results only; files stay on disk.
	 */
	public final void clearIndex() {
		existingKeys.clear();
		missingKeys.clear();
	}

	public final void remove(String key) {
		try {
			// Marking the key missing lets isAvailable answer false without touching the disk
			// until save is called for it again.
			missingKeys.add(key);
			existingKeys.remove(key);
			File file = new File(cacheDir, hashFileName(key));
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
