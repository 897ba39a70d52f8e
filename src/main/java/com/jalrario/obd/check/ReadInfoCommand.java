/*
 * Requests information of a given type with payload 01 01 type and reads the reply with its own
 * frame reader. getInfoString returns the first six reply bytes as characters, or an empty string
 * when the box answered with the bare bytes "EE"; getCcVersion looks for a two-byte marker at
 * bytes 6 and 7.
 */
package com.jalrario.obd.check;

import com.jalrario.log.AppLog;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReadInfoCommand extends ObdCommand
{
	public static enum CcVersion
	{
		CCNone, CCOld, CCNew;
	}

	public ReadInfoCommand(InputStream input, OutputStream output, byte type) {
		super(input, output, new byte[] { 0x01, 0x01, type });
	}

	public String getInfoString() throws IOException {
		byte[] res = getResponse();
		if (res == null)
			throw new IOException("No info answer from the box");
		String result = "";
		if (res.length == 2 && res[0] == 'E' && res[1] == 'E')
		{
			result = "";
		}
		else
		{
			if (res.length < 6)
				throw new IOException("Info answer too short");
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < 6; i++)
			{
				builder.append((char) res[i]);
			}
			result = builder.toString();
		}
		return result;
	}

	/**
	 * Needs a non-null response; replies shorter than eight bytes, including "EE", give CCNone.
	 */
	public CcVersion getCcVersion() {
		byte[] res = getResponse();
		if (res.length < 8)
		{
			return CcVersion.CCNone;
		}

		if (res[6] == (byte) 0xBB && res[7] == (byte) 0x55)
		{
			return CcVersion.CCOld;
		}
		if (res[6] == (byte) 0xCC && res[7] == (byte) 0x55)
		{
			return CcVersion.CCNew;
		}

		return CcVersion.CCNone;
	}

	/**
	 * Works like the base reader, but a bad first or second byte does not end the read; a checksum
	 * mismatch still ends it with null.
	 */
	@Override
	protected byte[] readResponse() throws IOException
	{
		byte[] res = null;
		buffer.clear();
		byte b;

		while (true)
		{
			int read = input.read();
			if (read < 0)
				throw new EOFException("Stream ended inside a frame");
			b = (byte) read;
			buffer.add(b);
			int count = buffer.size();

			// The bare two-byte answer EE is returned without framing.
			if (count == 2 && buffer.get(0) == 'E' && buffer.get(1) == 'E')
			{
				res = new byte[] { 'E', 'E' };
				break;
			}

			// Seeing 7E 0C again after position 2 drops everything read before it, so leading
			// noise or a partial frame is skipped.
			if (count >= 2 && buffer.get(count - 2) == (byte) 0x7E
					&& buffer.get(count - 1) == (byte) 0x0C && count > 2)
			{
				buffer.clear();
				buffer.add((byte) 0x7E);
				buffer.add((byte) 0x0C);
			}

			if (count < 6 || b != (byte) 0x7E)
				continue;

			int cmdLen = ((int) buffer.get(2)) * 256 + ((int) buffer.get(3));
			if (cmdLen != count - 6)
				continue;

			byte checkSum = xorChecksum(buffer, 1, count - 3);
			if (checkSum != buffer.get(count - 2))
				break;

			res = new byte[cmdLen];

			for (int i = 4; i < count - 2; i++)
			{
				res[i - 4] = buffer.get(i);
			}
			break;
		}

		onResponseRead();
		String msg = res != null ? "" : "RET ERROR";
		AppLog.log(msg, ObdCommand.toHex(buffer));
		return res;
	}

}
