/*
 * Plain holder of a crosshair point. The constructor sets only x and y, leaving price and time
 * null and percent 0 until they are assigned.
 */
package com.ralvato.calftrader.ui.trade.bean;

/**
 * 十字线的位置(相对绘图区)和该点的价格、时间、涨跌幅.
 */
public class CrossBean {
    public float x;
    public float y;
    public String price;
    public String time;
    public double percent;

    public CrossBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
