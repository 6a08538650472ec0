/*
 * Stand-in backend (written for this build, test code only): the MQTT broker that stands in for the
 * app's push broker at AppConfig.socketUrl (trade reminders on ApiUrls2.noticeTopic). A served
 * broker, io.moquette:moquette-broker 0.17, started in-process on a free loopback port (plain tcp,
 * anonymous clients, nothing kept on disk, no telemetry); publish() sends a message to the
 * subscribers from the server side.
 */
package com.ralvato.calftrader.stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;

public final class StubBroker {

    /**
     * The topic the app subscribes to for trade reminders: the value of the app's
     * ApiUrls2.noticeTopic, copied rather than read (loading ApiUrls2 would fix its baseUrl).
     */
    public static final String NOTICE_TOPIC = "ActiveMQ_Notice_KLineTrade";

    private Server server;
    private int port;

    /** Starts the broker; does nothing when already started. */
    public synchronized StubBroker start() {
        if (server != null) {
            return this;
        }
        port = freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("netty.epoll", "false");
        p.setProperty("use_metrics", "false");
        p.setProperty("use_bugsnag", "false");
        Server s = new Server();
        try {
            s.startServer(new MemoryConfig(p));
        } catch (IOException e) {
            throw new IllegalStateException("MQTT broker failed to start", e);
        }
        server = s;
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }

    /** "tcp://127.0.0.1:PORT", the value the app gets as its MQTT address. */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    /** Publishes the payload (UTF-8) on the topic, QoS 0, not retained. */
    public void publish(String topic, String payload) {
        Server s;
        synchronized (this) {
            s = server;
        }
        if (s == null) {
            throw new IllegalStateException("MQTT broker not started");
        }
        MqttPublishMessage message = MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.getBytes(StandardCharsets.UTF_8)))
                .build();
        s.internalPublish(message, "stub-server");
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            socket.setReuseAddress(true);
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free port", e);
        }
    }
}
