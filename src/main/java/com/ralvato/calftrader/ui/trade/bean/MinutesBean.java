package com.ralvato.calftrader.ui.trade.bean;

/**
 * Point for minute chart drawing; fields are public and read directly.
 */
public class MinutesBean {

    public float cjprice;//成交均价

    public float cjnum;//成交手数

    public float cha;//价格

    public float total;//总手

    public float per;//百分比

    /**
     * NaN by default, so an unset average can be told apart from a real 0.
     */
    public float avprice = Float.NaN;//均线

    public String time;

    public boolean isNeedDraw;

}
