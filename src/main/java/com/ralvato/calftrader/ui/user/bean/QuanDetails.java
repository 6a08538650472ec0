/*
 * Plain Serializable record of one coupon, with public mutable fields and no accessors; couponId
 * is a boxed Integer, so it may be null.
 */
package com.ralvato.calftrader.ui.user.bean;

import java.io.Serializable;

public class QuanDetails implements Serializable{
    public String wid;
    public int flag;
    public String id;           //券ID🆔
    public String mobile;
    public String money;
    public String startTime;
    public String endTime;
    public String couponName;

    public Integer couponId;

    public String isUse;

}
