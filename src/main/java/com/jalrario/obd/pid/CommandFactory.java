/*
 * Builds a fresh list of new command objects on every call, so each session gets threads that have
 * not run yet and have no streams set.
 */
package com.jalrario.obd.pid;

import java.util.ArrayList;

/**
 * The PID commands read in a live-data session.
 */
public class CommandFactory {

	public static ArrayList<BluetoothCommand> createCommands() {
		ArrayList<BluetoothCommand> commands = new ArrayList<BluetoothCommand>();
		commands.add(new ThrottlePosition());
		commands.add(new TimingAdvance());
		commands.add(new TroubleCodes());
		return commands;
	}
}
