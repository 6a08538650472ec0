/*
 * Defines a fixed set of analytics event constants, one per tracked screen action such as a button
 * tap, grouped by screen: home, market quotes, investing, K-line detail, discover, my account,
 * payment, guide, login and trading. Each constant carries two strings set once by the
 * constructor: an event identifier and a readable label naming the page and control. There are no
 * methods beyond the constructor, so code elsewhere reads the two public fields directly. Enum
 * constants are single shared instances, so every caller that picks the same constant sees the
 * same pair of strings.
 */
package com.ralvato.calftrader.base;

/**
 * 类功能说明:友盟分析事件
 */

public enum UmengEnum {
    /**********首页***********/
    //Banner按钮
    home_banner("home_banner", "首页-banner按钮"),
    //财经日历按钮
    home_caijingrili("home_caijingrili", "首页-财经日历按钮"),
    //实时新闻按钮
    home_shishixinwen("home_shishixinwen", "首页-实时新闻按钮"),
    //咨询客服按钮
    home_zixunkefu("home_zixunkefu", "首页-咨询客服按钮"),
    //吉咖啡按钮
    home_jikafei("home_jikafei", "首页-吉咖啡按钮"),
    //吉大豆按钮
    home_jidadou("home_jidadou", "首页-吉大豆按钮"),
    //吉尿素按钮
    home_jiniaosu("home_jiniaosu", "首页-吉尿素按钮"),
    //专家直播按钮
    home_zhuanjiazhibo("home_zhuanjiazhibo", "首页-专家直播按钮"),
    //新手教学按钮
    home_xinshoujiaoxue("home_xinshoujiaoxue", "首页-新手教学按钮"),
    //最新消息
    home_zuixinxiaoxi("home_zuixinxiaoxi", "首页-最新消息"),

    /**********行情***********/
    //吉咖啡按钮
    HQ_JIKAFEI("hq_jikafei", "行情-吉咖啡按钮"),
    //吉尿素按钮
    hq_jiniaosu("hq_jiniaosu", "行情-吉尿素按钮"),
    //吉大豆按钮
    hq_jidadou("hq_jidadou", "行情-吉大豆按钮"),

    /*************吉玉*************/
    //充值按钮
    tz_jn_chongzhi("tz_jn_chongzhi", "投资-吉玉-充值按钮"),
    //吉大豆按钮
    tz_jn_jidadou("tz_jn_jidadou", "投资-吉玉-吉大豆按钮"),
    //吉尿素按钮
    tz_jn_jiniaosu("tz_jn_jiniaosu", "投资-吉玉-吉尿素按钮"),
    //吉咖啡按钮
    tz_jn_jikafei("tz_jn_jikafei", "投资-吉玉-吉咖啡按钮"),
    //提醒按钮
    tz_jn_tixing("tz_jn_tixing", "投资-吉玉-提醒按钮"),
    //买涨按钮
    tz_jn_maizhang("tz_jn_maizhang", "投资-吉玉-买涨按钮"),
    //买跌按钮
    tz_jn_maidie("tz_jn_maidie", "投资-吉玉-买跌按钮"),
    //持仓详情按钮
    tz_jn_chicangxiangqing("tz_jn_chicangxiangqing", "投资-吉玉-持仓详情按钮"),
    //投资明细按钮
    tz_jn_touzimingxi("tz_jn_touzimingxi", "投资-吉玉-投资明细按钮"),

    //发现-banner按钮
    fx_banner("fx_banner", "发现-banner按钮"),
    //发现-达人榜按钮
    fx_darenbang("fx_darenbang", "发现-达人榜按钮"),
    //发现-圈子按钮
    fx_quanzi("fx_quanzi", "发现-圈子按钮"),
    //发现-热门活动按钮
    fx_remenhuodong("fx_remenhuodong", "发现-热门活动按钮"),
    //发现-圈子热门按钮
    fx_quanziremen("fx_quanziremen", "发现-圈子热门按钮"),

