/*
 * Sends a baud-rate index, protocol, a 0/1 output flag and fixed bytes 00 55 AA; getInitResponse
 * turns the first six reply bytes into a string, throwing IOException when fewer arrive.
 */
package com.jalrario.obd.check;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InitCommand extends ObdCommand {

	public InitCommand(InputStream input, OutputStream output,
			byte baudRateIndex, byte obdProtocol, boolean binOutput) {
		super(input, output, new byte[] { baudRateIndex, obdProtocol,
				!binOutput ? (byte) 0 : (byte) 1, (byte) 0x00, (byte) 0x55, (byte) 0xAA });
	}

	public String getInitResponse() throws IOException {
		byte[] res = getResponse();
		if (res == null || res.length < 6)
			throw new IOException("No init answer from the box");

		StringBuilder version = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			version.append((char) res[i]);
		}

		return version.toString();
	}
}
