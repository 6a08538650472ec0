/*
 * Builds the absolute endpoint addresses the app requests, grouped into nested static classes by
 * area: user and account, trading and payment, live video, and community. Every method except the
 * video stream one returns the mutable static SERVER_IP joined with a fixed path at the moment it
 * is called, so all those results share whatever base SERVER_IP holds at that time. Nothing is
 * cached and no method takes arguments, so a caller that needs a parameter, such as a news id,
 * appends it to the returned string itself. Several names in different nested classes return
 * identical strings, so a path change must be made in each of them.
 */
package com.ralvato.calftrader.api;

import com.ralvato.calftrader.AppConfig;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.utils.AndroidUtil;

/**
 * Holds only static fields and nested classes, with no instance state; the groups are reached as
 * UrlConstants.userCenterUrl, UrlConstants.getTraderCenterUrl and so on, without creating objects.
 */
public class UrlConstants {

    /**
     * Copied once from AppConfig.serverUrl when this class is first initialized, so a later change
     * to AppConfig.serverUrl is not seen here unless this field is assigned again. It is public
     * and not final, so assigning it moves every URL built after that point, while strings already
     * returned keep the old base. If the copied value were null, Java string concatenation would
     * give addresses that begin with the text null instead of throwing.
     */
    public static String SERVER_IP = AppConfig.serverUrl;

    /**
     * Hard-coded base kept apart from SERVER_IP, so switching SERVER_IP leaves it unchanged; like
     * the other public fields here it is not final and can be reassigned at run time.
     */
    public static String ACCOUNT_BASE = "http://203.0.113.1";
    /**
     * Fixed base with an explicit port that, like ACCOUNT_BASE, does not follow SERVER_IP.
     */
    public static String USER_BASE = "http://172.18.15.135:8080";


    /**
     * Hard-coded base without a port, independent of SERVER_IP.
     */
    public static String Discovery_Hot = "http://172.18.15.125";
    /**
     * Holds the same text as USER_BASE but is a separate field, so assigning one does not change
     * the other.
     */
    public static String  Discovery_Base = "http://172.18.15.135:8080";

    //用户中心
    public static class userCenterUrl {

        /**
         * 获取版本信息
         * @return
         */
        public static String getUpdateInfo(){
            // Resolved against SERVER_IP on each call: with SERVER_IP set to a base B, the result
            // is B followed directly by this path with no query part, so B should not end in a
            // slash or the address will contain a double slash.
            return SERVER_IP + "/calfTrader-systemCenter-web/admin/appVersion/querAppVersion.do";
        }

        /**
         * 获取版本信息
         * @return
         */
        public static String getAppVersion(){
            // Returns exactly the same address as getAccountLoginInfo below, so both names reach
            // one endpoint, and editing the path here does not update the other method.
            return SERVER_IP + "/calfTrader-accountCenter-api/account/getLogin.do";

        }

        /**
         * 首页弹窗显示接口
         */
        public static String getMainDialogData(){
            // Unlike the other user-center methods, this one carries a query string: clientType is
            // fixed at 0, and currentVersion is whatever AndroidUtil.getAppVersionName returns for
            // App.a(), read again on every call. For a version name of 2.1.0, the tail becomes
            // getOne.do?clientType=0&currentVersion=2.1.0.
            return SERVER_IP + "/calfTrader-systemCenter-web/admin/marketWindow/getOne.do?clientType=0" + "&currentVersion="+ AndroidUtil.getAppVersionName(App.a());
        }

        /**
         * 获得登陆接口
         *
         * @return
         */
        public static String getLoginUrl() {
            // This login sits under the userCenter customer controller, while jnLogin further down
            // targets accountCenter gnaccount; they are separate endpoints.
            return SERVER_IP + "/calfTrader-userCenter-api/customer/login.do";
        }

        /**
         * 更新用户昵称
         *
         * @return
         */
        public static String getUpdateNickNameUrl() {
            return SERVER_IP + "/calfTrader-userCenter-api/customer/updateNickName.do";
        }

