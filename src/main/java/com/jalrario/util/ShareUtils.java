/*
 * Builds one text/plain send intent and then picks its target. packageOf maps the platform to an
 * app package, and AppUtils.isPackageInstalled decides whether to aim the intent at that app or to
 * use the chooser. The listener is told before the intent is built and again after startActivity
 * returns or throws.
 */
package com.jalrario.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a titled link to one platform. The text (content and link) goes out through the system
 * send intent, aimed at the platform's own app when it is installed and otherwise offered in the
 * system chooser. The listener hears onStart, then onResult once the share screen was opened, or
 * onError when no app can take it.
 */
public final class ShareUtils {

	private ShareUtils() {
	}

	public static void share(Activity activity, String title, String content, String url,
			SHARE_MEDIA platform, UMShareListener listener) {
		if (listener != null) {
			listener.onStart(platform);
		}
		// Content and link are joined by one space: content "Hi" with link "u" gives "Hi u". A
		// link alone gives "u" with no leading space.
		StringBuilder text = new StringBuilder();
		if (content != null) {
			text.append(content);
		}
		if (url != null && url.length() > 0) {
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(url);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());

		String packageName = packageOf(platform);
		try {
			// A platform without a mapped package, or one whose app is missing, goes through the
			// chooser titled with the share title.
			if (packageName != null && AppUtils.isPackageInstalled(activity, packageName)) {
				intent.setPackage(packageName);
				activity.startActivity(intent);
			} else {
				activity.startActivity(Intent.createChooser(intent, title));
			}
			// onResult only means that startActivity returned. It does not mean the user finished
			// sharing.
			if (listener != null) {
				listener.onResult(platform);
			}
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(platform, e);
			}
		}
	}

	/** The app that handles the platform, or null when there is none to aim at. */
	private static String packageOf(SHARE_MEDIA platform) {
		if (platform == null) {
			return null;
		}
		switch (platform) {
			case QQ:
				return "com.tencent.mobileqq";
			// WEIXIN and WEIXIN_CIRCLE go to the same package, so the intent itself does not tell
			// the two apart.
			case WEIXIN:
			case WEIXIN_CIRCLE:
				return "com.tencent.mm";
			case SINA:
				return "com.sina.weibo";
			default:
				return null;
		}
	}
}
