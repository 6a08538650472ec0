/*
 * Holds the client's HTTP endpoint addresses as public static strings, most of them built by
 * appending a fixed service path to a base address copied from AppConfig. The outer class copies
 * its base values when it is initialized. Each nested holder class concatenates all of its fields
 * when it is itself first initialized, so a holder's URLs reflect whatever baseUrl held at that
 * moment. Every field is mutable and nothing recomputes the derived strings, so a later change to
 * baseUrl does not reach a holder that has already loaded.
 */
package com.ralvato.calftrader.config;

import com.ralvato.calftrader.AppConfig;

public class ApiUrls {
    /**
     * Copied from AppConfig.serverUrl once, when ApiUrls is initialized; that happens at the
     * latest when a nested holder first reads it. Every baseUrl + path entry below assumes the
     * base has no trailing slash, because each path starts with /. A base ending in / would give
     * S//calfTrader-... instead of S/calfTrader-.... If serverUrl were null at that point, Java
     * string concatenation would produce URLs starting with the text null.
     */
    public static String baseUrl = AppConfig.serverUrl;
    /**
     * Copied from AppConfig.socketUrl at the same moment as baseUrl. Because it is a plain copy,
     * later changes to AppConfig.socketUrl are not seen through this field.
     */
    public static String backupUrl = AppConfig.socketUrl;

    /**
     * Groups login, registration, password and profile endpoints, but also coupon, asset,
     * app-version and withdrawal ones, so the holder a URL sits in does not follow the service
     * segment of its path. All fields here are computed together the first time any of them is
     * read, using the baseUrl current at that time.
     */
    public static class AccountUrls {
        /**
         * Each entry reads base, then service segment, then controller, then .do action. With a
         * base of S, this one is S/calfTrader-userCenter-api/customer/newLogin.do.
         */
        public static String newLoginUrl = baseUrl + "/calfTrader-userCenter-api/customer/newLogin.do";

        /**
         * Points at an HTML page rather than a .do action and ends with an open query parameter,
         * so the caller appends the id. Appending 42 yields
         * S/operateh5/page/index/news_info.html?newsId=42, and this string does no escaping of
         * what is appended.
         */
        public static String newsInfoUrl = baseUrl + "/operateh5/page/index/news_info.html?newsId=";
        public static String logoutUrl = baseUrl + "/calfTrader-userCenter-api/customer/logout.do";
        public static String validateCodeUrl = baseUrl + "/calfTrader-userCenter-api/smsValidate/getValidateCode.do";
        public static String updateNickNameUrl = baseUrl + "/calfTrader-userCenter-api/customer/updateNickName.do";
        public static String avatarUrl = baseUrl + "/calfTrader-userCenter-api/customer/avatar.do";
        /**
         * Same userCommon controller as userTraceCodeUrl, userRegUrl, userLoginUrl and
         * retrievePwdUrl further down, but this one follows baseUrl while those four do not.
         */
        public static String userIsRegUrl = baseUrl + "/calfTrader-accountCenter-api/userCommon/getUserIsReg.do";

        /**
         * registerH5Url, verifyMobileUrl and loginUrl use the unprefixed account controller.
         * hgRegisteH5Url, hgVerifyMobileUrl and hgLoginUrl use the same action names under
         * hgaccount, so the controller segment is what tells them apart.
         */
        public static String registerH5Url = baseUrl + "/calfTrader-accountCenter-api/account/getRegisteH5Url.do";
        public static String verifyMobileUrl = baseUrl + "/calfTrader-accountCenter-api/account/verifyMobile.do";
        /**
         * Holds exactly the same string as verifyMobileUrl, but the two are independent fields, so
         * reassigning one leaves the other at the original path.
         */
        public static String verifyMobileAltUrl = baseUrl + "/calfTrader-accountCenter-api/account/verifyMobile.do";
        public static String loginUrl = baseUrl + "/calfTrader-accountCenter-api/account/getLogin.do";

        /**
         * Goes to traderCenter-api although it sits among account entries; its path is
         * S/calfTrader-traderCenter-api/customerMessage/getCustomerAssets.do.
         */
        public static String customerAssetsUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/getCustomerAssets.do";

        /**
         * Lives under the systemCenter-web admin tree, as appVersionUrl, marketWindowUrl and
         * appViewTypeUrl do, rather than under an -api service.
         */
        public static String userChannelDownloadUrl = baseUrl + "/calfTrader-systemCenter-web/admin/userChannelDownloadApi/save.do";

