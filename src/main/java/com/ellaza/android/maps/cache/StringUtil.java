/*
 * Static string predicates that tolerate null; each of them returns false for null.
 */
package com.ellaza.android.maps.cache;

/**
 * String tests used by the map engine.
 */
public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/**
	 * True for a non-empty string made only of hexadecimal digits.
	 */
	public static boolean isHex(String s) {
		if (!isNotEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.digit also accepts non-ASCII decimal digits and fullwidth Latin letters,
			// not only 0-9, a-f and A-F.
			if (Character.digit(s.charAt(i), 16) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when the string has at least one non-whitespace character.
	 */
	public static boolean hasText(String s) {
		if (s == null) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// A string of only spaces or tabs gives false; an empty string never enters the loop.
			if (!Character.isWhitespace(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True for displayable text: it has text and contains no control characters and no
	 * replacement characters left by a failed decode.
	 */
	public static boolean isValid(String s) {
		if (!hasText(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// ISO controls include tab and newline, so multi-line text such as a\nb is rejected.
			if (Character.isISOControl(c) || c == '\uFFFD') {
				return false;
			}
		}
		return true;
	}
}
