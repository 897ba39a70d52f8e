/*
 * Funnels every overload into one private write, which sends the line to logcat. When the
 * application object exists, write also appends the line with a timestamp to the log file and
 * forwards it to the app's handler. FILE_LOCK serializes file access, and the file is halved
 * before an append once it is too large. The Throwable overloads log the full stack trace at error
 * level.
 */
package com.jalrario.log;

import android.os.Handler;
import android.util.Log;

import com.jalrario.JalraRioApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one logger. Every line goes to android.util.Log and is appended to "wsm.log" in the
 * application's files dir, which LogActivity shows (its tail) and uploads. While ViewLogActivity
 * is in front, its handler (JalraRioApp.setHandler) also gets each line as message 0 with the
 * text "tag|message" as obj.
 */
public final class AppLog {

	public static final String LOG_FILE_NAME = "wsm.log";

	private static final String DEFAULT_TAG = "wsm";

	/** The file is cut back to its newest half once it passes this size. */
	private static final long MAX_FILE_SIZE = 1024 * 1024;

	/**
	 * One lock for all threads, so a trim and an append, or two appends, never interleave in the
	 * file.
	 */
	private static final Object FILE_LOCK = new Object();

	private AppLog() {
	}

	public static void d(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void debug(String msg) {
		write(Log.DEBUG, DEFAULT_TAG, msg);
	}

	public static void debug(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void info(String msg) {
		write(Log.INFO, DEFAULT_TAG, msg);
	}

	public static void info(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void log(String msg) {
		write(Log.INFO, DEFAULT_TAG, msg);
	}

	public static void log(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	/**
	 * Logs the stack trace at error level, the same as error(Throwable).
	 */
	public static void log(Throwable e) {
		write(Log.ERROR, DEFAULT_TAG, stackTrace(e));
	}

	public static void error(String msg) {
		write(Log.ERROR, DEFAULT_TAG, msg);
	}

	public static void error(Throwable e) {
		write(Log.ERROR, DEFAULT_TAG, stackTrace(e));
	}

	public static void error(String tag, Throwable e) {
		write(Log.ERROR, tag, stackTrace(e));
	}

	public static void logError(Throwable e) {
		write(Log.ERROR, DEFAULT_TAG, stackTrace(e));
	}

	public static void logException(Throwable e) {
		write(Log.ERROR, DEFAULT_TAG, stackTrace(e));
	}

	private static String stackTrace(Throwable e) {
		if (e == null) {
			// A null throwable is logged as the text "null" instead of failing.
			return "null";
		}
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	private static void write(int priority, String tag, String msg) {
		if (tag == null) {
			tag = DEFAULT_TAG;
		}
		if (msg == null) {
			msg = "null";
		}
		try {
			Log.println(priority, tag, msg);
		} catch (RuntimeException ignored) {
			// android.util.Log does not work in plain JVM unit tests.
		} catch (LinkageError ignored) {
			// same
		}

		// Without an application object, as in a plain JVM test, only the logcat attempt is made.
		JalraRioApp app = JalraRioApp.getInstance();
		if (app == null) {
			return;
		}
		// For example, error("x") produces "E wsm: x", and appendToFile puts the time in front of
		// it.
		appendToFile(app, level(priority) + " " + tag + ": " + msg);

		Handler handler = app.getHandler();
		if (handler != null) {
			// The handler gets every line whatever its level, as what 0 with "tag|message" as obj.
			handler.sendMessage(handler.obtainMessage(0, tag + "|" + msg));
		}
	}

	private static String level(int priority) {
		switch (priority) {
		case Log.DEBUG:
			return "D";
		case Log.INFO:
			return "I";
		case Log.WARN:
			return "W";
		case Log.ERROR:
			return "E";
		default:
			return "V";
		}
	}

	private static void appendToFile(JalraRioApp app, String line) {
		synchronized (FILE_LOCK) {
			File dir = app.getFilesDir();
			if (dir == null) {
				return;
			}
			File file = new File(dir, LOG_FILE_NAME);
			if (file.length() > MAX_FILE_SIZE) {
				trim(file);
			}
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
			Writer writer = null;
			try {
				// The file is opened in append mode and closed after each line, so each line is
				// written out before the lock is released.
				writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
				writer.write(time + " " + line + "\n");
			} catch (IOException e) {
				// A write failure is reported only to logcat and is not thrown to the caller.
				Log.w(DEFAULT_TAG, "cannot write " + file, e);
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}

	/** Keeps the newest half of the file. */
	private static void trim(File file) {
		try {
			java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw");
			try {
				// For example, a 1,100,000-byte file keeps its last 550,000 bytes, read from
				// offset 550,000; the cut can fall inside a line.
				long keep = raf.length() / 2;
				byte[] tail = new byte[(int) keep];
				raf.seek(raf.length() - keep);
				raf.readFully(tail);
				// setLength(0) also moves the file pointer back to 0, so the saved tail is written
				// at the start.
				raf.setLength(0);
				raf.write(tail);
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			// If trimming fails, the whole log is deleted and the next append starts a new file.
			file.delete();
		}
	}
}
