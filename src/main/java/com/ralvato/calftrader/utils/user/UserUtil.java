/*
 * Keeps the logged-in user's data in SPUtil preferences. The user object is stored as Gson JSON
 * under its own key, and setUserInfo also stores the avatar as a full address under "head_img".
 * Token, mobile and customer id are written under AndroidUtil's key constants, and token and
 * mobile are read back through AndroidUtil's getters, so the values set here are the ones
 * AndroidUtil sees. Saving the user and saving the token are separate calls.
 */
package com.ralvato.calftrader.utils.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralvato.calftrader.config.ApiUrls2;
import com.ralvato.calftrader.ui.user.bean.UserInfo;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.SPUtil;

/**
 * <p>登录用户的信息，与 AndroidUtil 读取的是同一组键</p>
 */
public class UserUtil {

    /**
     * 用户信息（JSON）
     */
    private static final String KEY_USER_INFO = "user_info";

    public static void setUserInfo(Context context, UserInfo.DataBeanX.DataBean userInfo) {
        SPUtil.setString(context, KEY_USER_INFO, new Gson().toJson(userInfo));
        // The stored avatar is ApiUrls2.baseUrl with getUserAvatar() appended, so the avatar value
        // is taken as a path on that server.
        SPUtil.setString(context, "head_img", ApiUrls2.baseUrl + userInfo.getUserAvatar());
    }

    /**
     * 未保存或无法解析时为 null
     */
    public static UserInfo.DataBeanX.DataBean getUserInfo(Context context) {
        // The empty default makes a missing key end in the null branch below.
        String json = SPUtil.getString(context, KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.DataBeanX.DataBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void setUserToken(Context context, String token) {
        SPUtil.setString(context, AndroidUtil.KEY_TOKEN, token);
    }

    public static String getUserToken(Context context) {
        return AndroidUtil.getToken(context);
    }

    public static void setUserMobile(Context context, String mobile) {
        SPUtil.setString(context, AndroidUtil.KEY_PHONE, mobile);
    }

    public static String getUserMobile(Context context) {
        return AndroidUtil.getPhone(context);
    }

    public static void setCustomerId(Context context, String customerId) {
        SPUtil.setString(context, AndroidUtil.KEY_CUSTOMER_ID, customerId);
    }
}
