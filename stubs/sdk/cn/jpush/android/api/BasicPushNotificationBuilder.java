/*
 * Stand-in for the JPush Android client SDK (cn.jpush.android.api.BasicPushNotificationBuilder):
 * the notification style that JPushInterface.setPushNotificationBuilder accepts. No JPush
 * notification is ever built here, so it carries nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public BasicPushNotificationBuilder(Context context) {
    }
}
