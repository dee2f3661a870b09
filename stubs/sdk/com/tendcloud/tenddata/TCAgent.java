/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent): nothing is sent
 * anywhere; each call is written to the log under the tag "TCAgent".
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    /** Starts the agent for the app id and channel; here it only logs them. */
    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init appId=" + appId + " channel=" + channel);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getName());
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }
}
