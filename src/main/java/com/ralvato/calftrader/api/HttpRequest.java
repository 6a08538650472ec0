/*
 * Wraps OkHttpUtils GET, form POST and multipart upload calls and hands each raw string result or
 * failure to one HttpCallback. Each method copies every entry of the parameter map onto a builder
 * and executes it asynchronously, and the library later calls onResponse or onError. The host
 * given to the constructor decides tagging and delivery. getRequest, postRequest and postFile tag
 * with the BaseActivity, falling back to the BaseFragment, and drop results unless that host's tag
 * flag is true. postMethod does the same with the LiveActivity, while getMethod and dialogPost
 * deliver every result.
 */
package com.ralvato.calftrader.api;

import android.util.Log;

import com.ralvato.calftrader.base.BaseActivity;
import com.ralvato.calftrader.base.BaseFragment;
import com.ralvato.calftrader.net.HttpCallback;
import com.ralvato.calftrader.ui.home.activity.LiveActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

public class HttpRequest {
    private String TAG = HttpRequest.class.getSimpleName();

    /**
     * Every logging block checks this flag, so with false no URL, parameter or response is logged.
     */
    private boolean DEBUG = false;
    private HttpRequest mHttprequest;
    /**
     * Shared by all requests made through this instance. Success passes only the body string to
     * onResponse, and failure calls onErrorResponse with no exception details.
     */
    private HttpCallback mCallback;

    /**
     * Each constructor sets at most one of these three host fields, and that choice decides which
     * request methods can deliver results.
     */
    private BaseFragment mFragment;
    public BaseActivity mActivity;
    private LiveActivity mLiveActivity;


    private String versionName;
    private String packageName;

    /**
     * With this host, getRequest, postRequest and postFile tag requests with the activity and
     * deliver only while its tag flag is true.
     */
    public HttpRequest(HttpCallback callback, BaseActivity activity) {
        mCallback = callback;
        mActivity = activity;
    }

    /**
     * No host is set, so the gated methods find both mActivity and mFragment null, their check is
     * false and results are dropped. Only getMethod and dialogPost deliver here.
     */
    public HttpRequest(HttpCallback callback) {
        mCallback = callback;
    }

    /**
     * mActivity stays null here, so the gated methods tag with the fragment and check its tag flag
     * instead.
     */
    public HttpRequest(HttpCallback callback, BaseFragment fragment) {
        mCallback = callback;
        mFragment = fragment;
    }

    /**
     * Only postMethod uses this host, both as its request tag and through its isActive check.
     */
    public HttpRequest(HttpCallback callback,LiveActivity activity) {
        mCallback=callback;
        mLiveActivity=activity;
    }



    /**
     * Delegates to getRequest, so delivery depends on the host's tag flag.
     */
    public void get(String url, Map<String, String> map) {
        getRequest(url, map);

    }





    /***
     *无token访问接口使用
     */
    public void postWithOutToken(String url, Map<String, String> map) {
        // Delegates to postRequest, which adds no header of its own, so results are gated the same
        // way.
        postRequest(url, map);

    }




