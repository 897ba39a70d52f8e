/*
 * Holds a fixed set of boolean switches indexed 0 to flagCount - 1; out-of-range indexes are
 * ignored when set and read as false.
 */
package com.ellaza.android.maps.vector;

public final class FeatureFlags {
	
	public static int flagCount = 5;

	private static boolean[] flags = new boolean[flagCount];

	private static void setFlag(int flag, boolean value) {
		if (flag < 0 || flag >= flags.length)
			return;
		flags[flag] = value;
	}

	public static boolean isFlagSet(int flag) {
		if (flag < 0 || flag >= flags.length)
			return false;
		return flags[flag];
	}

	static {
		// only flag 0 is enabled by default
		setFlag(0, true);
	}
}
