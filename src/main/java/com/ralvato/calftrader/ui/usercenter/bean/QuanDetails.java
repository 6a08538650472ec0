package com.ralvato.calftrader.ui.usercenter.bean;

import java.io.Serializable;

/**
 * Plain holder with public fields and no accessors; it is Serializable so it can travel inside an
 * Intent or Bundle.
 */
public class QuanDetails implements Serializable{
    public String wid;//唯一标识
    /**
     * 代金券说明
     */
    public String couponName;
    /**
     * 金额
     */
    public String money;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 是否使用
     */
    public String isUse;
    /**
     * 券 号 码
     */
    public String id;
    /**
     * 优惠券id
     */
    public Integer couponId;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 优惠券来源
     */
    public int flag;
}
