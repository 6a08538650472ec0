/*
 * Serializable holder of five public String fields, cardName, cardNo, memtype, money and orderId,
 * so the amount is kept as text.
 */
package com.ralvato.calftrader.ui.payment.bean;

import java.io.Serializable;

public class JingdongEntity implements Serializable {
    public String cardName;
    public String cardNo;
    public String memtype;
    public String money;
    public String orderId;
}