        /**
         * The JnProductController segment also appears in jnMyListUrl, but there under
         * JNTrader-api, so the two reach different services despite sharing the controller name.
         */
        public static String jnCouponListUrl = baseUrl + "/calfTrader-traderCenter-api/JnProductController/jnGetCouponList.do";

        /**
         * Same queryCustomerCoupon action as customerCouponUrl, but under the HGTrader-api service
         * and hGTraderMessage controller instead of traderCenter-api.
         */
        public static String hgCustomerCouponUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryCustomerCoupon.do";

        public static String jnMyListUrl = baseUrl + "/calfTrader-JNTrader-api/JnProductController/getmylist.do";
        public static String lxMyListUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmylist.do";
        public static String appVersionUrl = baseUrl + "/calfTrader-systemCenter-web/admin/appVersion/querAppVersion.do";
        /**
         * Identical to TraderUrls.tcCustomerCouponUrl; the two are separate fields in separate
         * holders, so each keeps its own value if either is reassigned.
         */
        public static String customerCouponUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";

        /**
         * The gnaccount endpoints are split: regist, login and resetPwd sit here and gnCheckUrl
         * further down, and all four share the gnaccount controller path.
         */
        public static String gnRegistUrl = baseUrl + "/calfTrader-accountCenter-api/gnaccount/regist.do";
        public static String gnLoginUrl = baseUrl + "/calfTrader-accountCenter-api/gnaccount/login.do";
        public static String gnResetPwdUrl = baseUrl + "/calfTrader-accountCenter-api/gnaccount/resetPwd.do";

        /**
         * These four userCommon entries are built on a literal host instead of baseUrl, so they
         * keep pointing there whatever AppConfig.serverUrl holds and are not moved by changing the
         * base.
         */
        public static String userTraceCodeUrl = "https://devhost.example" + "/calfTrader-accountCenter-api/userCommon/getUserTraceCode.do";
        public static String userRegUrl = "https://devhost.example" + "/calfTrader-accountCenter-api/userCommon/userReg.do";
        public static String userLoginUrl = "https://devhost.example" + "/calfTrader-accountCenter-api/userCommon/userLogin.do";
        public static String retrievePwdUrl= "https://devhost.example" + "/calfTrader-accountCenter-api/userCommon/retrievePwd.do";

        /**
         * The lxaccount controller covers mobile check, registration, login, password code, reset
         * and check. lxVoucherCountUrl after them goes to the LXTrader-api service instead.
         */
        public static String lxVerifyMobileUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/verifyMobile.do";
        public static String lxRegistUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/regist.do";
        public static String lxLoginUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/login.do";
        public static String lxPwdVcodeUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/getPWDVcode.do";
        public static String lxResetPwdUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/resetPwd.do";
        public static String lxCheckUrl = baseUrl + "/calfTrader-accountCenter-api/lxaccount/check.do";
        public static String lxVoucherCountUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getVoucherCount.do";
        public static String marketWindowUrl = baseUrl + "/calfTrader-systemCenter-web/admin/marketWindow/getOne.do";
        /**
         * A payCenter withdrawal endpoint kept in AccountUrls, while its counterparts
         * lxSendWithdrawUrl and zjwlSendWithdrawUrl sit in PayUrls.
         */
        public static String jnSendWithdrawUrl = baseUrl + "/calfTrader-payCenter-api/jnWithdraw/sendWithdraw.do";
        public static String gnCheckUrl = baseUrl + "/calfTrader-accountCenter-api/gnaccount/check.do";
        public static String totalCouponTaskUrl = baseUrl + "/calfTrader-payCenter-api/coupon/getTotalCouponTask.do";
        /**
         * lxAssetsReportUrl and zjwlAssetsReportUrl in PayUrls use the same getAssetsReport action
         * under the lxCommon and zjwlCommon controllers; this one uses jnCommon.
         */
        public static String jnAssetsReportUrl = baseUrl + "/calfTrader-payCenter-api/jnCommon/getAssetsReport.do";
        /**
         * The hgaccount trio mirrors registerH5Url, verifyMobileUrl and loginUrl action for
         * action, differing only in the controller segment.
         */
        public static String hgVerifyMobileUrl = baseUrl + "/calfTrader-accountCenter-api/hgaccount/verifyMobile.do";
        public static String hgRegisteH5Url = baseUrl + "/calfTrader-accountCenter-api/hgaccount/getRegisteH5Url.do";
        public static String hgLoginUrl = baseUrl + "/calfTrader-accountCenter-api/hgaccount/getLogin.do";
        public static String appViewTypeUrl = baseUrl + "/calfTrader-systemCenter-web/admin/appSkipPageApi/getViewTypeApi.do";

