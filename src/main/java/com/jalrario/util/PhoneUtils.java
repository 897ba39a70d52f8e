/*
 * Builds tel: intents and package intents and starts them. dial and callPhone both turn the number
 * into a Uri through telUri and hand the intent to start; callPhone first lets callIntent choose
 * between calling and dialing. start adds NEW_TASK when the context is not an activity, and it
 * logs start failures instead of throwing them. The methods that take no Context use the instance
 * from JalraRioApp. When that instance is null, getCallIntent gives a dial intent,
 * getInstallIntent gives a file Uri and buildLaunchIntent gives null.
 */
package com.jalrario.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.jalrario.JalraRioApp;

import java.io.File;

/**
 * Phone calls, dialer and package intents.
 */
public final class PhoneUtils {

	private PhoneUtils() {
	}

	/** Opens the dialer with the number filled in; the user presses call. */
	public static void dial(Context context, String number) {
		start(context, dialIntent(number));
	}

	/** Calls the number when the app may place calls, otherwise opens the dialer. */
	public static void callPhone(Context context, String number) {
		start(context, callIntent(context, number));
	}

	/**
	 * Same as callPhone.
	 */
	public static void call(Context context, String number) {
		callPhone(context, number);
	}

	public static Intent dialIntent(String number) {
		return new Intent(Intent.ACTION_DIAL, telUri(number));
	}

	/** A call intent (ACTION_CALL when permitted, else ACTION_DIAL). */
	public static Intent getCallIntent(String number) {
		return callIntent(JalraRioApp.getInstance(), number);
	}

	/** Installs the APK at the given path. */
	public static Intent getInstallIntent(String apkPath) {
		File file = new File(apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = null;
		Context context = JalraRioApp.getInstance();
		// FileProvider is used only from API 24 on. Older releases, a null app context or a
		// provider lookup that throws all fall back to a plain file Uri.
		if (Build.VERSION.SDK_INT >= 24 && context != null) {
			try {
				// Needs a FileProvider with authority "<package>.fileprovider" in the manifest.
				uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
				// The read grant lets the installer open the content Uri that this app owns.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} catch (RuntimeException e) {
				uri = null;
			}
		}
		if (uri == null) {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is added because the caller may start this intent from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/** The launch intent of an installed package, or null when it is not installed. */
	public static Intent buildLaunchIntent(String packageName) {
		Context context = JalraRioApp.getInstance();
		if (context == null || packageName == null) {
			return null;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private static Intent callIntent(Context context, String number) {
		// Below API 23 the permission is granted at install, so ACTION_CALL is chosen without a
		// check. A null context always gives ACTION_DIAL.
		boolean mayCall = context != null && (Build.VERSION.SDK_INT < 23
				|| context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
		return new Intent(mayCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, telUri(number));
	}

	private static Uri telUri(String number) {
		// Surrounding spaces are trimmed, so " 123 " becomes "tel:123". A null number gives a bare
		// "tel:".
		return Uri.parse("tel:" + (number == null ? "" : number.trim()));
	}

	private static void start(Context context, Intent intent) {
		if (context == null) {
			return;
		}
		// Android requires NEW_TASK when an activity is started from a context that is not an
		// activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			com.jalrario.log.AppLog.error("PhoneUtils", e);
		} catch (SecurityException e) {
			com.jalrario.log.AppLog.error("PhoneUtils", e);
		}
	}
}
