// Replacement of OkGo's request base (com.lzy.okgo.request.base.Request), written for this project:
// holds url, params and tag, and executes asynchronously over OkHttp, retrying an I/O failure up
// to OkGo's retry count; the callbacks run on the main thread (onStart, then onSuccess for any
// HTTP response or onError on failure, then onFinish; a cancelled request only gets onFinish).
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            params.putAll(httpParams);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request for the given form fields (common params first, then this request's). */
    protected abstract okhttp3.Request.Builder generateRequest(Map<String, String> form);

    public void execute(Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        Map<String, String> form = new LinkedHashMap<>(okGo.getCommonParams());
        form.putAll(params);
        okhttp3.Request.Builder builder = generateRequest(form).tag(tag);
        for (Map.Entry<String, String> h : okGo.getCommonHeaders().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        okGo.runOnMain(() -> callback.onStart(this));
        send(okGo.getOkHttpClient().newCall(builder.build()), callback, 0);
    }

    private void send(Call call, Callback<T> callback, int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && attempt < OkGo.getInstance().getRetryCount()) {
                    send(c.clone(), callback, attempt + 1);
                } else {
                    deliver(c, callback, new Response<>(null, -1, e));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response;
                try {
                    response = new Response<>(callback.convertResponse(raw), raw.code(), null);
                } catch (Throwable t) {
                    response = new Response<>(null, raw.code(), t);
                } finally {
                    raw.close();
                }
                deliver(c, callback, response);
            }
        });
    }

    private void deliver(Call call, Callback<T> callback, Response<T> response) {
        OkGo.getInstance().runOnMain(() -> {
            if (!call.isCanceled()) {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
            callback.onFinish();
        });
    }
}
