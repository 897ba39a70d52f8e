/*
 * Sends 0x67 0x67 with a 2000 timeout; only the exact reply 0x67 0x01 counts as acknowledged.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class ResetCommand extends ObdCommand {

	public ResetCommand(InputStream input, OutputStream output) {
		super(input, output, new byte[] { (byte) 0x67, (byte) 0x67 });
		timeout = 2000;
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] { 0x67, 0x01 });
	}

}
