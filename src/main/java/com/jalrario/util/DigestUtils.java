/*
 * Produces lowercase hexadecimal MD5 digests of a file's bytes or a string's bytes, both encoded
 * through toHex, with any failure turned into a null result.
 */
package com.jalrario.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtils {

    private final static char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Masking before the shift keeps sign extension out: byte -1 gives 0xf0 >>> 4 = 15 and
            // 0x0f = 15, so "ff".
            sb.append(HEX_DIGITS[(buffer[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[buffer[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String computeFileDigest(String filePath) {
        byte[] buffer = new byte[1024];
        int len;
        try {
            InputStream inputStream = new FileInputStream(filePath);
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // The file is hashed in 1 KB chunks; a missing or unreadable file is caught below and
            // returns null.
            while ((len = inputStream.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            inputStream.close();
            return toHex(messagedigest.digest());
        } catch (Exception ignore) {
        }
        return null;
    }

    public static String computeDigest(String str) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // under another charset; a null string throws inside the try and returns null.
            messagedigest.update(str.getBytes());
            return toHex(messagedigest.digest());
        } catch (Exception ignored) {
        }
        return null;
    }
}
