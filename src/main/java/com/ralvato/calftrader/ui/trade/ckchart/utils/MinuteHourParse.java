package com.ralvato.calftrader.ui.trade.ckchart.utils;

/**
 * 分时数据解析器. 分时图的数据由 MinuteHourPresenterImpl 直接整理成 MinuteHourBean 列表,
 * MinuteHourFragment 只创建本类的实例, 不调用其方法.
 */
public class MinuteHourParse {
}