        /**
         * 上传图片
         *
         * @return
         */
        public static String getUploadImageUrl() {
            return SERVER_IP + "/calfTrader-userCenter-api/customer/avatar.do";
        }

        /**
         * 退出登陆
         *
         * @return
         */
        public static String getLogoutUrl() {
            return SERVER_IP + "/calfTrader-userCenter-api/customer/logout.do";
        }

        /**
         * 获取验证码
         *
         * @return
         */
        public static String getSmsCodeUrl() {
            return SERVER_IP + "/calfTrader-userCenter-api/smsValidate/getSmsValidate.do";
        }

        /**
         * 资讯详情网页地址
         *
         * @return
         */
        public static String getRealNewsContentUrl() {
            // Points at an HTML page instead of a .do endpoint and ends in an empty newsId
            // parameter, so the caller appends the id directly: for id 42 the result ends in
            // news_info.html?newsId=42. If nothing is appended, the parameter stays empty.
            return SERVER_IP + "/operateh5/page/index/news_info.html?newsId=";
        }


        /**
         * 客户资产信息接口
         *
         * @return
         */
        public static String getAssetsInfo() {
            // Uses the customerMessage controller that the balance, order log and old coupon paths
            // also use, so a move of that controller means editing methods in more than one nested
            // class.
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/getCustomerAssets.do";
        }



        /**
         * 获取开户信息
         *
         * @return
         */
        public static String getOpenAccountInfo() {
            // Resolves to verifyMobile.do under account; getJnRegistCode uses the same final name
            // under gnaccount, so the two differ only in that segment.
            return SERVER_IP + "/calfTrader-accountCenter-api/account/verifyMobile.do";
        }

        /*
         * 获取登录信息
         *
         * @return
         */
        public static String getAccountLoginInfo() {
            // Also reached through getAppVersion, which builds the identical string.
            return SERVER_IP + "/calfTrader-accountCenter-api/account/getLogin.do";
        }


        /**
         * 获取开户接口
         * @return
         */
        public static String getOpenAccount() {
            return SERVER_IP + "/calfTrader-accountCenter-api/account/getRegisteH5Url.do";
        }

        /**
         *获取开户账号信息
         */
        public static String getJnOpenAccountInfo(){
            // The six gnaccount methods here (check, verifyMobile, regist, login,
            // readVerifyMobile, resetPwd) each repeat the same service prefix, so changing that
            // prefix means editing all six.
            return SERVER_IP+"/calfTrader-accountCenter-api/gnaccount/check.do";
        }

        /**
         * 获取注册验证码
         */
        public static String getJnRegistCode(){
            return SERVER_IP+"/calfTrader-accountCenter-api/gnaccount/verifyMobile.do";
        }

        /**
         * 注册
         */
        public static String getJnRegister(){
            return SERVER_IP+"/calfTrader-accountCenter-api/gnaccount/regist.do";
        }

        /**
         * 登录
         */
        public static String jnLogin(){
            return SERVER_IP + "/calfTrader-accountCenter-api/gnaccount/login.do";
        }

        /**
         * 查询优惠券
         */
        public static String queryCustomerCoupon(){
            // Builds the same address as queryJnCoupon and getTraderCenterUrl.getJNCoupon; the
            // three are independent literals that only stay in step if they are edited together.
            return SERVER_IP + "/calfTrader-traderCenter-api/JnProductController/jnGetCouponList.do";
        }

        /**
         * @function: 优惠券查询
         */
        public static String queryOldCustomerCoupon() {
            // Same address as getTraderCenterUrl.getCoupon, which uses the customerMessage
            // controller rather than JnProductController.
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";
        }

        /**
         * 查询优惠券
         */
        public static String queryJnCoupon(){
            return SERVER_IP + "/calfTrader-traderCenter-api/JnProductController/jnGetCouponList.do";
        }

