/*
 * Stand-in for the Sina Weibo Android SDK (com.sina.weibo.sdk.utils.Utility): here only the GUID
 * generator used to identify a shared media object.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A random UUID as 32 hex digits without dashes. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
