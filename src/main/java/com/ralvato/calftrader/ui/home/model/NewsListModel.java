/*
 * Requests one page of news titles for a date and delivers the raw response to the caller's
 * HttpCallback.
 */
package com.ralvato.calftrader.ui.home.model;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.home.contract.RealNewsContract;

import java.util.HashMap;
import java.util.Map;

public class NewsListModel implements RealNewsContract.RealNewsModel {
    @Override
    public void requestNews(BaseActivity activity, String currentPage , String newsDate, HttpCallback callback) {
        String url;
        url = ApiUrls2.MainApi.newsTitle();
        Map<String, String> params = new HashMap<>();
        // Both values are passed through unchecked, unlike the calendar model, which skips the
        // request when the date is empty.
        params.put("currentPage", currentPage);
        params.put("newsDate", newsDate);
        new HttpRequest(callback, activity).post(url, params);
    }
}
