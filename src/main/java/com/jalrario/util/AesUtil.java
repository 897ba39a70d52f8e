/*
 * Encrypts and decrypts strings with javax.crypto. Each call builds a new Cipher from the key that
 * keySpec makes, so calls share no state; encrypt goes from text to UTF-8 to AES to Base64, and
 * decrypt runs the reverse.
 */
package com.jalrario.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES ("AES/ECB/PKCS5Padding") with Base64 text, the scheme used elsewhere in the app. The key is
 * the UTF-8 bytes of the given text; a key whose length is not 16, 24 or 32 bytes is zero-padded to
 * the next of these lengths (or cut at 32).
 */
public final class AesUtil {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private AesUtil() {
	}

	/** Encrypts the UTF-8 text; the result is Base64 without line breaks. */
	public static String encrypt(String value, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
		// PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of text give 16 bytes (24
		// Base64 characters), and exactly 16 bytes give 32 (44 characters).
		byte[] out = cipher.doFinal(value.getBytes(UTF8));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/** Decrypts Base64 text made by {@link #encrypt(String, String)} with the same key. */
	public static String decrypt(String code, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
		// Base64.DEFAULT also accepts input with line breaks; Base64 and cipher errors reach the
		// caller.
		byte[] out = cipher.doFinal(Base64.decode(code, Base64.DEFAULT));
		return new String(out, UTF8);
	}

	private static SecretKeySpec keySpec(String key) {
		byte[] raw = (key == null ? "" : key).getBytes(UTF8);
		// A 20-byte key becomes 24 bytes, and a 40-byte key is cut to its first 32 by
		// Arrays.copyOf.
		int length = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
		if (raw.length != length) {
			raw = Arrays.copyOf(raw, length);
		}
		return new SecretKeySpec(raw, "AES");
	}
}
