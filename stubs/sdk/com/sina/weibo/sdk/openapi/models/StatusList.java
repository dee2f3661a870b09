/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.openapi.models.StatusList): a page of
 * Weibo statuses parsed from the API's JSON ("statuses" array and "total_number").
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StatusList {
    public ArrayList<Status> statusList;
    public int total_number;

    /** Null when the text is not a JSON object. */
    public static StatusList parse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            StatusList statuses = new StatusList();
            statuses.total_number = jsonObject.optInt("total_number");
            JSONArray array = jsonObject.optJSONArray("statuses");
            if (array != null) {
                statuses.statusList = new ArrayList<Status>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    statuses.statusList.add(Status.parse(array.getJSONObject(i)));
                }
            }
            return statuses;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
