/*
 * Collects string constants that name user-interface events, grouped by screen: registration with
 * phone and ID checks, login, password recovery, investing and banner pages, the account page,
 * recharge and withdrawal, the More page and personal information. Every member is a public static
 * final String set from a literal, so the Java compiler copies each value into the classes that
 * read it. After a value changes, those classes must be rebuilt before they see the new text.
 */
package com.android.common;

/**
 * Declares only static constants, so no code needs an instance of it.
 */
public class ConstantUmeng {
	/************************** 注册 *************************/
	// 注册-我有推荐人复选框
	public static final String UMENG_EVENT_REGEDIT_REFER = "注册-我有推荐人复选框";
	// 注册-下一步按钮
	public static final String UMENG_EVENT_REGEDIT_NEXT_STEP = "注册-下一步按钮";
	public static final String UMENG_EVENT_REGEDIT_LOGON = "";
	public static final String UMENG_EVENT_REGEDIT_XIEYI_OK = "";
	public static final String UMENG_EVENT_REGEDIT_XIEYI_REGEDIT = "";

	/************************** 注册  手机验证 **********************************/

	// 手机验证-登录按钮
	public static final String UMENG_EVENT_VALIDATE_PHONE_LOGON = "手机验证-登录按钮 ";
	public static final String UMENG_EVENT_VALIDATE_PHONE_REGEDIT_OK = "";
	public static final String UMENG_EVENT_VALIDATE_PHONE_REGET_SMS_CODE = "";
	// 注册-明文与密文显示密码按钮
	public static final String UMENG_EVENT_REGEDIT_SHOW_PWD = "注册-明文与密文显示密码按钮";

	/************************** 注册  身份证验证 **********************************/
	// 身份验证跳过
	public static final String UMENG_EVENT_VALIDATE_SKIP = "身份认证跳过";
	/**
	 * The value reads as the number of people who completed ID-card verification, unlike the
	 * button-style labels around it.
	 */
	public static final String UMENG_EVENT_IDVALIDATE_NUM = "身份证验证人数";
	public static final String UMENG_EVENT_VALIDATE_CLOSE = "";
	public static final String UMENG_EVENT_VALIDATE_SUBMMIT = "";

	/************************** 登录 *************************/
	public static final String UMENG_EVENT_GESTURE_LOGIN = "手势密码登录";
	// 登录-忘记手势密码按钮
	public static final String UMENG_EVENT_GESTURE_FORGET_PWD = "手势密码登录-忘记手势密码按钮";
	// 登录-使用其他帐号登录按钮
	public static final String UMENG_EVENT_GESTURE_OTHER_LOGIN = "手势密码登录-使用其他账号登录按钮";
	public static final String UMENG_EVENT_LOGIN_CLOSE = "";
	public static final String UMENG_EVENT_LOGIN_FORGET_PWD = "";
	public static final String UMENG_EVENT_LOGIN_LOGON = "";
	public static final String UMENG_EVENT_LOGIN_REGEDIT = "";

	/************************** 忘记手势密码 *************************/
	public static final String UMENG_EVENT_FORGET_GESTURE_PWD = "忘记手势密码";

	/************************** 找回密码 *************************/
	// 找回密码-下一步按钮
	public static final String UMENG_EVENT_FIND_PWD_NEXT_SKIP = "找回密码-下一步按钮";
	public static final String UMENG_EVENT_FIND_PWD_NEW_PWD_OK = "";
	public static final String UMENG_EVENT_FIND_PWD_SMS_CODE = "";

	public static final String UMENG_EVENT_AGREEMENT_BACK = "";// 协议-关闭按钮
	public static final String UMENG_EVENT_XIEYI_CLOSE = "";
	public static final String UMENG_EVENT_INVEST_ADD_BUTTON = "";// 投资-增加按钮
	public static final String UMENG_EVENT_INVEST_MINUS_BUTTON = "";// 投资-减少按钮
	public static final String UMENG_EVENT_INVEST_TOUBIAO_OK = "";// 投资-确认投标按钮
	public static final String UMENG_EVENT_BANNER = "";//  banner活动页
	/**
	 * The value names a successful money-fund bid made from the banner campaign page, which is
	 * narrower than the comment beside it.
	 */
	public static final String UMENG_EVENT_BANNER_HUOJI_SUCCESS = "banner活动页货基投标成功";//  banner活动页
	public static final String UMENG_EVENT_BANNER_HUOJI_FAILED = "";
	/**
	 * The value is the start-investing button label and ends with a space.
	 */
	public static final String UMENG_EVENT_INVEST_START = "开始理财按钮 ";
	/**
	 * The value labels the referrer checkbox on the bid screen, which is a separate event from the
	 * registration referrer checkbox at the top of this class.
	 */
	public static final String UMENG_EVENT_INVEST_REFFER = "投标-我有推荐人复选框";
	/**
	 * The value has a space between the money-fund part and the share part, so it must be matched
	 * exactly as written.
	 */
	public static final String UMENG_EVENT_BANNER_HUOJI_SHARE = "banner活动页货基 分享";//  banner活动页
	/**
	 * The value marks a red packet claimed from the banner page; UMENG_EVENT_BANNER_GRAB_HB_SHARE
	 * is the matching share event.
	 */
	public static final String UMENG_EVENT_BANNER_GRAB_HB_SUCCESS = "banner活动页红包领取成功";//  banner活动页
	public static final String UMENG_EVENT_BANNER_GRAB_HB_FAILED = "";
	public static final String UMENG_EVENT_BANNER_GRAB_HB_SHARE = "banner活动页红包分享";//  banner活动页
	/**
	 * The value labels the view-my-account button shown after a successful bid.
	 */
	public static final String UMENG_EVENT_INVEST_SUCCESS_ACCOUNT = "投标成功-查看我的账户按钮";

