/*
 * Stand-in for okhttputils (com.lzy.okhttputils.callback.FileCallback): the download callback that
 * saves the response body as destFileDir/destFileName and reports progress (at most every 200 ms
 * and at the end) on the main thread. The subclass gets onBefore, downloadProgress, onResponse and
 * onError, as in okhttputils.
 */
package com.lzy.okhttputils.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class FileCallback {
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Runs on the calling thread before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** progress is the fraction done (0..1); networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public abstract void onResponse(boolean isFromCache, File file, Request request, Response response);

    /** response is null when no HTTP status was received. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        Log.e("FileCallback", "download failed", e);
    }

    /**
     * Saves the body (contentLength bytes, or -1 if unknown) to the destination file, called by
     * BaseRequest on its background thread.
     */
    public File parseNetworkResponse(InputStream body, long contentLength) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        long start = System.nanoTime() / 1000000;
        long lastReport = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body; OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime() / 1000000;
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(mainHandler, current, contentLength, now - start);
                }
            }
        }
        postProgress(mainHandler, current, contentLength, System.nanoTime() / 1000000 - start);
        return file;
    }

    private void postProgress(Handler mainHandler, final long current, long contentLength, long elapsedMs) {
        final long total = contentLength >= 0 ? contentLength : current;
        final float progress = total > 0 ? (float) current / total : 1f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
