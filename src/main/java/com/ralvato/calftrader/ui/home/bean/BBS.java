/*
 * Holds one post for the post lists. Every scalar value is a String, so numeric-looking fields
 * must be parsed by their readers; piclist and replyList are the only list fields.
 */
package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A post as the post lists show it (Serializable: passed as the extra "bbs_item").
 */
public class BBS implements Serializable {
    public String customerId;
    public String circleId;
    public String user_name;
    public String user_level;
    public String content;
    public String header_img;
    public String hot_topic_title;
    public String isAttention;
    public String announce_time;
    public String support_num;
    public String reply_num;
    public String subfiledTime;
    /**
     * Serializing a BBS also serializes this list and its strings.
     */
    public List<String> piclist;
    public String ispraise;
    public String Btype;
    public String type;
    public String title;
    public String rname;
    public String rcontent;
    public String rimg;
    public String rtime;
    public String icontent;
    public String tcontent;
    public String uid;
    public String images;
    /**
     * Each Reply in this list is serialized along with the post, so Reply must be Serializable for
     * the extra to be written.
     */
    public List<Reply> replyList;
    public String id;
}
