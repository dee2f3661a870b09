/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.openapi.StatusesAPI): the Weibo
 * statuses open API for a token. The Weibo servers are not reachable here, so upload reports the
 * failure to the listener's onWeiboException, with the message in the Weibo API's error JSON form
 * ({"error", "error_code", "request"}) that ErrorInfo.parse reads.
 */
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    /** Posts a status with a picture (and optional latitude/longitude). */
    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        JSONObject error = new JSONObject();
        try {
            error.put("error", "Weibo service unavailable");
            error.put("error_code", "-1");
            error.put("request", "/2/statuses/upload.json");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onWeiboException(new WeiboException(error.toString()));
    }
}
