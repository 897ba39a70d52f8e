/*
 * unzip opens one ZipInputStream and walks its entries in order. It checks each entry's path,
 * creates the folders it needs and copies file data through one shared buffer. copy closes each
 * output file, while the zip stream stays open until the finally block.
 */
package com.jalrario.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded firmware archives.
 */
public final class ZipUtil {

	private ZipUtil() {
	}

	/**
	 * Unpacks every entry of the zip file into the folder, keeping the entry paths; entries that
	 * would land outside the folder are refused.
	 */
	public static void unzip(File zipFile, String targetDir) throws IOException {
		File target = new File(targetDir);
		if (!target.exists() && !target.mkdirs()) {
			throw new IOException("cannot create " + targetDir);
		}
		// The trailing separator makes the prefix test exact, so a target "/out" does not accept
		// "/outside/x".
		String targetPath = target.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File out = new File(target, entry.getName());
				// Canonical paths resolve "..", so an entry named "../x" is refused. The
				// IOException stops the whole unpack, and entries already written stay on disk.
				if (!out.getCanonicalPath().startsWith(targetPath)) {
					throw new IOException("entry outside target: " + entry.getName());
				}
				if (entry.isDirectory()) {
					// The result of mkdirs is not checked. A folder that cannot be made only shows
					// up later, when writing a file into it fails.
					out.mkdirs();
					continue;
				}
				File parent = out.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				// One buffer is reused for every entry. copy closes the file stream even when a
				// read or write fails.
				copy(in, new BufferedOutputStream(new FileOutputStream(out)), buffer);
				in.closeEntry();
			}
		} finally {
			in.close();
		}
	}

	public static void unzip(String zipFile, String targetDir) throws IOException {
		unzip(new File(zipFile), targetDir);
	}

	private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		try {
			int n;
			// read returns -1 at the end of the current entry, which ends the loop for that entry
			// only.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
	}
}
