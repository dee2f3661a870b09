/*
 * Shared constants: persisted-preference key names and a code string. The non-final static fields
 * act as global mutable values that any class can change at runtime.
 */
package com.jalrodex.financial.client.constants;

public class ConstantShare
{
	public static final String ACC_SOGO = "0019";

	public static String IS_OPEN_C = "2";

	public static String IS_OPEN_INSURANCE = "2";

	/* 是否已经显示过更新提示框 */
	public static final String HAS_DISPLAY_UPDATA_INFO = "HAS_DISPLAY_UPDATA_INFO";

	public static int TIAMMA_AND_XINMA = 0;

	public static String GESTURE_PASSWORD_PERSIST_KEY = "GESTURE_PASSWORD_PERSIST_KEY";

	/* 是否已经阅读了用户引导 */
	public static final String IS_READED_USER_GUIDE = "IS_READED_USER_GUIDE";

	public static String IS_HAS_NEW_COUPON = "IS_HAS_NEW_COUPON";

}
