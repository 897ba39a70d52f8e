/*
 * Stand-in for the obfuscated IBM MQIsdp MQTT client library (com.a.a): thrown when the client's
 * message store fails (the stand-in keeps its store in memory).
 */
package com.a.a;

public class v extends p {

    private static final long serialVersionUID = 1L;

    public v(String message, Throwable cause) {
        super(message, cause);
    }
}
