package com.ralvato.calftrader.ui.trade.bean;

/**
 * K线图的一根K线: 日期、开收高低(继承自 KLineBean)和 5、10、20 根的收盘均价(不足时为 0).
 */
public class KLineEntity extends KLineBean {
    public float ma5;
    public float ma10;
    public float ma20;
}
