/*
 * Stand-in for the obfuscated IBM MQIsdp MQTT client library (com.a.a): the simple callback a
 * client reports to. a() = the connection was lost; a(topic, payload, qos, retained) = a message
 * arrived on a subscribed topic.
 */
package com.a.a;

public interface ag {

    void a() throws Exception;

    void a(String topic, byte[] payload, int qos, boolean retained) throws Exception;
}
