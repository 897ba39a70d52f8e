/*
 * Checks whether a string, ignoring spaces, consists only of CJK ideographs from the unified,
 * extension A and B, and compatibility blocks, and rejects null or empty input up front.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.cache.StringUtil;

public final class CjkTextUtil {

	/**
	 * 判断除空格外是否全部为CJK表意字符
	 * 
	 * @param text
	 *            目标字符串
	 * @return true代表非空且除空格外全部为CJK表意字符
	 */
	public static boolean isCjkText(String text) {
		boolean result = false;
		if (!StringUtil.isNotEmpty(text)) {
			return false;
		}
		result = true;
		// The loop stops as soon as result turns false. For example, "中 文" returns true, and "中a"
		// returns false at 'a'. A string of only spaces returns true, because nothing clears
		// result.
		for (int i = 0; result && i < text.length(); i++) {
			if (text.charAt(i) == ' ') {
				continue;
			}
			// Each char is one UTF-16 unit, so a supplementary character is checked through its
			// surrogate halves.
			Character.UnicodeBlock unicode = Character.UnicodeBlock.of(text.charAt(i));
			result &= (unicode == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
					|| (unicode == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
					|| (unicode == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
					|| (unicode == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
					|| (unicode == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT);
		}
		return result;
	}
}
