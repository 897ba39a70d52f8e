/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it writes the
 * stack trace and app and device properties to a private ".cr" file, stores that file's name in
 * the default shared preferences and then ends the process. On the next init, that stored name is
 * posted to the main looper and uploaded through FileUploadTask when the network is up. A
 * successful upload deletes the file and selectPendingCrash picks the next candidate under a daily
 * limit kept in the commit time and count preferences. deviceInfo is shared state that
 * collectDeviceInfo must fill before writeCrashReport reads it.
 */
package com.jalrario;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jalrario.bean.UserInfo;
import com.jalrario.log.AppLog;
import com.jalrario.network.FileUploadTask;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.TreeSet;

/**
 * this class handle and send error report to server
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String KEY_USER_ID = "userID";
	private static final String KEY_USER_KEY = "userKEY";
	private static final String KEY_VERSION_NAME = "versionName";
	private static final String KEY_VERSION_CODE = "versionCode";
	private static final String UPLOAD_LOG_MARK = "{UploadLog}";
	private static final String CRASH_FILE_SUFFIX = ".cr";
	public static final String TAG = "AppCrashHandler";
	public static final String KEY_CRASH_FILE_NAME = "CRASH_FILE_NAME";
	public static final String KEY_COMMIT_TIME = "CRASH_FILE_COMMIT_TIME";
	public static final String KEY_COMMIT_COUNT = "CRASH_FILE_COMMIT_COUT";
	/**
	 * Lazily created singleton; getInstance does no locking, so the first call should come from a
	 * single thread, such as application start.
	 */
	private static CrashHandler instance;
	private static boolean handlingCrash = false;
	private static Context appContext;
	private Thread.UncaughtExceptionHandler defaultHandler;
	StringBuilder buffer = new StringBuilder();
	private Properties deviceInfo = new Properties();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * initialization
	 */
	public void init(Context appContext) {
		CrashHandler.appContext = appContext;
		// The previous default handler is kept as a fallback, but it is only used when handleCrash
		// returns false.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		// The report kept by the last crash is sent once the start is done (customer flag read).
		final String pending = PreferenceManager.getDefaultSharedPreferences(appContext).getString(KEY_CRASH_FILE_NAME, "");
		if (!JalraRioDataUtil.isEmptyString(pending)) {
			// Posting to the main looper delays the upload until the main thread finishes its
			// current work rather than running it inside init.
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					sendCrashReport(CrashHandler.appContext, pending);
				}
			});
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		handlingCrash = false;
		try {
			// handleCrash always returns true, so this branch always runs: a 3 second pause, then
			// the process is killed and exits with status 10. Any exception here, including an
			// interrupted sleep, is swallowed.
			if (handleCrash(ex) || defaultHandler == null) {
				Thread.sleep(3000);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			} else {
				defaultHandler.uncaughtException(thread, ex);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * appContext must already be set by init, because collecting device info and writing the file
	 * both use it.
	 */
	private boolean handleCrash(Throwable ex) {
		if (ex != null) {
			ex.getLocalizedMessage();
			// Clearing first ensures that each report holds only the properties collected for this
			// crash.
			deviceInfo.clear();
			collectDeviceInfo(appContext);

			String crashFile = writeCrashReport(appContext, ex);
			// A null name means either a matching report already exists or the write failed, so
			// the stored pending name is left unchanged.
			if (crashFile != null) {
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(appContext);
				// commit() writes synchronously, so the name is saved before the process is
				// killed.
				preference.edit().putString(KEY_CRASH_FILE_NAME, crashFile)
						.commit();
			}
		}
		return true;
	}

	/**
	 * Returns the full printStackTrace text of e, including its cause chain.
	 */
	public static String stackTraceToString(Throwable e) {
		final StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer, true);
		e.printStackTrace(pw);
		pw.flush();
		writer.flush();
		return writer.toString();
	}

	/**
	 * Both calendars are set to midnight of their day, and the whole days between them decide the
	 * result. For example, if when is yesterday at 23:00, the span is 24 hours and gives 1 day, so
	 * the result is false. Any time earlier on the current day gives 0, so the result is true.
	 */
	public static boolean isToday(long when) {
		Calendar targetCal = Calendar.getInstance();
		targetCal.setTimeInMillis(when);
		Calendar currentCal = Calendar.getInstance();
		Calendar beginTodayCal = Calendar.getInstance();
		beginTodayCal.set(targetCal.get(Calendar.YEAR),
				targetCal.get(Calendar.MONTH),
				targetCal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		Calendar endTodayCal = Calendar.getInstance();
		endTodayCal.set(currentCal.get(Calendar.YEAR),
				currentCal.get(Calendar.MONTH),
				currentCal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		int between_days = (int) ((endTodayCal.getTimeInMillis() - beginTodayCal
				.getTimeInMillis()) / (1000 * 3600 * 24));
		if (between_days == 0)
			return true;

		return false;
	}

	/**
	 * Without a network nothing happens, and the name stays in preferences to be tried at the next
	 * start.
	 */
	public void sendCrashReport(Context context, String reportName) {
		if (LocationHelper
				.isNetworkAvailable(JalraRioApp.getInstance())) {
			File file = new File(context.getFilesDir(), reportName);
			if (file != null) {
				sendReportFile(appContext, file);
			}
		}
	}
	
	/**
	 * Reads the whole file only to check whether it has content. A read error returns false, and
	 * an empty file returns true with no upload and no delete. A true result after an upload means
	 * only that the upload task was started. On failure the file and the stored name are kept.
	 */
	public static boolean sendReportFile(Context context, final File file) {
		StringBuilder buffer = new StringBuilder();
		try {
			FileInputStream in = new java.io.FileInputStream(file);
			InputStreamReader inReader = new InputStreamReader(in);
			BufferedReader reader = new BufferedReader(inReader);
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line).append("\n");
			}
			
			in.close();
		} catch (Exception e) {
			return false;
		}
		
		if (buffer.length() == 0) {
			return true;
		}
		
		// send crash report to server
		String idc = "_crash";
		try {
			UserInfo currentUser = JalraRioApp.getCurrentUser(JalraRioApp.getInstance());
			// With no current user, the idc parameter stays as the bare "_crash" suffix.
			if (currentUser != null) {
				idc = "_crash" + currentUser.idc;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("idc", idc);
			params.put("Type", AppConfig.getCustomerFlag());
			FileUploadTask fileUploadTask = new FileUploadTask(AppConfig.getErrorReportUrl(), file
					.getAbsolutePath(), params, new FileUploadTask.FileUploadListener() {

				@Override
				public void onSuccess(String result) {
					// delete crash report file
					if (file != null && file.exists()) {
						file.delete();
					}
					// After a successful upload, the next pending report is chosen so that a later
					// start can send it.
					selectPendingCrash();
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onProgress(int progress) {

				}

				@Override
				public void onFailure() {

				}
			});
			fileUploadTask.execute((Void) null);
			
			return true;
		} catch (Exception e) {
		}
		
		return false;
	}

	/**
	 * Stores the chosen file name, or an empty string when no crash files exist. pickCrashFile may
	 * also return an empty string when nothing qualifies.
	 */
	public static void selectPendingCrash() {
		String[] crashFiles = listCrashFiles(JalraRioApp.getInstance());
		if (crashFiles != null && crashFiles.length > 0) {
			SharedPreferences preference = PreferenceManager
					.getDefaultSharedPreferences(JalraRioApp.getInstance());
			String crashFile = pickCrashFile(JalraRioApp.getInstance(), crashFiles,
					preference);
			// save the pending crash file
			preference.edit().putString(KEY_CRASH_FILE_NAME, crashFile)
					.commit();
		} else {
			SharedPreferences preference = PreferenceManager
					.getDefaultSharedPreferences(JalraRioApp.getInstance());
			preference.edit().putString(KEY_CRASH_FILE_NAME, "").commit();
		}
	}

	/**
	 * Names are in the form "crash-<millis>.cr", so visiting them in sorted order checks older
	 * reports first. Files with lastModified 0 are skipped. Files older than 7 days (604,800
	 * seconds) are deleted. Files not modified today are skipped. Only the first file modified
	 * today is considered; the loop then breaks whether or not it was chosen.
	 */
	public static String pickCrashFile(Context context, String[] crashFiles,
			SharedPreferences preference) {
		String crashFile = "";
		if (crashFiles != null && crashFiles.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crashFiles));
			for (String yourFile : sortedFiles) {
				File file1 = new File(context.getFilesDir(), yourFile);
				long fileModified = file1.lastModified();
				if (fileModified == 0)
					continue;
				long diff = Math.abs(System.currentTimeMillis() - fileModified);
				if (diff / 1000 > 60 * 60 * 24 * 7) {
					file1.delete();
					continue;
				}
				if (!isToday(fileModified))
					continue;

				long lastCommitTime = preference.getLong(KEY_COMMIT_TIME, 0);
				if (isToday(lastCommitTime)) {
					int commitCount = preference.getInt(KEY_COMMIT_COUNT, 0);
					// The first pick of a day stores a count of 0, and each later pick that day
					// adds one while the stored count is below 10.
					if (commitCount < 10) { // 每天最大提交错误日志数
						preference
								.edit()
								.putLong(KEY_COMMIT_TIME,
										System.currentTimeMillis())
								.putInt(KEY_COMMIT_COUNT, commitCount + 1)
								.commit();
						crashFile = yourFile;
					}
				} else {
					preference.edit().putLong(KEY_COMMIT_TIME,
							System.currentTimeMillis())
							.putInt(KEY_COMMIT_COUNT, 0).commit();
					crashFile = yourFile;
				}
				break;
			}
		}
		return crashFile;
	}

	/**
	 * File.list returns null if the directory cannot be read, which is why callers check for null.
	 */
	public static String[] listCrashFiles(Context context) {
		return context.getFilesDir().list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(CRASH_FILE_SUFFIX);
			}
		});
	}

	/**
	 * Any read error gives an empty string, which contains no error type and so never counts as a
	 * duplicate.
	 */
	public static String readFirstLine(File canBeUploaded) {
		String firstLine;
		try {
			FileReader fr = new FileReader(canBeUploaded);
			BufferedReader br = new BufferedReader(fr);
			firstLine = br.readLine();
			fr.close();
		} catch (Exception e) {
			firstLine = "";
		}
		return firstLine;
	}

	private String writeCrashReport(Context context, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Each nested cause is printed again after the full trace of ex.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String errorMessage = sw.toString();
		pw.close();
		AppLog.log(UPLOAD_LOG_MARK, errorMessage == null ? "" : errorMessage);

		// 获取错误代码
		String codeErrorType = "";
		if (errorMessage != null) {
			// The error type is the text before the first colon of the trace; for example,
			// "java.lang.NullPointerException: msg" gives "java.lang.NullPointerException". A
			// trace with no colon gives an empty type, and the duplicate check is skipped.
			int iLeft = errorMessage.indexOf(":");
			if (iLeft >= 0) {
				codeErrorType = errorMessage.substring(0, iLeft);
			}
		}

		// 判断该错误日志是否已生成
		if (codeErrorType.length() > 0) {
			String[] exsitingFiles = listCrashFiles(context);
			if (exsitingFiles != null && exsitingFiles.length > 0) {
				for (String yourFile : exsitingFiles) {
					File file = new File(context.getFilesDir(), yourFile);
					// 读取第一行的错误信息
					String firstLine = readFirstLine(file);
					// 判断该错误日志是否已生成
					if (firstLine.contains(codeErrorType)) {
						// A stored report whose first line ("{UploadLog} : " plus the trace)
						// already names this error type means no new file is written.
						return null;
					}
				}
			}
		}

		// The name embeds the current epoch milliseconds, so reports sort by time and rarely
		// collide.
		String timestamp = "crash-" + System.currentTimeMillis()
				+ CRASH_FILE_SUFFIX;
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		try {
			fos = appContext.openFileOutput(timestamp, Context.MODE_PRIVATE);

			osw = new OutputStreamWriter(fos);
			osw.write(UPLOAD_LOG_MARK);
			osw.write(" : ");
			osw.write(errorMessage == null ? "" : errorMessage);
			osw.write("\n");
			// Each property is written as a "name : value" line, and entries with an empty name or
			// value are left out.
			for (Enumeration<?> e = deviceInfo.propertyNames(); e
					.hasMoreElements();) {
				String propName = (String) e.nextElement();
				if (JalraRioDataUtil.isEmptyString(propName)) {
					continue;
				}
				String property = deviceInfo.getProperty(propName);
				if (JalraRioDataUtil.isEmptyString(property)) {
					continue;
				}
				osw.write(propName);
				osw.write(" : ");
				osw.write(property);
				osw.write("\n");
			}
			osw.flush();
			osw.close();

			fos.flush();
			fos.close();
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing report file...", e);
			// A null return tells handleCrash that there is no file to record.
			timestamp = null;
		}
		return timestamp;
	}

	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				deviceInfo
						.put(KEY_VERSION_NAME, pi.versionName == null ? "not set"
								: pi.versionName);
				deviceInfo.put(KEY_VERSION_CODE, pi.versionCode);
				deviceInfo.put("CurrentTime", JalraRioDataUtil
						.formatDateTimeSlash(System.currentTimeMillis()));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Error while collect package info", e);
		}

		// Build fields are static, so get(null) reads them. A field whose value fails to convert,
		// for example a null value, is logged and skipped without stopping the loop.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
				Log.e(TAG, "Error while collect crash info", e);
			}
		}
	}
}
