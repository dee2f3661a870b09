package com.android.common.util;

import java.util.regex.Pattern;

/**
 * String format checks.
 */
public class CMStringFormat {
	/** 11 digits starting with 13, 14, 15, 17 or 18: the phone half of StringFormatUtil.ifMatchRefrenceReg. */
	private static final Pattern CHINA_PHONE_NO = Pattern.compile("^(13|14|15|17|18)\\d{9}$");

	/**
	 * 是否为大陆手机号. Null is not a phone number.
	 */
	public static boolean isChinaPhoneNo(String phoneNo) {
		return phoneNo != null && CHINA_PHONE_NO.matcher(phoneNo).matches();
	}
}
