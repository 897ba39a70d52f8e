/*
 * Collects static helpers for an Android app that share no instance state. Firmware lookup scans
 * the app's files directory for non-empty ".bin" files whose names start with the hex of a car
 * type byte and a device mode byte, then ranks them by the number after the sixth character of the
 * base name. Several version, firmware and dialog methods are thin aliases over one shared
 * implementation. Process-wide static state is limited to the cached version name, a one-time
 * DisplayMetrics snapshot and two timestamps for double-click and double-touch checks. The rest
 * queries the package manager, network and task list, builds small JSON payloads, shows dialogs
 * and stores a map of navigation flags in default preferences.
 */
package com.jalrario.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.NaviSetingActivity;
import com.jalrario.LogActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.log.AppLog;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.FileUploadTask;
import com.jalrario.widget.WDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class AppUtils {
	/**
	 * Shared by getAppVersionName and getCachedAppVersionName. It is set to "1.0" before the
	 * lookup, so a failed lookup leaves "1.0" cached for the life of the process.
	 */
	private static String cachedVersionName = null;
	
	/**
	 * Reads the package manager only on the first call; every later call returns the cached field.
	 */
	public static String getAppVersionName(Context context){
		if (cachedVersionName == null) {
			cachedVersionName = "1.0";
			try {
				PackageManager packageManager = context.getPackageManager();           
				PackageInfo packInfo;
				packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				cachedVersionName = packInfo.versionName;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return cachedVersionName;
	}
	
	public static String getVersionName(Context context) {
		return getAppVersionName(context);
	}

	/** Sub-key of the cached service list (key_service_data): the app version name. */
	public static String getCacheKey(Context context) {
		return getAppVersionName(context);
	}

	public static String getAccountKey(Context context) {
		return getCacheKey(context);
	}

	public static String getCachedAppVersionName(Context context) {
		if (cachedVersionName == null) {
			cachedVersionName = "1.0";
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo packInfo;
				packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				cachedVersionName = packInfo.versionName;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return cachedVersionName;
	}
	
	/**
	 * Takes the first character of user.carType and of user.devModeFlag, narrowed to a byte, as
	 * the key pair for the firmware lookup. Both strings must be non-empty or charAt(0) throws.
	 */
	public static String getUserFileVersion(Context context, UserInfo user) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String devModeFlagString = user.devModeFlag;
		byte carType = (byte)(user.carType.charAt(0));
		byte devMode = (byte)(devModeFlagString.charAt(0));
		return getFileVersionWithSize(context, carType, devMode);
	}
	
	public static String getBinFileName(Context context, UserInfo user) {
		return getUserFileName(context, user);
	}

	/**
	 * Alias that strips the directory and the last extension, e.g. "0a03ff12.34.bin" becomes
	 * "0a03ff12.34".
	 */
	public static String getBinVersion(String fileName) {
		return getFileBaseName(fileName);
	}

	/**
	 * Name of the newest firmware file stored for the car type and device mode, without its
	 * ".bin" ending (e.g. "0a03ff12.34"); "" when none is stored.
	 */
	public static String getFirmwareName(Context context, byte carType, byte devMode) {
		String fileName = findLatestFileName(context, carType, devMode);
		return fileName == null ? "" : getFileBaseName(fileName);
	}

	/**
	 * Returns "<base name>.<size in bytes>" for the newest matching file, e.g. "0a03ff12.34.bin"
	 * of 2048 bytes gives "0a03ff12.34.2048". Returns "00.00" when no file matches.
	 */
	public static String getFileVersionWithSize(Context context, byte carType, byte devMode) {
		String fileName = findLatestFileName(context, carType, devMode);
		String version="00.00";
		if (JalraRioDataUtil.isEmptyString(fileName)) {
		} else {
			// The name from the directory listing is relative, so it is resolved against
			// getFilesDir() before its length is read.
			String filePath = new File(context.getFilesDir(), fileName).getAbsolutePath();
			File f = new File(filePath);
			long fileSize = f.length();
			version = String.format("%s.%d", getFileBaseName(fileName), fileSize);
		}
		return version;
	}
	
	/**
	 * Joins the distinct firmware base names of all stored users with commas. With no users the
	 * result is "00.00". With users but no matching files it is "", because the buffer stays
	 * empty.
	 */
	public static String getLatestDeviceVersions(Context context) {
		String versions = "00.00";

		List<UserInfo> users = UserInfoDao.getInstance(context).getAllUsers();
		if (users.isEmpty()) {
			return versions;
		}

		StringBuffer buff = new StringBuffer();
		String fileName = "";
		for (int i = 0; i < users.size(); i++) {
			// Users without a MAC address are skipped entirely.
			if (JalraRioDataUtil.isEmptyString(users.get(i).mac)) {
				continue;
			}
			fileName = getUserFileName(context, users.get(i));
			if (JalraRioDataUtil.isEmptyString(fileName)) {
				continue;
			}
			String ver = getFileBaseName(fileName);
			if (JalraRioDataUtil.isEmptyString(ver)) {
				ver = "00.01";
			}
			// Deduplication is a substring test on the buffer, so a version that already appears
			// inside the text is not appended again.
			if (buff.indexOf(ver) < 0) {
				buff.append(ver).append(",");
			}
		}
		// Drops the trailing comma left by the last append.
		if (buff.length() > 0) {
			buff.deleteCharAt(buff.length() - 1);
		}
		versions = buff.toString();
		return versions;
	}

	/**
	 * Integer.toHexString sign-extends negative bytes, so only the last two digits are kept. For
	 * example, (byte)0x80 gives "ffffff80" and then "80", while 10 gives "a" and then "0a".
	 */
	public static String toHexByte(byte by) {
		String hex = Integer.toHexString(by);
		if (hex.length() < 2) {
			hex = "0" + hex;
		} else {
			hex = hex.substring(hex.length() - 2);
		}
		return hex;
	}

	public static String getFileNameFromPath(String filePath) {
		if (filePath == null) {
			return null;
		}
		int beg = filePath.lastIndexOf("/");
		if (beg >= 0) {
			filePath = filePath.substring(beg + 1);
		}
		return filePath;
	}

	/**
	 * Takes the text between the last "/" and the last "." (or the end when there is no dot). For
	 * example, "/data/files/0a03ff12.34.bin" gives "0a03ff12.34". Returns null for null input.
	 */
	public static String getFileBaseName(String filePath) {
		if (filePath == null) {
			return null;
		}
		int beg = filePath.lastIndexOf("/");
		beg = beg < 0 ? -1 : beg;
		int end = filePath.lastIndexOf(".");
		end = end < 0 ? filePath.length() : end;
		return filePath.substring(beg + 1, end);
	}

	public static String getUserFileName(Context context, UserInfo user) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String devModeFlagString = user.devModeFlag;
		byte carType = (byte) (user.carType.charAt(0));
		byte devMode = (byte) (devModeFlagString.charAt(0));
		return findLatestFileName(context, carType, devMode);
	}

	/**
	 * Returns the name, not the path, of the highest-ranked matching file in getFilesDir(), or
	 * null when nothing matches or the directory cannot be listed.
	 */
	public static String findLatestFileName(final Context context, final byte carType, final byte devMode) {
		String[] names = context.getFilesDir().list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				File f = new File(dir, filename);

				// Empty files are excluded so a zero-length download is never chosen.
				if (f.length() <= 0) {
					return false;
				}

				// The prefix is four lowercase hex digits: car type followed by device mode. For
				// example, car type 0x0a and mode 0x03 require "0a03" at the start, and the name
				// must end in ".bin".
				return filename.toLowerCase().startsWith(
						toHexByte(carType).toLowerCase() + toHexByte(devMode).toLowerCase())
						&& filename.endsWith(".bin");
			}
		});

		String fileName = null;
		if (names != null && names.length > 0) {
			// Sorts in descending order so that names[0] is the newest.
			Arrays.sort(names, new Comparator() {
				@Override
				public int compare(Object arg0, Object arg1) {
					return compareFileNames((String) arg0, (String) arg1);
				}

				// Compares the numeric suffixes, e.g. 12.40 ranks above 12.34. If either suffix is
				// null (base name shorter than 11 characters) or not a number, parseDouble throws
				// and both names fall back to a case-insensitive descending text compare.
				public int compareFileNames(String name1, String name2) {
					int result = 0;
					try {
						double suffix1 = Double.parseDouble(getFileSuffix(name1));
						double suffix2 = Double.parseDouble(getFileSuffix(name2));
						result = suffix2 > suffix1 ? 1 : suffix2 < suffix1 ? -1 : 0;
					} catch (Exception e) {
						result = name2.compareToIgnoreCase(name1);
					}
					return result;
				}
			});
			fileName = names[0];
		}

		return fileName;
	}

	/**
	 * Returns the first six characters of the base name, but only when the base name has at least
	 * 11 characters; otherwise returns null. For example, "0a03ff12.34.bin" gives "0a03ff".
	 */
	public static String getFilePrefix(String name) {
		String ref = null;
		if (!JalraRioDataUtil.isEmptyString(name)) {
			name = getFileBaseName(name);
			if (!JalraRioDataUtil.isEmptyString(name) && name.length() >= 11) {
				ref = name.substring(0, 6);
			}
		}
		return ref;
	}

	/**
	 * Companion to getFilePrefix with the same 11-character minimum. It returns everything after
	 * the sixth character, e.g. "12.34", and this is the value the firmware sort parses as a
	 * double.
	 */
	public static String getFileSuffix(String name) {
		String ref = null;
		if (!JalraRioDataUtil.isEmptyString(name)) {
			name = getFileBaseName(name);
			if (!JalraRioDataUtil.isEmptyString(name) && name.length() >= 11) {
				ref = name.substring(6);
			}
		}
		return ref;
	}

	/**
	 * Normalizes to a five-character "MM.mm" text. The major part is cut to two characters or
	 * zero-padded on the left, and the minor part is cut to two characters or padded with "0" on
	 * the right. For example, "123.4" gives "12.40". Input shorter than five characters, with no
	 * dot, or with a leading dot gives null.
	 */
	public static String formatVersion(String version) {
		String ref = null;
		if (version == null || version.length() < 5) {
			return ref;
		}
		int pt1 = version.indexOf(".");
		if (pt1 <= 0) {
			return ref;
		}
		String major = version.substring(0, pt1);
		if (major.length() == 0) {
			return ref;
		}
		if (major.length() == 1) {
			major = "0" + major;
		} else {
			major = major.substring(0, 2);
		}
		pt1++;
		String minor = version.substring(pt1);
		if (minor.length() == 0) {
			return ref;
		}
		if (minor.length() == 1) {
			minor += "0";
		} else {
			minor = minor.substring(0, 2);
		}
		ref = major + "." + minor;
		// Any result that is not exactly five characters is rejected with null.
		if (ref.length() != 5) {
			ref = null;
		}
		return ref;
	}

	/**
	 * Returns the package of the base activity of the most recent running task, or "" when the
	 * task list is empty.
	 */
	public static String getTopActivityPackage(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(android.app.Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningActivitys = activityManager.getRunningTasks(1);
		if (!runningActivitys.isEmpty()) {
			ComponentName componentInfo = runningActivitys.get(0).topActivity;
			componentInfo = runningActivitys.get(0).baseActivity;
			return componentInfo.getPackageName();
		}
		return "";
	}

	public static boolean isAppOnTop(Context context) {
		String topPackageName = getTopActivityPackage(context);
		String myPackageName = context.getPackageName();
		AppLog.log(topPackageName, myPackageName);
		// A package mismatch, or the "" returned for an empty task list, both give false.
		if (myPackageName.equals(topPackageName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断应用包是否已经安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean installed = false;

		PackageManager pm = context.getPackageManager();
		// Scans every installed package and compares names case-insensitively, stopping at the
		// first match.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
				installed = true;
				break;
			}
		}

		return installed;
	}

	/**
	 * 获取应用版本号
	 * @param context
	 * @param packageName
	 * @return 如果应用不存在，则返回-1
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();

		try {
			// PackageManager throws NameNotFoundException for an unknown package, which is turned
			// into the -1 result.
			PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			return pkgInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return -1;
	}

	/**
	 *  获取屏幕分辨率
	 * @param context
	 * @return 0：宽度，1：高度
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/*
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		java.lang.reflect.Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			// Reads the resource id through reflection on the platform's internal dimension class.
			// Any failure along the chain is logged and yields 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			AppLog.log("get status bar height fail");
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	
	/**
	 * 获取应用版本名称
	 * @param context
	 * @param packageName
	 * @return 应用不存在时返回"1.0"
	 */
	public static String getPackageVersionName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();

		String versionName = "1.0";
		try {
			PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			versionName = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

	/**
	 * The context argument is not used; package data comes from the application singleton. For
	 * example, the output looks like "[A19/2.1/Brand/Model]", and it is "" if the package lookup
	 * fails.
	 */
	public static String getUserAgentInfo(Context context) {
		String userAgent = "";
		PackageInfo pInfo;

		try {
			pInfo = JalraRioApp.getInstance().getPackageManager()
					.getPackageInfo(JalraRioApp.getInstance().getPackageName(), 0);
			userAgent = String.format("[A%s/%s/%s/%s]", Build.VERSION.SDK, pInfo.versionName, Build.BRAND, Build.MODEL);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return userAgent;
	}
	
    /**
     * 判断表中是否存在某列
     *
     * @param db
     *            数据库
     * @param tbName
     *            表名
     * @param colName
     *            列名
     * @return
     */
    public static boolean hasColumn(SQLiteDatabase db, String tbName,
            String colName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns the column layout without reading any rows. Any SQL error, such as a
            // missing table, is logged and reported as false.
            cursor = db.rawQuery("SELECT * FROM " + tbName + " LIMIT 0", null);
            if (null != cursor && -1 != cursor.getColumnIndex(colName)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.e("sqlite", "checkColumnExists1..." + e.getMessage());
            return false;
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Builds one event object and hands it to CityUtils.sendEvent. Every exception, including JSON
     * errors and failures while sending, is printed and swallowed.
     */
    public static void reportEvent(Context context, String lktele, String lpid, String type, String boxPDID, String boxSN) {
        try {
            SoftRegisterInfo regInfo = SessionManager.getInstance(context).getRegisterInfo();

            JSONObject jo = new JSONObject();
            jo.put("LPID", lpid);
            jo.put("LKTIME", "0");
            jo.put("LKTELE", lktele);
            jo.put("CUSID", regInfo == null ? "" : regInfo.UserID);
            // A type equal to statusCode0, statusCode1, statusCode2 or statusCode4 is copied as it
            // is. "6" and "7" are both sent as statusCode5. Any other type leaves LKTYPE out of
            // the payload.
            if (AppConfig.statusCode0.equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode0);
            } else if (AppConfig.statusCode1.equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode1);
            } else if (AppConfig.statusCode2.equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode2);
            } else if (AppConfig.statusCode4.equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode4);
            } else if ("6".equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode5);
            } else if ("7".equals(type)) {
                jo.put("LKTYPE", AppConfig.statusCode5);
            }

            String pdid = boxPDID;
            // An empty box PDID is replaced by a fixed placeholder identifier so the PDID key is
            // always present.
            if (JalraRioDataUtil.isEmptyString(pdid)) {
                pdid = "00000000-0000-0000-0000-000000000001";
            }
            jo.put("PDID", pdid);
            jo.put("SN", boxSN);
            jo.put("LKNOW", JalraRioDataUtil.currentDateTimeSlash());

            CityUtils.sendEvent(context, jo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveListener) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, positiveListener);
        builder.show();
    }
    
    /**
     * The single button uses the check_old_version_btn label rather than a generic OK.
     */
    public static void showWDialog(Context context, String title, String message, DialogInterface.OnClickListener positiveListener){
    	WDialog dialog = new WDialog(context);
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setPositiveButton(R.string.check_old_version_btn, positiveListener);
		dialog.show();
    }
    
    /**
	 * 判断非系统应用包是否已经安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isSystemPackageNotInstalled(Context context, String packageName) {
		boolean installed = false;

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			PackageInfo pi = pinfo.get(i);
			if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
			
			} else {
				if (pi.applicationInfo.packageName.equalsIgnoreCase(packageName)) {
					installed = true;
					break;
				}
			}
		}

		return installed;
	}
	
	/**
	 * Starts the platform uninstall confirmation for the package; the user still has to accept it.
	 */
	public static void uninstallPackage(Context context, String packageName){
		Uri packageURI = Uri.parse("package:" + packageName);  
        Intent uninstallintent = new Intent(Intent.ACTION_DELETE, packageURI);  
        context.startActivity(uninstallintent);
	}
	
	/**
	 * 执行高权限命令
	 * @param cmd1
	 * @param cmd2
	 * @return
	 */
    public static boolean runSuCommands(String cmd1, String cmd2) {
		// Writes both commands to the stdin of a "su" process. writeBytes adds no newline, so each
		// command must carry its own terminator. The result is true once the bytes are written;
		// the process is not waited on, so the commands' own outcome is not reflected.
		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(cmd1);
			os.flush();
			os.writeBytes(cmd2);
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
    
    /**
	 * 执行高权限命令
	 * @param cmd1
	 * @return
	 */
    public static boolean runSuCommand(String cmd1) {
		// Single-command form of runSuCommands with the same write-only semantics.
		try {
			Process process = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(cmd1);
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
    
    /**
     * Any exception, including a missing ConnectivityManager, counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
    	try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();

            if (networkinfo == null || !networkinfo.isAvailable()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
	}
    
    /**
     * Every value is turned into a quoted string with String.valueOf, e.g. {a=1} gives {"a":"1"}.
     * The map needs at least one entry, because the closing step cuts the text at the last comma.
     */
    public static String mapToJsonString(HashMap map) {
    	String ref = "{";
    	Iterator iter = map.entrySet().iterator();
    	String value = "";
    	while (iter.hasNext()) {
    		Map.Entry entry = (Map.Entry) iter.next();
    		ref += "\"" + entry.getKey() + "\":";
    		value = String.valueOf(entry.getValue());
    		ref += "\"" + value + "\",";
    	}
    	ref = ref.substring(0, ref.lastIndexOf(",")) + "}";
		return ref;
	}
    
    /**
     * Returns the four-character text "null" for a null or empty map. Otherwise it drops the
     * trailing comma by removing the last character.
     */
    public static String mapToJsonStringOrNull(HashMap map) {
    	if (map == null || map.isEmpty()) {
			return "null";
		}
    	String ref = "{";
    	Iterator iter = map.entrySet().iterator();
    	String value = "";
    	while (iter.hasNext()) {
    		Map.Entry entry = (Map.Entry) iter.next();
    		ref += "\"" + entry.getKey() + "\":";
    		value = String.valueOf(entry.getValue());
    		ref += "\"" + value + "\",";
    	}
    	ref = ref.substring(0, ref.length() - 1) + "}";
		return ref;
	}
    
	public static void showNoNetworkDialog(final Context context) {
		WDialog dialog = new WDialog(context);
		dialog.setTitle(R.string.no_network_title);
		dialog.setMessage(R.string.no_network_message);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					// Starting the settings screen can fail on some devices; the failure is only
					// printed, and the dialog still closes.
					context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		});
		dialog.show();
	}
	
	public static void showNoNetwork(Context context) {
		showNoNetworkDialog(context);
	}

	public static void showNetworkUnavailable(Context context) {
		showNoNetworkDialog(context);
	}

	/**
	 * Tells that location is switched off and offers the location settings screen.
	 */
	public static void showUnavailableTip(final Context context) {
		WDialog dialog = new WDialog(context);
		dialog.setTitle(R.string.title_tips);
		dialog.setMessage(R.string.open_gps);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		dialog.show();
	}

	/**
	 * Each button is added only when its listener is non-null, so passing null hides that button.
	 */
	public static void showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onPosBtnClickListener, DialogInterface.OnClickListener onNegBtnClickListener){
		WDialog dialog = new WDialog(context);
		dialog.setTitleText(title);
		dialog.setMessageText(msg);
		if(onPosBtnClickListener != null){
			dialog.setPositiveButton(R.string.ok, onPosBtnClickListener);
		}
		
		if(onNegBtnClickListener != null){
			dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, onNegBtnClickListener);
		}
		dialog.show();
	}
	
	/**
	 * On confirm, the call goes to PhoneUtils.callPhone with the given number; cancel does
	 * nothing.
	 */
	public static void showCallDialog(final Context context, String title, final String phone) {
		WDialog dialog = new WDialog(context);
		dialog.setTitleText(title);
		dialog.setMessageText(context.getResources().getString(R.string.call_service_phone_ok));
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				PhoneUtils.callPhone(context, phone);
			}
		});
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		});
		dialog.show();
	}

	public static boolean hasUserInfo(Context context) {
		UserInfoDao userInfoDao = UserInfoDao.getInstance(context);
		List<UserInfo> users = userInfoDao.getAllUsers();
		// Counts every stored user; this assumes getAllUsers returns a list rather than null.
		return users.size() > 0;
	}
    
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx(Context context, float dpValue) {
    	final float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Same rounding in reverse. For example, 5 px at density 1.5 gives 3.33 + 0.5, which truncates
     * to 3.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

	/**
	 * Filled once from the first Activity passed to getDisplayMetrics2 and reused for every later
	 * call.
	 */
	private static DisplayMetrics displayMetrics;
    
    private static DisplayMetrics getDisplayMetrics2(Context context) {
		if(displayMetrics != null) {
			return displayMetrics;
		}
		
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}
    
    public static int getScreenWidth(Context context) {
		return getDisplayMetrics2(context).widthPixels;
	}
    
    public static int getScreenHeight(Context context) {
		return getDisplayMetrics2(context).heightPixels;
	}
    
    public static String getHotLine(Context context) {
    	String hotLine = "4000000000";
    	// Without register info, the default number is used. Otherwise the address record for the
    	// current customer flag can replace it, but only when its hot line is non-empty and its
    	// largeCustomer value is not "000".
    	if(SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo() == null){ //未获得系统Id,以默认的客户类型呼叫
    		hotLine = "4000000000";
		}else {
			AddressInfoDao addressInfoDao = AddressInfoDao.getInstance(context);
			AddressInfo addressInfo = addressInfoDao.findByCustomer(AppConfig.getCustomerFlag());
			if(addressInfo != null && !JalraRioDataUtil.isEmptyString(addressInfo.hotLine) && !"000".equalsIgnoreCase(addressInfo.largeCustomer)) {
				hotLine = addressInfo.hotLine;
			}
		}
    	
    	return hotLine;
	}
    
    public static boolean isActivityOnTop(Context context, String clsName) {
    	return isTopActivityClass(context, clsName);
    }

    /**
     * Compares the full class name of the top activity of the most recent task. The task list must
     * be non-empty, because get(0) is called without a check.
     */
    public static boolean isTopActivityClass(Context context, String clsName) {
    	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		//获取正在运行的任务栈
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
		//获取最顶层的activity
		ComponentName topActivity = runningTaskInfo.topActivity;
		System.out.println("component.getClassName():" + topActivity.getClassName());
		if (clsName.equals(topActivity.getClassName())) {
			return true;
		} else {
			return false;
		}
    }
    
    /**
     * True when the front task's top activity belongs to another package; false for an empty task
     * list.
     */
    public static boolean isTopActivityOtherApp(Context context) {   	
 	   ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
 	   List<ActivityManager.RunningTaskInfo> taskinfos = manager.getRunningTasks(1); 
 	   if(!taskinfos.isEmpty()){            
 		     //当前系统应用程序最前端的任务栈
 	         ComponentName componentInfo = taskinfos.get(0).topActivity; 
 	         //当前所运行的包名     	      	       
 	         if(!componentInfo.getPackageName().equals(context.getPackageName()))
 	        	return true; 	    	 
 	   }
 	   return false;
 	  }
    
    /**
	 * 上传日志
	 * @param context
	 * @param isShowToastMessage 是否显示toast信息
	 */
    public static void uploadLogFile(final Context context, final boolean isShowToastMessage) {
		// The uploaded text is the current log file followed by a generated report. saveUploadLog
		// returns a name relative to getFilesDir(), and an empty name skips the upload.
		String path = LogActivity.saveUploadLog(context, LogActivity.readLogFile() + LogActivity.buildLogReport(context));
		if (!JalraRioDataUtil.isEmptyString(path)) {
			String filePath = new File(context.getFilesDir(), path).getAbsolutePath();
			String idc = "00000000000";
			try {
				UserInfo user = JalraRioApp.getCurrentUser(context);
				// Without a current user, the upload is tagged with the default all-zero idc.
				idc = user != null ? user.idc : idc;
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("idc", idc);				
				params.put("Type", AppConfig.getCustomerFlag());
				
				new FileUploadTask(AppConfig.getErrorReportUrl(), filePath, params, new FileUploadTask.FileUploadListener() {
					
					@Override
					public void onStart() {
					}
					
					@Override
					public void onResponse(String response) {
						// The server answers "1" on success. Toasts appear only when
						// isShowToastMessage is set, and the response is otherwise ignored.
						if ("1".equals(response)) {
							if (isShowToastMessage) {
								ToastUtils.show(context, R.string.log_send_ok);
							}
						} else {
							if (isShowToastMessage) {
								ToastUtils.show(context, R.string.log_send_error);
							}
						}
					}
					
					@Override
					public void onProgress(int progress) {
					}
					
					@Override
					public void onFinish() {
					}
				}).execute((Void) null);
			} catch (Exception e) {
				AppLog.logError(e);
			}
		}
	}
    
    /**
     * Posts to the main looper so it can be called from any thread.
     */
    public static void showDeleteDialog(final String text,final Context con){
    	
        final Handler handler = new Handler(Looper.getMainLooper());
    	handler.post(new Runnable() {
        public void run() {
    
    		WDialog dialog = new WDialog(con);
    		dialog.setTitle(R.string.delete_title);
    		// Text shorter than 15 characters is padded with nine spaces on each side; longer text
    		// results in an empty message.
    		dialog.setMessageText(text.length()<15?"         "+text+"         ":"");
    		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface arg0, int arg1) {
                   
    				// Clearing the handler removes any other runnables still queued on it, since
    				// the handler is local to this call.
    				handler.removeCallbacksAndMessages(null);
    			}
    		});
    	   // TYPE_SYSTEM_ALERT lets the dialog show without an Activity window; the platform
    	   // requires the system-alert-window permission for this.
    	   dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    	   dialog.show();
    	 
         }
       });

	}
    
    /**
     * Produces a JSON array with one center-point object per view, in argument order.
     */
    public static String viewsToJson(View... views) {
    	int len = views.length;
    	JSONArray jsonArray = new JSONArray();
    	for (int i = 0; i < len; i++) {
    		JSONObject jo = AppUtils.getViewCenter(views[i]);
			jsonArray.put(jo);
		}
    	return jsonArray.toString();
    }
    
    /**
     * Adds half of the width and height to the on-screen top-left corner. For example, a 50x30
     * view at (100,200) gives x=125 and y=215. A view that has not been laid out reports 0 size,
     * so it gives its corner.
     */
    public static JSONObject getViewCenter(View v) {
    	JSONObject jsonObject = new JSONObject();
		int x, y;
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		x = location[0]; // 获取x坐标
		y = location[1]; // 获取y坐标
		try {
			jsonObject.put("x", x + (v.getWidth() / 2));
			jsonObject.put("y", y + (v.getHeight() / 2));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
    
    /**
     * Shifts only x by xDivider and keeps the top edge as y.
     */
    public static JSONObject getViewOffsetX(View v, int xDivider) {
    	JSONObject jsonObject = new JSONObject();
    	int x, y;
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		x = location[0]; // 获取x坐标
		y = location[1]; // 获取y坐标
    	try {
			jsonObject.put("x", x + xDivider);
			jsonObject.put("y", y);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return jsonObject;
    }
    
    /**
     * Shifts only y by yDivider and keeps the left edge as x.
     */
    public static JSONObject getViewOffsetY(View v, int yDivider) {
    	JSONObject jsonObject = new JSONObject();
    	int x, y;
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		x = location[0]; // 获取x坐标
		y = location[1]; // 获取y坐标
    	try {
			jsonObject.put("x", x);
			jsonObject.put("y", y + yDivider);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return jsonObject;
    }
    
    /**
     * Writes the height under the key "hight", so readers must use that exact key.
     */
    public static JSONObject getViewSize(View v) {
    	JSONObject jsonObject = new JSONObject();
    	try {
			jsonObject.put("width", v.getWidth());
			jsonObject.put("hight", v.getHeight());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return jsonObject;
    }    
    
    public static boolean isWithinLimit(String inputText){
    	// The whole text must match: up to ten digits, an optional dot, then up to two digits. For
    	// example, "123.45" passes and "1.234" fails. The empty string also matches.
    	Pattern p = Pattern.compile("[0-9]{0,10}\\.{0,1}[0-9]{0,2}"); //小数点前10位，后2位
    	Matcher m = p.matcher(inputText);
    	return m.matches();
    }
    
    /**
     * Empty input returns at once. When the text breaks the pattern, the last character is
     * removed, the cursor moves to the new end, and a toast explains why. Text that parses as a
     * number gets the decimal-places message; anything else gets the other message. For example,
     * "12.345" becomes "12.34".
     */
    public static void limitDecimalInput(final Context context, String inputText,final EditText editText) {
		final String text;
		String tv = inputText;
		if(!JalraRioDataUtil.isEmptyString(tv)){
		    text = tv;
		}else{
			return;
		}
		int length = text.length();
		Pattern p = Pattern.compile("[0-9]{0,10}\\.{0,1}[0-9]{0,2}");
    	Matcher m = p.matcher(text);
    	if(!m.matches()){
    		// new Handler() binds to the calling thread's looper, so this must run on a looper
    		// thread such as the UI thread.
    		final Handler handler = new Handler();   		
    		handler.post(new Runnable() {
                @Override
                public void run() {
                	try{
                		Float.parseFloat(text);
                		editText.setText(text.substring(0, text.length()-1));
                		editText.setSelection(text.length()-1);
                		ToastUtils.show(context, R.string.carcalendar_input_point_limit);
                	}catch(Exception e){
                		editText.setText(text.substring(0, text.length()-1));
                		editText.setSelection(text.length()-1);
                		ToastUtils.show(context, R.string.outside_law);
                	}
                }
    		});
    	}else{   
    		// A text can match the pattern and still exceed ten characters. For example,
    		// "12345678901" matches as ten digits plus one fractional digit, so it is trimmed to
    		// "1234567890" with the length toast.
    		if(length > 10){
    			final Handler handler = new Handler();
        		handler.post(new Runnable() {
                    @Override
                    public void run() {
            		    editText.setText(text.substring(0, text.length()-1));
            		    editText.setSelection(text.length()-1);
            		    ToastUtils.show(context, R.string.carcalendar_input_length_limit);
                    }
        		});
    		}
    	}
	}

	public static void hideKeyboard(Context context, View view){
		IBinder windowToken = view.getWindowToken();
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Focus is requested immediately, and the input method toggle runs 50 ms later on the Timer's
	 * own thread.
	 */
	public static void showKeyboard(final Context context, EditText editText){
		Timer timer = new Timer();
    	timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} , 50);
		if(editText != null){
			editText.requestFocus();
		}
	}

	/**
	 * getSystemLanguage always yields the simplified Chinese language code, so this returns true
	 * for any context.
	 */
	public static boolean isChineseLanguage(Context context) {
		String language = getSystemLanguage(context);
		return Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language);
	}

	public static boolean isChinese(Context context) {
		return isChineseLanguage(context);
	}

	public static boolean isChineseLocale(Context context) {
		return isChineseLanguage(context);
	}

	/**
	 * Maps "0" to the device's default language and "1" to simplified Chinese. Any other number,
	 * or text that is not a number, falls back to English.
	 */
	public static String getLanguageCode(String systemLanguageFlag) {
		String language = Locale.ENGLISH.getLanguage();
		try{
			int flag = Integer.parseInt(systemLanguageFlag);
			switch(flag){
				case 0:{ 
					language = Locale.getDefault().getLanguage();
					break;
				}
				case 1:{
					language = Locale.SIMPLIFIED_CHINESE.getLanguage();
					break;
				}
			}
		}catch(Exception e){
			
		}
		
		return language;
	}

	/**
	 * Returns the language of Locale.SIMPLIFIED_CHINESE ("zh") whatever the context.
	 */
	public static String getSystemLanguage(Context context) {
		String language = Locale.ENGLISH.getLanguage();
		language = Locale.SIMPLIFIED_CHINESE.getLanguage();
		return language;
	}
    
	/**
	 * 获取国家编码
	 * @param language
	 * @return
	 */
	public static String getCountryCode(String language) {
		// Returns "CN" for every argument.
		return "CN";
	}

	/**
	 * Public and shared process-wide, so every caller of isFastClick shares one debounce window.
	 */
	public static long lastClickTime;
	
	/**
	 * True when less than 800 ms have passed since the previous call. The timestamp is updated
	 * even for a rejected click, and the very first call returns false because the field starts at
	 * 0.
	 */
	public static boolean isFastClick() {
		long timeD = System.currentTimeMillis() - lastClickTime;   
		lastClickTime = System.currentTimeMillis(); 
		return timeD < 800; 
	} 
	
	public static long lastTouchTime;

	/**
	 * Only the active network is checked; a connected Wi-Fi that is not the active network gives
	 * false.
	 */
	public static boolean isWifiConnected(Context mCon){
		ConnectivityManager cm = (ConnectivityManager) mCon.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public static boolean getNaviSettingFlag(Context con, String key) {
	  	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
	  	String rec =prefs.getString("NaviSetingActivityWifi", "");
	  	HashMap<String, Object> keyValues = null;
	  	if(!JalraRioDataUtil.isEmptyString(rec)){
	  		try {
	  			keyValues = Base64Serializer.decodeMap(rec);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	  	}else{
	  		HashMap<String, Object> defValues = new HashMap<String, Object>();	  		
	  		keyValues = NaviSetingActivity.applyDefaults(defValues);
	  	}
	  	try {
	  		Base64Serializer.encodeMap(keyValues);
	  		Iterator it = keyValues.entrySet().iterator();  
	    	while (it.hasNext()) {  
	    		Map.Entry entry = (Map.Entry) it.next();
	    		if (key.equals(entry.getKey().toString())) {
	    			return "1".equals(entry.getValue().toString());
	    		}  
	    	}
	    	return false;
		} catch (IOException e) {
			e.printStackTrace();
		}
	    	
	    return false;
	}
	
	@SuppressWarnings("unchecked")
	public static boolean saveNaviSettingFlag(Context con, String key, boolean flag) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
	  	String rec =prefs.getString("NaviSetingActivityWifi", "");
	  	HashMap<String, Object> keyValues = null;
	  	if(!JalraRioDataUtil.isEmptyString(rec)){
	  		try {
			  	keyValues = Base64Serializer.decodeMap(rec);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	  	}else{
	  		HashMap<String, Object> defValues = new HashMap<String, Object>();	  		
	  		keyValues = NaviSetingActivity.applyDefaults(defValues);
	  	}
	  	keyValues.put(key, flag?"1" : "0");
	  	try {
	  		String srcValue = Base64Serializer.encodeMap(keyValues);
	  		prefs.edit().putString("NaviSetingActivityWifi", srcValue).commit();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns null when the running package cannot be found.
	 */
	public static PackageInfo getCurrentPackageInfo(Context context){
		String packageName=context.getPackageName();
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName,PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo;
	}
	
	/**
	 * 打开应用设置
	 */
	public static void openAppSettings(Context context) {
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
		// NEW_TASK allows starting the settings screen from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * The dialog is not cancelable, so the request always ends through either proceed() or
	 * cancel().
	 */
	public static void showPermissionRationale(Activity activity, String permission, final PermissionRequest request) {
		new AlertDialog.Builder(activity)
				.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						request.proceed();
					}
				})
				.setNegativeButton(activity.getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						request.cancel();
					}
				})
				.setCancelable(false)
				.setMessage(permission)
				.show();
	}
	
	/**
	 * 显示前往应用设置Dialog
	 */
	public static void showPermissionDialog(final Activity activity, String msg) {
		new AlertDialog.Builder(activity)
				.setPositiveButton(activity.getString(R.string.go_set), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openAppSettings(activity);
						activity.finish();
					}
				})
				.setNegativeButton(activity.getString(net.simonvt.datepicker.R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setCancelable(false)
				.setMessage(msg)
				.show();
	}
	
	
	
	/**
	 * Reads a static int declared directly on cls; inherited fields are not found. For a static
	 * field, the object passed to getInt is ignored. Any failure, such as a missing, non-int or
	 * inaccessible field, yields -1.
	 */
	public static int getStaticIntField(String nameOfField, Class<?> cls) {
		int value;
		try {
			Field field = cls.getDeclaredField(nameOfField);
			value = field.getInt(field);
		} catch (Exception e) {
			value = -1;
			e.printStackTrace();
		}
		
		return value;
	}
	
	public static int getDrawableResId(String fileName, Context context) {
		// Returns 0 when package "com.jalrario" has no drawable of that name.
		return context.getResources().getIdentifier(fileName,
				"drawable", "com.jalrario");
	}

	/**
	 * Same 800 ms rule as isFastClick but with its own timestamp, and synchronized so concurrent
	 * callers update it one at a time.
	 */
	public static synchronized boolean isFastTouch() {
		long timeD = System.currentTimeMillis() - lastTouchTime;
		lastTouchTime = System.currentTimeMillis();
		return timeD < 800;
	}
}
