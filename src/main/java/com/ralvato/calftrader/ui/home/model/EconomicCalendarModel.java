/*
 * Sends the two economic calendar requests through HttpRequest, and replies are delivered to the
 * caller's HttpCallback. One fetches a page of calendar entries for a given date; the other asks
 * for the date the client should use.
 */
package com.ralvato.calftrader.ui.home.model;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.net.HttpRequest;
import com.ralvato.calftrader.ui.home.contract.FinanceCalendarContract;
import com.ralvato.calftrader.ui.home.economiccalendar.EconomicCalendarUrls;

import java.util.HashMap;
import java.util.Map;

public class EconomicCalendarModel implements FinanceCalendarContract.FinanceCalendarModel {

    @Override
    public void requestCalendarRange(Activity activity, String currentPage, String newsDate, HttpCallback callback) {
        String url = EconomicCalendarUrls.MARKET_CALENDAR_URL;
        // With an empty or null newsDate no request is sent at all, so the callback is never
        // invoked.
        if (!TextUtils.isEmpty(newsDate)) {
            Map<String, String> params = new HashMap<>();
            params.put("currentPage", currentPage);
            params.put("newsDate", newsDate);
            new HttpRequest(callback, activity).post(url, params);
        }
    }

    @Override
    public void requestCalendar(Activity activity, HttpCallback callback) {
        String url = EconomicCalendarUrls.RETURN_CLIENT_DATE_URL;
        // Sent with null parameters, so only the URL identifies the request.
        new HttpRequest(callback, activity).post(url, null);
    }
}
