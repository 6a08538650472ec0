/*
 * Defines a tab item that only supplies its title; CommonTabLayout reads getTabTitle() when it
 * builds each tab.
 */
package com.ralvato.calftrader.ui.trade.ckchart.widget;

/**
 * 标签栏的一项: 标题.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
