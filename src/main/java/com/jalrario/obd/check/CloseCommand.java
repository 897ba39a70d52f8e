/*
 * Sends the two-byte request 0x60 0x60; isAcknowledged holds only for the exact reply payload 0x60
 * 0x01.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class CloseCommand extends ObdCommand {

	public CloseCommand(InputStream input, OutputStream output) {
		super(input, output, new byte[] { 0x60, 0x60 });
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] { 0x60, 0x01 });
	}

}
