/*
 * Polls with payload 10 10 10 and a 2000 timeout; an exact reply of 10 00 means BUSY and 10 02
 * CLEARERROR, while any other reply, including a null response, counts as READY.
 */
package com.jalrario.obd.check;

import java.io.InputStream;
import java.io.OutputStream;

public class ReadyStateCommand extends ObdCommand {

    public ReadyStateCommand(InputStream input, OutputStream output) {
        super(input, output, new byte[]{(byte) 0x10, (byte) 0x10, (byte) 0x10});
        timeout = 2000;
    }

    public static enum ReadyState {
        BUSY, READY, CLEARERROR,
    }

    public ReadyState getReadyState() {
        if (matches(response, new byte[]{0x10, 0x00})) {
            return ReadyState.BUSY;
        }
        if (matches(response, new byte[]{0x10, 0x01})) {
            return ReadyState.READY;
        }
        if (matches(response, new byte[]{0x10, 0x02})) {
            return ReadyState.CLEARERROR;
        }
        return ReadyState.READY;
    }
}
