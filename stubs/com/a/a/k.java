/*
 * Stand-in for the obfuscated IBM MQIsdp ("wmqtt") MQTT client library (com.a.a): the client
 * factory. k.a(broker, store) makes a client for a broker written the IBM way, "tcp://host@port"
 * ("tcp://host:port" and a missing port, 1883, are taken too). The client hands every call on to
 * Eclipse Paho mqttv3 (MqttClient, messages kept in memory) and reports Paho's callbacks to the
 * registered ag: arrived messages as a(topic, payload, qos, retained), a lost connection as a()
 * (on its own thread, so the callback may reconnect at once).
 */
package com.a.a;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public final class k {

    private static final String TAG = "MqttStandIn";
    private static final int DEFAULT_PORT = 1883;
    private static final int CONNECT_TIMEOUT_SECONDS = 10;

    private k() {
    }

    /**
     * Makes a (not yet connected) client for the broker. Throws p when the address is not a
     * "tcp://host@port" address.
     */
    public static a_2 a(String broker, u persistence) throws p {
        // The persistence argument is ignored here and messages are always kept in memory, whereas
        // the IBM client keeps its in-flight messages in the persistence it is given.
        return new PahoClient(toPahoUri(broker));
    }

    static String toPahoUri(String broker) throws p {
        if (broker == null) {
            throw new p("No broker address");
        }
        String b = broker.trim();
        String prefix = "tcp://";
        if (!b.toLowerCase().startsWith(prefix)) {
            throw new p("Unsupported broker address: " + broker);
        }
        String rest = b.substring(prefix.length());
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            rest = rest.substring(0, slash);
        }
        int sep = rest.lastIndexOf('@');
        if (sep < 0) {
            sep = rest.lastIndexOf(':');
        }
        String host = sep < 0 ? rest : rest.substring(0, sep);
        int port = DEFAULT_PORT;
        if (sep >= 0) {
            try {
                port = Integer.parseInt(rest.substring(sep + 1).trim());
            } catch (NumberFormatException e) {
                throw new p("Bad broker port: " + broker);
            }
        }
        if (host.trim().length() == 0 || port <= 0 || port > 65535) {
            throw new p("Bad broker address: " + broker);
        }
        return "tcp://" + host.trim() + ":" + port;
    }

    static p wrap(MqttException e) {
        if (e.getReasonCode() == MqttException.REASON_CODE_CLIENT_NOT_CONNECTED) {
            return new s("Not connected", e);
        }
        if (e instanceof MqttPersistenceException) {
            return new v("Persistence failure", e);
        }
        return new p(String.valueOf(e.getMessage()), e);
    }

    /** Paho's MqttClient with access to its ping check. */
    private static final class PingingClient extends MqttClient {

        PingingClient(String uri, String clientId) throws MqttException {
            super(uri, clientId, new MemoryPersistence());
        }

        void ping() throws MqttException {
            IMqttToken token = aClient.checkPing(null, null);
            if (token != null) {
                token.waitForCompletion(CONNECT_TIMEOUT_SECONDS * 1000L);
            }
        }
    }

    private static final class PahoClient implements a_2, MqttCallback {

        private final String uri;
        private volatile ag callback;
        private PingingClient client;

        PahoClient(String uri) {
            this.uri = uri;
        }

        @Override
        public void a(ag callback) {
            this.callback = callback;
        }

        @Override
        public synchronized void a(String clientId, boolean cleanSession, short keepAliveSeconds)
                throws p {
            if (clientId == null || clientId.length() == 0) {
                throw new IllegalArgumentException("No client id");
            }
            if (client != null && client.isConnected()) {
                if (clientId.equals(client.getClientId())) {
                    return;
                }
                disconnectQuietly();
            }
            if (client != null && !clientId.equals(client.getClientId())) {
                closeQuietly();
            }
            try {
                if (client == null) {
                    client = new PingingClient(uri, clientId);
                    client.setCallback(this);
                }
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(cleanSession);
                options.setKeepAliveInterval(Math.max(0, (int) keepAliveSeconds));
                options.setConnectionTimeout(CONNECT_TIMEOUT_SECONDS);
                options.setAutomaticReconnect(false);
                client.connect(options);
            } catch (MqttException e) {
                throw wrap(e);
            }
        }

        @Override
        public synchronized void a(String[] topics, int[] qos) throws s, IllegalArgumentException,
                p {
            if (topics == null || qos == null || topics.length != qos.length) {
                throw new IllegalArgumentException("topics and qos differ in length");
            }
            checkConnected();
            try {
                client.subscribe(topics, qos);
            } catch (MqttException e) {
                throw wrap(e);
            }
        }

        @Override
        public synchronized void a(String topic, byte[] payload, int qos, boolean retained)
                throws s, p {
            checkConnected();
            try {
                client.publish(topic, payload, qos, retained);
            } catch (MqttException e) {
                throw wrap(e);
            }
        }

        @Override
        public synchronized void d() throws v {
            if (client == null) {
                return;
            }
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (MqttPersistenceException e) {
                throw new v("Persistence failure", e);
            } catch (MqttException e) {
                disconnectQuietly();
            } finally {
                closeQuietly();
            }
        }

        @Override
        public boolean g() {
            PingingClient c = client;
            return c != null && c.isConnected();
        }

        @Override
        public synchronized void h() throws p {
            checkConnected();
            try {
                client.ping();
            } catch (MqttException e) {
                throw wrap(e);
            }
        }

        private void checkConnected() throws s {
            if (client == null || !client.isConnected()) {
                throw new s("Not connected");
            }
        }

        private void disconnectQuietly() {
            try {
                client.disconnectForcibly(0, 1000);
            } catch (Exception e) {
                // already gone
            }
        }

        private void closeQuietly() {
            if (client == null) {
                return;
            }
            try {
                client.close(true);
            } catch (Exception e) {
                // nothing left to release
            }
            client = null;
        }

        /* ---- Paho callbacks ---- */

        @Override
        public void connectionLost(Throwable cause) {
            final ag cb = callback;
            if (cb == null) {
                return;
            }
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        cb.a();
                    } catch (Exception e) {
                        Log.w(TAG, "connection-lost callback failed", e);
                    }
                }
            }, "mqtt-connection-lost");
            t.start();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            ag cb = callback;
            if (cb == null) {
                return;
            }
            try {
                cb.a(topic, message.getPayload(), message.getQos(), message.isRetained());
            } catch (Exception e) {
                Log.w(TAG, "message callback failed", e);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
