/*
 * Stand-in for the obfuscated IBM MQIsdp MQTT client library (com.a.a): the client interface,
 * made by k.a(...). a(ag) registers the callback; a(clientId, cleanSession, keepAlive) connects;
 * a(topics, qos) subscribes; a(topic, payload, qos, retained) publishes; d() disconnects;
 * g() tells whether it is connected; h() pings the broker.
 */
package com.a.a;

public interface a_2 {

    void a(ag callback);

    void a(String clientId, boolean cleanSession, short keepAliveSeconds) throws p;

    void a(String[] topics, int[] qos) throws s, IllegalArgumentException, p;

    void a(String topic, byte[] payload, int qos, boolean retained) throws s, p;

    void d() throws v;

    boolean g();

    void h() throws p;
}