	public static final String UMENG_EVENT_ACCOUNT_MY_COUPON = "我的账户-我的优惠券按钮";// 我的账户-我的优惠券 按钮
	public static final String UMENG_EVENT_ACCOUNT_MY_INVESTS = "我的账户-我的散标债权列表按钮";// 我的账户-散标债权列表

	// 我的账户-可用余额按钮
	public static final String UMENG_EVENT_ACCOUNT_KEYONG_YUE = "我的账户-可用余额按钮";

	// 我的账户-累计收益
	public static final String UMENG_EVENT_ACCOUNT_LEIJI_SHOUYI = "我的账户-累计收益";

	// 我的账户-充值提现按钮
	public static final String UMENG_EVENT_ACCOUNT_CHONGZHI_TIXIAN = "我的账户-充值提现按钮";

	// 我的账户-交易记录列表按钮
	public static final String UMENG_EVENT_ACCOUNT_JIAOYI_JILU = "我的账户-交易记录列表按钮";

	// 我的账户-登录注册按钮
	public static final String UMENG_EVENT_ACCOUNT_LOG_REGEDIT = "我的账户-登录注册按钮";

	// 我的账户-资产总计按钮
	public static final String UMENG_EVENT_ACCOUNT_ZICHAN_ZONGJI = "我的账户-资产总计按钮";

	// 我的账户-邀请好友（个人信息列表）按钮
	public static final String UMENG_EVENT_ACCOUNT_FRIEND = "我的账户-个人信息列表（邀请好友）按钮";

	// 我的账户-更多
	public static final String UMENG_EVENT_ACCOUNT_MORE = "我的账户-更多";
	
	public static final String UMENG_EVENT_HUOQI = "";

	public static final String UMENG_EVENT_MTL = "";

	public static final String UMENG_EVENT_INVEST_DETAIL_BACK = "";// 投资标
																	// 详情-返回箭头
	public static final String UMENG_EVENT_INVEST_DETAIL_INVEST_BUTTON = "";// 投资标详情-马上投资按钮

	public static final String UMENG_EVENT_INVEST_SUCCESS = "";// 投资成功
	public static final String UMENG_EVENT_INVEST_FAILED = "";// 投资失败
	public static final String UMENG_EVENT_INVEST_SUCCESS_GO_ON = "";// 投资成功-继续按钮
	
	public static final String UMENG_EVENT_INVEST_XIEYI_OK = "";// 投资-协议-确定按钮
	
	/**  马上赚开户 */
	public static final String UMENG_EVENT_MSZ_SUCCESS = "马上赚加入成功";
	/**
	 * This is the failure counterpart of UMENG_EVENT_MSZ_SUCCESS and keeps the same prefix.
	 */
	public static final String UMENG_EVENT_MSZ_FAILED = "马上赚加入失败";
	/**  体验金券使用 */
	public static final String UMENG_EVENT_EXP_USE_SUCCESS = "体验金券使用成功";
	/**
	 * The experience-coupon pair differs only in its success or failure suffix.
	 */
	public static final String UMENG_EVENT_EXP_USE_FAILED = "体验金券使用失败";
	/**  体验金提现 */
	public static final String UMENG_EVENT_EXP_WITHDRAW_SUCCESS = "";
	public static final String UMENG_EVENT_EXP_WITHDRAW_FAILED = "";
	/**  用户注册 */
	public static final String UMENG_EVENT_REGEDIT_SUCCESS = "";
	public static final String UMENG_EVENT_REGEDIT_FAILED = "";
	public static final String UMENG_EVENT_REGEDIT_NUM = "";
	/**  用户登录 */
	public static final String UMENG_EVENT_LOGIN_SUCCESS = "";
	public static final String UMENG_EVENT_LOGIN_FAILED = "";
	/**  充值账户 */
	public static final String UMENG_EVENT_RECHARGE_SUCCESS = "";
	public static final String UMENG_EVENT_RECHARGE_FAILED = "";
	/**
	 * The value marks a bank card bound successfully during recharge.
	 */
	public static final String UMENG_EVENT_RECHARGE_BIND_SUCCESS = "充值绑卡成功";
	public static final String UMENG_EVENT_RECHARGE_BIND_FAILED = "";
	/**  提现 */
	public static final String UMENG_EVENT_WITHDRAW_SUCCESS = "";
	public static final String UMENG_EVENT_WITHDRAW_FAILED = "";
	/**  提现绑卡 */
	public static final String UMENG_EVENT_WITHDRAW_BIND_SUCCESS = "提现绑卡成功 ";
	public static final String UMENG_EVENT_WITHDRAW_BIND_FAILED = "";
	/**  预约 */
	public static final String UMENG_EVENT_SUBSCRIBE_SUCCESS = "";
	public static final String UMENG_EVENT_SUBSCRIBE_FAILED = "";
	