        /**
         * The zjwlaccount set parallels the lxaccount one, but its password-code action is spelled
         * getPwdVcode where lxPwdVcodeUrl has getPWDVcode. Neither URL can be produced from the
         * other just by swapping the prefix.
         */
        public static String zjwlVerifyMobileUrl = baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/verifyMobile.do";
        public static String zjwlRegistUrl = baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/regist.do";
        public static String zjwlLoginUrl = baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/login.do";
        public static String zjwlPwdVcodeUrl = baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/getPwdVcode.do";
        public static String zjwlResetPwdUrl = baseUrl + "/calfTrader-accountCenter-api/zjwlaccount/resetPwd.do";
        /**
         * zjwlAccountQuanUrl and zjwlUserFlowMsgUrl are payCenter endpoints placed here, while the
         * lx equivalents lxAccountQuanUrl and lxUserFlowMsgUrl are in PayUrls.
         */
        public static String zjwlAccountQuanUrl = baseUrl + "/calfTrader-payCenter-api/zjwlCommon/getAccountQuan.do";
        public static String zjwlUserFlowMsgUrl = baseUrl + "/calfTrader-payCenter-api/zjwlCommon/getUserFlowMsg.do";
    }

    /**
     * Mostly communityCenter-api entries, plus activityMessageListUrl from systemCenter-web. This
     * holder is initialized on its own, so reading only community URLs does not compute the
     * account, pay or trader strings.
     */
    public static class CommunityUrls {
        public static String informationListUrl = baseUrl + "/calfTrader-communityCenter-api/information/listInf.do";
        public static String topicListUrl = baseUrl + "/calfTrader-communityCenter-api/topic/listInfo.do";
        public static String topicManagementUrl = baseUrl + "/calfTrader-communityCenter-api/topic/getTopicManagementById.do";
        public static String circlePostByTopicUrl = baseUrl + "/calfTrader-communityCenter-api/circle/circlePostByTopic.do";
        public static String postCommentOrReplyUrl = baseUrl + "/calfTrader-communityCenter-api/circlePost/postCircleCommentOrReply.do";
        public static String circlePicListUrl = baseUrl + "/calfTrader-communityCenter-api/circle/picList.do";
        public static String circlePostUrl = baseUrl + "/calfTrader-communityCenter-api/circle/circlePost.do";
        public static String circleDetailUrl = baseUrl + "/calfTrader-communityCenter-api/circle/circleDetail.do";
        /**
         * circlePraiseOrNot and circlePraise are two actions of the same circlePraise controller.
         * The praise-count update below goes to the circlePost controller instead.
         */
        public static String circlePraiseStatusUrl = baseUrl + "/calfTrader-communityCenter-api/circlePraise/circlePraiseOrNot.do";
        public static String circlePraiseUrl = baseUrl + "/calfTrader-communityCenter-api/circlePraise/circlePraise.do";
        public static String updatePraiseCountsUrl = baseUrl + "/calfTrader-communityCenter-api/circlePost/updatePraiseCounts.do";
        /**
         * Shares the listInfById action name with informationByIdUrl, under the circle controller
         * rather than information; TraderUrls.allNewListByIdUrl uses allNewListInfById under tran.
         */
        public static String circleListByIdUrl = baseUrl + "/calfTrader-communityCenter-api/circle/listInfById.do";
        public static String circleFindDetailUrl = baseUrl + "/calfTrader-communityCenter-api/circle/findDetail.do";
        public static String userAttentionStatusUrl = baseUrl + "/calfTrader-communityCenter-api/UserAttentionRec/userAttentionRecOrNot.do";
        public static String circleByPostmanIdUrl = baseUrl + "/calfTrader-communityCenter-api/circle/circleInfoByPostmanId.do";
        public static String traderDarenListUrl = baseUrl + "/calfTrader-communityCenter-api/profitRec/getTraderDarenList.do";
        public static String circleColumnBanUrl = baseUrl + "/calfTrader-communityCenter-api/circle/circleColumnBanNew.do";
        /**
         * The one entry in this holder that targets systemCenter-web rather than
         * communityCenter-api.
         */
        public static String activityMessageListUrl = baseUrl + "/calfTrader-systemCenter-web/admin/activityMessageApi/activityMapList.do";
        public static String informationByIdUrl = baseUrl + "/calfTrader-communityCenter-api/information/listInfById.do";
        /**
         * The information comment and praise entries mirror postCommentOrReplyUrl,
         * circlePraiseStatusUrl and circlePraiseUrl, using the informationComment and
         * informationPraise controllers.
         */
        public static String informationCommentReplyUrl = baseUrl + "/calfTrader-communityCenter-api/informationComment/informationCommentOrReply.do";
        public static String informationPraiseStatusUrl = baseUrl + "/calfTrader-communityCenter-api/informationPraise/informationPraiseOrNot.do";
        public static String informationPraiseUrl = baseUrl + "/calfTrader-communityCenter-api/informationPraise/informationPraise.do";

    }

