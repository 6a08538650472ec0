/*
 * Sends one file as a multipart POST through OkHttpUtils. Each call adds a fresh random requestId,
 * and the stored token goes under two parameter names. The StringCallback adapts the library's
 * callbacks to UploadProgressListener.
 */
package com.ralvato.calftrader.utils;

import com.ralvato.calftrader.app.App;
import com.ralvato.calftrader.base.callback.UploadProgressListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;

/**
 * 上传一个文件（multipart，字段名 file，带上登录令牌），结果在主线程回调：
 * onProgress 为已上传的字节数，onSucceed 为服务器返回的原始内容。
 */
public class Uploader {

    public static void upload(String url, File file, final UploadProgressListener listener) {
        OkHttpUtils.post()
                .url(url)
                .addParams("requestId", UUID.randomUUID().toString())
                .addParams("XN_AUTH", AndroidUtil.getToken(App.appContext))
                .addParams("token", AndroidUtil.getToken(App.appContext))
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is treated as a fraction of total, so 0.25 of a 4000-byte body
                        // reports 1000.
                        listener.onProgress((long) (progress * total));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null response becomes an empty array; otherwise the text is encoded
                        // with the platform default charset.
                        listener.onSucceed(response == null ? new byte[0] : response.getBytes());
                    }
                });
    }
}
