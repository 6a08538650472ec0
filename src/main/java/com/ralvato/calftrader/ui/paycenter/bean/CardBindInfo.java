/*
 * Serializable bundle of one bank card's binding state and details, all public string fields
 * except the isBindCard flag.
 */
package com.ralvato.calftrader.ui.paycenter.bean;

import java.io.Serializable;

public class CardBindInfo implements Serializable {

    public String  logo;
    public boolean isBindCard  ;
    public String  bankcardRecId  ;
    public String  bankName  ;
    public String  bankCode  ;
    public String  cardName  ;
    public String  cardNum  ;
    public String  subBranch  ;
    public String  province  ;
    public String  city  ;

}
