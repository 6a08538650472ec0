package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * A user shown in a follow list row: name and avatar.
 */
public class AttutudeUser implements Serializable {
    /**
     * Serializable, so every field type must stay serializable; both are strings.
     */
    public String user_name;
    public String headimgurl;
}
