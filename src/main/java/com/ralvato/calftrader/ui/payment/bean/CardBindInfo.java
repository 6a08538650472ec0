/*
 * Mutable, Serializable holder of a bank card's owner, number, bank, branch location and bind
 * flag; WithdrawStep1Presenter.submitWithdraw fills one from form input and leaves isBindCard
 * false.
 */
package com.ralvato.calftrader.ui.payment.bean;

import java.io.Serializable;

public class CardBindInfo implements Serializable {

    public String bankcardRecId;
    public String bankName;
    public String cardName;
    public String cardNum;
    public String city;
    public String logo;
    public String phone;
    public String province;
    public String subBranch;
    public String bankCode; //银行编号
    public boolean isBindCard; //是否绑卡

}
