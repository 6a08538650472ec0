/*
 * Builds card-binding requests for an activity that works against two payment platforms, chosen by
 * the platform string. For "LX" the URL comes from PayApi and for "ZJWL" from the PayUrls
 * constants. The resulting parameter map is then posted with postWithAid. queryBankInfo ignores
 * the platform and posts a bank-code lookup through MainApi with a plain post.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.config.ApiUrls.PayUrls;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.BankEntity;
import com.ralvato.calftrader.ui.payment.bean.SmsCode;
import com.ralvato.calftrader.ui.payment.contract.BankCardExtContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑卡请求数据
 */
public class BindCardRequest implements BankCardExtContract.Model {
    @Override
    public void requestSmsCode(String fullName, String cardType, String mobile, HttpResultCallback<SmsCode> callback, BaseActivity baseActivity, String platform) {
        String url = "";
        // Because the literal is on the left of equals, a null platform does not throw. Any value
        // other than "LX" or "ZJWL" leaves url as the empty string set above, and the request is
        // still posted.
        if ("LX".equals(platform)) {
            url = PayApi.lxGetBindTraceCode();
        } else if ("ZJWL".equals(platform)) {
            url = PayUrls.zjwlSendBindCardSmsUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", fullName);
        params.put("phoneNum", cardType);
        params.put("sessionId", mobile);
        // Here the xnToken is read from the activity itself rather than passed in.
        params.put("xnToken", AndroidUtil.getToken(baseActivity));
        new HttpRequest(callback, baseActivity).postWithAid(url, params);
    }

    @Override
    public void submitBindCard(String identityCode, String aid, String fullName, String cardType, String cardNo, String mobile, String sid, String bankName, String bankPhone, String bankCode, String identityType, HttpResultCallback<SmsCode> callback, BaseActivity baseActivity, String platform) {
        String url = "";
        // The map is created before the branch because the ZJWL path adds a field to it.
        Map<String, String> params = new HashMap<>();
        if ("LX".equals(platform)) {
            url = PayApi.lxUserCardBind();
        } else if ("ZJWL".equals(platform)) {
            url = PayUrls.zjwlBindBankcardUrl;
            // identityNo is sent only on the ZJWL path. The LX request carries just the nine
            // shared keys below.
            params.put("identityNo", identityType);
        }
        params.put("xnToken", aid);
        params.put("bankId", fullName);
        params.put("useId", cardType);
        params.put("loginId", cardNo);
        params.put("phoneNum", identityCode);
        params.put("sessionId", mobile);
        params.put("bank", sid);
        params.put("cardNo", bankName);
        params.put("name", bankPhone);
        new HttpRequest(callback, baseActivity).postWithAid(url, params);
    }

    @Override
    public void queryBankInfo(String xnToken, HttpResultCallback<BankEntity> callback, BaseActivity baseActivity) {
        String url = MainApi.queryBankMsg();
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", xnToken);
        new HttpRequest(callback, baseActivity).post(url, params);
    }
}
