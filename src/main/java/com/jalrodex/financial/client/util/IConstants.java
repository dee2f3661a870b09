/*
 * Holds two static key strings and one static integer code, none of them final.
 */
package com.jalrodex.financial.client.util;

public class IConstants {
    public static String PASSWORD_KEY = "YOUR_PASSWORD_KEY";     // 密码加密秘钥

    public static String PASS_KEY = "YOUR_PASS_KEY";

    public static int CODE = 101010;
}
