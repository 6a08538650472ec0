/*
 * Exposes a trade reminder as three strings. Only getters are declared, so this class never writes
 * them, and each one stays null until the object is filled in.
 */
package com.ralvato.calftrader.ui.trade.bean;

/**
 * MQTT 交易提醒: {type (品种代码), message, direction}.
 */
public class TreadRemindBean {

    private String type;
    private String message;
    private String direction;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getDirection() {
        return direction;
    }
}
