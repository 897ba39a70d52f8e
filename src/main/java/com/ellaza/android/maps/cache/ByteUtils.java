/*
 * Stateless static helper for bounded reads from a header byte array.
 */
package com.ellaza.android.maps.cache;

/**
 * Byte helpers for the offline map file header.
 */
public final class ByteUtils {
	private ByteUtils() {
	}

	/**
	 * Reads an unsigned 16-bit little-endian length at offset. The result is limited to the bytes
	 * that follow the field, and is 0 when the field lies outside the buffer.
	 */
	public static int readLength(byte[] buf, int offset) {
		if (buf == null || offset < 0 || offset + 2 > buf.length) {
			return 0;
		}
		int len = (buf[offset] & 0xff) | ((buf[offset + 1] & 0xff) << 8);
		// Low byte comes first, so bytes 0x2C 0x01 give 300. At offset 2 of a 10-byte buffer only
		// 6 bytes follow, so 6 is returned.
		return Math.min(len, buf.length - offset - 2);
	}
}
