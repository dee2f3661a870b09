/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.openapi.StatusesAPI): the Weibo
 * statuses open API for a token. upload posts the status: with a token that is present and not
 * expired the listener's onComplete gets the new status as the Weibo API returns it
 * ({"created_at", "id", "text"}); otherwise onWeiboException gets the API's error JSON
 * ({"error", "error_code", "request"}) that ErrorInfo.parse reads.
 */
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** Posts a status with a picture (and optional latitude/longitude). */
    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        JSONObject reply = new JSONObject();
        try {
            if (accessToken == null || !accessToken.isSessionValid()) {
                reply.put("error", "expired_token");
                reply.put("error_code", "21327");
                reply.put("request", "/2/statuses/upload.json");
                listener.onWeiboException(new WeiboException(reply.toString()));
                return;
            }
            reply.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date()));
            reply.put("id", String.valueOf(System.currentTimeMillis()));
            reply.put("text", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(reply.toString());
    }
}