    //我的-头像按钮
    wo_touxiang("wo_touxiang", "我的-头像按钮"),
    //我的-充值按钮
    wo_chongzhi("wo_chongzhi", "我的-充值按钮"),
    //我的-帮助中心按钮
    wo_helpcenter("wo_helpcenter", "我的-帮助中心按钮"),
    //我的-联系客服按钮
    wo_lianxikefu("wo_lianxikefu", "我的-联系客服按钮"),
    //我的-检查更新按钮
    wo_jianchagengxin("wo_jianchagengxin", "我的-检查更新按钮"),
    //我的-关于我们按钮
    wo_guanyuwomen("wo_guanyuwomen", "我的-关于我们按钮"),
    //我的-吉玉商城开户按钮
    wo_jinongsuokaihu("wo_jinongsuokaihu", "我的-吉玉商城开户按钮"),
    /***************吉玉资产明细***************/
    //吉玉商城-吉玉资产明细-返回按钮
    wo_jnzcmx_fanhui("wo_jnzcmx_fanhui", "我的-吉玉资产明细-返回按钮"),
    //吉玉商城-吉玉资产明细-代金券按钮
    wo_jnzcmx_daijinquan("wo_jnzcmx_daijinquan", "我的-吉玉资产明细-代金券按钮"),
    //吉玉商城-吉玉资产明细-提现按钮
    wo_jnzcmx_tixian("wo_jnzcmx_tixian", "我的-吉玉资产明细-提现按钮"),
    //吉玉商城-吉玉资产明细-充值按钮
    wo_jnzcmx_chongzhi("wo_jnzcmx_chongzhi", "我的-吉玉资产明细-充值按钮"),
    //吉玉商城-吉玉资产明细-筛选按钮
    wo_jnzcmx_shaixuan("wo_jnzcmx_shaixuan", "我的-吉玉资产明细-筛选按钮"),
    //吉玉商城-吉玉资产明细-清除筛选按钮
    wo_jnzcmx_qingchushaixuan("wo_jnzcmx_qingchushaixuan", "我的-吉玉资产明细-清除筛选按钮"),


    /***************吉玉 吉大豆K线详情***************/
    //吉大豆K线详情-返回按钮
    tz_jddkxxq_fanhui("tz_jddkxxq_fanhui", "投资-吉大豆K线详情-返回按钮"),
    //吉大豆K线-报价提醒按钮
    tz_jddkxxq_baojiatixing("tz_jddkxxq_baojiatixing", "投资-吉大豆K线-报价提醒按钮"),
    //吉大豆K线详情-买涨按钮
    tz_jddkxxq_maizhang("tz_jddkxxq_maizhang", "投资-吉大豆K线详情-买涨按钮"),
    //吉大豆K线详情-买跌按钮
    tz_jddkxxq_maidie("tz_jddkxxq_maidie", "投资-吉大豆K线详情-买跌按钮"),
    //吉大豆K线详情-持仓详情按钮
    tz_jddkxxq_chicangxiangqing("tz_jddkxxq_chicangxiangqing", "投资-吉大豆K线详情-持仓详情按钮"),

    /***************吉玉 ·吉尿素k线详情***************/
    //·吉尿素k线详情-返回按钮
    tz_jnskxxq_fanhuianniu("tz_jnskxxq_fanhuianniu", "投资-吉尿素K线详情-返回按钮"),
    //吉尿素k线详情-报价提醒按钮
    tz_jnskxxq_baojiatixing("tz_jnskxxq_baojiatixing", "投资-吉尿素K线详情-报价提醒按钮"),
    //吉尿素k线详情-买涨按钮
    tz_jnskxxq_maizhanganniu("tz_jnskxxq_maizhanganniu", "投资-吉尿素K线详情-买涨按钮"),
    //吉尿素k线详情-买跌按钮
    tz_jnskxxq_maidieanniu("tz_jnskxxq_maidieanniu", "投资-吉尿素K线详情-买跌按钮"),
    //吉尿素k线详情-持仓详情按钮
    tz_jnskxxq_chicangxiangqing("tz_jnskxxq_chicangxiangqing", "投资-吉尿素K线详情-持仓详情按钮"),

