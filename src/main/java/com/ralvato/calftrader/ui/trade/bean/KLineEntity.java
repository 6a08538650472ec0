package com.ralvato.calftrader.ui.trade.bean;

/**
 * K线图的一根K线: 日期、开收高低(继承自 KLineBean).
 */
public class KLineEntity extends KLineBean {
}
