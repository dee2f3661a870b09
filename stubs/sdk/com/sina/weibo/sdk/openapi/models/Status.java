/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.openapi.models.Status): one Weibo
 * status parsed from the API's JSON; here its creation time, id and text.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Status {
    public String created_at;
    public String id;
    public String text;

    /** Null when the text is not a JSON object. */
    public static Status parse(String jsonString) {
        try {
            return parse(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Status parse(JSONObject jsonObject) {
        Status status = new Status();
        status.created_at = jsonObject.optString("created_at");
        status.id = jsonObject.optString("id");
        status.text = jsonObject.optString("text");
        return status;
    }
}