    /**
     * Payment, recharge, withdrawal, bank-card and voucher endpoints for the hg, zj, lx, jn and
     * zjwl prefixes. More of the same kind live elsewhere, such as the gg, jd and jn bank-card
     * entries in TraderUrls and jnSendWithdrawUrl in AccountUrls.
     */
    public static class PayUrls {
        public static String lxAssetsReportUrl = baseUrl + "/calfTrader-payCenter-api/lxCommon/getAssetsReport.do";
        public static String zjwlAssetsReportUrl = baseUrl + "/calfTrader-payCenter-api/zjwlCommon/getAssetsReport.do";
        /**
         * hg entries put an hg_ prefix on the action under shared withdraw and charge controllers.
         * lx, jn and zjwl instead use controllers that carry the prefix, such as lxPayCheck or
         * zjwlBankCard.
         */
        public static String hgAccountInfoUrl = baseUrl +"/calfTrader-payCenter-api/withdraw/hg_getAccountInfo.do";
        public static String hgWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_withdrawCheck.do";
        public static String hgAccountBalanceUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountBalance.do";
        public static String hgWithdrawTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_getWithdrawTraceCode.do";
        public static String hgAccountCardMsgUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountCardMsg.do";
        public static String hgWithdrawOperationUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_withdrawOperation.do";
        public static String hgRechargeListUrl = baseUrl + "/calfTrader-payCenter-api/charge/hg_getRechargeList.do";
        /**
         * The only payCenter entry here under the hfive controller; it has no product prefix.
         */
        public static String hfiveUploadUrl = baseUrl + "/calfTrader-payCenter-api/hfive/upload.do";
        public static String hgRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/charge/hg_rechargeCheck.do";
        public static String hgChargeHistoryUrl = baseUrl + "/calfTrader-payCenter-api/charge/hg_historyList.do";
        /**
         * The zj_ entries form a separate family from the zjwl ones, with zj_ actions under the
         * shared withdraw, common and charge controllers.
         */
        public static String zjWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/zj_withdrawCheck.do";
        public static String zjUserTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/common/zj_getUserTraceCode.do";
        public static String zjBindCardUrl = baseUrl + "/calfTrader-payCenter-api/common/zj_bindcard.do";
        public static String zjUserBankListUrl = baseUrl + "/calfTrader-payCenter-api/common/zj_getUBankList.do";
        public static String zjAccountInfoUrl =  baseUrl + "/calfTrader-payCenter-api/withdraw/zj_getAccountInfo.do";
        public static String zjWithdrawCashUrl =  baseUrl + "/calfTrader-payCenter-api/withdraw/zj_withdrawCash.do";
        public static String zjRechargeListUrl = baseUrl + "/calfTrader-payCenter-api/charge/zj_getRechargeList.do";
        public static String zjRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/charge/zj_rechargeCheck.do";
        /**
         * Holds exactly the same string as hgChargeHistoryUrl; both exist independently, so a path
         * change made to one is not seen through the other.
         */
        public static String hgHistoryListUrl = baseUrl + "/calfTrader-payCenter-api/charge/hg_historyList.do";
        public static String lxRechargeListUrl = baseUrl + "/calfTrader-payCenter-api/lxCommon/getRechargeList.do";
        /**
         * lx recharge and withdrawal checks both go through the lxPayCheck controller, and
         * bank-card steps through lxBankCard.
         */
        public static String lxRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/lxPayCheck/rechargeCheck.do";
        public static String lxWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/lxPayCheck/withdrawCheck.do";
        public static String lxBindTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/lxBankCard/getBindTraceCode.do";
        public static String lxUserCardBindUrl = baseUrl + "/calfTrader-payCenter-api/lxBankCard/userCardBind.do";
        public static String lxBankCardListUrl = baseUrl + "/calfTrader-payCenter-api/lxBankCard/getBankCardList.do";
        public static String lxSendWithdrawUrl = baseUrl + "/calfTrader-payCenter-api/lxWithdraw/sendWithdraw.do";
        public static String lxUserFlowMsgUrl = baseUrl + "/calfTrader-payCenter-api/lxCommon/getUserFlowMsg.do";
        public static String lxAccountQuanUrl = baseUrl + "/calfTrader-payCenter-api/lxCommon/getAccountQuan.do";
        public static String hgAccountQuanUrl = baseUrl + "/calfTrader-payCenter-api/withdraw/hg_getAccountQuan.do";
        public static String jnAccountQuanUrl = baseUrl + "/calfTrader-payCenter-api/jnCommon/getAccountQuan.do";
        public static String jnUserApproveUrl = baseUrl + "/calfTrader-payCenter-api/jnWithdraw/userApprove.do";
        public static String jnUserCheckUrl = baseUrl + "/calfTrader-payCenter-api/jnWithdraw/userCheck.do";
        /**
         * The three zjwl voucher entries target the ZJWLTrader-api service, not payCenter-api like
         * their neighbours.
         */
        public static String zjwlVoucherCountUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherCount.do";
        public static String zjwlVoucherListUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherList.do";
        public static String zjwlHistoryVoucherListUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyHistoryVoucherList.do";
        /**
         * The zjwl withdrawal entries span the zjwlPayCheck, zjwlBankCard, zjwlCommon and
         * zjwlWithdraw controllers. The matching zjwl recharge check and list are kept in
         * TraderUrls.
         */
        public static String zjwlWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/zjwlPayCheck/withdrawCheck.do";
        public static String zjwlBankCardListUrl = baseUrl + "/calfTrader-payCenter-api/zjwlBankCard/getBankCardList.do";
        public static String zjwlUserMsgUrl = baseUrl + "/calfTrader-payCenter-api/zjwlCommon/getUserMsg.do";
        public static String zjwlSendBindCardSmsUrl = baseUrl + "/calfTrader-payCenter-api/zjwlBankCard/sendBindCardSmsCode.do";
        public static String zjwlBindBankcardUrl = baseUrl + "/calfTrader-payCenter-api/zjwlBankCard/bindBankcard.do";
        public static String zjwlSendWithdrawUrl = baseUrl + "/calfTrader-payCenter-api/zjwlWithdraw/sendWithdraw.do";

    }

