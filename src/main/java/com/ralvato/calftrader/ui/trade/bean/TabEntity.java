/*
 * Supplies a tab label from a fixed string, for CommonTabLayout to read through getTabTitle().
 */
package com.ralvato.calftrader.ui.trade.bean;

import com.ralvato.calftrader.ui.trade.ckchart.widget.CustomTabEntity;

/**
 * 只有标题的标签.
 */
public class TabEntity implements CustomTabEntity {

    /**
     * The field is public and mutable. Changing it later does not retitle an already built tab,
     * because CommonTabLayout copies the text into a TextView in setTabData.
     */
    public String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
