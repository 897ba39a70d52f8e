/*
 * Sends 0x20 0x20; isAcknowledged holds only when the reply payload is exactly 0x20 0x01.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class StopCommand extends ObdCommand {

	public StopCommand(InputStream input, OutputStream output) {
		super(input, output, new byte[] { 0x20, 0x20 });
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] { 0x20, 0x01 });
	}

}
