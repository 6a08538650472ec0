/*
 * Supports the fragment that lists bank cards and starts a withdrawal: it checks the withdrawal
 * allowance, fetches the card list and balance, and offers an unbind entry point. The card-list
 * and balance queries add an xnToken from the fragment's context and post with postWithAid. The
 * allowance check also uses postWithAid but takes its xnToken as an argument. unbindCard alone
 * uses HttpRequest.post with a plain HttpCallback instead of a typed result callback.
 */
package com.ralvato.calftrader.ui.payment.request;

import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.config.ApiUrls2.MainApi;
import com.ralvato.calftrader.config.ApiUrls2.PayApi;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.net.HttpResultCallback;
import com.ralvato.calftrader.ui.payment.bean.AllowBean;
import com.ralvato.calftrader.ui.payment.bean.BankListEntity;
import com.ralvato.calftrader.ui.payment.bean.jn.JnMoney;
import com.ralvato.calftrader.ui.payment.contract.BankListContract;
import com.ralvato.calftrader.utils.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示银行卡列表和提现
 */
public class WithdrawBankRequest implements BankListContract.Model {
    @Override
    public void queryAllowance(String token, String money, HttpResultCallback<AllowBean> callback, BaseFragment baseFragment) {
        String url = PayApi.lxWithdrawCheck();
        Map<String, String> params = new HashMap<>();
        params.put("xnToken", token);
        // The amount string is sent under the type key.
        params.put("type", money);
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

    @Override
    public void unbindCard(String token, HttpCallback callback, BaseFragment baseFragment) {
        String url = MainApi.queryBankMsg();
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", token);
        new HttpRequest(callback, baseFragment).post(url, params);
    }

    @Override
    public void queryBankList(String type, String key, HttpResultCallback<BankListEntity> callback, BaseFragment baseFragment) {
        String url = PayApi.lxGetBankCardList();
        Map<String, String> params = new HashMap<>();
        // The key argument is sent as loginId and the type argument as sessionId.
        params.put("loginId", key);
        params.put("sessionId", type);
        params.put("xnToken", AndroidUtil.getToken(baseFragment.getContext()));
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }

    @Override
    public void queryJnMoney(String xnToken, String token, HttpResultCallback<JnMoney> callback, BaseFragment baseFragment) {
        String url = PayApi.lxGetUserMsg();
        Map<String, String> params = new HashMap<>();
        // The xnToken argument is sent as loginId and token as sessionId. The device token is then
        // added separately under xnToken.
        params.put("loginId", xnToken);
        params.put("sessionId", token);
        params.put("xnToken", AndroidUtil.getToken(baseFragment.getContext()));
        new HttpRequest(callback, baseFragment).postWithAid(url, params);
    }
}
