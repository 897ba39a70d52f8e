package server;

/**
 * Part of the backend stand-in (see StandInServer): the actions of the core layer (message counts, crash reports, …).
 */
final class CoreActions {

	private CoreActions() {
	}

	static void register(final StandInServer server) {
	}
}
