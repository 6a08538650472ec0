/*
 * Loads the current user's expired vouchers and hands the result to the page. loadVouchers reads
 * the login id and session id from the view, adds a pastDue flag, and posts the request. Gson
 * parses the reply, and the outcome goes to one of the view's callbacks. The view must also be a
 * BaseActivity, because it is cast to one when the request is built.
 */
package com.ralvato.calftrader.ui.usercenter.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.api.HttpRequest;
import com.ralvato.calftrader.api.UrlConstants;
import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.usercenter.bean.JnVouch;
import com.ralvato.calftrader.ui.usercenter.contract.ExpiredVoucherContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 已过期的代金券：按登录号和会话号查询吉农代金券列表（只要已过期的），code 200 时交给页面显示。
 */
public class ExpiredVoucherPresenter {
    private ExpiredVoucherContract.ExpiredVoucherView mView;

    public ExpiredVoucherPresenter(ExpiredVoucherContract.ExpiredVoucherView view) {
        mView = view;
    }

    public void loadVouchers() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", mView.getPhone());
        params.put("sessionId", mView.getSessionId());
        params.put("pastDue", "pastDue");
        // The cast to BaseActivity throws ClassCastException if the view is not an activity. The
        // activity is passed to HttpRequest together with the callback.
        new HttpRequest(new HttpCallback() {
            @Override
            public void onResponse(String response) {
                // Starting from null makes a body Gson cannot parse fall into the same branch as
                // an empty body. Gson returns null for an empty string, so both reach netError,
                // just like a transport failure.
                JnVouch vouch = null;
                try {
                    vouch = new Gson().fromJson(response, JnVouch.class);
                } catch (JsonSyntaxException e) {
                    // handled below as a network error
                }
                if (vouch == null) {
                    mView.netError();
                } else if ("200".equals(vouch.getCode())) {
                    mView.showVouchers(vouch);
                } else {
                    mView.showToast(vouch.getMessage());
                }
            }

            @Override
            public void onErrorResponse() {
                mView.netError();
            }
        }, (BaseActivity) mView).postRequest(UrlConstants.userCenterUrl.queryJnCoupon(), params);
    }
}