        /**
         * 个人资产接口
         */
        public static String getJnAssets(){
            // Comes from the payCenter jnCommon controller, which also serves the recharge list,
            // flow records and withdrawable balance in the trading group.
            return SERVER_IP+"/calfTrader-payCenter-api/jnCommon/getAssetsReport.do";
        }

        /**
         * 忘记密码验证码
         */
        public static String getJnForgetCode(){
            return SERVER_IP+"/calfTrader-accountCenter-api/gnaccount/readVerifyMobile.do";
        }

        /**
         * 忘记密码重置
         */
        public static String getJnForgetLogin(){
            return SERVER_IP+"/calfTrader-accountCenter-api/gnaccount/resetPwd.do";
        }

        /**
         * 提现接口
         */
        public static String jnWithdraw(){
            // Withdrawal under jnWithdraw; getTraderCenterUrl.withdraw points at a different
            // controller, ggWithdraw, so the two are not interchangeable.
            return SERVER_IP+"/calfTrader-payCenter-api/jnWithdraw/sendWithdraw.do";
        }

    }

    //交易中心
    public static class getTraderCenterUrl {
        /**
         * 查询资金帐户余额接口
         *
         * @return
         */
        public static String getAmount() {
            // Like every trading method, this returns a plain address with no query string, so
            // request parameters come from the caller.
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/queryBalances.do";
        }

        /**
         * 交易明细接口
         *
         * @return
         */
        public static String tradeDetails() {
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/queryOrderLogList.do";
        }


        /**
         * 查询持仓接口
         *
         * @return
         */
        public static String openPositon() {
            return SERVER_IP + "/calfTrader-traderCenter-api/storeCostMessage/storeCostPositionInfo.do";
        }

        /**
         * 盈亏查询
         *
         * @return
         */
        public static String profitLoss() {
            return SERVER_IP + "/calfTrader-traderCenter-api/storeCostMessage/profitInfo.do";
        }


        /**
         * 查询购买页面的商品接口商品
         *
         * @return
         */
        public static String getProductInfo() {
            return SERVER_IP + "/calfTrader-traderCenter-api/storeCostMessage/getProductList.do";
        }

        /**
         * 平仓查询
         */
        public static String closeOut() {
            return SERVER_IP + "/calfTrader-traderCenter-api/storeCostMessage/storeCostCloseOutInfo.do";
        }

        /**
         * 实时资讯标题接口
         * @return
         */
        public static String getRealTimeUrl(){
            return SERVER_IP + "/calfTrader-traderCenter-api/newsMessage/newsTitle.do";
        }

        /**
         * 获取平仓说明内容
         */
        public static String getCloseText(){
            return SERVER_IP + "/calfTrader-communityCenter-api/tran/listInfById.do";
        }

        /**
         * 查询持仓明细
         */
        public static String getOpsitionDetails(){
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/queryMyBuyList.do";
        }

        /**
         * 查询财经日历数据
         */
        public static String getDateUrl(){
            // getDateUrl and getFinanceCalendarUrl return identical strings, so either name
            // reaches finaMenologyFind.do.
            return SERVER_IP + "/calfTrader-traderCenter-api/financeMessage/finaMenologyFind.do";
        }

        /**
         * 查询财经日历
         * @return
         */
        public static String getFinanceCalendarUrl(){
            return SERVER_IP + "/calfTrader-traderCenter-api/financeMessage/finaMenologyFind.do";
        }

        /**
         * 商城是否允许充值
         */
        public static String getIsAllowRecharge(){
            // This and getIsAllowWithdraw sit under ggActionCheck, while the jn variants at the
            // end of this class use jnPayCheck with the same final names, rechargeCheck.do and
            // withdrawCheck.do.
            return SERVER_IP + "/calfTrader-payCenter-api/ggActionCheck/rechargeCheck.do";
        }

        /**
         * 商城是否允许提现
         */
        public static String getIsAllowWithdraw(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggActionCheck/withdrawCheck.do";
        }