    /***
     * 普通get方法
     *无Header
     */
    public void getMethod(final String url, Map<String, String> params) {
        if (DEBUG) {
            // Request logging is skipped for any URL containing queryQuote.do, but response
            // logging below is not filtered.
            if (!url.contains("queryQuote.do")){
            Log.e(TAG, "请求url========" + url);
            Log.e(TAG, "请求参数========" + params.toString());}
        }

        // params must be non-null. Each entry is added as a query parameter through the raw
        // iterator and an unchecked cast to String entries.
        Iterator it = params.entrySet().iterator();
        GetBuilder methodPost = OkHttpUtils.get();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        methodPost.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    if (e.getMessage() != null) {
                        Log.e(TAG, "response==========" + e.getMessage());
                    }
                }
                // Called whatever the host state, and the exception itself is not passed on.
                mCallback.onErrorResponse();
            }

            @Override
            public void onResponse(String response, int id) {
                if (DEBUG) {
                    if (response != null) {
                        Log.e(TAG, "response==========" + response);
                    }
                }
                mCallback.onResponse(response);

            }
        });

    }


    /***
     *绑定页面tag的get请求，页面存活时才回调
     */
    public void getRequest(final String url, Map<String, String> params) {
        if (DEBUG) {
            if (!url.contains("queryQuote.do")){
                Log.e(TAG, "请求url========" + url);
                Log.e(TAG, "请求参数========" + params.toString());}
        }

        Iterator it = params.entrySet().iterator();
        GetBuilder methodPost = OkHttpUtils.get();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        // The activity takes precedence. When it is null the fragment is used as the tag, and that
        // fragment may itself be null.
        if (mActivity == null) {
            methodPost.tag(mFragment);
        } else {
            methodPost.tag(mActivity);
        }

        methodPost.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    if (e.getMessage() != null) {
                        Log.e(TAG, "response==========" + e.getMessage());
                    }
                }
                // The check passes when either host is present with its tag flag true. For
                // example, an activity host whose flag is false drops the error, and a fragment
                // host whose flag is true gets it.
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onErrorResponse();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (DEBUG) {
                    if (response != null) {
                        Log.e(TAG, "response==========" + response);
                    }
                }
                // The same gate as for errors, so a response that arrives while the flag is false
                // is lost rather than queued.
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onResponse(response);

                }
            }
        });

    }

    /**
     * 绑定页面tag的post请求，页面存活时才回调
     */

    public void postRequest(final String url, Map<String, String> params) {
        if (DEBUG) {

            if (!url.contains("queryQuote.do")){
            Log.e(TAG, "请求url========" + url);
            Log.e(TAG, "请求参数========" + params.toString());}
        }

        Iterator it = params.entrySet().iterator();
        PostFormBuilder methodPost = OkHttpUtils.post();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            // In a POST, each map entry becomes a form field in the request body instead of a
            // query parameter.
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        if (mActivity == null) {
            methodPost.tag(mFragment);
        } else {
            methodPost.tag(mActivity);
        }

        methodPost.build().execute(new StringCallback() {


            @Override
            public void onAfter(int id) {
                // Only defers to the library's default, so nothing extra runs after completion.
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    if (e.getMessage() != null) {

                        // In this method the queryQuote.do filter also applies to error logging,
                        // while successful responses are logged for every URL.
                        if (!url.contains("queryQuote.do")){
                        Log.e(TAG, "response==========" + e.getMessage());}

                    }
                }
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onErrorResponse();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (DEBUG) {
                    if (response != null) {
                        Log.e(TAG, "response==========" + response);
                    }
                }
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onResponse(response);
                }
            }
        });
    }


    /**
     * 无header的post请求
     */
    public void postMethod(final String url, Map<String, String> params) {
        if (DEBUG) {
            if (!url.contains("queryQuote.do")){
            Log.e(TAG, "请求url========" + url);
            Log.e(TAG, "请求参数========" + params.toString());}
        }

        Iterator it = params.entrySet().iterator();
        PostFormBuilder methodPost = OkHttpUtils.post();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        // The tag is the LiveActivity regardless of any BaseActivity or BaseFragment, which this
        // method never reads.
        methodPost.tag(mLiveActivity);

        methodPost.build().execute(new StringCallback() {


            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    if (e.getMessage() != null) {
                        if (!url.contains("queryQuote.do")){
                            Log.e(TAG, "response==========" + e.getMessage());
                        }
                    }
                }
                // Errors are gated by the same isActive flag as responses.
                if (mLiveActivity.isActive) {
                    mCallback.onErrorResponse();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (DEBUG) {
                    if (response != null) {
                        Log.e(TAG, "response==========" + response);
                    }
                }
                // Delivery depends on the LiveActivity's isActive flag, not on the tag flag that the
                // other methods check.
                if (mLiveActivity.isActive) {
                    mCallback.onResponse(response);
                }

            }
        });

    }



    /***
     * 无header的dialog请求
     */
    public void dialogPost(final String url, Map<String, String> params) {
        if (DEBUG) {
            if (!url.contains("queryQuote.do")){
                Log.e(TAG, "请求url========" + url);
                Log.e(TAG, "请求参数========" + params.toString());}
        }
        Iterator it=params.entrySet().iterator();
        PostFormBuilder methodPost = OkHttpUtils.post();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry=(Map.Entry<String, String>) it.next();
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        // No tag is set, so this request is not tied to any host, and both callbacks below fire
        // without any check.
        methodPost.build().execute(new StringCallback() {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    if (!url.contains("queryQuote.do")){
                        if (e.getMessage() != null) {
                        Log.e(TAG, "response==========" + e.getMessage());
                    }}
                }
                // Delivered even if the screen that issued the request has gone away.
                mCallback.onErrorResponse();
            }

            @Override
            public void onResponse(String response, int id) {
                if (DEBUG) {
                    if (response != null) {
                        Log.e(TAG, "response==========" + response);
                    }
                }
                mCallback.onResponse(response);
            }
        });
    }

    public void postFile(final String url, String fileType, File file, Map<String, String> params) {
        // Unlike the other methods, the request is never logged here. Form fields are added first
        // and the file part after them.
        Iterator it = params.entrySet().iterator();
        PostFormBuilder methodPost = OkHttpUtils.post();
        methodPost.url(url);
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            methodPost.addParams(entry.getKey(), entry.getValue());
        }
        // fileType is used as the form field name of the part, and the file's own name is sent as
        // its filename.
        methodPost.addFile(fileType, file.getName(), file);
        if (mActivity == null) {
            methodPost.tag(mFragment);
        } else {
            methodPost.tag(mActivity);
        }

        methodPost.build().execute(new StringCallback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress goes only to the default handler and is never forwarded to mCallback.
                super.inProgress(progress, total, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (DEBUG) {
                    // Logs under a fixed tag rather than TAG and ignores the queryQuote.do filter.
                    Log.e("response*****", "请求失败"+e.getMessage());
                }
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onErrorResponse();
                }
            }

            @Override
            public void onResponse(String response, int id) {

                if (DEBUG) {
                    Log.e("response*****", response);
                }
                // The same activity-or-fragment tag gate as getRequest and postRequest.
                if ((null != mActivity && mActivity.tag) || (null != mFragment && mFragment.tag)) {
                    mCallback.onResponse(response);
                }
            }
        });
    }

}
