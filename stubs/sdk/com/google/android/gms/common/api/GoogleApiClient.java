/*
 * Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient): the client
 * the App Indexing calls go through, made with GoogleApiClient.Builder. There are no Play services
 * here, so connect and disconnect only log.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
    private static final String TAG = "GoogleApiClient";

    GoogleApiClient() {
    }

    public void connect() {
        Log.d(TAG, "connect: no Play services");
    }

    public void disconnect() {
        Log.d(TAG, "disconnect");
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
