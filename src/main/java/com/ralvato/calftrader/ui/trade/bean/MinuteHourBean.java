/*
 * Holds one data point in public, mutable fields (price, average, time, total and percent) with
 * getters only for price, time and percent, so average and total are read directly.
 */
package com.ralvato.calftrader.ui.trade.bean;

import java.io.Serializable;

public class MinuteHourBean implements Serializable {
    public double price;
    public double average;
    public String time;
    public double total;//交易量
    public double percent;

    public double getPrice() {
        double temp = 0;
        try {
            temp = price;

        } catch (Exception e) {

        }
        return temp;
    }

    public String getTime() {
        return time;
    }

    public double getPercent() {
        return percent;
    }
}
