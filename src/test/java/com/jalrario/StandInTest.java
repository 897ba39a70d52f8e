/*
 * Base class for tests against the local backend. Before each test, NewProcess.reset() clears
 * process state and StandIn.start() launches the server and repoints the app. After each test the
 * server is stopped.
 */
package com.jalrario;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * A test of the app against the stand-in backend: each test runs as in a new process, with the
 * backend started before it (the app's setting pointed at it) and stopped after it.
 */
abstract class StandInTest {

    StandInServer server;
    Application app;

    @Before
    public void startStandIn() throws Exception {
        NewProcess.reset();
        app = RuntimeEnvironment.getApplication();
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }
}
