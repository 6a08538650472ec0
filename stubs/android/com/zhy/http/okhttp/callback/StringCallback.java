/*
 * Stand-in (written for this build) for com.zhy.http.okhttp.callback.StringCallback of
 * okhttputils 2.6.2, which no package registry serves: hands the answer's body over as text.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
