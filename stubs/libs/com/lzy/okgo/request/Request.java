// Stand-in for OkGo's request: gathers headers and a JSON body, runs the call through the OkHttpClient
// given to OkGo (a failed call is tried again up to OkGo's retry count) and hands the results to the callback.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Request<T, R extends Request> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String json;

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** A null value leaves the header out. */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public Request<T, R> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
                if ("POST".equals(method)) {
                    builder.post(RequestBody.create(JSON, json == null ? "" : json));
                }
                OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Attempts(callback));
            }
        });
    }

    private class Attempts implements Callback {
        private final AbsCallback<T> callback;
        private int retries;

        Attempts(AbsCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Any IOException is retried here, while real OkGo retries only socket timeouts.
            if (retries++ < OkGo.getInstance().getRetryCount()) {
                call.clone().enqueue(this);
            } else {
                deliver(new Response<T>(null, e, null));
            }
        }

        @Override
        public void onResponse(Call call, okhttp3.Response raw) {
            // Every HTTP status reaches convertResponse here, 404 and 5xx included. Real OkGo
            // sends those responses to onError without converting them.
            try {
                deliver(new Response<T>(callback.convertResponse(raw), null, raw));
            } catch (Throwable t) {
                deliver(new Response<T>(null, t, raw));
            }
        }

        private void deliver(final Response<T> response) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (response.getException() == null) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                    callback.onFinish();
                }
            });
        }
    }
}
