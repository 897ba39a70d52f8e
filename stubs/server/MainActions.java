package server;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the main screen (service list, car status, update check, …).
 */
final class MainActions {

	private MainActions() {
	}

	static void register(final StandInServer server) {
	}
}
