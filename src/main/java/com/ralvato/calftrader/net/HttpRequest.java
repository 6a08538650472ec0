/*
 * Sends form POST, GET and file-upload requests through OkHttpUtils and hands the body string to a
 * single HttpCallback. Most methods add a fresh random requestId and the stored XN_AUTH token to
 * the caller's map, log it with the token masked, pass it through AndroidUtil.RsaEncrypt, and send
 * the returned map with a User-Agent header; postWithHeader and upload skip the encryption. The
 * constructor chosen fixes which owner (Activity, BaseFragment or LiveActivity) tags the request
 * and gates the callbacks. An instance built with only a callback therefore never hears back from
 * the methods that check activity or fragment.
 */
package com.ralvato.calftrader.net;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.ralvato.calftrader.ui.home.bean.CommonParam;
import com.ralvato.calftrader.utils.AndroidUtil;
import com.ralvato.calftrader.utils.AppUtils;
import com.ralvato.calftrader.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

/**
 * <p>文件描述: 自定义网络请求类 </p>
 * <p>T: 调用方回调解析的实体类型（trade 请求写作 HttpRequest&lt;Bean&gt;），请求本身不使用</p>
 */

public class HttpRequest<T> {
    /**
     * Target of every result; most methods call it only after an owner check passes.
     */
    private HttpCallback callback;
    /**
     * When set, this is the request tag, and its isDestroyed state decides whether postWithTag and
     * similar methods deliver results.
     */
    public Activity activity;
    /**
     * Used as the tag only when activity is null; a fragment whose getContext returns null is
     * treated as gone and gets no callback.
     */
    private BaseFragment fragment;
    private String logTag = "HttpRequest";
    private String sessionKey;
    private String baseUrl;
    private HttpRequest parent;
    /**
     * Set only by the LiveActivity constructor. postForLive tags with it and reads its isActive
     * flag, so that method needs this constructor.
     */
    private LiveActivity liveActivity;

    /**
     * No owner: methods that check activity or fragment drop every result, while getEncrypted and
     * postEncrypted still deliver.
     */
    public HttpRequest(HttpCallback callback) {
        this.callback = callback;
    }

