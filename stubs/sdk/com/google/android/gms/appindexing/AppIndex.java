/*
 * Stand-in for Google Play services App Indexing (com.google.android.gms.appindexing.AppIndex):
 * the App Indexing API handle that GoogleApiClient.Builder.addApi takes, and AppIndexApi, which
 * records the start and end of a user action. There are no Play services here, so start and end
 * only log the action.
 */
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {
    public static final Object API = "AppIndex.API";

    public static final class AppIndexApi {
        private static final String TAG = "AppIndexApi";

        public static void start(GoogleApiClient client, Action action) {
            Log.d(TAG, "start " + action);
        }

        public static void end(GoogleApiClient client, Action action) {
            Log.d(TAG, "end " + action);
        }
    }
}
