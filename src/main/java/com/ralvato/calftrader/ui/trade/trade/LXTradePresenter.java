/*
 * Presenter that keeps an ordered, duplicate-free set of subscribed market codes. On cancel it
 * clears the set and cancels pending OkHttp requests tagged with the view. The view is bound once,
 * in the constructor, through setVM.
 */
package com.ralvato.calftrader.ui.trade.trade;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 交易页的 presenter: 记下页面关注的品种, 页面销毁时取消以本页为 tag 的请求。
 */
public class LXTradePresenter extends TradeContract.TradePresenter {

    private final Set<String> markets = new LinkedHashSet<>();

    public LXTradePresenter(LXTradeFragment fragment) {
        setVM(fragment, null);
    }

    @Override
    public void subscribeMarket(String code) {
        markets.add(code);
    }

    @Override
    public void unsubscribeMarket(String code) {
        markets.remove(code);
    }

    @Override
    public void cancel() {
        markets.clear();
        OkHttpUtils.getInstance().cancelTag(mView);
    }
}