    /**
     * Beyond product, position and K-line entries, this holder also keeps gg and jd payment, jn
     * bank-card, offer-reminder, activity, push and home-icon endpoints.
     */
    public static class TraderUrls {
        public static String hgProfitInfoUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/profitInfo.do";
        public static String hgStoreCostCloseOutUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostCloseOutInfo.do";
        /**
         * lastMarketList is served by a separate KLine service per product, with controllers
         * lxTradingKLine, zjwlTradingKLine and hgTradingKLine.
         */
        public static String lxLastMarketListUrl = baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/lastMarketList.do";
        public static String zjwlLastMarketListUrl = baseUrl + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/lastMarketList.do";
        public static String hgLastMarketListUrl = baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/lastMarketList.do";
        public static String allNewListByIdUrl = baseUrl + "/calfTrader-communityCenter-api/tran/allNewListInfById.do";
        public static String hgProductListUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/productGetList.do";
        public static String lxListUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getlist.do";
        public static String zjwlMyCountUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getMyCount.do";
        /**
         * The full K-line queries share the queryKLineInfo action across the per-product KLine
         * services. Only the service and controller segments differ.
         */
        public static String hgKLineQueryUrl = baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/queryKLineInfo.do";
        public static String lxKLineQueryUrl = baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/queryKLineInfo.do";
        public static String zjwlKLineQueryUrl = baseUrl + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryKLineInfo.do";
        /**
         * The increment variants differ from the full queries above only in the
         * queryIncrementKLineInfo action.
         */
        public static String hgIncrementKLineUrl = baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/queryIncrementKLineInfo.do";
        public static String lxIncrementKLineUrl = baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/queryIncrementKLineInfo.do";
        public static String zjwlIncrementKLineUrl = baseUrl + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryIncrementKLineInfo.do";
        /**
         * Unlike the K-line actions, the market-info action names carry the product in them, such
         * as queryHgMarketInfo.
         */
        public static String hgMarketInfoUrl = baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/queryHgMarketInfo.do";
        public static String lxMarketInfoUrl = baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/queryLxMarketInfo.do";
        public static String zjwlMarketInfoUrl = baseUrl + "/calfTrader-ZJWLKLine-api/zjwlTradingKLine/queryZjwlMarketInfo.do";
        public static String zjwlCurrentPositionUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getCurrentPositionList.do";
        public static String lxPositionListUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getLxPositionList.do";
        public static String hgMyBuyListUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/queryMyBuyList.do";
        public static String hgCouponsCountNewUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/couponsCountNew.do";
        public static String lxMyCountNewUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/getmycountNew.do";
        public static String hgStoreCostPositionUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/storeCostPositionInfo.do";
        /**
         * Position and open actions are named differently per product service: open.do for lx,
         * getOpen.do for zjwl.
         */
        public static String lxOpenUrl = baseUrl + "/calfTrader-LXTrader-api/LXTraderMessage/open.do";
        // built on a different base url than the other entries
        public static String lxVoucherOpenUrl = ApiUrls2.fileUrl
                + "/calfTrader-LXTrader-api/LXTraderMessage/voucheropen.do";
        /**
         * zjwlOpenUrl and zjwlVoucherOpenUrl both follow baseUrl, unlike lxVoucherOpenUrl above,
         * so the lx and zjwl voucher-open calls can resolve to different hosts.
         */
        public static String zjwlOpenUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getOpen.do";
        public static String zjwlVoucherOpenUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getVoucherOpen.do";
        public static String videoOnoffUrl = baseUrl + "/calfTrader-systemCenter-web/admin/videoComment/getVideoOnoff.do";
        public static String informationColumnBanUrl = baseUrl + "/calfTrader-communityCenter-api/information/informationColumnBanNew.do";
        public static String newsTitleUrl = baseUrl + "/calfTrader-systemCenter-web/admin/newsMessageApi/newsTitle.do";
        public static String financeMenologyUrl = baseUrl + "/calfTrader-systemCenter-web/admin/financeMessageApi/finaMenologyFind.do";
        /**
         * The gg entries spread over the ggCommon, ggActionCheck, ggWithdraw and ggRecharge
         * controllers of payCenter-api.
         */
        public static String ggSignVerifyUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/ggSignVerify.do";
        public static String bankMsgUrl = baseUrl + "/calfTrader-payCenter-api/bank/queryBankMsg.do";
        /**
         * jdTraceCodeUrl and jdSignInUrl use the jdCommon controller, but jdPayUrl sits under
         * ggRecharge.
         */
        public static String jdTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/jdCommon/getJdTraceCode.do";
        public static String jdSignInUrl = baseUrl + "/calfTrader-payCenter-api/jdCommon/jdSignIn.do";
        public static String jdPayUrl = baseUrl + "/calfTrader-payCenter-api/ggRecharge/jdPay.do";
        public static String ggPayMsgUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/getPayMsg.do";
        public static String ggQueryCardUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/ggQueryCard.do";
        public static String ggTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/getGgTraceCode.do";
        public static String ggWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/ggActionCheck/withdrawCheck.do";
        public static String ggRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/ggActionCheck/rechargeCheck.do";
        public static String ggWithdrawOperationUrl = baseUrl + "/calfTrader-payCenter-api/ggWithdraw/withdrawOperation.do";
        public static String ggUserBalanceUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/getUserBalance.do";
        public static String beginnersListUrl = baseUrl + "/calfTrader-systemCenter-web/admin/greenSchoolMessageApi/beginnersList.do";
        /**
         * The tc entries all target traderCenter-api, split between the storeCostMessage and
         * customerMessage controllers.
         */
        public static String tcProductListUrl = baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/getProductList.do";
        public static String tcMyBuyListUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryMyBuyList.do";
        public static String tcCloseOutInfoUrl = baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/storeCostCloseOutInfo.do";
        public static String tcProfitInfoUrl = baseUrl + "/calfTrader-traderCenter-api/storeCostMessage/profitInfo.do";
        public static String tcOrderLogListUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryOrderLogList.do";
        /**
         * Identical to AccountUrls.customerCouponUrl; the two fields are set independently.
         */
        public static String tcCustomerCouponUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryCustomerCoupon.do";

