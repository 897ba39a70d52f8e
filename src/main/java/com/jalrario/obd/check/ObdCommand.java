/*
 * Base for the box commands: a subclass passes its payload to the constructor, and run() wraps it
 * in a frame, writes it, blocks until a reply frame is read and stores the reply payload in
 * response for the subclass to interpret with matches. Each command is a Thread, so response
 * should be read only after run() has finished, for example after join(). A rejected frame, an
 * ended stream or any other IOException leaves response null.
 */
package com.jalrario.obd.check;

import com.jalrario.log.AppLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base class for OBD commands.
 */
public class ObdCommand extends Thread {

	/**
	 * Raw bytes of the frame being read; cleared at the start of each read and logged afterwards.
	 */
	protected ArrayList<Byte> buffer = null;
	protected InputStream input = null;
	protected OutputStream output = null;
	/**
	 * Exposed through getTimeout; readResponse applies no deadline of its own.
	 */
	protected int timeout = 10000;

	byte[] request = null;
	byte[] response = null;

	public int getTimeout() {
		return timeout;
	}

	/**
	 * Communication delay.
	 * 
	 * @param ms
	 */
	public void delay(int ms) {
		// InterruptedException is swallowed, and because sleep clears the interrupt flag, the
		// interruption is lost.
		try {
			Thread.sleep(ms);
		} catch (Exception e) {

		}
	}

	public static String toHex(ArrayList<Byte> input) {

		Byte[] bytes = input.toArray(new Byte[input.size()]);
		StringBuilder builder = new StringBuilder();
		for (Byte b : bytes) {
			builder.append(toHex(b.byteValue())).append(" ");
		}
		return builder.toString();
	}

	public static String toHex(byte[] input) {

		return toHex(input, true);
	}

	public static String toHex(byte[] input, boolean b) {

		StringBuilder builder = new StringBuilder();
		for (byte value : input) {
			builder.append(toHex(value)).append(b ? " " : "");
		}
		return builder.toString();
	}

	public static String toHex(byte input) {
		// toHexString sign-extends negative bytes, e.g. (byte)0x8A gives "ffffff8a", so only the
		// last two characters are kept; output is lowercase.
		String hex = Integer.toHexString(input);
		hex = hex.length() < 2 ? "0" + hex : hex.substring(hex.length() - 2);
		return hex;
	}

	/**
	 * Constructor for new OBD command.
	 * 
	 * @param input
	 * @param output
	 * @param request
	 */
	public ObdCommand(InputStream input, OutputStream output, byte[] request) {
		buffer = new ArrayList<Byte>();

		this.request = request;
		this.input = input;
		this.output = output;

	}

	/**
	 * Sends an OBD request.
	 * 
	 * @param data
	 * @throws java.io.IOException
	 */
	protected void send(byte[] data) throws IOException {
		output.write(data);
		output.flush();
		AppLog.log("SEND", toHex(data));
	}

	/**
	 * Read response.
	 */
	protected byte[] readResponse() throws IOException {
		byte[] res = null;
		byte b;

		buffer.clear();

		while (true) {
			int read = input.read();
			if (read < 0)
				throw new EOFException("Stream ended inside a frame");
			b = (byte) read;
			buffer.add(b);

			int count = buffer.size();
			// a frame starts with 0x7E 0x0C and ends with 0x7E
			if (count != 1 || b == (byte) 0x7E) {
				if (count == 2 && b != (byte) 0x0C) {
					res = null;
					break;
				}

				// A 0x7E counts as the end only once the declared length matches, so a 0x7E inside
				// the payload keeps the read going.
				if (count < 6 || b != (byte) 0x7E)
					continue;

				int cmdLen;
				// Example: 7E 0C 00 02 60 01 6F 7E declares length 2 = 8 - 6, and the XOR of 0C 00
				// 02 60 01 is 6F, so the payload is 60 01.
				cmdLen = (buffer.get(2) & 0xFF) * 256
						+ (buffer.get(3) & 0xFF);
				if (cmdLen != count - 6)
					continue;

				byte checkSum;
				checkSum = xorChecksum(buffer, 1, count - 3);
				if (checkSum == buffer.get(count - 2)) {
					res = new byte[cmdLen];
					for (int i = 4; i < count - 2; i++)
					{
						res[i - 4] = buffer.get(i);
					}
					break;
				}
			}

			// Reached on a bad first byte or a checksum mismatch; either way reading stops with
			// null.
			res = null;
			break;
		}
		// The hook runs after both accepted and rejected frames, but not when the stream ends.
		onResponseRead();
		String msg = res != null ? "" : "RET ERROR";
		AppLog.log(msg, ObdCommand.toHex(buffer));
		return res;
	}

	/**
	 * Callback that is being run right after a response is read from device.
	 */
	protected void onResponseRead() throws IOException {

	}

	protected static byte xorChecksum(ArrayList<Byte> list, int start, int len) {
		byte xorVal = 0;

		for (int i = start; i < start + len; i++) {
			xorVal = (byte) (xorVal ^ list.get(i));
		}

		return xorVal;
	}

	protected static byte xorChecksum(byte[] arr, int start, int len) {
		byte xorVal = 0;

		for (int i = start; i < start + len; i++) {
			xorVal = (byte) (xorVal ^ arr[i]);
		}

		return xorVal;
	}

	protected boolean matches(byte[] b1, byte[] b2) {
		if (b1 == null || b2 == null || b1.length != b2.length)
			return false;

		int len = b1.length;

		for (int i = 0; i < len; i++) {
			if (b1[i] != b2[i])
				return false;
		}

		return true;
	}

	/**
	 * Builds 7E 0C, a two-byte big-endian length, the payload, the XOR of everything from 0C
	 * through the payload, then 7E; for payload 60 60 the checksum is 0C^00^02^60^60 = 0E. The
	 * length field only fits payloads under 65536 bytes.
	 */
	protected byte[] sendFrame(byte[] commands) throws IOException {
		int len = commands.length;
		byte[] dataArr = new byte[len + 6];

		dataArr[0] = (byte) 0x7E;
		dataArr[1] = (byte) 0x0C;
		dataArr[2] = (byte) (len / 256);
		dataArr[3] = (byte) (len % 256);

		for (int i = 0; i < len; i++) {
			dataArr[i + 4] = commands[i];
		}

		dataArr[len + 4] = xorChecksum(dataArr, 1, dataArr.length - 2 - 1);
		dataArr[len + 5] = (byte) 0x7E;
		send(dataArr);
		return readResponse();
	}

	@Override
	public void run() {
		try {
			// Cleared first so a thrown exception cannot leave an earlier reply in place.
			response = null;
			response = sendFrame(request);
		} catch (IOException e) {
			AppLog.log("run in STCommand", e.toString());
			response = null;
		}

		super.run();
	}

	public byte[] getResponse() {
		return response;
	}
}
