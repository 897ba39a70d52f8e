/*
 * Stand-in for the obfuscated IBM MQIsdp MQTT client library (com.a.a): thrown when an operation
 * needs a connection and the client is not connected.
 */
package com.a.a;

public class s extends p {

    private static final long serialVersionUID = 1L;

    public s(String message) {
        super(message);
    }

    public s(String message, Throwable cause) {
        super(message, cause);
    }
}
