/*
 * Plain stand-in (written for this build) for com.switfpass.pay.bean.RequestMsg of the SwiftPass
 * (威富通) WeChat payment SDK (vendor SDK jar, not served by any registry): the payment request the
 * app fills in (token id of the order, trade type, app id).
 */
package com.switfpass.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String tradeType;
    private String appId;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTokenId() {
        return tokenId;
    }
}
