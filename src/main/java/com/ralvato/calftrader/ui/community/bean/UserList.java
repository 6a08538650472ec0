/*
 * Serializable holder of one community user's counts, ids, follow and level fields and profile
 * data, all as public strings with no behavior.
 */
package com.ralvato.calftrader.ui.community.bean;

import java.io.Serializable;

public class UserList implements Serializable {
    public String endorse_num;
    public String fans_num;
    public String fid;
    public String follow;
    public String headimgurl;
    public String topic_num;
    public String uid;
    public String user_flag;
    public String user_level;
    public String user_name;
    public String postmanId;
    public String isAttention;
}
