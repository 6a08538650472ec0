/*
 * Sets up process-wide state at startup: the saved server address, tracking of the current
 * activity, bus hosts, K-line preferences, an OkHttp client with an in-memory cookie jar, JPush
 * and Umeng analytics. The static instance and appContext are assigned first, so the static
 * getters work for everything initialized later in onCreate. CurrentActivityTracker keeps
 * currentActivity pointing at the most recently created or resumed activity, and clears it when
 * that activity is destroyed.
 */
package com.ralvato.calftrader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralvato.calftrader.AppConfig;
import com.ralvato.calftrader.PushInitializer;
import com.ralvato.calftrader.bus.Bus;
import com.ralvato.calftrader.bus.JumpBus;
import com.ralvato.calftrader.bus.OperateBus;
import com.ralvato.calftrader.bus.UserBus;
import com.ralvato.calftrader.utils.KLineSPUtils;
import com.ralvato.calftrader.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.MemoryCookieStore;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

/**
 * 应用 Application：服务器地址、路由、网络、推送与统计的初始化
 */
public class App extends Application {

    /**
     * 服务器地址的保存键，ServerSelectDialog 写入
     */
    public static final String KEY_SERVER_IP = "KEY_SERVER_IP";

    private static App instance;
    public static Context appContext;

    /**
     * 主界面（ui.navigation.MainActivity）存活时为 true：由它在 onCreate/onDestroy 中设置
     */
    public static boolean isDebugMode;

    /**
     * 行情提醒缓存：品种 → 提醒价格
     */
    public static Map<String, String> stringCache = new HashMap<>();

    /**
     * Cookies are kept only in memory, so they are lost when the process dies; getCookieJar
     * returns null until onCreate has run.
     */
    private static CookieJarImpl cookieJar;

    /**
     * 当前（最近创建或回到前台的）Activity，由生命周期回调维护
     */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        // 须在任何地址类（ApiUrls2 等）加载之前
        applyServerSetting(this);
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());

        Bus.registerHost("jump", JumpBus.class);
        Bus.registerHost("operate", OperateBus.class);
        Bus.registerHost("userBus", UserBus.class);

        KLineSPUtils.init(this);

        cookieJar = new CookieJarImpl(new MemoryCookieStore());
        // Requests made through OkHttpUtils use this client, so they all share one cookie jar.
        OkHttpUtils.initClient(new OkHttpClient.Builder().cookieJar(cookieJar).build());

        // Debug logging is switched off before init, and PushInitializer runs only after the SDK
        // has been initialized.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        PushInitializer.initPush(this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 选择的服务器地址（保存在 KEY_SERVER_IP）在下次启动时生效：有保存值时写入 AppConfig.serverUrl。
     * 地址类在首次加载时读取 AppConfig.serverUrl，所以必须在它们之前调用。
     */
    public static void applyServerSetting(Context context) {
        String serverUrl = SPUtil.getString(context, KEY_SERVER_IP, "");
        // An empty saved value leaves AppConfig.serverUrl unchanged.
        if (!TextUtils.isEmpty(serverUrl)) {
            AppConfig.serverUrl = serverUrl;
        }
    }

    /**
     * getAppContext, a and getInstance all return the same static instance, which is null before
     * onCreate runs.
     */
    public static Context getAppContext() {
        return instance;
    }

    public static Context a() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public static CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    private class CurrentActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming also sets the pointer, so an older activity becomes current again when the
            // user returns to it.
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The pointer is cleared only if the destroyed activity is still the current one, so
            // destroying a background activity leaves it intact.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
