/*
 * Stand-in for the obfuscated IBM MQIsdp MQTT client library (com.a.a): the client's message
 * store. The app passes null (no store of its own); the stand-in always keeps messages in memory.
 */
package com.a.a;

public interface u {
}
