/*
 * Operation names and parameter keys shared by JumpUtil, which builds the calls, and
 * JumpBus.doDataJob, which matches them. PATH_ values are the part after the host; KEY_ values are
 * keys in the parameter map.
 */
package com.ralvato.calftrader.bus;

/**
 * 自定义路由
 */

public class BusConstant {

    public static final String PATH_OPEN_WEB = "openWeb";

    public static final String PATH_NEW_TEACHING = "newTeaching";
    public static final String PATH_OPEN_CIRCLE = "openCircle";
    public static final String PATH_OPEN_INVITATION_DETAIL = "postDetail";
    public static final String PATH_OPERATE_SHARE = "share";
    public static final String PATH_PERSON_DETAILS = "personDetails";
    public static final String PATH_TRADE_PAGE = "tradePage";

    public static final String KEY_OPEN_WEB_URL = "webUrl";
    public static final String KEY_OPEN_WEB_TITLE = "webTitle";
    /**
     * JumpBus adds mobile and customerId to the web URL only when this value converts to 1.
     */
    public static final String KEY_OPEN_WEB_IS_NEED_USERID_AND_PHONE = "isNeedPhoneAndUserId";
    public static final String KEY_OPEN_WEB_IS_SHARE = "isShare";

    public static final String KEY_SHARE_TITLE = "title";
    public static final String KEY_SHARE_IMG = "imgUrl";
    public static final String KEY_SHARE_URL = "url";
    public static final String KEY_SHARE_CONTENT = "content";

    public static final String KEY_INVITATION_DETAIL = "circleId";
    public static final String KEY_CUSTOMER_ID = "customerId";

    /**
     * JumpUtil.goToTrade stores "up" or "down" under this key.
     */
    public static final String KEY_BUY_DIRECTION = "buy_direction";

    public static final String KEY_TRADE_GOODSTYPE="goodsType";

}
