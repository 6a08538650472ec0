/*
 * Sends each asset or voucher query for the three exchanges as a POST and leaves the reply to the
 * caller's callback. Every method puts its credentials into a new map under fixed keys and creates
 * a fresh HttpRequest tied to the given callback and activity. It then posts to an address taken
 * either from a getter or from a static URL field. The class keeps no state between calls.
 */
package com.ralvato.calftrader.ui.user.assets;

import com.ralvato.calftrader.config.ApiUrls2.AccountApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.config.ApiUrls.AccountUrls;
import com.ralvato.calftrader.config.ApiUrls.PayUrls;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.user.bean.HgAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.HgVoucherEntity;
import com.ralvato.calftrader.ui.user.bean.JnAssetsEntity;
import com.ralvato.calftrader.ui.user.bean.JnVoucherEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each fetch builds form params and sends them through HttpRequest; LX and ZJWL use postWithAid, HG
 * uses postWithFragment.
 */
public class AssetModelImpl implements AssetContract.AssetModel {
    @Override
    public void fetchLxAssets(BaseActivity activity, String xnToken, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback) {
        // URL getters are invoked through a typed null reference
        String url = AccountApi.lxGetAssetsReport();
        // The presenter fills these keys with the LX session pair and the shared xnToken.
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", xnToken);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithAid(url, params);
    }

    @Override
    public void fetchZjAssets(BaseActivity activity, String xnToken, String loginId, String sessionId, HttpResultCallback<JnAssetsEntity> callback) {
        // Sends the same three parameters as the LX assets call, but the address comes from a
        // static field rather than a getter.
        String url = PayUrls.zjwlAssetsReportUrl;
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        params.put("xnToken", xnToken);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithAid(url, params);
    }

    /**
     * Voucher queries send only the login and session pair, with no xnToken.
     */
    @Override
    public void fetchLxVoucher(BaseActivity activity, String sessionId, String loginId, HttpResultCallback<JnVoucherEntity> callback) {
        String url = PayApi.lxGetAccountQuan();
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithAid(url, params);
    }

    @Override
    public void fetchZjVoucher(BaseActivity activity, String sessionId, String loginId, HttpResultCallback<JnVoucherEntity> callback) {
        String url = AccountUrls.zjwlAccountQuanUrl;
        Map<String, String> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("sessionId", sessionId);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithAid(url, params);
    }

    /**
     * HG identifies the user by its own token, sent under "token", alongside the shared xnToken;
     * it has no login or session id.
     */
    @Override
    public void fetchHgAssets(BaseActivity activity, String xnToken, String token, HttpResultCallback<HgAssetsEntity> callback) {
        String url = PayApi.hgGetAccountInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("xnToken", xnToken);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithFragment(url, params);
    }

    /**
     * Only the HG token is sent.
     */
    @Override
    public void fetchHgVoucher(BaseActivity activity, String token, HttpResultCallback<HgVoucherEntity> callback) {
        String url = PayApi.hgGetAccountQuan();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpRequest httpRequest = new HttpRequest(callback, activity);
        httpRequest.postWithFragment(url, params);
    }

}
