/*
 * Holds nine string values for each request: token, phone, requestId, cid, the osversion,
 * appversion and sdkversion strings, deviceId and market. The class pairs one getter and one
 * setter with each field. No code here fills, checks or changes these values, so the object
 * carries exactly what the caller set before it is sent.
 */
package com.ralvato.calftrader.ui.home.bean;

import java.io.Serializable;

/**
 * Common request parameters sent as the JSON header xn_data (HttpRequest.postWithHeader).
 */
public class CommonParam implements Serializable {
    /**
     * No constructor and no default values exist, so every field stays null until its setter runs.
     */
    private String token;
    private String phone;
    private String requestId;
    private String cid;
    private String osversion;
    private String appversion;
    private String deviceId;
    private String sdkversion;
    private String market;

    public String getToken() {
        return token;
    }

    /**
     * Each setter stores the reference as given, with no trimming or validation, so a null or
     * empty token passes through unchanged.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
