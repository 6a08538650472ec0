package com.ralvato.calftrader;

public class AppConfig {
    /**
     * Base addresses for the HTTP server and the MQTT broker.
     */
    public static String serverUrl = "http://server.example";      //服务器地址
    public static String socketUrl = "tcp://203.0.113.10:1883";   //MQTT地址
}
