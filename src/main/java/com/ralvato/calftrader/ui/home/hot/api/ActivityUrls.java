package com.ralvato.calftrader.ui.home.hot.api;

import com.ralvato.calftrader.config.ApiUrls2;

/**
 * Endpoints of the three hot-activity tabs (current, previous, reward); each is built on
 * ApiUrls2.baseUrl when the class loads.
 */
public class ActivityUrls {
    public final static String NOW_ACTIVITY_URL = ApiUrls2.baseUrl + "/calfTrader-systemCenter-web/admin/activityMessageApi/nowActivityList.do";
    public final static String PREVIOUS_ACTIVITY_URL = ApiUrls2.baseUrl + "/calfTrader-systemCenter-web/admin/activityMessageApi/previousActivityList.do";
    public final static String REWARD_ACTIVITY_URL = ApiUrls2.baseUrl + "/calfTrader-systemCenter-web/admin/activityMessageApi/rewardActivityList.do";
}
