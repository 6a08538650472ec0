/*
 * Sends the quick-pay requests for a page and hands each reply to its view: a bank lookup by card
 * number (GET), a verification-code request that also binds the card (POST), and the final pay
 * with the SMS code (POST). Each request has the same three outcomes: data goes to the matching
 * view callback, a server message goes to showToast, and a connection failure goes to netError.
 * The view doubles as the activity the requests are built with, and cancel drops the requests
 * tagged with it.
 */
package com.ralvato.calftrader.ui.paycenter.presenter;

import android.text.TextUtils;

import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.paycenter.bean.BindPhoneEntity;
import com.ralvato.calftrader.ui.paycenter.bean.PayInfo;
import com.ralvato.calftrader.ui.paycenter.contract.JdPayContract;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 京东快捷支付（广贵入金）：按卡号查开户行，发送绑卡验证码（返回绑卡 id），再带验证码确认支付。
 * 请求都绑定在页面上，cancel() 取消未完成的请求。
 */
public class JdPayPresenter {
    private JdPayContract.JdPayView mView;
    /**
     * This is the same object as mView. Because the constructor casts the view, the view must be a
     * BaseActivity or construction throws ClassCastException.
     */
    private BaseActivity activity;

    public JdPayPresenter(JdPayContract.JdPayView view) {
        mView = view;
        activity = (BaseActivity) view;
    }

    /** 按卡号查询开户行 */
    public void queryBankInfo(String cardNum) {
        // For a null or empty card number, nothing is sent and no callback fires.
        if (TextUtils.isEmpty(cardNum)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cardNum", cardNum);
        new HttpRequest(new HttpResultCallback<BankEntity>(BankEntity.class) {
            @Override
            public void getData(BankEntity data) {
                mView.showBankInfo(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity).getRequest(UrlConstants.getTraderCenterUrl.getBankCodeInfo(), params);
    }

    /** 已绑定的卡：查询开户行，并为这张卡发送支付验证码（得到绑卡 id） */
    public void queryBankInfo(String money, String cardNum, String holderName, String idCardNo, String useId, String phoneNum) {
        // Both requests go out at once without waiting for each other, so showBankInfo and
        // onBindPhoneResult can arrive in either order. An empty card number skips only the
        // lookup; bindCard is still sent.
        queryBankInfo(cardNum);
        bindCard(money, cardNum, holderName, idCardNo, useId, phoneNum);
    }

    /** 发送绑卡验证码 */
    public void bindCard(String money, String cardNum, String holderName, String idCardNo, String useId, String phoneNum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AndroidUtil.getGuangGuiToken(activity));
        params.put("money", money);
        params.put("cardNum", cardNum);
        params.put("holderName", holderName);
        params.put("idCardNo", idCardNo);
        // A null useId is sent as an empty string; the other values are put as given.
        params.put("useId", useId == null ? "" : useId);
        params.put("phoneNum", phoneNum);
        new HttpRequest(new HttpResultCallback<BindPhoneEntity>(BindPhoneEntity.class) {
            @Override
            public void getData(BindPhoneEntity data) {
                mView.onBindPhoneResult(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity).postRequest(UrlConstants.getTraderCenterUrl.getSmsCode(), params);
    }

    /** 带短信验证码确认支付 */
    public void pay(String useId, String bankName, String cardNum, String holderName, String idCardNo, String phoneNum,
                    String money, String bindId, String smsCode, String bankId, boolean isBind, String bankcardRecId,
                    String ggRechargeId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AndroidUtil.getGuangGuiToken(activity));
        params.put("useId", useId == null ? "" : useId);
        params.put("bankName", bankName);
        params.put("cardNum", cardNum);
        params.put("holderName", holderName);
        params.put("idCardNo", idCardNo);
        params.put("phoneNum", phoneNum);
        params.put("money", money);
        // The optional ids follow the same rule: null becomes an empty string. For example, bindId
        // null with isBind true gives bindId "" and isBind "true".
        params.put("bindId", bindId == null ? "" : bindId);
        params.put("smsCode", smsCode);
        params.put("bankId", bankId == null ? "" : bankId);
        params.put("isBind", String.valueOf(isBind));
        params.put("bankcardRecId", bankcardRecId == null ? "" : bankcardRecId);
        params.put("ggRechargeId", ggRechargeId == null ? "" : ggRechargeId);
        new HttpRequest(new HttpResultCallback<PayInfo>(PayInfo.class) {
            @Override
            public void getData(PayInfo data) {
                mView.onPayResult(data);
            }

            @Override
            public void showExtraOp(String message) {
                mView.showToast(message);
            }

            @Override
            public void netConnectError() {
                mView.netError();
            }
        }, activity).postRequest(UrlConstants.getTraderCenterUrl.getJdSign(), params);
    }

    /**
     * Cancels the OkHttpUtils calls tagged with this activity; call it when the page is leaving.
     */
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