        /**
         * 商城余额
         */
        public static String getUseMoney(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/getUserBalance.do";
        }

        /**
         * 充值列表接口
         */
        public static String getPriceList(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/ggGetRecharge.do";
        }

        /**
         * 充值列表接口
         */
        public static String getJnPriceList(){
            // Recharge list for the jn path; getPriceList reads its gg equivalent from ggCommon.
            return SERVER_IP + "/calfTrader-payCenter-api/jnCommon/getRechargeList.do";
        }

        /**
         * 商城交易记录接口
         */
        public static String getTransferRecord(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/getPayMsg.do";
        }

        /**
         * 交易记录接口
         */
        public static String getJnTransferRecord(){
            return SERVER_IP + "/calfTrader-payCenter-api/jnCommon/getUserFlowMsg.do";
        }

        /**
         * 商城可提现余额接口
         */
        public static String getJnWithdrawMoney(){
            return SERVER_IP + "/calfTrader-payCenter-api/jnCommon/getUserMsg.do";
        }

        /**
         * 获取开关接口
         */
        public static String getJumpTarget(){
            // Identical to getLiveUrl.getLiveCharge: both read getVideoOnoff.do from
            // systemCenter-web, though they sit in different nested classes.
            return SERVER_IP + "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
        }

        /**
         * 获取绑卡验证码
         * */
        public static String getJnBindCode(){
            // This method, getJnBankList and jnBindCard share the jnBankCard controller of
            // payCenter.
            return  SERVER_IP + "/calfTrader-payCenter-api/jnBankCard/getBindTraceCode.do";
        }

        /**
         * 下拉银行列表
         * */
        public static String getJnBankList(){
            return  SERVER_IP + "/calfTrader-payCenter-api/jnBankCard/getBankCardList.do";
        }

        /**
         * 绑卡
         * */
        public static String jnBindCard(){
            return  SERVER_IP + "/calfTrader-payCenter-api/jnBankCard/userCardBind.do";
        }

        /**
         * K线数据接口
         */
        public static String getKData(){
            // Reads the tradingKLine controller, whereas getJNKLine later in this class reads
            // jnTradingKLine; both end in queryKLineInfo.do, so only the controller segment tells
            // them apart.
            return  SERVER_IP + "/calfTrader-JNKLine-api/tradingKLine/queryKLineInfo.do";
        }

        /**
         * 获取价格接口
         */
        public static String getNewPrice(){
            // Ends in queryMarketInfo.do under tradingKLine; the jn counterpart
            // getJNSingleTradeData uses queryJnMarketInfo.do.
            return  SERVER_IP + "/calfTrader-JNKLine-api/tradingKLine/queryMarketInfo.do";
        }

        /**
         * 入金接口
         */
        public static String jdPay(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggRecharge/jdPay.do";
        }
        /**
         * 获取绑卡验证码
         */
        public static String getSmsCode(){
            // Its comment matches getJnBindCode, but this path targets jdCommon rather than
            // jnBankCard.
            return SERVER_IP + "/calfTrader-payCenter-api/jdCommon/getJdTraceCode.do";
        }

        /**
         * 协议和绑卡支付确认接口
         */
        public static String getJdSign(){
            return SERVER_IP + "/calfTrader-payCenter-api/jdCommon/jdSignIn.do";
        }

        /**
         * 提现验证码
         */
        public static String getWithdrawCode(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/getGgTraceCode.do";
        }

        /**
         * 提现接口
         */
        public static String withdraw(){
            // Both this and getWithdrawCode use gg controllers, ggWithdraw and ggCommon, kept
            // apart from userCenterUrl.jnWithdraw.
            return SERVER_IP + "/calfTrader-payCenter-api/ggWithdraw/withdrawOperation.do";
        }

        /**
         * 提现账户信息接口
         * @return
         */
        public static String getWithdrawBindInfo(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/ggQueryCard.do";
        }