    /***************吉玉 吉咖啡k线详情***************/
    //吉玉商城-吉咖啡k线详情-返回按钮
    tz_jkfkxxq_fanhuianniu("tz_jkfkxxq_fanhuianniu", "投资-吉咖啡K线详情-返回按钮"),
    //吉玉商城-吉咖啡k线详情-报价提醒按钮
    tz_jkfkxxq_baojiatixing("tz_jkfkxxq_baojiatixing", "投资-吉咖啡K线详情-报价提醒按钮"),
    //吉玉商城-吉咖啡k线详情-买涨按钮
    tz_jkfkxxq_maizhanganniu("tz_jkfkxxq_maizhanganniu", "投资-吉咖啡K线详情-买涨按钮"),
    //吉玉商城-吉咖啡k线详情-买跌按钮
    tz_jkfkxxq_maidieanniu("tz_jkfkxxq_maidieanniu", "投资-吉咖啡K线详情-买跌按钮"),
    //吉玉商城-吉咖啡k线详情-持仓详情按钮
    tz_jkfkxxq_chicangxiangqing("tz_jkfkxxq_chicangxiangqing", "投资-吉咖啡K线详情-持仓详情按钮"),

    //吉玉商城-吉大豆详情-分时按钮
    tz_jddkxxq_fenshi("tz_jddkxxq_fenshi", "投资-吉大豆K线详情-分时按钮"),
    //吉玉商城-吉大豆详情-5分按钮
    tz_jddkxxq_5fen("tz_jddkxxq_5fen", "投资-吉大豆K线详情-5分按钮"),
    //吉玉商城-吉大豆详情-15分按钮
    tz_jddkxxq_15fen("tz_jddkxxq_15fen", "投资-吉大豆K线详情-15分按钮"),
    //吉玉商城-吉大豆详情-30分按钮
    tz_jddkxxq_30fen("tz_jddkxxq_30fen", "投资-吉大豆K线详情-30分按钮"),
    //吉玉商城-吉大豆详情-60分按钮
    tz_jddkxxq_60fen("tz_jddkxxq_60fen", "投资-吉大豆K线详情-60分按钮"),
    //吉玉商城-吉大豆详情-日线按钮
    tz_jddkxxq_rixian("tz_jddkxxq_rixian", "投资-吉大豆K线详情-日线按钮"),

    //吉玉商城-吉咖啡详情-分时按钮
    tz_jkfkxxq_fenshi("tz_jkfkxxq_fenshi", "投资-吉咖啡K线详情-分时按钮"),
    //吉玉商城-吉咖啡详情-5分按钮
    tz_jkfkxxq_5fen("tz_jkfkxxq_5fen", "投资-吉咖啡K线详情-5分按钮"),
    //吉玉商城-吉咖啡详情-15分按钮
    tz_jkfkxxq_15fen("tz_jkfkxxq_15fen", "投资-吉咖啡K线详情-15分按钮"),
    //吉玉商城-吉咖啡详情-30分按钮
    tz_jkfkxxq_30fen("tz_jkfkxxq_30fen", "投资-吉咖啡K线详情-30分按钮"),
    //吉玉商城-吉咖啡详情-60分按钮
    tz_jkfkxxq_60fen("tz_jkfkxxq_60fen", "投资-吉咖啡K线详情-60分按钮"),
    //吉玉商城-吉咖啡详情-日线按钮
    tz_jkfkxxq_rixian("tz_jkfkxxq_rixian", "投资-吉咖啡K线详情-日线按钮"),

    //吉玉商城-吉尿素详情-分时按钮
    tz_jnskxxq_fenshi("tz_jnskxxq_fenshi", "投资-吉尿素K线详情-分时按钮"),
    //吉玉商城-吉尿素详情-5分按钮
    tz_jnskxxq_5fen("tz_jnskxxq_5fen", "投资-吉尿素K线详情-5分按钮"),
    //吉玉商城-吉尿素详情-15分按钮
    tz_jnskxxq_15fen("tz_jnskxxq_15fen", "投资-吉尿素K线详情-15分按钮"),
    //吉玉商城-吉尿素详情-30分按钮
    tz_jnskxxq_30fen("tz_jnskxxq_30fen", "投资-吉尿素K线详情-30分按钮"),
    //吉玉商城-吉尿素详情-60分按钮
    tz_jnskxxq_60fen("tz_jnskxxq_60fen", "投资-吉尿素K线详情-60分按钮"),
    //吉玉商城-吉尿素详情-日线按钮
    tz_jnskxxq_rixian("tz_jnskxxq_rixian", "投资-吉尿素K线详情-日线按钮"),