        /**
         * Shares the queryKLineInfo action with jnKLineQueryUrl, but uses the tradingKLine
         * controller rather than jnTradingKLine, so the two strings differ.
         */
        public static String jnKLineInfoUrl = baseUrl + "/calfTrader-JNKLine-api/tradingKLine/queryKLineInfo.do";

        public static String tcBalancesUrl = baseUrl + "/calfTrader-traderCenter-api/customerMessage/queryBalances.do";
        /**
         * Also under the unprefixed tradingKLine controller of JNKLine-api, like jnKLineInfoUrl.
         */
        public static String jnMarketInfoUrl = baseUrl + "/calfTrader-JNKLine-api/tradingKLine/queryMarketInfo.do";
        public static String ggRechargeUrl = baseUrl + "/calfTrader-payCenter-api/ggCommon/ggGetRecharge.do";
        /**
         * Save, cancel and list offer-reminder actions all go to the kpoint-api service.
         */
        public static String saveOfferReminderUrl = baseUrl + "/calfTrader-kpoint-api/offerReminder/saveOfferReminder.do";
        public static String cancelOfferReminderUrl = baseUrl + "/calfTrader-kpoint-api/offerReminder/cancelOfferReminder.do";
        public static String allOfferReminderUrl = baseUrl + "/calfTrader-kpoint-api/offerReminder/getAllOfferReminder.do";
        public static String jnKLineQueryUrl = baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/queryKLineInfo.do";
        /**
         * The jn recharge, withdrawal-check and bank-card entries follow the same controller
         * layout as the lx ones in PayUrls, with jn in place of lx.
         */
        public static String jnRechargeListUrl = baseUrl + "/calfTrader-payCenter-api/jnCommon/getRechargeList.do";
        public static String jnRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/jnPayCheck/rechargeCheck.do";
        public static String jnWithdrawCheckUrl = baseUrl + "/calfTrader-payCenter-api/jnPayCheck/withdrawCheck.do";
        public static String jnBindTraceCodeUrl = baseUrl + "/calfTrader-payCenter-api/jnBankCard/getBindTraceCode.do";
        public static String jnUserCardBindUrl = baseUrl + "/calfTrader-payCenter-api/jnBankCard/userCardBind.do";
        public static String jnBankCardListUrl = baseUrl + "/calfTrader-payCenter-api/jnBankCard/getBankCardList.do";
        public static String jnUserMsgUrl = baseUrl + "/calfTrader-payCenter-api/jnCommon/getUserMsg.do";
        public static String jnUserFlowMsgUrl = baseUrl + "/calfTrader-payCenter-api/jnCommon/getUserFlowMsg.do";

