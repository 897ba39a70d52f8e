/*
 * All the public overloads end in makeText. The resource-id overloads first resolve the text
 * through show(Context, int), using the context they were given.
 */
package com.jalrario.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere: calls from a background thread are posted to the main thread, and
 * the application context is used so a closing activity does not leak.
 */
public final class ToastUtils {

	/**
	 * Created once when the class loads, and bound to the main looper whatever thread touches the
	 * class first.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private ToastUtils() {
	}

	public static void show(Context context, int resId) {
		// With a null context the resource is never looked up and nothing is shown.
		if (context != null) {
			show(context, context.getString(resId));
		}
	}

	public static void show(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showToast(Context context, CharSequence text) {
		show(context, text);
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		show(context, resId);
	}

	private static void makeText(Context context, final CharSequence text, final int duration) {
		// Null or empty text shows nothing.
		if (context == null || text == null || text.length() == 0) {
			return;
		}
		final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// On the main thread the toast is shown at once. Other threads post it, so it appears
		// after the main thread runs the posted task.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(appContext, text, duration).show();
		} else {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(appContext, text, duration).show();
				}
			});
		}
	}
}
