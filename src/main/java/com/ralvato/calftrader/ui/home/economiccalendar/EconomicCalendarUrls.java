package com.ralvato.calftrader.ui.home.economiccalendar;

import com.ralvato.calftrader.config.ApiUrls2;

/**
 * Endpoints for the economic calendar; each is built on ApiUrls2.baseUrl when the class loads.
 */
public class EconomicCalendarUrls {
    public final static String RETURN_CLIENT_DATE_URL = ApiUrls2.baseUrl + "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/returnClientDate.do";
    public final static String MARKET_CALENDAR_URL = ApiUrls2.baseUrl + "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/findMarketCalendarByDate.do";
    public final static String NEWS_LIST_URL = ApiUrls2.baseUrl+"/calfTrader-systemCenter-web/admin/dailyNews/newsList.do";
}
