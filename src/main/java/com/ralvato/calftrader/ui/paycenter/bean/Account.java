/*
 * Holds one account money-log record as ten public fields that the constructor fills in one call;
 * nothing here reads or changes them afterwards.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

public class Account {

    public String addTime;
    public String balance;//账户余额
    public Double money;
    public Integer moneyLogId;
    public Integer orderId;
    public String orderNum;
    public Integer orderType;
    public Integer payType;
    public Integer reType;
    public String remark;

    /**
     * Arguments are stored in declaration order without checks or parsing; several neighbouring
     * parameters share a type, so swapped arguments still compile and land in the wrong fields.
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
