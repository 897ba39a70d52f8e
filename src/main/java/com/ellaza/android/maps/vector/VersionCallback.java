/*
 * Parses the server's version reply as an integer and stores it in MapCacheManager.version. When
 * the value changed and external storage is mounted, it creates a cache directory tree if needed
 * and rewrites version.bin, but only if that file already exists. Listeners are then notified
 * whether or not the version changed. A reply that fails to parse is caught, and neither the
 * version nor the listeners are touched.
 */
package com.ellaza.android.maps.vector;

import android.os.Environment;

import com.ellaza.android.maps.cache.ResultCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * 获取版本布署标识TileUrl时处理。
 */
public final class VersionCallback implements ResultCallback {

    /**
     * 宿主
     */
    public final MapCacheManager host;

    /**
     * 构造
     *
     * @param owner
     *            宿主
     */
    public VersionCallback(MapCacheManager owner) {
        host = owner;
    }

    /**
     * 根据接口返回内容，判断地图布署的版本
     *
     * @param result
     *            返回值
     */
    @Override
    public final void onResult(Object result) {

        try {
            if (result != null) {
                // The reply is trimmed first, so " 7\n" parses as 7.
                int newversion = Integer.parseInt(((String) result).trim());
                boolean updated = newversion != MapCacheManager.version;
                // 版本改变
                MapCacheManager.version = newversion;
                // The comparison is made before the assignment above, so the file is written only
                // when the value actually differs.
                if (updated) {
                    // 写新版本号
                    try {
                        if (StorageUtil.isExternalStorageMounted()) {
                            File sdDir = Environment
                                    .getExternalStorageDirectory();
                            File cacheParentDir = new File(sdDir, "mapbar");

                            // 文件目录的建立 若有/mapbar/cache目录则不重新创建，若无/mapbar/cache则创建
                            if (!cacheParentDir.exists()) {
                                cacheParentDir.mkdir();
                            }
                            File cacheDir = new File(cacheParentDir, "cache");
                            if (!cacheDir.exists()) {
                                cacheDir.mkdir();
                            }
                            
                            File cacheVersionFile = new File(cacheDir, "version.bin");
                            // FileWriter truncates the file, leaving only the new number and a
                            // newline.
                            if (cacheVersionFile.exists()) {
                                // 写新版本号
                                BufferedWriter writer = new BufferedWriter(
                                        new FileWriter(cacheVersionFile));
                                writer.write(MapCacheManager.version + "\n");
                                writer.close();
                            }
                        }

                    } catch (Exception e) {
                        // Storage errors are swallowed here, so the in-memory version stays
                        // updated and listeners are still notified.
                        e.printStackTrace();
                    }
                }

                // Runs on every successful parse, even when the version is unchanged.
                host.notifyListeners(MapCacheManager.version);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
