/*
 * Stateless static helper; the class cannot be instantiated.
 */
package com.ellaza.android.maps.cache;

import java.net.URLEncoder;

/**
 * Helpers for building the map request User-Agent.
 */
public final class AppUtils {
	private AppUtils() {
	}

	/**
	 * URL-encodes the package name and escapes '_', which separates the User-Agent fields.
	 */
	public static String encodePackageName(String packageName) {
		if (packageName == null) {
			return "";
		}
		try {
			// URLEncoder leaves '_' unescaped, hence the replace; for example, com.my_app becomes
			// com.my%5Fapp.
			return URLEncoder.encode(packageName, "UTF-8").replace("_", "%5F");
		} catch (Exception e) {
			// The fallback escapes only the separator and leaves other characters raw.
			return packageName.replace("_", "%5F");
		}
	}
}
