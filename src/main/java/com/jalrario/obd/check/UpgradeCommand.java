/*
 * Runs one firmware transfer as an ObdCommand whose result is a one-byte response array. run()
 * asks the listener for a file name and reads the whole file into memory. It then goes through the
 * start, page and end exchanges; each one is a sendFrame call whose reply is checked by its
 * leading bytes. The listener hears when the box accepts, after each page and at the end.
 */
package com.jalrario.obd.check;

import android.content.Context;

import com.jalrario.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pushes a firmware file to the OBD box over the framed link (7E 0C LEN LEN payload XOR 7E).
 * <p>
 * The listener is asked for the .bin file (in the app files directory) that suits the box; with no
 * file the box is left as it is. Otherwise the transfer is:
 * <ul>
 * <li>start: {'U', header, source, pageCount hi, pageCount lo, size (4 bytes, big endian)}; the box
 * answers {'U', 1} to accept, anything else refuses;</li>
 * <li>one frame per page: {'P', index hi, index lo, up to PAGE_SIZE data bytes}; the box echoes
 * {'P', index hi, index lo}; a page is sent at most MAX_TRIES times;</li>
 * <li>end: {'E', XOR of all file bytes}; the box answers {'E', 1} when the image is complete.</li>
 * </ul>
 * getResponse()[0] afterwards: 0 = nothing to upgrade, 1 = upgraded (the box restarts),
 * 2 = refused by the box, 4 = transfer failed.
 */
public class UpgradeCommand extends ObdCommand {

	public static interface UpgradeListener {
		/** The box accepted the upgrade; it may not be used until the transfer ends. */
		public void onEnforce();

		public void onProgress(int pageCount, int pageIndex);

		/** e is null when the whole file was accepted; binFile is the file name that was sent. */
		public void onFinished(Exception e, String binFile);

		/** Returns the name of the file to send for the box, or null when none is newer. */
		public String onRequireBinFilePath(String header, byte carType, byte hardWareVersion);
	}

	public static final byte RESULT_NONE = 0;
	public static final byte RESULT_UPGRADED = 1;
	public static final byte RESULT_REFUSED = 2;
	public static final byte RESULT_FAILED = 4;

	protected static final int PAGE_SIZE = 128;
	protected static final int MAX_TRIES = 3;

	protected String suffix;
	protected byte header;
	protected byte source;
	protected UpgradeListener listener;
	protected Context context;

	public UpgradeCommand(InputStream input, OutputStream output, String suffix, byte header,
			byte source, UpgradeListener listener, Context context) {
		// No command bytes are given, since run() builds every frame itself and sends it through
		// sendFrame.
		super(input, output, new byte[] {});
		this.suffix = suffix;
		this.header = header;
		this.source = source;
		this.listener = listener;
		this.context = context;
		// a whole image takes minutes; ConnectThread.runCommand gives up after this
		timeout = 10 * 60 * 1000;
	}

	@Override
	public void run() {
		// Cleared first so that a result from an earlier run is never reused.
		response = null;
		// The arguments go as (suffix, header, source), which the listener receives as header,
		// carType and hardWareVersion.
		String binFile = listener != null ? listener.onRequireBinFilePath(suffix, header, source) : null;
		if (binFile == null) {
			response = new byte[] { RESULT_NONE };
			return;
		}

		byte[] image;
		try {
			// The name is resolved inside the app files directory; a missing or unreadable file
			// counts as nothing to upgrade, and onFinished is not called.
			image = readFile(new File(context.getFilesDir(), binFile));
		} catch (IOException e) {
			AppLog.log("UpgradeCommand", e.toString());
			response = new byte[] { RESULT_NONE };
			return;
		}
		// An empty file sends no frame at all.
		if (image.length == 0) {
			response = new byte[] { RESULT_NONE };
			return;
		}

		// Rounds up: a 300-byte file gives (300 + 127) / 128 = 3 pages of 128, 128 and 44 bytes.
		int pageCount = (image.length + PAGE_SIZE - 1) / PAGE_SIZE;
		try {
			int size = image.length;
			// Counts and size go high byte first, and each cast keeps the low 8 bits: size 300 is
			// sent as 00 00 01 2C and pageCount 3 as 00 03.
			byte[] res = sendFrame(new byte[] { 'U', header, source,
					(byte) (pageCount >> 8), (byte) pageCount,
					(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size });
			// Any reply other than 'U' followed by 1, no reply included, is a refusal; onFinished
			// is not called for it.
			if (res == null || res.length < 2 || res[0] != 'U' || res[1] != 1) {
				response = new byte[] { RESULT_REFUSED };
				return;
			}
		} catch (IOException e) {
			AppLog.log("UpgradeCommand", e.toString());
			response = null;
			return;
		}

		// onEnforce comes only after the box has accepted, and before the first page.
		if (listener != null) {
			listener.onEnforce();
		}

		try {
			for (int index = 0; index < pageCount; index++) {
				int offset = index * PAGE_SIZE;
				int len = Math.min(PAGE_SIZE, image.length - offset);
				byte[] page = new byte[len + 3];
				page[0] = 'P';
				page[1] = (byte) (index >> 8);
				page[2] = (byte) index;
				System.arraycopy(image, offset, page, 3, len);

				boolean acked = false;
				// The same frame is resent until the box echoes this page's two index bytes, at
				// most MAX_TRIES times; a reply carrying another index counts as a miss.
				for (int t = 0; t < MAX_TRIES && !acked; t++) {
					byte[] res = sendFrame(page);
					acked = res != null && res.length >= 3 && res[0] == 'P'
							&& res[1] == page[1] && res[2] == page[2];
				}
				if (!acked) {
					// A page missed MAX_TRIES times ends the transfer, and the later pages and the
					// end frame are never sent.
					throw new IOException("Page " + index + " not acknowledged");
				}
				if (listener != null) {
					// The second argument is the number of pages done, from 1 to pageCount.
					listener.onProgress(pageCount, index + 1);
				}
			}

			// Pages are never padded, so the checksum covers exactly the file bytes.
			byte[] res = sendFrame(new byte[] { 'E', xorChecksum(image, 0, image.length) });
			if (res == null || res.length < 2 || res[0] != 'E' || res[1] != 1) {
				throw new IOException("Image not accepted");
			}
		} catch (IOException e) {
			AppLog.log("UpgradeCommand", e.toString());
			// Any failure after the box accepted reports RESULT_FAILED and hands the exception to
			// onFinished.
			response = new byte[] { RESULT_FAILED };
			if (listener != null) {
				listener.onFinished(e, binFile);
			}
			return;
		}

		response = new byte[] { RESULT_UPGRADED };
		if (listener != null) {
			listener.onFinished(null, binFile);
		}
	}

	private static byte[] readFile(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			// The array is sized from the file length, which limits an image to what fits in an
			// int.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			// A file that shrank during reading gives only the bytes that were read.
			if (read < data.length) {
				byte[] part = new byte[read];
				System.arraycopy(data, 0, part, 0, read);
				return part;
			}
			return data;
		} finally {
			in.close();
		}
	}
}
