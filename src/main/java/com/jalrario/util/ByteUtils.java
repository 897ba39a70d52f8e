/*
 * Converts bytes to upper-case hex text and back. encode writes two digits per byte from its high
 * and low nibbles, and stringToBytes strips whitespace, pads and pairs the digits the other way.
 */
package com.jalrario.util;

/**
 * Bytes to and from hex text (the fault data kept for re-upload and sent as FaultData).
 */
public final class ByteUtils {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private ByteUtils() {
	}

	/** Two upper-case hex digits per byte. */
	public static char[] encode(byte[] data) {
		if (data == null) {
			return new char[0];
		}
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The shift keeps the sign, so the mask is needed: byte 0xA5 (-91) >> 4 is -6, and
			// masked it is 10, giving 'A'.
			out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[data[i] & 0x0F];
		}
		return out;
	}

	/** The bytes of a hex text written by {@link #encode(byte[])}; blanks are skipped. */
	public static byte[] stringToBytes(String hex) {
		if (hex == null) {
			return new byte[0];
		}
		String s = hex.replaceAll("\\s", "");
		// An odd count gets a leading zero, so "ABC" reads as 0x0A, 0xBC.
		if ((s.length() & 1) != 0) {
			s = "0" + s;
		}
		byte[] out = new byte[s.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(s.charAt(i * 2), 16);
			int lo = Character.digit(s.charAt(i * 2 + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
