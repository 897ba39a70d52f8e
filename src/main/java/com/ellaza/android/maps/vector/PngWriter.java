/*
 * save queues key-and-bitmap jobs, and a thread running run takes them in order, encodes each
 * bitmap and hands the bytes to the DiskCache. exists and load check the queue before the disk, so
 * a tile is visible before it is written. recycle writes a bitmap's jobs on the caller's thread
 * before the bitmap is reused. The queue is guarded by its own monitor and pixel reads by the
 * bitmap's, never both at once, and stop drops unwritten jobs and ends run.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes rendered tiles to a DiskCache as PNG files on its own thread (run). Bitmaps are encoded
 * here (RGBA, 8 bit, zlib via java.util.zip), not by the platform codec.
 */
public final class PngWriter implements Runnable {
	/**
	 * The fixed eight-byte signature every PNG file starts with.
	 */
	private static final byte[] SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	private final DiskCache diskCache;
	/** queued jobs: Object[]{String key, Bitmap bitmap} */
	private final LinkedList queue = new LinkedList();
	private volatile boolean running = true;

	public PngWriter(DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	/**
	 * Queues bitmap to be written under key. A job already queued for key is replaced.
	 */
	public void save(String key, Bitmap bitmap) {
		if (key == null || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		synchronized (queue) {
			// Keeps at most one job per key, so only the newest bitmap for a tile is written. The
			// bitmap is held by reference and its pixels are read only at write time.
			removeJob(key);
			queue.addLast(new Object[] { key, bitmap });
			// Wakes run if it is waiting on an empty queue.
			queue.notifyAll();
		}
	}

	/**
	 * Drops a queued job for key and deletes its file.
	 */
	public void remove(String key) {
		synchronized (queue) {
			removeJob(key);
		}
		diskCache.remove(key);
	}

	public boolean exists(String key) {
		synchronized (queue) {
			if (findJob(key) != null) {
				return true;
			}
		}
		return diskCache.isAvailable(key, 0);
	}

	/**
	 * PNG bytes of key: encoded from the queued bitmap if it is not written yet, else read from
	 * disk. Null when absent.
	 */
	public byte[] load(String key) {
		Bitmap pending = null;
		synchronized (queue) {
			Object[] job = findJob(key);
			if (job != null) {
				pending = (Bitmap) job[1];
			}
		}
		// Encoding happens after the queue lock is released, so save and run are not held up; if
		// encoding fails, the disk copy is returned instead.
		if (pending != null) {
			synchronized (pending) {
				if (!pending.isRecycled()) {
					try {
						return encode(pending);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return diskCache.load(key);
	}

	/**
	 * Called before bitmap is reused or recycled: any job still holding it is written now.
	 */
	public void recycle(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		Vector jobs = new Vector();
		synchronized (queue) {
			for (java.util.Iterator it = queue.iterator(); it.hasNext();) {
				Object[] job = (Object[]) it.next();
				if (job[1] == bitmap) {
					it.remove();
					jobs.addElement(job);
				}
			}
		}
		// Written synchronously, so the file exists before the caller reuses the bitmap.
		for (int i = 0; i < jobs.size(); i++) {
			write((Object[]) jobs.elementAt(i));
		}
	}

	public void stop() {
		running = false;
		synchronized (queue) {
			queue.clear();
			queue.notifyAll();
		}
	}

	@Override
	public void run() {
		while (running) {
			Object[] job = null;
			try {
				synchronized (queue) {
					while (running && queue.isEmpty()) {
						// The one-second timeout makes the loop recheck running even without a
						// notify.
						queue.wait(1000);
					}
					if (!running) {
						return;
					}
					job = (Object[]) queue.removeFirst();
				}
				write(job);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				// Any other failure is logged and the loop continues, so one bad job does not stop
				// the writer.
				e.printStackTrace();
			}
		}
	}

	private void write(Object[] job) {
		Bitmap bitmap = (Bitmap) job[1];
		byte[] png = null;
		synchronized (bitmap) {
			if (!bitmap.isRecycled()) {
				try {
					png = encode(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (png != null) {
			diskCache.save((String) job[0], png);
		}
	}

	private Object[] findJob(String key) {
		for (int i = 0; i < queue.size(); i++) {
			Object[] job = (Object[]) queue.get(i);
			// job[0] is never null because save rejects null keys; a null key finds nothing.
			if (job[0].equals(key)) {
				return job;
			}
		}
		return null;
	}

	private void removeJob(String key) {
		Object[] job = findJob(key);
		while (job != null) {
			queue.remove(job);
			job = findJob(key);
		}
	}

	/**
	 * Encodes the bitmap as a PNG (colour type 6, filter 0 on every row).
	 */
	static byte[] encode(Bitmap bitmap) throws IOException {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] row = new int[w];
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		DeflaterOutputStream zip = new DeflaterOutputStream(raw, new Deflater(Deflater.DEFAULT_COMPRESSION));
		// Each row is one filter byte (0, none) plus four bytes per pixel, so a row 256 pixels
		// wide takes 1025 bytes.
		byte[] line = new byte[1 + w * 4];
		for (int y = 0; y < h; y++) {
			bitmap.getPixels(row, 0, w, 0, y, w, 1);
			line[0] = 0;
			for (int x = 0; x < w; x++) {
				int c = row[x];
				int o = 1 + x * 4;
				// getPixels gives unpremultiplied ARGB, which PNG stores as is; for example,
				// 0x80FF0000 becomes the bytes FF 00 00 80.
				line[o] = (byte) (c >> 16);
				line[o + 1] = (byte) (c >> 8);
				line[o + 2] = (byte) c;
				line[o + 3] = (byte) (c >>> 24);
			}
			zip.write(line);
		}
		zip.finish();
		zip.close();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(SIGNATURE);
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(w);
		d.writeInt(h);
		d.writeByte(8); // bit depth
		d.writeByte(6); // RGBA
		d.writeByte(0); // deflate
		d.writeByte(0); // adaptive filtering
		d.writeByte(0); // no interlace
		d.flush();
		writeChunk(out, "IHDR", ihdr.toByteArray());
		// The whole zlib stream goes into a single IDAT chunk.
		writeChunk(out, "IDAT", raw.toByteArray());
		writeChunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void writeChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes("US-ASCII");
		// Length counts the data only. The CRC covers type and data and is written as its low 32
		// bits, so IEND gets length 0 and the CRC of its type alone.
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
		d.flush();
	}
}
