/*
 * Holds one candlestick entry: its date as text and its open, close, high and low prices as public
 * floats, with no checks between them.
 */
package com.ralvato.calftrader.ui.trade.bean;

public class KLineBean {

    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
}