        /**
         * The older couponsCount action; hgCouponsCountNewUrl above uses couponsCountNew under the
         * same controller.
         */
        public static String hgCouponsCountUrl = baseUrl + "/calfTrader-HGTrader-api/hGTraderMessage/couponsCount.do";

        /**
         * These two hg market lists use the unprefixed tradingKLine controller, while the other
         * HGKLine entries use hgTradingKLine.
         */
        public static String hgAllBourseMarketListUrl = baseUrl + "/calfTrader-HGKLine-api/tradingKLine/getAllBourseMarketList.do";


        /**
         * A systemCenter-web admin entry kept among trader URLs.
         */
        public static String appBootIsOnUrl = baseUrl + "/calfTrader-systemCenter-web/admin/appBootPageApi/getAppBootIsOn.do";

        public static String hgCustomMarketListUrl = baseUrl + "/calfTrader-HGKLine-api/tradingKLine/getCustomMarketList.do";

        /**
         * getKLineList for four products. zj uses the ZJKLine-api service, which is separate from
         * the ZJWLKLine-api used elsewhere.
         */
        public static String zjKLineListUrl = baseUrl + "/calfTrader-ZJKLine-api/zjTradingKLine/getKLineList.do";
        public static String hgKLineListUrl = baseUrl + "/calfTrader-HGKLine-api/hgTradingKLine/getKLineList.do";
        public static String jnKLineListUrl = baseUrl + "/calfTrader-JNKLine-api/jnTradingKLine/getKLineList.do";
        public static String lxKLineListUrl = baseUrl + "/calfTrader-LXKLine-api/lxTradingKLine/getKLineList.do";

