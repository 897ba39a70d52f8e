/*
 * Sends the two-byte request 0x61 0x61; isAcknowledged holds only for the exact reply payload 0x61
 * 0x01.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class ConnectCommand extends ObdCommand {

	public ConnectCommand(InputStream input, OutputStream output) {
		super(input, output, new byte[] { 0x61, 0x61 });
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] { 0x61, 0x01 });
	}

}
