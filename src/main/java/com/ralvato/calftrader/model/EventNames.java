/*
 * String constants naming events, grouped in the comments by the screen they target: main page,
 * circle home, home, market, forum, friend relations and publishing. All seventeen values are
 * distinct, so each constant identifies exactly one event; senders and receivers should share the
 * constant rather than retype its text.
 */
package com.ralvato.calftrader.model;

public class EventNames {
    /**
     * 主页面
     */
    public static final String MAIN_NEW_MSG = "to_main_event_new_msg";
    public static final String CIRCLE_NEW_MSG = "to_circlehome_event_new_msg";

    public static final String MAIN_JPUSH_NEW_MSG = "to_main_event_jpush_new_msg";

    public static final String MAIN_MARKET = "to_main_event_market";
    /**
     * HomeFragment，首页
     */
    public static final String HOME_ADD_ITEM = "to_homefragmet_event_additem";
    public static final String HOME_DELETE_ITEM = "to_homefragmet_event_deleteitem";

    /**
     * MarketFragment
     */
    public static final String MARKET_GET_SORT = "to_marketfragment_event_getmarketsort";
    public static final String MARKET_UP_SORT = "to_marketfragment_event_upmarketsort";

    /**
     * 论坛MineFragment
     */
    public static final String BBS_MINE_FOLLOW_NOTIFY = "to_bbsmine_event_follownotify";

    /**
     * 好友关系eventbus
     */
    public static final String MY_TO_FRIEND_ATT_LIST = "to_mytofriend_event_attlist";
    public static final String FRIEND_TO_MY_FANS_LIST = "to_friendtomy_event_fanslist";
    public static final String MY_FRIEND_DATA_UPDATE = "to_myfriend_event_dataupdate";

    /**
     * The three publish events differ by target: circle home, discovery main, and circle home
     * again for a post rather than a message.
     */
    public static final String CIRCLE_PUBLISH_MSG = "to_circlehome_event_publish_msg";
    public static final String DISCOVERY_PUBLISH_MSG = "to_discoverymain_event_publish_msg";
    public static final String CIRCLE_PUBLISH_POST = "to_circlehome_event_publish_circlepost";
    /**
     * Unlike every other value this one is upper case, so a retyped lower-case spelling would not
     * match it.
     */
    public static final String BBS_DETAIL_FOLLOW_MSG = "TO_BBSDETAIL_FOLLOW_MSG";
    public static final String BBS_DETAIL_REFRESH_HEAD_MSG = "to_bbsdetail_follow_refresh_head_msg";
}
