/*
 * Plain data holder for one money movement record: time, resulting balance, amount, ids, order
 * number, order type, direction, source and description, all public and settable directly or
 * through the all-arguments constructor.
 */
package com.ralvato.calftrader.ui.payment.bean;

public class Account {
    public String addTime;//创建时间
    public String balance;//余额
    public Double money;//交易金额
    public Integer moneyLogId;//金额流水ID
    public Integer orderId;
    public String orderNum;//订单号
    public Integer orderType;//订单类型
    public Integer payType;//交易方向
    public Integer reType;//资金来源
    public String remark;//描述

    public Account() {
    }

    /**
     * Assigns each argument to its same-named field; the boxed parameters may be null.
     */
    public Account(String addTime, String balance, Double money, Integer moneyLogId, Integer orderId, String orderNum, Integer orderType, Integer payType, Integer reType, String remark) {
        this.addTime = addTime;
        this.balance = balance;
        this.money = money;
        this.moneyLogId = moneyLogId;
        this.orderId = orderId;
        this.orderNum = orderNum;
        this.orderType = orderType;
        this.payType = payType;
        this.reType = reType;
        this.remark = remark;
    }
}
