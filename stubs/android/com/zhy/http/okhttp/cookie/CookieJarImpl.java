/*
 * Stand-in (written for this build) for com.zhy.http.okhttp.cookie.CookieJarImpl of okhttputils
 * 2.6.2, which no package registry serves: the okhttp CookieJar that keeps cookies in a CookieStore.
 * clear() forgets them all (the settings screen calls it on logout).
 */
package com.zhy.http.okhttp.cookie;

import com.zhy.http.okhttp.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /** Forgets every cookie kept so far. */
    public void clear() {
        cookieStore.removeAll();
    }
}
