/*
 * Wraps Bus.callData with fixed userBus paths. setting and userSetting send a null map, while
 * login always sends a map holding the redirectUrl key.
 */
package com.ralvato.calftrader.bus;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>文件描述: 用户操作模块路由调用工具类 </p>
 */

public class UserBusUtil {

    public static void goToRegisterActivity(Context context) {
        // Passes null, so the map still carries the redirectUrl key, with a null value.
        goToRegisterActivity(context, null);
    }

    public static void goToRegisterActivity(Context context, String redirectUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("redirectUrl", redirectUrl);
        Bus.callData(context, "userBus/login", map);
    }

    public static void openSetting(Context context) {
        Bus.callData(context, "userBus/setting", null);
    }

    public static void openUserSetting(Context context) {
        Bus.callData(context, "userBus/userSetting", null);
    }
}