        /**
         * Activity-api entries: the countdown info here and the get/set order pair below.
         */
        public static String countDownInfoUrl = baseUrl + "/calfTrader-Activity-api/activity/getCountDownInfo.do";

        public static String homeIconListUrl = baseUrl + "/calfTrader-systemCenter-web/admin/homeIconApi/list.do";
        public static String findIconListUrl = baseUrl + "/calfTrader-systemCenter-web/admin/findIconApi/list.do";

        public static String activityOrderUrl = baseUrl + "/calfTrader-Activity-api/activity/getOrder.do";
        public static String setActivityOrderUrl = baseUrl + "/calfTrader-Activity-api/activity/setOrder.do";

        /**
         * All four position-ratio actions go to TraderOther-api's traderMessage controller. The zj
         * one is spelled zJPositionRatio.
         */
        public static String jnPositionRatioUrl = baseUrl + "/calfTrader-TraderOther-api/traderMessage/jnPositionRatio.do";
        public static String hgPositionRatioUrl = baseUrl + "/calfTrader-TraderOther-api/traderMessage/hgPositionRatio.do";
        public static String lxPositionRatioUrl = baseUrl + "/calfTrader-TraderOther-api/traderMessage/lxPositionRatio.do";
        public static String zjPositionRatioUrl = baseUrl + "/calfTrader-TraderOther-api/traderMessage/zJPositionRatio.do";

        /**
         * The push settings get and update go to the userCenter customer controller, not to a
         * trader service.
         */
        public static String pushGetUrl = baseUrl + "/calfTrader-userCenter-api/customer/getPush.do";
        public static String pushUpdateUrl = baseUrl + "/calfTrader-userCenter-api/customer/updatePush.do";


        /**
         * goodnews controller under Activity-api.
         */
        public static String goodNewsListUrl = baseUrl + "/calfTrader-Activity-api/goodnews/getGoodNewsList.do";

        /**
         * A systemCenter-web admin list entry among the trader URLs.
         */
        public static String voucherGuideListUrl = baseUrl + "/calfTrader-systemCenter-web/admin/voucherGuideApi/list.do";
        /**
         * The zjwl recharge check and list are here, while zjwlWithdrawCheckUrl and the other zjwl
         * withdrawal entries are in PayUrls.
         */
        public static String zjwlRechargeCheckUrl = baseUrl + "/calfTrader-payCenter-api/zjwlPayCheck/rechargeCheck.do";
        public static String zjwlRechargeListUrl = baseUrl + "/calfTrader-payCenter-api/zjwlCommon/getRechargeList.do";

        /**
         * ZJWLTrader-api product listing, next to zjwlMyCountUrl and the position and open entries
         * of the same controller.
         */
        public static String zjwlGoodsListUrl = baseUrl + "/calfTrader-ZJWLTrader-api/ZJWLTraderMessage/getGoodsList.do";
    }


    /**
     * Live-video endpoints. The comment, praise and online-count entries follow baseUrl, while the
     * stream address is a fixed rtmp literal that does not change with AppConfig.
     */
    public static class LiveUrls {
        /**
         * The list and save actions for video comments share the videoComment controller of
         * liveCenter-api.
         */
        public static String videoCommentListUrl = baseUrl + "/calfTrader-liveCenter-api/videoComment/getVideoComment.do";
        public static String videoCommentSaveUrl = baseUrl + "/calfTrader-liveCenter-api/videoComment/saveVideoComment.do";
        //平时直播流的地址
        public static String rtmpStreamUrl = "rtmp://media.example/AppName/StreamName";
        //视屏点赞
        public static String videoPraiseUrl = baseUrl + "/calfTrader-liveCenter-api/videoPraise/videoPraise.do";
        //获取直播间在线人数
        public static String videoOnlineCounterUrl = baseUrl + "/calfTrader-liveCenter-api/videoOnLine/videoOnLineCounter.do";
    }


    /**
     * Declares no fields, so loading it builds no URL strings.
     */
    public static class UnusedUrls {
    }


}
