package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * One reply line under a post: who replied and what.
 */
public class Reply implements Serializable {
    public String user_name;
    public String content;
}
