// Replacement of OkGo's HttpLoggingInterceptor, written for this project: an OkHttp interceptor that
// logs each request and response with android.util.Log, in as much detail as the print level asks.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final String tag;
    private Level printLevel = Level.NONE;
    private int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** Picks the android.util.Log priority the lines are written with. */
    public void setColorLevel(java.util.logging.Level level) {
        int value = level.intValue();
        priority = value >= java.util.logging.Level.SEVERE.intValue() ? Log.ERROR
                : value >= java.util.logging.Level.WARNING.intValue() ? Log.WARN
                : value >= java.util.logging.Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = printLevel != Level.BASIC;
        log("--> " + request.method() + " " + request.url());
        if (headers && request.headers().size() > 0) {
            log(request.headers().toString());
        }
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        log("<-- " + response.code() + " " + response.request().url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        if (headers) {
            log(response.headers().toString());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            // Prints up to 1 MiB of any body; OkGo prints only text-like types, whole, and omits
            // binary ones.
            log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    private void log(String message) {
        Log.println(priority, tag, message);
    }
}
