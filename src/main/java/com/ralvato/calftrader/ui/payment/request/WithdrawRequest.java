/*
 * Drives the first withdrawal step for an activity across two payment platforms, "LX" and "ZJWL":
 * the allowance check, the card list, the balance and the final withdrawal submit. The platform
 * string picks between PayApi and the PayUrls constants, while each method's form fields are the
 * same for both platforms. The class also holds a verification-code and password-reset pair that
 * send encrypted requests through AccountApi. That pair, like submitWithdraw, builds HttpRequest
 * from the callback alone, with no activity. The activity-bound card-list and balance calls read
 * the xnToken through AndroidUtil.getToken.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2.AccountApi;
import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.config.ApiUrls.PayUrls;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.JnWithdrawResult;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;
import com.ralvato.calftrader.ui.payment.contract.LxWithdrawStep1Contract;
import com.ralvato.calftrader.ui.user.bean.LoginEntity;
import com.ralvato.calftrader.ui.user.bean.SmsCode;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现数据请求
 */
public class WithdrawRequest implements LxWithdrawStep1Contract.Model {
    @Override
    public void unbindCard(String token, HttpCallback callback, BaseActivity baseActivity) {
        String url = MainApi.queryBankMsg();
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", token);
        new HttpRequest(callback, baseActivity).post(url, params);
    }

    @Override
    public void queryAllowance(String token, String money, HttpResultCallback<AllowBean> callback, BaseActivity baseActivity, String platform) {
        String url = "";
        // equals is called on the argument itself, so a null platform throws NullPointerException
        // here, unlike the literal-first checks in the other methods. An unmatched value leaves
        // url empty.
        if (platform.equals("ZJWL")) {
            url = PayUrls.zjwlWithdrawCheckUrl;
        } else if (platform.equals("LX")) {
            url = PayApi.lxWithdrawCheck();
        }
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", token);
        params.put("type", money);
        new HttpRequest(callback, baseActivity).postWithAid(url, params);
    }

    @Override
    public void queryBankList(String sessionId, String loginId, HttpResultCallback<BankListEntity> callback, BaseActivity baseActivity, String platform) {
        String url = "";
        // An unmatched or null platform leaves url as the empty string, and the request is still
        // posted.
        if ("LX".equals(platform)) {
            url = PayApi.lxGetBankCardList();
        } else if ("ZJWL".equals(platform)) {
            url = PayUrls.zjwlBankCardListUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", AndroidUtil.getToken(baseActivity));
        new HttpRequest(callback, baseActivity).postWithAid(url, params);
    }

    @Override
    public void queryJnMoney(String sessionId, String loginId, HttpResultCallback<JnMoney> callback, BaseActivity baseActivity, String platform) {
        String url = "";
        if ("LX".equals(platform)) {
            url = PayApi.lxGetUserMsg();
        } else if ("ZJWL".equals(platform)) {
            url = PayUrls.zjwlUserMsgUrl;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", sessionId);
        params.put("sessionId", loginId);
        params.put("xnToken", AndroidUtil.getToken(baseActivity));
        new HttpRequest(callback, baseActivity).postWithAid(url, params);
    }

    @Override
    public void requestSmsCode(String sessionId, String loginId, HttpResultCallback<SmsCode> callback) {
        // The request carries a single field, mobile, taken from loginId. It is posted encrypted
        // without an activity or fragment.
        String url = AccountApi.lxGetPwdVcode();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", loginId);
        new HttpRequest(callback).postEncrypted(url, params);
    }

    @Override
    public void login(String hashedNewPassword, String vCode, String token, String uid, HttpResultCallback<LoginEntity> callback) {
        String url = AccountApi.lxResetPwd();
        Map<String, String> params = new HashMap<>();
        params.put("hashedNewPassword", uid);
        params.put("loginId", vCode);
        params.put("vCode", token);
        params.put("token", hashedNewPassword);
        // This call uses getEncrypted, the only GET among these request classes.
        new HttpRequest(callback).getEncrypted(url, params);
    }

    @Override
    public void submitWithdraw(String bankCardId, String bankName, String xnToken, String loginId, String sessionId, String money, String cardNo, String hashedPassword, HttpResultCallback<JnWithdrawResult> callback, String platform) {
        // The platform is chosen the same way as in the other methods. The literal-first check
        // means a null platform yields an empty url rather than an exception.
        String url = "";
        if ("LX".equals(platform)) {
            url = PayApi.lxSendWithdraw();
        } else if ("ZJWL".equals(platform)) {
            url = PayUrls.zjwlSendWithdrawUrl;
        }
        Map<String, String> params = new HashMap<>();

        params.put("bankCardId", bankCardId);
        params.put("bankName", bankName);

        params.put("xnToken", xnToken);

        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("money", money);
        params.put("cardNo", cardNo);
        params.put("hashedPassword", hashedPassword);
        // aid is put with an empty value on every call, whichever platform is chosen.
        params.put("aid", "");
        // The request is posted encrypted with only the callback, so no activity is passed to
        // HttpRequest.
        new HttpRequest(callback).postEncrypted(url, params);
    }
}
