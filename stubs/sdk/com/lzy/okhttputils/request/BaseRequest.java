/*
 * Stand-in for okhttputils (com.lzy.okhttputils.request.BaseRequest): an HTTP GET that execute
 * runs with OkHttp on a background thread. The callback's onBefore runs at once on the
 * calling thread; the body is saved by the FileCallback, and onResponse or onError then run on
 * the main thread.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    /** Marks the request with an owner (the okhttputils handle for cancelling by tag). */
    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final FileCallback callback) {
        callback.onBefore(this);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Call call = null;
                Response response = null;
                try {
                    final Request request = new Request.Builder().url(url).build();
                    call = CLIENT.newCall(request);
                    try (Response reply = call.execute()) {
                        response = reply;
                        if (!reply.isSuccessful()) {
                            throw new IOException("HTTP " + reply.code() + " " + reply.message() + " for " + url);
                        }
                        final File file = callback.parseNetworkResponse(reply.body().byteStream(),
                                reply.body().contentLength());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(false, file, request, reply);
                            }
                        });
                    }
                } catch (final Exception ex) {
                    final Call failedCall = call;
                    final Response failedResponse = response;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(false, failedCall, failedResponse, ex);
                        }
                    });
                }
            }
        }, "okhttputils-" + tag).start();
    }
}