	/**  充值-支持银行与限额说明按钮*/
	public static final String UMENG_EVENT_CHARGE_BANK_INFO = "充值-支持银行与限额说明按钮";
	/**
	 * The value labels the explanation of how to unbind a bank card on the recharge screen.
	 */
	public static final String UMENG_EVENT_CHARGE_UNBIND_INFO = "充值-银行卡解绑说明";
	/** 填写银行卡号-下一步按钮 */
	public static final String UMENG_EVENT_CHARGE_CARD_NEXT_STEP = "填写银行卡号-下一步按钮 ";
	// 冲值 50000
	public static final String UMENG_EVENT_CHARGE_50000 = "";
	// 冲值 5000
	public static final String UMENG_EVENT_CHARGE_5000 = "";
	
	// 冲值 返回
	public static final String UMENG_EVENT_CHARGE_BACK = "";
	// 冲值 20000
	public static final String UMENG_EVENT_CHARGE_20000 = "";
	// 充值1000
	public static final String UMENG_EVENT_CHARGE_1000 = "";
	// 冲值修改 确认冲值
	public static final String UMENG_EVENT_CHARGE_OK_CHARGE = "";
	// 冲值完成 支付
	public static final String UMENG_EVENT_CHARGE_PAY_OK = "";
	// 冲值 支付 协议
	public static final String UMENG_EVENT_CHARGE_PAY_XIEYI = "";
	// 冲值 记录
	public static final String UMENG_EVENT_CHARGE_RECORD = "";
	// 冲值 提现按钮
	public static final String UMENG_EVENT_CHARGE_TIXIAN = "";
	// 提现 完成提现
	public static final String UMENG_EVENT_TIXIAN_OK = "";
	// 提现 添加银行卡按钮
	public static final String UMENG_EVENT_TIXIAN_ADD_BANK = "";
	

	/*********************************************发现*************************************************/

	// 更多-分享按钮
	public static final String UMENG_EVENT_MORE_SHARE = " 更多-分享按钮 ";
	public static final String UMENG_EVENT_SHARE_SINA_NUM = "";
	public static final String UMENG_EVENT_SHARE_WX_NUM = "";

	// 更多-关于我们列表按钮
	public static final String UMENG_EVENT_MORE_ABOUT_JALRODEX = "更多-关于蓝鲸理财列表按钮";

	// 更多-客服热线按钮
	public static final String UMENG_EVENT_MORE_HOTLINE = "更多-客服热线按钮";

	// 更多-建议按钮
	public static final String UMENG_EVENT_MORE_ADVICE = "更多-建议按钮";

	public static final String UMENG_EVENT_ADVISE = "";
	public static final String UMENG_EVENT_GOOD_REVIEW = "";
	public static final String UMENG_EVENT_HOT_LINE = "";
	public static final String UMENG_EVENT_VERSION_UPDATE = "";

	/*********************************************个人信息*************************************************/

	// 个人信息-身份认证入口
	public static final String UMENG_EVENT_PERSON_INFO_ID_CARD_VALIDATE = "个人信息-身份认证入口";

	// 个人信息-手机认证入口
	public static final String UMENG_EVENT_PERSON_INFO_PHONE_VALIDATE = "个人信息-手机认证入口 ";

	// 个人信息-修改手势密码列表按钮
	public static final String UMENG_EVENT_PERSON_INFO_GESTURE_EDIT = "个人信息-修改手势密码列表按钮 ";

	// 个人信息-修改登录密码列表按钮
	public static final String UMENG_EVENT_PERSON_INFO_PWD_EDIT = "个人信息-修改登录密码列表按钮";

	public static final String UMENG_EVENT_CHANGE_PWD = "";

	// 个人信息-邀请好友列表按钮
	public static final String UMENG_EVENT_PERSON_INFO_FRIEND_LIST = "个人信息-邀请好友列表按钮";

	// 个人信息-安全退出按钮
	public static final String UMENG_EVENT_PERSON_INFO_QUIT = "个人信息-安全退出按钮";

	/**
	 * Unlike UMENG_EVENT_GESTURE_OTHER_LOGIN, this value carries no screen prefix and uses a
	 * different word for account, so the two strings never match.
	 */
	public static final String UMENG_EVENT_OTHER_LOGIN = "使用其他帐户登入";//使用其他帐户登入
}
