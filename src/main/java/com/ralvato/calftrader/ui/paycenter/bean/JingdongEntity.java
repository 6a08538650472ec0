/*
 * Holds a card number, name, price, order id and card type as strings, serializable for passing
 * between screens.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import java.io.Serializable;

/**
 * 京东充值实体类
 */

public class JingdongEntity implements Serializable {

    public String  cardNo;//卡号
    public String  cardName;
    public String  money;//价格
    public String  orderId;//订单号
    public String  memtype;//充值卡的类型

}
