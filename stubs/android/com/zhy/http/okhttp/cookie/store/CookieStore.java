/*
 * Stand-in (written for this build) for com.zhy.http.okhttp.cookie.store.CookieStore of
 * okhttputils 2.6.2, which no package registry serves: where CookieJarImpl keeps the cookies.
 */
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    /** Keeps the cookies a response from url set, replacing older ones of the same name. */
    void add(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies to send with a request to url. */
    List<Cookie> get(HttpUrl url);

    /** Forgets every cookie. */
    boolean removeAll();
}