    //绑定调用的Activity，生命周期与其保持一致
    public HttpRequest(HttpCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Fragment owner: liveness is judged by getContext being non-null, and the fragment becomes
     * the tag because activity stays null.
     */
    public HttpRequest(HttpCallback callback, BaseFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    /**
     * Leaves activity and fragment null, so the methods that check them drop results; postForLive,
     * getEncrypted and postEncrypted still deliver.
     */
    public HttpRequest(HttpCallback callback, LiveActivity activity) {
        this.callback = callback;
        this.liveActivity = activity;
    }

    /**
     * 发送post请求
     */
    public void post(String url, Map<String, String> params) {
        // Delegates to postWithTag and only prints the checked exception, so callers need no try
        // block. If it is thrown, no request is sent and no callback runs.
        try {
            postWithTag(url, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送get请求
     */
    public void get(String url, Map<String, String> params) {
        // Same wrapping as post, delegating to getWithTag.
        try {
            getWithTag(url, params);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other POSTs, this sends parameters unencrypted. It puts the common device data,
     * as JSON from buildCommonParams, in an xn_data header instead of a User-Agent header.
     */
    public void postWithHeader(String url, Map<String, String> params) {
        // A null map is replaced with a new one. A caller's map is changed in place by the puts
        // below, so it must be modifiable, and it keeps requestId and XN_AUTH afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        // A new id is made on each call, so two sends of the same map carry different ids;
        // buildCommonParams makes another, separate id for the header.
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);

        Map<String, String> header = new HashMap<>();
        header.put("xn_data", buildCommonParams());
        builder.headers(header);

        for (String key : params.keySet()) {
            builder.addParams(key, params.get(key));
        }

        // activity wins when both are set; with both null the tag is null.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only checks that an owner was given, not whether it is still alive as
                // postWithTag does, so a destroyed Activity still gets the callback.
                if (activity != null || fragment != null) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                if (activity != null || fragment != null) {
                    callback.onResponse(responseString);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Encrypted GET with no tag and no owner check: the callback runs for every result whatever
     * state the caller is in.
     */
    public void getEncrypted(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        // The URL is logged as is; the parameters go through paramsForLog so the token prints as
        // ***.
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        // The map returned here, not params, is what gets sent; the logs show only the plain
        // values.
        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                // The callback gets no details; the exception message only reaches the log.
                callback.onErrorResponse();
            }

            public void handleResponse(String responseString, int id) {
                // A null body is skipped in the log but still passed on to onResponse.
                if (responseString != null) {
                    LogUtils.d(responseString);
                }
                callback.onResponse(responseString);
            }
        });
    }

    /**
     * Encrypted POST for the LiveActivity constructor. It tags with liveActivity and delivers
     * results only while that activity's isActive flag is true; liveActivity must be non-null or
     * both callbacks throw.
     */
    public void postForLive(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        // There is no activity or fragment fallback here, unlike postWithTag; the tag is always
        // liveActivity.
        builder.tag(liveActivity);

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                // An inactive LiveActivity gets neither error nor response, so its UI is not
                // updated after it stops.
                if (liveActivity.isActive) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                if (responseString != null) {
                    LogUtils.d(responseString);
                }
                if (liveActivity.isActive) {
                    callback.onResponse(responseString);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Same pipeline as postForLive but untagged and with no owner check, so every success and
     * every error reaches the callback.
     */
    public void postEncrypted(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                callback.onErrorResponse();
            }

            public void handleResponse(String responseString, int id) {
                LogUtils.d(responseString);
                callback.onResponse(responseString);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Main encrypted POST, used by post. It adds requestId and XN_AUTH, logs masked parameters,
     * encrypts, sets User-Agent, tags with the owner and delivers results only while that owner is
     * alive.
     */
    public void postWithTag(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            params = new HashMap<>();
        }
        // Example: for a caller map holding only page, the map grows to three entries before
        // encryption (page, requestId and XN_AUTH), and the log shows XN_AUTH=***.
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        // Each entry of the encrypted map becomes one form field of the request body.
        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        // activity takes priority when both owners are set; fragment is the tag only when activity
        // is null.
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception message may be null, so it is logged only when present.
                if (e.getMessage() != null) {
                    LogUtils.d(e.getMessage());
                }
                // Owner alive means an Activity not yet destroyed, or a fragment still returning a
                // context. Example: activity set but destroyed and fragment null gives false, so
                // the error is dropped silently.
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                // Empty bodies are not logged but are still passed on when the owner check passes.
                if (!TextUtils.isEmpty(responseString)) {
                    LogUtils.d(responseString);
                }
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onResponse(responseString);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Builds the same encrypted request and applies the same owner check as postWithTag, but
     * declares no checked exception, so callers need no wrapper.
     */
    public void postWithFragment(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                if (responseString != null) {
                    LogUtils.d(responseString);
                }
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onResponse(responseString);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * Same request and owner check as postWithFragment, except that an aid entry is added before
     * encryption.
     */
    public void postWithAid(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        // put overwrites, so any aid the caller supplied is replaced.
        params.put("aid", "");
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                if (responseString != null) {
                    LogUtils.d(responseString);
                }
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onResponse(responseString);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }

    /**
     * 上传文件
     */
    public void upload(String url, String fileKey, File file, Map<String, String> params) {
        // Multipart upload. The parameters, including requestId and token, go unencrypted as form
        // fields without a User-Agent header, plus one file part under fileKey named after the
        // file. file must be non-null, since its name is read.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));


        PostFormBuilder builder = OkHttpUtils.post();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.url(url);
        builder.addFile(fileKey, file.getName(), file);
        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                // Like postWithHeader, this only checks that an owner was given, not whether it is
                // still alive.
                if (activity != null || fragment != null) {
                    callback.onErrorResponse();
                }
            }

            // Progress stays inside the library callback; HttpCallback has no method to receive
            // it.
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }

            public void handleResponse(String responseString, int id) {
                if (responseString != null) {
                    LogUtils.d(responseString);
                }
                if (activity != null || fragment != null) {
                    callback.onResponse(responseString);
                }
            }
        });
    }

    /**
     * GET counterpart of postWithTag, used by get. It applies the same id and token entries,
     * encryption, User-Agent header, tag choice and owner check, with the encrypted entries added
     * through GetBuilder.
     */
    public void getWithTag(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("requestId", UUID.randomUUID().toString());
        params.put("XN_AUTH", AndroidUtil.getToken(App.appContext));
        LogUtils.d("请求url========" + url);
        LogUtils.d("请求参数========" + paramsForLog(params));

        Map<String, String> paramsEncrypted = AndroidUtil.RsaEncrypt(params);

        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("User-Agent", AndroidUtil.getUA(App.appContext));
        LogUtils.d("User-Agent========" + stringMap.toString());
        builder.headers(stringMap);

        for (Map.Entry<String, String> entry : paramsEncrypted.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        if (activity == null) {
            builder.tag(fragment);
        } else {
            builder.tag(activity);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int i) {
                handleResponse(response, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(e.getMessage());
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onErrorResponse();
                }
            }

            public void handleResponse(String responseString, int id) {
                if (!TextUtils.isEmpty(responseString)) {
                    LogUtils.d(responseString);
                }
                if ((activity != null && !activity.isDestroyed()) || (fragment != null && fragment.getContext() != null)) {
                    callback.onResponse(responseString);
                }
            }
        });
    }

    // 日志输出时隐藏登录凭证
    private static String paramsForLog(Map<String, String> params) {
        // Copies first so the caller's map, which is encrypted and sent afterwards, keeps the real
        // token; only the copy's XN_AUTH becomes ***.
        Map<String, String> copy = new HashMap<>(params);
        // Without the key nothing is added, so a map with no token prints unchanged.
        if (copy.containsKey("XN_AUTH")) {
            copy.put("XN_AUTH", "***");
        }
        return copy.toString();
    }

    /**
     * Fills a CommonParam with token, phone, a new requestId, customer id, the fixed os name
     * android, app version, device id, SDK level as text and market id. It then serializes the
     * object with Gson into the value of the xn_data header.
     */
    private String buildCommonParams() {
        CommonParam commonParam = new CommonParam();
        commonParam.setToken(AndroidUtil.getToken(App.getAppContext()));
        commonParam.setPhone(AndroidUtil.getPhone(App.getAppContext()));
        commonParam.setRequestId(UUID.randomUUID().toString());
        commonParam.setCid(AndroidUtil.getCustomerId(App.getAppContext()));
        commonParam.setOsversion("android");
        commonParam.setAppversion(AppUtils.getVersionName());
        commonParam.setDeviceId(AndroidUtil.getUdid(App.getAppContext()));
        // The string concatenation converts the SDK level to a String, for example 28 to "28".
        commonParam.setSdkversion("" + AndroidUtil.getAndroidSDKVersion());
        commonParam.setMarket(AppUtils.getMarketId(App.getAppContext()));

        Gson gson = new Gson();
        return gson.toJson(commonParam);
    }
}
