/*
 * Stand-in for the obfuscated IBM MQIsdp ("wmqtt") MQTT client library (com.a.a): its general
 * MQTT exception. The stand-in client (hands on to Eclipse Paho mqttv3) wraps Paho's errors in it.
 */
package com.a.a;

public class p extends Exception {

    private static final long serialVersionUID = 1L;

    public p(String message) {
        super(message);
    }

    public p(String message, Throwable cause) {
        super(message, cause);
    }
}