    //吉玉支付
    //吉玉支付-充值按钮
    znzf_chongzhi("znzf_chongzhi", "吉玉支付-充值按钮"),
    //吉玉支付-提现按钮
    znzf_tixian("znzf_tixian", "吉玉支付-提现按钮"),
    //吉玉吉玉支付-充值金额1
    znzf_chongzhijine1("znzf_chongzhijine1", "吉玉支付-充值金额1"),
    //吉玉吉玉支付-充值金额2
    znzf_chongzhijine2("znzf_chongzhijine2", "吉玉支付-充值金额2"),
    //吉玉吉玉支付-充值金额3
    znzf_chongzhijine3("znzf_chongzhijine3", "吉玉支付-充值金额3"),
    //吉玉吉玉支付-充值金额4
    znzf_chongzhijine4("znzf_chongzhijine4", "吉玉支付-充值金额4"),
    //吉玉吉玉支付-充值金额5
    znzf_chongzhijine5("znzf_chongzhijine5", "吉玉支付-充值金额5"),
    //吉玉吉玉支付-充值金额6
    znzf_chongzhijine6("znzf_chongzhijine6", "吉玉支付-充值金额6"),
    //吉玉-添加银行卡
    znzf_tianjiayinhangka("znzf_tianjiayinhangka", "吉玉支付-添加银行卡"),
    //吉玉-确认提现
    znzf_querentixian("znzf_querentixian", "吉玉支付-确认提现"),
    //引导页-立即体验
    yd_lijitiyan("yd_lijitiyan", "引导页-立即体验"),

    //注册/登陆页
    //注册/登陆页-获取验证码
    zcdl_huoquyanzhengma("zcdl_huoquyanzhengma", "注册/登录-获取验证码"),
    //注册/登陆页-下一步
    zcdl_xiayibu("zcdl_xiayibu", "注册/登录-下一步"),

    //吉玉开户
    wo_jnkh_zhuceanniu("wo_jnkh_zhuceanniu", "吉玉开户-注册按钮"),
    //新手红包开启按钮
    home_xinshouhongbao("home_xinshouhongbao", "新手红包按钮"),
    //帖子-点赞
    fx_tiezi_dianzan("fx_tiezi_dianzan", "帖子-点赞"),
    //帖子-关注
    fx_tiezi_guangzhu("fx_tiezi_guangzhu", "帖子-关注"),
    //交易-华银饰-下一步
    trade_jiniaosu_next("jy-jns-xiayibu", "交易-华银饰-下一步"),
    //交易-买涨买跌-上一步
    trade_buy_pre("jy-mzmd-shangyibu", "交易-买涨买跌-上一步"),
    //交易-买涨买跌-下一步
    trade_buy_next("jy-mzmd-xiayibu", "交易-买涨买跌-下一步"),
    //吉农-代金券-立即体验
    trade_voucher_use("jn-djq-lijitiyan", "吉农-代金券-立即体验");
    /**
     * Event identifier string for this constant. It is usually the same text as the constant's own
     * name, but not always, so name() cannot stand in for it. For example, HQ_JIKAFEI stores
     * "hq_jikafei" in lower case, and trade_jiniaosu_next stores the hyphenated "jy-jns-xiayibu"
     * rather than its own name. The field is public and not final, so any assignment to it changes
     * the value for every later reader of that constant across the app.
     */
    public String eventId;
    /**
     * Readable label for the event, written as dash-separated segments from screen to control,
     * such as "首页-banner按钮" for the home banner. Like eventId, it is public and not final, so a
     * write to it is seen by every user of the same constant.
     */
    public String eventLalber;

    /**
     * The constructor runs only once per constant, when the enum class is initialised, using the
     * two literals given in that constant's declaration. It stores both arguments exactly as
     * passed, with no checks or trimming, so a null or duplicate value would be kept as it is. The
     * parameter is named lalber, but it is stored in eventLalber.
     */
    UmengEnum(String eventId, String lalber) {
        this.eventId = eventId;
        this.eventLalber = lalber;
    }
}
