/*
 * Wraps a DiskCache named "MapsVectorCaches" under saveDir and prints and swallows its exceptions,
 * so callers get null or nothing instead of a failure.
 */
package com.ellaza.android.maps.vector;

import java.io.File;

public final class VectorCache {
	private DiskCache cache = null;

	public VectorCache(File saveDir) {
		try {
			this.cache = new DiskCache(saveDir, "MapsVectorCaches");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void clear() {
		this.cache.clearIndex();
	}

	public final void put(String key, byte[] content) {
		// Null or zero-length content is dropped, so put never stores a key with no bytes.
		if (content != null && content.length != 0) {
			try {
				this.cache.save(key, content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final byte[] get(String key) {
		byte[] result = null;
		try {
			result = this.cache.load(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void remove(String key) {
		try {
			this.cache.remove(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
