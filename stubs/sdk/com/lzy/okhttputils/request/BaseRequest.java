/*
 * Stand-in for okhttputils (com.lzy.okhttputils.request.BaseRequest): an HTTP GET that execute
 * runs with HttpURLConnection on a background thread. The callback's onBefore runs at once on the
 * calling thread; the body is saved by the FileCallback, and onResponse or onError then run on
 * the main thread.
 */
package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.callback.FileCallback;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import b.ab;
import b.e;
import b.z;

public class BaseRequest {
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
        final z request = new z(url);
        final e call = new e();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ab response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int code = connection.getResponseCode();
                        response = new ab(code);
                        if (code < 200 || code >= 300) {
                            throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + " for " + url);
                        }
                        final File file = callback.parseNetworkResponse(connection.getInputStream(),
                                connection.getContentLengthLong());
                        final ab done = response;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(false, file, request, done);
                            }
                        });
                    } finally {
                        connection.disconnect();
                    }
                } catch (final Exception ex) {
                    final ab failed = response;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(false, call, failed, ex);
                        }
                    });
                }
            }
        }, "okhttputils-" + tag).start();
    }
}
