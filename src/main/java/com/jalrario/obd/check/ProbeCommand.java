package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class ProbeCommand extends ObdCommand {

	public ProbeCommand(InputStream input, OutputStream output, int dummy) {
		super(input, output, new byte[] {});
		timeout = 2000;
	}

	public boolean isAcknowledged() {
		return matches(response, new byte[] {});
	}

}
