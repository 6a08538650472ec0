/*
 * Pairs a type tag with a message string; the constructor sets both public fields.
 */
package com.ralvato.calftrader.ui.home.bean;

/**
 * EventBus 消息：type 区分用途（如 "tradeRemind"），msg 为内容
 */
public class MessageEvent {
    public String type;
    public String msg;

    public MessageEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
