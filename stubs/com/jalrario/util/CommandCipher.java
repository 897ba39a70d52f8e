package com.jalrario.util;

/**
 * Stand-in for the car box's SMS command cipher. The cipher is not in the first commit and is
 * not rebuilt here: a command goes out as given, and a box stand-in reads it as such.
 */
public final class CommandCipher {

	private CommandCipher() {
	}

	public static String encryptCommand(String command) {
		return command;
	}
}