        /**
         * 创建微信支付订单
         */
        public static String createWxOrder(){
            // Order creation under the weixin controller of payCenter; the string has no
            // parameters, so order details come from the caller's request.
            return SERVER_IP + "/calfTrader-payCenter-api/weixin/createOrder.do";
        }

        /**
         * 绑卡信息
         * */
        public static String getBindInfo(){
            return SERVER_IP + "/calfTrader-payCenter-api/ggCommon/ggSignVerify.do";
        }

        /**
         * 支持的银行代码信息接口
         * @return
         */
        public static String getBankCodeInfo(){
            return SERVER_IP + "/calfTrader-payCenter-api/bank/queryBankMsg.do";
        }

        /**
         * 盘间提醒
         */

        /**
         * 设置盘间提醒
         */
        public static String setRemind(){
            // The three offerReminder methods (save, list, cancel) are the only ones in this class
            // on the kpoint service.
            return SERVER_IP + "/calfTrader-kpoint-api/offerReminder/saveOfferReminder.do";
        }
        /**
         * 获取提醒列表
         */
        public static String getRemind(){
            return SERVER_IP + "/calfTrader-kpoint-api/offerReminder/getAllOfferReminder.do";
        }
        /**
         * 取消盘间提醒
         */
        public static String cancelRemind(){
            return SERVER_IP + "/calfTrader-kpoint-api/offerReminder/cancelOfferReminder.do";
        }




        /**
         * 教学视频
         * @return
         */
        public static String getTeachingInfo(){
            return SERVER_IP + "/calfTrader-traderCenter-api/greenSchoolMessage/beginnersList.do";
        }

        /**
         * 查询优惠券
         * @return
         */
        public static String getCoupon(){
            // Same address as userCenterUrl.queryOldCustomerCoupon.
            return SERVER_IP + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";
        }

        /**
         * 显示首页轮番广告条
         *
         * @return
         */
        public static String showBanner() {
            // Shares its method name with getCommunityCenterUrl.showBanner, but this one reads
            // informationColumnBan.do and the other reads circleColumnBan.do, so the enclosing
            // class decides which banner endpoint is used.
            return SERVER_IP + "/calfTrader-communityCenter-api/information/informationColumnBan.do";
        }

        //jn交易相关接口
        /**
         * 新开仓接口
         * @return
         */
        public static String jnOpenPosition(){
            // jnOpenPosition, jnCloseOut and jnProfitLoss map to getJnOpenPosition,
            // getCloseJnOpenPosition and getJnUpdatePosition, so method names and endpoint names
            // do not match one to one.
            return SERVER_IP + "/calfTrader-traderCenter-api/JnProductController/getJnOpenPosition.do";
        }

        /**
         * 新平仓接口
         * @return
         */
        public static String jnCloseOut(){
            return SERVER_IP + "/calfTrader-traderCenter-api/JnProductController/getCloseJnOpenPosition.do";
        }

        /**
         * 新设置止盈止亏点接口
         *
         * @return
         */
        public static String jnProfitLoss() {
            return SERVER_IP + "/calfTrader-traderCenter-api/JnProductController/getJnUpdatePosition.do";
        }

        /**
         *体验券开仓请求
         */
        public static String jnCouponOpenPosition(){
            // Opening with a coupon has its own endpoint, getJnExperienceCoupon, separate from
            // jnOpenPosition.
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnExperienceCoupon.do";
        }

        /**
         * K线数据查询
         */
        public static String getJNKLine(){
            return  SERVER_IP+"/calfTrader-JNKLine-api/jnTradingKLine/queryKLineInfo.do";
        }

        /**
         * 实时价格数据查询
         */
        public static String getJNSingleTradeData(){
            return  SERVER_IP+"/calfTrader-JNKLine-api/jnTradingKLine/queryJnMarketInfo.do";
        }

        /**
         * 交易数据查询
         */
        public static String getJNTradeData(){
            // Shares the jnTradingKLine controller with getJNKLine, but ends in getKLineList.do
            // instead of queryKLineInfo.do.
            return  SERVER_IP+"/calfTrader-JNKLine-api/jnTradingKLine/getKLineList.do";
        }

