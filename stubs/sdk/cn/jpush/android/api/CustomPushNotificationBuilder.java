/*
 * Stand-in for the JPush Android client SDK (cn.jpush.android.api.CustomPushNotificationBuilder):
 * a notification style built from the app's own layout and the ids of its icon, title and text
 * views. No JPush notification is ever built here, so it carries nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
            int contentViewId) {
        super(context);
    }
}
