/*
 * Central table of HTTP endpoint addresses for the app. Each static method joins a fixed service
 * path onto a base address and returns the full URL string, and the nested classes group these
 * methods by area: payments, home and trading, community, account and live video. Most methods
 * read the mutable static baseUrl each time they are called. PayApi and one AccountApi method
 * instead read payUrl, a final copy of baseUrl taken once when the class initializes. The base
 * itself comes from AppConfig.serverUrl at class load, and getServerIp separately returns a stored
 * server address with defaultServer as its fallback; baseUrl is not derived from it. A few methods
 * return fixed absolute literals that use no shared field, and apart from class initialization no
 * call order is needed.
 */
package com.ralvato.calftrader.config;

import com.ralvato.calftrader.AppConfig;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.utils.SPUtil;

/**
 * Every member except payTestUrl is static, so the class is used without creating objects. The
 * nested classes add only one private constant and otherwise just group URL builders. Each builder
 * returns a newly concatenated String on every call.
 */
public class ApiUrls2 {

    //官网
    public static String defaultServer = "http://203.0.113.10";
    //新环境
    public static String newServer = "http://new.example";
    //预发布环境
    public static String stagingServer = "http://stgnew.example";
    //开发环境
    public static String devServer = "http://192.168.1.233:8080";

    /**
     * Returns what SPUtil.getString yields for the key KEY_SERVER_IP in the app context, passing
     * defaultServer as the fallback argument. defaultServer is a non-final static read on each
     * call, so reassigning it changes the fallback for later calls. baseUrl below is computed from
     * AppConfig.serverUrl, not from this method, so the returned value does not by itself redirect
     * any endpoint built here.
     */
    public static String getServerIp() {
        return SPUtil.getString(App.getAppContext(), "KEY_SERVER_IP", defaultServer);
    }

    //服务器地址
    public static String baseUrl = AppConfig.serverUrl;

    //h5地址
    public static String webUrl = baseUrl;
    /**
     * webUrl, fileUrl, chartUrl and tradeUrl each capture the value baseUrl holds during class
     * initialization. Java runs static initializers in textual order, so baseUrl must stay
     * declared above them. A later assignment to baseUrl leaves these four unchanged: if serverUrl
     * is S at load and baseUrl is then set to T, these fields still hold S while the URL methods
     * start returning T-based strings.
     */
    public static String fileUrl = baseUrl;
    public static String chartUrl = baseUrl;
    public static String tradeUrl = baseUrl;

    /**
     * A tcp-scheme socket address rather than an HTTP base. It is set independently of baseUrl and
     * getServerIp, so changing the server through either of those does not move it.
     */
    public static String mqttUrl = "tcp://203.0.113.10:1883";
    /**
     * Holds only a topic name, with no scheme or host, so it does not vary with any of the base
     * address fields.
     */
    public static String noticeTopic = "ActiveMQ_Notice_KLineTrade";//交易通知推送的topic

    /**
     * The AccountApi methods getUserTraceCode, userReg, userLogin and retrievePwd embed this same
     * host as literals instead of reading this field. Changing tunnelUrl alone therefore does not
     * redirect them.
     */
    public static String tunnelUrl = "http://dev-tunnel.example";//账户系统

    /**
     * Because payUrl is final and initialized from baseUrl, the pay base is fixed at class load.
     * PayApi and AccountApi.lxGetAssetsReport keep returning URLs on that original base even if
     * baseUrl is reassigned later. The baseUrl-based payment paths in MainApi and AccountApi
     * follow the new value instead.
     */
    public static final String payUrl = baseUrl;//支付服务器地址

    /**
     * localUrl and testLanUrl hold identical strings as separate fields, so editing one does not
     * update the other.
     */
    public static String localUrl = "http://172.18.15.135:8080";
    public static String devLanUrl = "http://172.18.15.125";//开发环境
    public static String testLanUrl = "http://172.18.15.135:8080";//测试环境
    public static String legacyUrl = "http://203.0.113.20";//旧版本

    /**
     * Unlike every other field here, payTestUrl is an instance field. It is read through an
     * ApiUrls2 object, and each object carries its own copy.
     */
    public String payTestUrl = "http://testpay.example";//测试支付

    /**
     * 支付
     */
    public static class PayApi {

        //华购-账户信息
        public static String hgGetAccountInfo() {
            // Every PayApi method appends a path under the calfTrader-payCenter-api service to
            // payUrl. Example: with payUrl equal to S, this returns S followed by
            // /calfTrader-payCenter-api/withdraw/hg_getAccountInfo.do.
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountInfo.do";
        }

        //华购-账户-可提现
        public static String hgWithdrawCheck() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_withdrawCheck.do";
        }