        /**
         * 商品信息
         */
        public static String getJNProduct(){
            return  SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnProductList.do";
        }

        /**
         * 最大资产数接口
         */
        public static String getJNAmount(){
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/queryUserMaxProperty.do";
        }

        /**
         * 优惠券列表
         */
        public static String getJNCoupon(){
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/jnGetCouponList.do";
        }

        /**
         * 查询当前持仓信息
         */
        public static String getJNOpsitionDetails(){
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnPosition.do";
        }

        /**
         * 查询持仓队列
         */
        public static String getJNOpsitionList(){
            // getJNOpsitionDetails and getJNOpsitionList differ only by the List suffix of the
            // path, and the history pair follows the same pattern.
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnPositionList.do";
        }

        /**
         * 查询历史持仓信息
         */
        public static String getJNHistoryOpsitionDetails(){
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnHistoryPositionDetails.do";
        }

        /**
         * 查询历史持仓队列
         */
        public static String getJNHistoryOpsitionList(){
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnHistoryPositionDetailsList.do";
        }

        /**
         * 查询交易纪录队列
         */
        public static String getJNTradeDetails(){
            // Returns the same address as getJNHistoryOpsitionList, so trade records and history
            // positions are read from one endpoint.
            return SERVER_IP+"/calfTrader-traderCenter-api/JnProductController/getJnHistoryPositionDetailsList.do";
        }

        /**
         * 查询是否允许入金
         */
        public static String getJnIsAllowRecharge(){
            // jn counterparts of getIsAllowRecharge and getIsAllowWithdraw, placed under
            // jnPayCheck.
            return SERVER_IP+"/calfTrader-payCenter-api/jnPayCheck/rechargeCheck.do";
        }

        /**
         * 查询是否允许出金
         */
        public static String getJnIsAllowWithdraw(){
            return SERVER_IP+"/calfTrader-payCenter-api/jnPayCheck/withdrawCheck.do";
        }
    }

    //直播
    public static class getLiveUrl {
        /**
         * 获取视频地址
         *
         * @return
         */
        public static String getVideoUrl() {
            // The only method here that ignores SERVER_IP: it returns a complete stream address
            // with its own scheme and host, so changing the server base leaves the stream source
            // unchanged.
            return "rtmp://live.example/live/ulive-bud3b5";
        }

        /**
         * 消息留言
         *
         * @return
         */
        public static String saveLiveComment() {
            // This and the other liveCenter methods below resolve against SERVER_IP like the rest,
            // so only the stream address above stays fixed.
            return SERVER_IP + "/calfTrader-liveCenter-api/videoComment/saveVideoComment.do";
        }

        /**
         * 留言列表
         *
         * @return
         */
        public static String getLiveCommentList() {
            return SERVER_IP + "/calfTrader-liveCenter-api/videoComment/getVideoComment.do";
        }

        /**
         * 点赞
         *
         * @return
         */
        public static String setThumpsUp() {
            return SERVER_IP + "/calfTrader-liveCenter-api/videoPraise/videoPraise.do";
        }

        /**
         * 直播间人数
         *
         * @return
         */
        public static String getRoomNumber() {
            return SERVER_IP + "/calfTrader-liveCenter-api/videoOnLine/videoOnLineCounter.do";
        }

        /**
         * 开关接口
         * @return
         */
        public static String getLiveCharge(){
            // Same string as getTraderCenterUrl.getJumpTarget.
            return SERVER_IP + "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
        }
    }

    //社区中心
    public static class getCommunityCenterUrl {

        /**
         * 发表动态
         *
         * @return
         */
        public static String postPicture() {
            // Returns the same circle/picList.do address as UPLOAD_RESOURSE_URL below.
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/picList.do";
        }

