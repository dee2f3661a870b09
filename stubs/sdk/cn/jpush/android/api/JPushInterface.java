/*
 * Stand-in for the JPush Android client SDK (cn.jpush.android.api.JPushInterface): there is no
 * JPush service here, so init, alias/tags and notification builders are accepted and logged, and
 * no registration id is ever issued. The intent actions and extra keys carry the SDK's documented
 * values, so a broadcast built with them reaches the app's receiver as a real one would.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    /** No device is ever registered with JPush here, so the id stays empty as before registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        Log.d(TAG, "setPushNotificationBuilder " + builderId);
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        Log.d(TAG, "setDefaultPushNotificationBuilder");
    }
}