        //华购-账户-可用余额
        public static String hgGetAccountBalance() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountBalance.do";
        }

        //华购-提现交易号
        public static String hgGetWithdrawTraceCode() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_getWithdrawTraceCode.do";
        }

        //华购-银行卡信息
        public static String hgGetAccountCardMsg() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountCardMsg.do";
        }

        //华购-提现申请
        public static String hgWithdrawOperation() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_withdrawOperation.do";
        }

        //华购-充值金额列表
        public static String hgGetRechargeList() {
            return payUrl + "/calfTrader-payCenter-api/charge/hg_getRechargeList.do";
        }

        //H5文件上传
        public static String hfiveUpload() {
            // The only PayApi path under the hfive folder rather than a payment-type folder. It is
            // still built on payUrl, so uploads go to the class-load base.
            return payUrl + "/calfTrader-payCenter-api/hfive/upload.do";
        }

        //华购-充值检查
        public static String hgRechargeCheck() {
            return payUrl + "/calfTrader-payCenter-api/charge/hg_rechargeCheck.do";
        }

        //华购-充值历史
        public static String hgHistoryList() {
            // rechargeHistoryList further down returns exactly this string, so both names reach
            // one endpoint and a path change has to be made in both methods.
            return payUrl + "/calfTrader-payCenter-api/charge/hg_historyList.do";
        }

        //中金-速通-检查资金账户是否可以提现
        public static String zjWithdrawCheck() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/zj_withdrawCheck.do";
        }

        //中金-速通-获取绑卡交易号
        public static String zjGetUserTraceCode() {
            // Trace-code, bind-card and bank-list lookups for the zj prefix sit under the common
            // folder, while the zj check and cash-out calls sit under withdraw. Moving one group's
            // folder does not affect the other.
            return payUrl + "/calfTrader-payCenter-api/common/zj_getUserTraceCode.do";
        }

        //中金-速通-中金绑卡
        public static String zjBindCard() {
            return payUrl + "/calfTrader-payCenter-api/common/zj_bindcard.do";
        }

        //中金-速通-获取中金可用银行列表
        public static String zjGetBankList() {
            return payUrl + "/calfTrader-payCenter-api/common/zj_getUBankList.do";
        }

        //中金-速通-用户提现前账户信息
        public static String zjGetAccountInfo() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/zj_getAccountInfo.do";
        }

        //用户流水信息
        public static String jnCommonGetUserFlowMsg() {
            // Same path as MainApi.jnGetUserFlowMsg, but built on payUrl rather than baseUrl. The
            // two results match only while baseUrl still holds its class-load value.
            return payUrl + "/calfTrader-payCenter-api/jnCommon/getUserFlowMsg.do";
        }

        //中金-速通-用户提现申请
        public static String zjWithdrawCash() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/zj_withdrawCash.do";
        }

        //获取充值列表(中金-速通)
        public static String zjGetRechargeList() {
            return payUrl + "/calfTrader-payCenter-api/charge/zj_getRechargeList.do";
        }

        //充值检查(中金-速通)
        public static String zjRechargeCheck() {
            return payUrl + "/calfTrader-payCenter-api/charge/zj_rechargeCheck.do";
        }

        //充值历史
        public static String rechargeHistoryList() {
            // Identical result to hgHistoryList; the generic name does not select a different
            // path.
            return payUrl + "/calfTrader-payCenter-api/charge/hg_historyList.do";
        }

        //获取充值列表（联动优势）
        public static String lxGetRechargeList() {
            // The lx methods spread over four folders: lxCommon, lxPayCheck, lxBankCard and
            // lxWithdraw. A rename of one folder touches only the methods that use it.
            return payUrl + "/calfTrader-payCenter-api/lxCommon/getRechargeList.do";
        }

        //充值检查（联动优势）
        public static String lxRechargeCheck() {
            return payUrl + "/calfTrader-payCenter-api/lxPayCheck/rechargeCheck.do";
        }

        //提现检查（联动优势）
        public static String lxWithdrawCheck() {
            return payUrl + "/calfTrader-payCenter-api/lxPayCheck/withdrawCheck.do";
        }

        //获取绑卡交易号（联动优势）
        public static String lxGetBindTraceCode() {
            return payUrl + "/calfTrader-payCenter-api/lxBankCard/getBindTraceCode.do";
        }

        //用户绑卡（联动优势）
        public static String lxUserCardBind() {
            return payUrl + "/calfTrader-payCenter-api/lxBankCard/userCardBind.do";
        }

        //用户银行卡列表（联动优势）
        public static String lxGetBankCardList() {
            return payUrl + "/calfTrader-payCenter-api/lxBankCard/getBankCardList.do";
        }

        //用户提现前信息（联动优势）
        public static String lxGetUserMsg() {
            return payUrl + "/calfTrader-payCenter-api/lxCommon/getUserMsg.do";
        }

        //用户提现申请（联动优势）
        public static String lxSendWithdraw() {
            return payUrl + "/calfTrader-payCenter-api/lxWithdraw/sendWithdraw.do";
        }

        //用户流水信息（联动优势）
        public static String lxGetUserFlowMsg() {
            return payUrl + "/calfTrader-payCenter-api/lxCommon/getUserFlowMsg.do";
        }


        //联动优势----可用额度
        public static String lxGetAccountQuan() {
            // The three available-quota methods use different folders: lxCommon for lx, withdraw
            // with an hg_ file prefix for hg, and jnCommon for jn. Their paths cannot be derived
            // from one another by swapping a prefix.
            return payUrl + "/calfTrader-payCenter-api/lxCommon/getAccountQuan.do";
        }

        //华购----可用额度
        public static String hgGetAccountQuan() {
            return payUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountQuan.do";
        }

        //乾坤----可用额度
        public static String jnGetAccountQuan() {
            return payUrl + "/calfTrader-payCenter-api/jnCommon/getAccountQuan.do";
        }

        //乾坤----免审
        public static String jnUserApprove() {
            // jnUserApprove and jnUserCheck are the only PayApi paths under jnWithdraw.
            // AccountApi.jnSendWithdraw uses the same folder but is built on baseUrl, so it can
            // diverge from these two once baseUrl is reassigned.
            return payUrl + "/calfTrader-payCenter-api/jnWithdraw/userApprove.do";
        }

        //乾坤----查询免审
        public static String jnUserCheck() {
            return payUrl + "/calfTrader-payCenter-api/jnWithdraw/userCheck.do";
        }
    }

    /**
     * 首页接口
     *
     */
    public static class MainApi {
        //获取首页是否展示小视频
        public static String getVideoOnoff() {
            // Returns the same URL as LiveApi.getVideoOnoff. Both read baseUrl at call time, so
            // they always produce the same string.
            return baseUrl + "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
        }

        //首页标题列表(滚动)
        public static String informationColumnBanNew() {
            return baseUrl + "/calfTrader-communityCenter-api/information/informationColumnBanNew.do";
        }

        //首页标题列表(弹框)
        public static String newsTitle() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/newsMessageApi/newsTitle.do";
        }

        //华购-财经日历
        public static String financeCalendar() {
            // Although labelled hg, this path uses the shared traderCenter-api financeMessage
            // folder with the file finaMenologyFind.do, not an hg-named service.
            return baseUrl + "/calfTrader-traderCenter-api/financeMessage/finaMenologyFind.do";
        }

        //行情日历
        public static String findMarketCalendarByDate() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/wepJsMarketCalendarApi/findMarketCalendarByDate.do";
        }

        //宫广-平台入驻签约接口
        public static String ggSignVerify() {
            // These signing, card and payment endpoints sit in MainApi and are built on baseUrl,
            // not payUrl. Unlike PayApi, they follow any runtime reassignment of baseUrl even
            // though they share the payCenter service.
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/ggSignVerify.do";
        }

        //宫广-绑卡银行接口
        public static String queryBankMsg() {
            return baseUrl + "/calfTrader-payCenter-api/bank/queryBankMsg.do";
        }

        //京东支付-交易号接口
        public static String getJdTraceCode() {
            return baseUrl + "/calfTrader-payCenter-api/jdCommon/getJdTraceCode.do";
        }

        //京东支付(签约)
        public static String jdSignIn() {
            return baseUrl + "/calfTrader-payCenter-api/jdCommon/jdSignIn.do";
        }

        //京东快捷充值接口
        public static String jdPay() {
            return baseUrl + "/calfTrader-payCenter-api/ggRecharge/jdPay.do";
        }

        //宫广-用户支付信息接口
        public static String ggGetPayMsg() {
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/getPayMsg.do";
        }

        //宫广查询卡信息
        public static String ggQueryCard() {
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/ggQueryCard.do";
        }

        //宫广-交易号接口
        public static String getGgTraceCode() {
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/getGgTraceCode.do";
        }

        //宫广-提现检查接口
        public static String ggWithdrawCheck() {
            return baseUrl + "/calfTrader-payCenter-api/ggActionCheck/withdrawCheck.do";
        }

        //宫广-充值检查接口
        public static String ggRechargeCheck() {
            return baseUrl + "/calfTrader-payCenter-api/ggActionCheck/rechargeCheck.do";
        }

        //宫广-提现接口
        public static String ggWithdrawOperation() {
            return baseUrl + "/calfTrader-payCenter-api/ggWithdraw/withdrawOperation.do";
        }

        //宫广-用户账户信息接口(拿余额)
        public static String ggGetUserBalance() {
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/getUserBalance.do";
        }

        //新手指导
        public static String beginnersList() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/greenSchoolMessageApi/beginnersList.do";
        }

        //华购获产品列表接口调用【获取产品名称】
        public static String getProductList() {
            // getProductList through queryCustomerCoupon use calfTrader-traderCenter-api. Their
            // hg-prefixed counterparts further down, such as hgProductGetList and
            // hgStoreCostPositionInfo, use calfTrader-HGTrader-api, so each pair returns different
            // URLs.
            return baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/getProductList.do";
        }

        //华购获持仓列表接口调用
        public static String storeCostPositionInfo() {
            return baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/storeCostPositionInfo.do";
        }

        //华购获当前委托列表接口调用
        public static String queryMyBuyList() {
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryMyBuyList.do";
        }

        //华购获历史平仓接口
        public static String storeCostCloseOutInfo() {
            return baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/storeCostCloseOutInfo.do";
        }

        //华购获取盈亏
        public static String profitInfo() {
            return baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/profitInfo.do";
        }

        //华购获取历史记录接口
        public static String queryOrderLogList() {
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryOrderLogList.do";
        }

        //华购获取优惠券数量
        public static String queryCustomerCoupon() {
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";
        }

        //旧：华购获取K线数据
        public static String queryKLineInfo() {
            // These older entries and the jn, hg, zj and lx K-line operation methods below all
            // reach calfTrader-JNKLine-api. They differ only in controller folder, for example
            // tradingKLine here versus jnTradingKLine.
            return baseUrl + "/calfTrader-JNKLine-api/tradingKLine/queryKLineInfo.do";
        }

        //旧：华购账户
        public static String queryBalances() {
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryBalances.do";
        }

        //华购获取历史盘面信息
        public static String queryMarketInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/tradingKLine/queryMarketInfo.do";
        }

        //华购获取宫广充值列表信息
        public static String ggGetRecharge() {
            return baseUrl + "/calfTrader-payCenter-api/ggCommon/ggGetRecharge.do";
        }

        //挂单提醒----保存点位
        public static String saveOfferReminder() {
            // Save, cancel and list for offer reminders share the kpoint-api offerReminder folder;
            // only the file name selects the action.
            return baseUrl + "/calfTrader-kpoint-api/offerReminder/saveOfferReminder.do";
        }

        //挂单提醒----删除点位
        public static String cancelOfferReminder() {
            return baseUrl + "/calfTrader-kpoint-api/offerReminder/cancelOfferReminder.do";
        }

        //挂单提醒----获取所有点位
        public static String getAllOfferReminder() {
            return baseUrl + "/calfTrader-kpoint-api/offerReminder/getAllOfferReminder.do";
        }

        //获取市场动态、交易打印
        public static String allNewListInfById() {
            return baseUrl + "/calfTrader-communityCenter-api/tran/allNewListInfById.do";
        }

        //获取乾坤产品列表
        public static String getJnProductList() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnProductList.do";
        }

        //获取乾坤优惠券数量
        public static String jnGetCouponList() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/jnGetCouponList.do";
        }

        //乾坤开仓
        public static String getJnOpenPosition() {
            // Opening, closing and amending jn positions are separate files in the
            // JnProductController folder: getJnOpenPosition, getCloseJnOpenPosition and
            // getJnUpdatePosition.
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnOpenPosition.do";
        }

        //乾坤优惠券列表
        public static String getJnExperienceCoupon() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnExperienceCoupon.do";
        }

        //乾坤平仓
        public static String getCloseJnOpenPosition() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getCloseJnOpenPosition.do";
        }

        //乾坤改单
        public static String getJnUpdatePosition() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnUpdatePosition.do";
        }

        //K线操作
        public static String jnQueryKLineInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/queryKLineInfo.do";
        }

        //K线数据
        public static String jnGetKLineList() {
            return baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/getKLineList.do";
        }

        //获取盘面信息
        public static String queryJnMarketInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/queryJnMarketInfo.do";
        }

        //获取乾坤持仓记录
        public static String getJnPositionList() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnPositionList.do";
        }

        //获取乾坤历史持仓
        public static String getJnHistoryPositionDetailsList() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getJnHistoryPositionDetailsList.do";
        }

        /**
         * 乾坤支付
         */
        //获取充值列表(乾坤)
        public static String jnGetRechargeList() {
            // Despite the jn payment heading, these methods live in MainApi and read baseUrl,
            // while PayApi's jn quota and approval methods read payUrl. Both resolve to the same
            // host only until baseUrl is reassigned.
            return baseUrl + "/calfTrader-payCenter-api/jnCommon/getRechargeList.do";
        }

        //充值检查(乾坤)
        public static String jnRechargeCheck() {
            return baseUrl + "/calfTrader-payCenter-api/jnPayCheck/rechargeCheck.do";
        }

        //提现检查(乾坤)
        public static String jnWithdrawCheck() {
            return baseUrl + "/calfTrader-payCenter-api/jnPayCheck/withdrawCheck.do";
        }

        //获取绑卡交易号(乾坤)
        public static String jnGetBindTraceCode() {
            return baseUrl + "/calfTrader-payCenter-api/jnBankCard/getBindTraceCode.do";
        }

        //用户绑卡(乾坤)
        public static String jnUserCardBind() {
            return baseUrl + "/calfTrader-payCenter-api/jnBankCard/userCardBind.do";
        }

        //用户银行卡列表(乾坤)
        public static String jnGetBankCardList() {
            return baseUrl + "/calfTrader-payCenter-api/jnBankCard/getBankCardList.do";
        }

        //微信支付(乾坤)
        public static String weixinCreateOrder() {
            return baseUrl + "/calfTrader-payCenter-api/weixin/createOrder.do";
        }

        //用户提现前信息(乾坤)
        public static String jnGetUserMsg() {
            return baseUrl + "/calfTrader-payCenter-api/jnCommon/getUserMsg.do";
        }

        //用户流水信息(乾坤)
        public static String jnGetUserFlowMsg() {
            return baseUrl + "/calfTrader-payCenter-api/jnCommon/getUserFlowMsg.do";
        }

        //K线数据(华购)
        public static String hgGetKLineList() {
            return baseUrl + "/calfTrader-JNKLine-api/hgTradingKLine/getKLineList.do";
        }

        //盘面信息(华购)
        public static String queryHgMarketInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/hgTradingKLine/queryHgMarketInfo.do";
        }

        //K线操作(华购)
        public static String hgQueryKLineInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/hgTradingKLine/queryKLineInfo.do";
        }

        //华购-获取产品列表接口调用合并【获取产品名称】
        public static String hgProductGetList() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/productGetList.do";
        }

        //华购-获取优惠券数量
        public static String hgCouponsCount() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/couponsCount.do";
        }

        //华购-获取持仓列表接口
        public static String hgStoreCostPositionInfo() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostPositionInfo.do";
        }

        //华购-获取当前委托列表接口
        public static String hgQueryMyBuyList() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryMyBuyList.do";
        }


        //华购-获取盈亏
        public static String hgProfitInfo() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/profitInfo.do";
        }

        //华购-获取所有交易所以及行情K线
        public static String getAllBourseMarketList() {
            // getAllBourseMarketList and getCustomMarketList use the tradingKLine folder of
            // calfTrader-HGKLine-api, not the hgTradingKLine folder used by hgKLineGetKLineList.
            return baseUrl + "/calfTrader-HGKLine-api/tradingKLine/getAllBourseMarketList.do";
        }

        //获取启动页开关
        public static String getAppBootIsOn() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/appBootPageApi/getAppBootIsOn.do";
        }


        //华购-获取自定义k线
        public static String getCustomMarketList() {
            return baseUrl + "/calfTrader-HGKLine-api/tradingKLine/getCustomMarketList.do";
        }

        //中金-速通K线
        public static String zjKLineGetKLineList() {
            // zjKLineGetKLineList targets the separate calfTrader-ZJKLine-api service, while
            // zjGetKLineList further down targets zjTradingKLine inside calfTrader-JNKLine-api.
            // The hg and lx pairs split between services the same way, whereas the jn pair returns
            // identical strings.
            return baseUrl + "/calfTrader-ZJKLine-api/zjTradingKLine/getKLineList.do";
        }

        //华购K线
        public static String hgKLineGetKLineList() {
            return baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/getKLineList.do";
        }

        //乾坤k线
        public static String jnKLineGetKLineList() {
            // Returns exactly the same string as jnGetKLineList above.
            return baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/getKLineList.do";
        }

        //联动优势k线
        public static String lxKLineGetKLineList() {
            return baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/getKLineList.do";
        }


        //获取活动倒计时信息
        public static String getCountDownInfo() {
            return baseUrl + "/calfTrader-Activity-api/activity/getCountDownInfo.do";
        }

        //获取首页icon的标题和icon
        public static String homeIconList() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/homeIconApi/list.do";
        }

        //获取首页icon
        public static String findIconList() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/findIconApi/list.do";
        }

        //获取预约成功人数和展示人数
        public static String activityGetOrder() {
            return baseUrl + "/calfTrader-Activity-api/activity/getOrder.do";
        }

        //点击预约后上报的接口
        public static String activitySetOrder() {
            return baseUrl + "/calfTrader-Activity-api/activity/setOrder.do";
        }

        //获取华购A轮B轮
        public static String hgPositionRatio() {
            // hgPositionRatio, lxPositionRatio and zjwlPositionRatio share the TraderOther-api
            // traderMessage folder. hgPositionRatioAlt and lxKLinePositionRatio later return
            // strings identical to the first two.
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/hgPositionRatio.do";
        }

        //获取联动A轮B轮
        public static String lxPositionRatio() {
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/lxPositionRatio.do";
        }

        //获取中金A轮B轮
        public static String zjwlPositionRatio() {
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/zjwlPositionRatio.do";
        }

        //华购历史平仓接口
        public static String hgStoreCostCloseOutInfo() {
            // Counterpart of storeCostCloseOutInfo above: the file name is the same, but it sits
            // under calfTrader-HGTrader-api, so the URLs differ.
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostCloseOutInfo.do";
        }

        //华购历史记录接口
        public static String hgQueryOrderLogList() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryOrderLogList.do";
        }

        //获取华购A轮B轮
        public static String hgPositionRatioAlt() {
            // Identical to hgPositionRatio, so either name reaches the same endpoint.
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/hgPositionRatio.do";
        }

        //获取乾坤A轮B轮
        public static String jnPositionRatio() {
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/jnPositionRatio.do";
        }

        //中金K线数据
        public static String zjGetKLineList() {
            return baseUrl + "/calfTrader-JNKLine-api/zjTradingKLine/getKLineList.do";
        }

        //获取中金操作K线操作
        public static String zjQueryKLineInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/zjTradingKLine/queryKLineInfo.do";
        }

        //中金K线-----获取盘面信息
        public static String queryZjMarketInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/zjTradingKLine/queryZjMarketInfo.do";
        }

        //中金获取产品列表
        public static String zjItemList() {
            // zjItemList through zjUpdateOrder share the ZJTraderMessage folder of
            // calfTrader-ZJTrader-api. Opening, closing and amending are separate files: buyOrder,
            // sellOrder and updateOrder.
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/itemList.do";
        }

        //中金开仓
        public static String zjBuyOrder() {
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/buyOrder.do";
        }

        //中金获取盈亏和成本均价
        public static String zjOrderInfo() {
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/orderInfo.do";
        }

        //中金获取历史记录
        public static String zjTradeOrderHistory() {
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/tradeOrderHistory.do";
        }

        //中金平仓
        public static String zjSellOrder() {
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/sellOrder.do";
        }

        //中金改单
        public static String zjUpdateOrder() {
            return baseUrl + "/calfTrader-ZJTrader-api/ZJTraderMessage/updateOrder.do";
        }

        //中金A轮、B轮
        public static String zjPositionRatio() {
            // The file here starts with upper-case ZJ, ZJPositionRatio.do, while zjwlPositionRatio
            // uses zjwlPositionRatio.do. These are two distinct path strings.
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/ZJPositionRatio.do";
        }

        //联动优势K线----获取产品列表
        public static String lxGetList() {
            // The LXTrader file names are lower-case, such as getlist.do, open.do and
            // voucheropen.do. The path text does not mirror the camel-case method names and has to
            // be edited separately from them.
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getlist.do";
        }

        //联动优势K线----开仓
        public static String lxOpen() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/open.do";
        }

        //联动优势K线----代金券开仓
        public static String lxVoucherOpen() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/voucheropen.do";
        }

        //联动优势K线----平仓
        public static String lxClose() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/close.do";
        }

        //联动优势K线----改单
        public static String lxModify() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/modify.do";
        }

        //联动优势K线----A轮、B轮
        public static String lxKLinePositionRatio() {
            // Same string as lxPositionRatio.
            return baseUrl + "/calfTrader-TraderOther-api/traderMessage/lxPositionRatio.do";
        }

        //联动优势----获取持仓列表
        public static String getLxPositionList() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getLxPositionList.do";
        }

        //联动优势----获取历史持仓列表
        public static String getLxHistoryPositionList() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getLxHistoryPositionList.do";
        }

        //联动优势-----获取持仓
        public static String lxGetMyCount() {
            // This method and AccountApi.lxGetMyCountNew use different files in the same folder,
            // getmycount.do and getmycountNew.do.
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmycount.do";
        }

        //联动优势----K线操作
        public static String lxQueryKLineInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/lxTradingKLine/queryKLineInfo.do";
        }

        //联动优势----获取K线列表
        public static String lxGetKLineList() {
            return baseUrl + "/calfTrader-JNKLine-api/lxTradingKLine/getKLineList.do";
        }

        //联动优势----获取盘面信息
        public static String queryLxMarketInfo() {
            return baseUrl + "/calfTrader-JNKLine-api/lxTradingKLine/queryLxMarketInfo.do";
        }

        //获取喜报列表
        public static String getNewGoodNewsList() {
            return baseUrl + "/calfTrader-Activity-api/goodnews/getNewGoodNewsList.do";
        }

        //代金券引导列表
        public static String voucherGuideList() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/voucherGuideApi/list.do";
        }
    }

    /**
     * 社区和房间
     *
     */
    public static class CommunityApi {
        private static final String lanUrl = "http://172.18.15.137:8080";

        //视频h5页面
        public static String videoPage() {
            // videoPage and profitabilityPage return static HTML page addresses rather than .do
            // endpoints. They are still built on baseUrl, so the pages follow the same host as the
            // API.
            return baseUrl + "/operateh5/page/index/video.html";
        }

        //资讯 分页
        public static String listInformation() {
            return baseUrl + "/calfTrader-communityCenter-api/information/listInf.do";
        }

        //微直播分页
        public static String listTopic() {
            return baseUrl + "/calfTrader-communityCenter-api/topic/listInfo.do";
        }

        //查询按条件汇总社群
        public static String getTopicManagementById() {
            return baseUrl + "/calfTrader-communityCenter-api/topic/getTopicManagementById.do";
        }

        //按话题查询圈子帖子
        public static String circlePostByTopic() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circlePostByTopic.do";
        }

        //资讯评论
        public static String informationCommentById() {
            return baseUrl + "/calfTrader-communityCenter-api/informationComment/informationCommentById.do";
        }

        //点击圈子回复评论接口
        public static String postCircleCommentOrReply() {
            return baseUrl + "/calfTrader-communityCenter-api/circlePost/postCircleCommentOrReply.do";
        }

        //点击圈子评论接口
        public static String postCommentOrReply() {
            return baseUrl + "/calfTrader-communityCenter-api/circlePost/postCommentOrReply.do";
        }

        //图片列表
        public static String picList() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/picList.do";
        }

        //图片列表
        public static String picListAlt() {
            // Returns the same string as picList.
            return baseUrl + "/calfTrader-communityCenter-api/circle/picList.do";
        }

        //社区圈子发帖
        public static String circlePost() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circlePost.do";
        }

        //查询社区圈子信息
        public static String circleInfo() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circleInfo";
        }

        //查询社区圈子评论列表
        public static String circleCommentList() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circleCommentList";
        }

        //查询社区圈子详情
        public static String circleDetail() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circleDetail.do";
        }

        //查询社区圈子是否点赞
        public static String circlePraiseOrNot() {
            return baseUrl + "/calfTrader-communityCenter-api/circlePraise/circlePraiseOrNot.do";
        }

        //查询社区圈子点赞
        public static String circlePraise() {
            return baseUrl + "/calfTrader-communityCenter-api/circlePraise/circlePraise.do";
        }

        //查询社区圈子是点赞数量的更新
        public static String updatePraiseCounts() {
            return baseUrl + "/calfTrader-communityCenter-api/circlePost/updatePraiseCounts.do";
        }


        //获取轮播图
        public static String circleListInfById() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/listInfById.do";
        }

        //轮播图详情资讯评论和房间
        public static String findDetail() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/findDetail.do";
        }

        //查询关注喊单员的状态
        public static String userAttentionRecOrNot() {
            return baseUrl + "/calfTrader-communityCenter-api/UserAttentionRec/userAttentionRecOrNot.do";
        }

        //根据发帖人查询圈子
        public static String circleInfoByPostmanId() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circleInfoByPostmanId.do";
        }

        //累计收益数据接口
        public static String getNewRankList() {
            return baseUrl + "/calfTrader-communityCenter-api/profitRec/getNewRankList.do";
        }

        //总收益排行接口
        public static String getNewGrossProfitRank() {
            return baseUrl + "/calfTrader-communityCenter-api/profitRec/getNewGrossProfitRank.do";
        }


        //盈利能力h5
        public static String profitabilityPage() {
            // Uses the operateHd folder, whereas videoPage and AccountApi.newsInfoPage use
            // operateh5.
            return baseUrl + "/operateHd/application/view/static/profitability.html";
        }

        //首页热点新闻
        public static String circleColumnBanNew() {
            return baseUrl + "/calfTrader-communityCenter-api/circle/circleColumnBanNew.do";
        }

        //活动列表
        public static String activityMapList() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/activityMessageApi/activityMapList.do";
        }

        //根据资讯的id获资讯详情
        public static String informationListInfById() {
            return baseUrl + "/calfTrader-communityCenter-api/information/listInfById.do";
        }

        //点击资讯的评论和回复
        public static String informationCommentOrReply() {
            return baseUrl + "/calfTrader-communityCenter-api/informationComment/informationCommentOrReply.do";
        }

        //查询资讯是否点赞
        public static String informationPraiseOrNot() {
            return baseUrl + "/calfTrader-communityCenter-api/informationPraise/informationPraiseOrNot.do";
        }

        //查询资讯点赞
        public static String informationPraise() {
            return baseUrl + "/calfTrader-communityCenter-api/informationPraise/informationPraise.do";
        }
    }

    /**
     * 账户相关
     *
     */
    public static class AccountApi {

        //新闻弹窗内容链接
        public static String newsInfoPage() {
            // The result ends with an empty newsId query value, so callers append the id directly.
            // Example: appending 42 gives baseUrl followed by
            // /operateh5/page/index/news_info.html?newsId=42. Any further parameter must be joined
            // with an ampersand, not a second question mark.
            return baseUrl + "/operateh5/page/index/news_info.html?newsId=";
        }

        //判断用户是否已注册
        public static String getUserIsReg() {
            return baseUrl + "/calfTrader-accountCenter-api/userCommon/getUserIsReg.do";
        }

        //获取注册h5地址
        public static String getRegisteH5Url() {
            return baseUrl + "/calfTrader-accountCenter-api/account/getRegisteH5Url.do";
        }

        //验证手机
        public static String verifyMobile() {
            return baseUrl + "/calfTrader-accountCenter-api/account/verifyMobile.do";
        }

        //登录
        public static String getLogin() {
            return baseUrl + "/calfTrader-accountCenter-api/account/getLogin.do";
        }

        //注册流程登录----立即注册
        public static String registerLogin() {
            // Returns exactly the same string as getLogin; the separate name only distinguishes
            // the registration call site.
            return baseUrl + "/calfTrader-accountCenter-api/account/getLogin.do";
        }

        //账户资产
        public static String getCustomerAssets() {
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/getCustomerAssets.do";
        }

        //保存用户渠道下载信息
        public static String saveUserChannelDownload() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/userChannelDownloadApi/save.do";
        }

        //乾坤---代金券
        public static String jnGetCouponList() {
            // Differs from MainApi.jnGetCouponList, which uses calfTrader-JNTrader-api. Two
            // methods with the same name return different URLs, so the enclosing class decides
            // which endpoint is hit.
            return baseUrl + "/calfTrader-traderCenter-api/JnProductController/jnGetCouponList.do";
        }

        //华购---代金券
        public static String hgQueryCustomerCoupon() {
            return baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryCustomerCoupon.do";
        }

        //乾坤---我的持仓
        public static String jnGetMyList() {
            return baseUrl + "/calfTrader-JNTrader-api/JnProductController/getmylist.do";
        }

        //联动优势---我的持仓
        public static String lxGetMyList() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmylist.do";
        }

        //联动优势---获取我的持仓、历史持仓列表、历史记录列表
        public static String lxGetMyCountNew() {
            return baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmycountNew.do";
        }

        //更新版本
        public static String queryAppVersion() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/appVersion/querAppVersion.do";
        }

        //获取代金券和优惠券数量
        public static String queryCustomerCoupon() {
            // Same string as MainApi.queryCustomerCoupon.
            return baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";
        }

        //验证手机
        public static String gnVerifyMobile() {
            // The gn account methods all sit in the gnaccount folder, while verifyMobile and
            // getLogin above use the account folder, so the two families stay independent.
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/verifyMobile.do";
        }

        //注册
        public static String gnRegist() {
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/regist.do";
        }

        //登录
        public static String gnLogin() {
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/login.do";
        }

        //查询手机验证状态
        public static String gnReadVerifyMobile() {
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/readVerifyMobile.do";
        }

        //设置密码接口
        public static String gnResetPwd() {
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/resetPwd.do";
        }

        //账户-获取交易号
        public static String getUserTraceCode() {
            // This and the next three methods return absolute literals that repeat tunnelUrl's
            // host instead of joining onto tunnelUrl or baseUrl. Neither getServerIp nor a change
            // to baseUrl or tunnelUrl alters them.
            return "http://dev-tunnel.example/calfTrader-accountCenter-api/userCommon/getUserTraceCode.do";
        }

        //账户-注册
        public static String userReg() {
            return "http://dev-tunnel.example/calfTrader-accountCenter-api/userCommon/userReg.do";
        }

        //账户-登录
        public static String userLogin() {
            return "http://dev-tunnel.example/calfTrader-accountCenter-api/userCommon/userLogin.do";
        }

        //账户-重置登录密码
        public static String retrievePwd() {
            return "http://dev-tunnel.example/calfTrader-accountCenter-api/userCommon/retrievePwd.do";
        }

        //linkedAccount-注册-验证手机号接口
        public static String lxVerifyMobile() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/verifyMobile.do";
        }

        //linkedAccount-注册
        public static String lxRegist() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/regist.do";
        }

        //linkedAccount-登录
        public static String lxLogin() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/login.do";
        }

        //linkedAccount-获取验证码
        public static String lxGetPwdVcode() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/getPWDVcode.do";
        }

        //linkedAccount设置新密码
        public static String lxResetPwd() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/resetPwd.do";
        }

        //linkedAccount是否展示消息接口
        public static String lxCheck() {
            return baseUrl + "/calfTrader-accountCenter-api/lxaccount/check.do";
        }

        //首页弹框
        public static String marketWindowGetOne() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/marketWindow/getOne.do";
        }

        //乾坤提现申请
        public static String jnSendWithdraw() {
            return baseUrl + "/calfTrader-payCenter-api/jnWithdraw/sendWithdraw.do";
        }

        //判断入口有没有消息提示接口
        public static String gnCheck() {
            return baseUrl + "/calfTrader-accountCenter-api/gnaccount/check.do";
        }

        //获取优惠券任务
        public static String getTotalCouponTask() {
            return baseUrl + "/calfTrader-payCenter-api/coupon/getTotalCouponTask.do";
        }

        /**
         * 乾坤支付
         */
        //获取资金账户信息(乾坤)
        public static String jnGetAssetsReport() {
            return baseUrl + "/calfTrader-payCenter-api/jnCommon/getAssetsReport.do";
        }

        //获取资金账户信息(联动优势)
        public static String lxGetAssetsReport() {
            // The only AccountApi method built on payUrl. It stays on the class-load base while
            // its neighbour jnGetAssetsReport follows baseUrl.
            return payUrl + "/calfTrader-payCenter-api/lxCommon/getAssetsReport.do";
        }

        //华购----验证手机
        public static String hgVerifyMobile() {
            return baseUrl + "/calfTrader-accountCenter-api/hgaccount/verifyMobile.do";
        }

        //华购----证件信息
        public static String hgGetRegisteH5Url() {
            return baseUrl + "/calfTrader-accountCenter-api/hgaccount/getRegisteH5Url.do";
        }

        //华购----登陆
        public static String hgGetLogin() {
            return baseUrl + "/calfTrader-accountCenter-api/hgaccount/getLogin.do";
        }

        //获取页面跳转类型
        public static String getViewType() {
            return baseUrl + "/calfTrader-systemCenter-web/admin/appSkipPageApi/getViewTypeApi.do";
        }

        //中金---检查
        public static String zjwlCheck() {
            return baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/check.do";
        }

        /**
         * Returns a fixed literal with no base field or path appended, so it ignores baseUrl and
         * payUrl entirely.
         */
        public static String blankUrl() {
           return "";
        }
    }

    /**
     * 直播
     *
     */
    public static class LiveApi {
        //获取直播间评论是否开启
        public static String getVideoOnoff() {
            // Same URL as MainApi.getVideoOnoff; both read baseUrl at call time.
            return baseUrl + "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
        }

        //直播间列表评论
        public static String getVideoComment() {
            // Reading and saving comments use calfTrader-liveCenter-api, while the on/off switch
            // above comes from calfTrader-systemCenter-web.
            return baseUrl + "/calfTrader-liveCenter-api/videoComment/getVideoComment.do";
        }

        //评论
        public static String saveVideoComment() {
            return baseUrl + "/calfTrader-liveCenter-api/videoComment/saveVideoComment.do";
        }

        //直播链接
        public static String liveStreamUrl() {
            // A fixed rtmp-scheme stream address, not an HTTP endpoint. It does not change with
            // baseUrl, so the stream address can only be changed here.
            return "rtmp://live.example/AppName/StreamName";
        }

        //点赞
        public static String videoPraise() {
            return baseUrl + "/calfTrader-liveCenter-api/videoPraise/videoPraise.do";
        }

        //查询当前直播人数
        public static String videoOnLineCounter() {
            return baseUrl + "/calfTrader-liveCenter-api/videoOnLine/videoOnLineCounter.do";
        }
    }
}