        /**
         * 直播页面接口
         *
         * @return
         */
        public static String getZbUrl() {
            // Returns an HTML page path instead of a .do endpoint, with nothing to append, unlike
            // the news page, which expects an id.
            return SERVER_IP + "/operateh5/page/index/video.html";
        }

        /**
         * Builds exactly the same address as postPicture under an upper-case name; both must be
         * edited to move the endpoint.
         */
        public static String UPLOAD_RESOURSE_URL() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/picList.do";
        }

        /**
         * 获取行情资讯消息
         *
         * @return
         */
        public static String getHomeMessage() {
            return SERVER_IP + "/calfTrader-communityCenter-api/information/listInf.do";
        }

        /**
         * 根据id获取资讯内容
         *
         * @return
         */
        public static String getHomeMessageContent() {
            // listInfById.do also appears under the tran and circle controllers (getCloseText,
            // getCircleHome), so the controller segment is what selects which data comes back.
            return SERVER_IP + "/calfTrader-communityCenter-api/information/listInfById.do";
        }

        /**
         * 文章点赞或取消点赞
         */
        public static String clickLike() {
            return SERVER_IP + "/calfTrader-communityCenter-api/informationPraise/informationPraiseOrNot.do";
        }

        /**
         * 查询文章评论的评论和回复
         */
        public static String getInformationCommentById() {
            return SERVER_IP + "/calfTrader-communityCenter-api/informationComment/informationCommentById.do";
        }

        /**
         * 资讯评论
         */
        public static String sendComment() {
            return SERVER_IP + "/calfTrader-communityCenter-api/informationComment/saveInformationComment.do";
        }

        /**
         * 显示首页轮番广告条
         *
         * @return
         */
        public static String showBanner() {
            // Circle banner; the information banner with the same method name is in
            // getTraderCenterUrl.
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/circleColumnBan.do";
        }

        /**
         * 显示首页热点活动
         *
         * @return
         */
        public static String showHotActivity() {
            // Though it sits in the community group, this resolves to the traderCenter
            // activityMessage controller.
            return SERVER_IP + "/calfTrader-traderCenter-api/activityMessage/activityMapList.do";
        }


        /**
         * 获取圈子信息
         *
         * @return
         */
        public static String getCircleHomeHot() {
            // getCircleHomeHot and getCircleHome share a comment but reach findDetail.do and
            // listInfById.do respectively.
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/findDetail.do";
        }

        /**
         * 获取圈子信息
         *
         * @return
         */
        public static String getCircleHome() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/listInfById.do";
        }

        /**
         * 获取圈子详情
         *
         * @return
         */
        public static String getCircleDetail() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/circleDetail.do";

        }

        /**
         * 按发帖人查询圈子帖子
         *
         * @return
         */
        public static String getCircleCustomInfo() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/circleInfoByPostmanId.do";
        }

        /**
         * 点击圈子点赞功能
         *
         * @return
         */
        public static String getCircleInfoPraise() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circlePraise/circlePraiseOrNot.do";
        }


        /**
         * 排行榜单
         *
         * @return
         */
        public static String getRankList() {
            // The only profitRec path in this class.
            return SERVER_IP + "/calfTrader-communityCenter-api/profitRec/getTraderDarenList.do";
        }

        /**
         * 发表动态评论或回复
         *
         * @return
         */
        public static String getCircleComment() {
            return SERVER_IP + "/calfTrader-communityCenter-api/circlePost/postCircleCommentOrReply.do";
        }

        /**
         * 关注或取消关注用户
         *
         * @return
         */
        public static String getAttentionRequest() {
            return SERVER_IP + "/calfTrader-communityCenter-api/UserAttentionRec/userAttentionRecOrNot.do";
        }

        /**
         * 获取圈子贴吧首页推荐列表信息
         *
         * @return
         */
        public static String getCirclePost() {
            // Last of the circle endpoints; like every community method it takes no arguments, so
            // any filter values are supplied by the caller.
            return SERVER_IP + "/calfTrader-communityCenter-api/circle/circlePost.do";
        }
    }

}
