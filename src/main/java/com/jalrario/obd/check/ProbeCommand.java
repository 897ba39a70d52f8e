/*
 * Sends 0x30 0x30 plus mileage's low 24 bits big-endian, e.g. 100000 becomes 01 86 A0, with a 2000
 * timeout; 0x30 0x01 acknowledges.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class ProbeCommand extends ObdCommand {

	public ProbeCommand(InputStream input, OutputStream output, int mileage) {
		super(input, output, new byte[] { 0x30, 0x30, (byte) (mileage >> 16), (byte) (mileage >> 8), (byte) mileage });
		timeout = 2000;
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] { 0x30, 0x01 });
	}

}
