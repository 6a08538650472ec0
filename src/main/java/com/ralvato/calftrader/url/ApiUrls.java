/*
 * Holds string constants: plain keys, three short codes, and endpoint and page URLs built by
 * adding paths to ApiUrls2.baseUrl. The URL that includes AppUtils.getVersionName() is built once,
 * when this class is first initialized, so it keeps whatever version string was returned at that
 * moment.
 */
package com.ralvato.calftrader.url;

import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.utils.AppUtils;

public class ApiUrls {

	/**
	 * Plain key strings, kept as shared constants so every user compares against the same value.
	 */
	public static final String openReminderKey = "openReminder";
	public static final String marketReminderKey = "marketReminder";
	public static final String loginKey = "login";
	public static final String redirectUrlKey = "redirectUrl";

	/**
	 * Key strings for the setting groups, used as given.
	 */
	public static final String settingKey = "setting";
	public static final String userSettingKey = "userSetting";

	/**
	 * Page URL built by adding a fixed path to the shared base URL.
	 */
	public final static String protocolUrl = ApiUrls2.baseUrl + "/operateh5/page/agreement/app_protocol.html";

	/**
	 * Includes the query type=app as part of the fixed path.
	 */
	public final static String riskWarningUrl = ApiUrls2.baseUrl + "/operateh5/page/agreement/risk_warning.html?type=app";

	/**
	 * 用户登录
	 */
	public static final String loginUrl = ApiUrls2.baseUrl
			+ "/calfTrader-userCenter-api/customer/newLogin.do";

	/**
	 * 用户登出
	 */
	public static final String logoutUrl = ApiUrls2.baseUrl
			+ "/calfTrader-userCenter-api/customer/logout.do";

	/**
	 * 获取登陆账号是否允许和接收推送
	 */
	public static final String getPushUrl = ApiUrls2.baseUrl
			+ "/calfTrader-userCenter-api/customer/getPush.do";

	/**
	 * 使账号允许和接收推送
	 */
	public static final String updatePushUrl = ApiUrls2.baseUrl
			+ "/calfTrader-userCenter-api/customer/updatePush.do";

	/**
	 * 普通验证码
	 */
	public static final String validateCodeUrl = ApiUrls2.baseUrl
			+ "/calfTrader-userCenter-api/smsValidate/getValidateCode.do";

	/**
	 * 关于我们
	 */
	public final static String aboutUsUrl = ApiUrls2.baseUrl
			+ "/operateh5/page/agreement/about_us.html?appVersion="
			+ AppUtils.getVersionName();

	/**
	 * 巨鲸榜是什么
	 */
	public final static String jgExplainUrl = ApiUrls2.baseUrl
			+ "/operateh5/page/agreement/jg_explain.html";

	/**
	 * 我的宝石
	 */
	public final static String ueIndexUrl = ApiUrls2.baseUrl
			+ "/operateh5/page/agreement/ue_index.html";

	/**
	 * 帮助中心
	 */
	public final static String helpCenterUrl = ApiUrls2.baseUrl + "/operateh5/page/agreement/help_center.html";

	/**
	 * 获取用户头像
	 */
	public final static String avatarUrl = ApiUrls2.baseUrl + "/calfTrader-userCenter-api/customer/avatar.do";

	/**修改用户名*/
	public final static String updateNickNameUrl =ApiUrls2.baseUrl + "/calfTrader-userCenter-api/customer/updateNickName.do";



	/**
	 * Short code strings, used as given.
	 */
	public static final String codeZj = "ZJ";
	public static final String codeLx = "LX";
	public static final String codeHg = "HG";

}
