// Replacement of OkGo's CookieStore, written for this project: where CookieJarImpl keeps cookies.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    /** Stores the cookies a response to the url set; an expired cookie removes the stored one. */
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The stored, unexpired cookies that match the url. */
    List<Cookie> loadCookie(HttpUrl url);
}
