/*
 * Turns userBus paths into screen launches. login starts RegisterActivity, with the redirectUrl
 * value when that key is present; setting starts SettingActivity; userSetting starts
 * UserSettingActivity. Other paths do nothing, doDataJob always returns null, and the async entry
 * point only logs.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;
import android.util.Log;

import com.ralvato.calftrader.ui.user.register.RegisterActivity;
import com.ralvato.calftrader.ui.user.setting.SettingActivity;
import com.ralvato.calftrader.ui.user.user.UserSettingActivity;

import java.util.Map;

/**
 * <p>文件描述: 用户操作模块的路由处理类 </p>
 */

public class UserBus extends BusObject {
    public static final String HOST = "userBus";
    private static final String TAG = "UserBus";

    public UserBus(String relativePath) {
        super(relativePath);
    }

    @Override
    public boolean isCanCallForOther() {
        return false;
    }

    @Override
    public Object doDataJob(Context originContext, String relativePath, Map param) {
        Log.d(TAG, "doAsyncDataJob: path-->" + relativePath + "param-->" + param);
        if ("login".equals(relativePath)) {
            // With a null map the login path starts nothing. containsKey is true even for a null
            // value, so UserBusUtil's one-argument goToRegisterActivity, which puts null, still
            // reaches startWithRedirect with a null URL.
            if (param != null) {
                if (param.containsKey("redirectUrl")) {
                    RegisterActivity.startWithRedirect(originContext, (String) param.get("redirectUrl"));
                } else {
                    RegisterActivity.start(originContext);
                }
            }
        } else if ("setting".equals(relativePath)) {
            SettingActivity.start(originContext);
        } else if ("userSetting".equals(relativePath)) {
            UserSettingActivity.start(originContext);
        }
        return null;
    }

    @Override
    public void doAsyncDataJob(Context originContext, String relativePath, AsyncCallResultListener listener, Map param) {
        Log.d(TAG, "doAsyncDataJob: path-->" + relativePath + "param-->" + param);
    }

}
