package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

/**
 * <b>需求描述：</b><br/>
 * 客户注册返回结果<br/>
 */
public class RegisterResultInfo extends ResultBase {
	/**
	 * 邮箱
	 */
	public String email;
	/**
	 * 手机号码
	 */
	public String phone;
	/**
	 * 真实姓名
	 */
	public String realName;
	/**
	 * 手机号
	 */
	public String userId;
	/**
	 * 手机号
	 */
	public String username;
	/**
	 * 会话ID
	 */
	public String token;
	/**
	 * 手机号码
	 */
	public String cellPhone;
	/**
	 * 身份证号码
	 */
	public String idNo;

	/**
	 * User type(0：托管用户,1：普通注册用户)
	 */
	public String userType;
	/**
	 * 是否有手势密码
	 */
	public int hasGesturePassword;
}
