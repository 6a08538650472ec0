/*
 * Stand-in (written for this build) for com.zhy.http.okhttp.OkHttpUtils of okhttputils 2.6.2,
 * which no package registry serves. Requests go through the real okhttp 3 client; the callbacks
 * (onError, onResponse, onAfter, inProgress) are delivered on the main thread. cancelTag cancels
 * every request in flight that was built with that tag; a cancelled request only reports onError.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private volatile OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Calls started and not yet reported, so cancelTag finds them whatever client made them.
    private final List<Call> callsInFlight = new ArrayList<>();

    private OkHttpUtils(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * Makes the requests use this client (e.g. one with the app's cookie jar). A later call
     * replaces the client for the requests that follow.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(client);
            } else {
                // okhttputils keeps the first instance's client and ignores later initClient
                // calls; this stub swaps the client in.
                instance.okHttpClient = client;
            }
        }
        return instance;
    }

    /** The shared instance; it uses a default client until initClient gives it one. */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    /** Cancels every request in flight whose tag is this object. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> toCancel = new ArrayList<>();
        synchronized (callsInFlight) {
            for (Call call : callsInFlight) {
                if (tag.equals(call.request().tag())) {
                    toCancel.add(call);
                }
            }
        }
        for (Call call : toCancel) {
            call.cancel();
        }
    }

    /** Runs the call in the background and reports to callback on the main thread. */
    public <T> void execute(final Call call, final Callback<T> callback, final int id) {
        synchronized (callsInFlight) {
            callsInFlight.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendFailure(call, e, callback, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFailure(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("request failed, response code: "
                                + response.code()), callback, id);
                        return;
                    }
                    T result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    sendSuccess(call, result, callback, id);
                } catch (Exception e) {
                    sendFailure(call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /** Posts a task to the main thread (used for upload progress). */
    public void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    private void finished(Call call) {
        synchronized (callsInFlight) {
            callsInFlight.remove(call);
        }
    }

    private <T> void sendFailure(final Call call, final Exception e, final Callback<T> callback,
                                 final int id) {
        finished(call);
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private <T> void sendSuccess(final Call call, final T result, final Callback<T> callback,
                                 final int id) {
        finished(call);
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelled while the answer was on its way: report it like any cancelled call.
                if (call.isCanceled()) {
                    // okhttputils calls onResponse at this point without checking a second time
                    // for a cancel.
                    callback.onError(call, new IOException("Canceled!"), id);
                } else {
                    callback.onResponse(result, id);
                }
                callback.onAfter(id);
            }
        });
    }
}
