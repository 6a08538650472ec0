/*
 * One row of a newbie-teaching list: a title, the address of its page, and an optional section
 * heading.
 */
package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * One newbie-teaching row; topTitle set only on a section title row.
 */
public class Teaching implements Serializable {
    private String title;
    private String pageAddress;
    /**
     * Public and also reachable through getter and setter; a non-null value is what makes a row a
     * heading row.
     */
    public String topTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageAddress() {
        return pageAddress;
    }

    public void setPageAddress(String pageAddress) {
        this.pageAddress = pageAddress;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
