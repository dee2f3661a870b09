/*
 * String constants that name analytics events, grouped by the app screen or flow that records them
 * (launch, account, personal info, withdrawal, sharing, password recovery, investment, recharge,
 * promotions, discovery, login, more, registration). The class has no methods and holds no state;
 * callers pass a field to their event-reporting code, and the string becomes the key under which
 * the event is counted. Each value repeats its own field name exactly, so the field name is also
 * the key seen in the analytics data. Because field names in one class must differ, every key here
 * is unique. As public static final String compile-time constants, the values are copied into the
 * calling classes when those compile, so a changed value only reaches a caller once that caller is
 * recompiled.
 */
package com.android.common;

/**
 * U盟统计常量
 */
public class CopyOfConstantUmeng {

	// ———————————————————————————————各种提交
	/** (启动)提交产品建议 */
	public static final String UMENG_EVENT_ADVISE = "UMENG_EVENT_ADVISE";
	/** (启动)评价我们 */
	public static final String UMENG_EVENT_GOOD_REVIEW = "UMENG_EVENT_GOOD_REVIEW";
	/** (启动)更新 */
	public static final String UMENG_EVENT_VERSION_UPDATE = "UMENG_EVENT_VERSION_UPDATE";
	/** (启动)关登录 */
	public static final String UMENG_EVENT_LOGIN_CLOSE = "UMENG_EVENT_LOGIN_CLOSE";
	/** (启动)注册号码 */
	public static final String UMENG_EVENT_REGEDIT_NUM = "UMENG_EVENT_REGEDIT_NUM";
	/** (启动)注册推荐人 */
	public static final String UMENG_EVENT_REGEDIT_REFER = "UMENG_EVENT_REGEDIT_REFER";
	/** (启动)注册接受协议 */
	public static final String UMENG_EVENT_REGEDIT_XIEYI_REGEDIT = "UMENG_EVENT_REGEDIT_XIEYI_REGEDIT";
	/**
	 * Grouped with the launch submissions but without a doc comment. The key differs from
	 * UMENG_EVENT_MORE_HOTLINE by one underscore, so the two are counted as separate events.
	 * Merging them means changing one value, and the old key stops receiving new counts from then
	 * on.
	 */
	public static final String UMENG_EVENT_HOT_LINE = "UMENG_EVENT_HOT_LINE";
	/**
	 * Also listed under the launch group with no doc comment. Like every constant here, its value
	 * equals its name, so renaming the field without changing the string would keep the recorded
	 * key as it is. Changing the string would start a new key, and history under the old one would
	 * no longer match.
	 */
	public static final String UMENG_EVENT_HUOQI = "UMENG_EVENT_HUOQI";

	// ———————————————————————————————————账户
	/** 账户-充值提现 */
	public static final String UMENG_EVENT_ACCOUNT_CHONGZHI_TIXIAN = "UMENG_EVENT_ACCOUNT_CHONGZHI_TIXIAN";
	/** 账户-更多 */
	public static final String UMENG_EVENT_ACCOUNT_MORE = "UMENG_EVENT_ACCOUNT_MORE";
	/** 账户-我的投资 */
	public static final String UMENG_EVENT_ACCOUNT_MY_INVESTS = "UMENG_EVENT_ACCOUNT_MY_INVESTS";
	/** 账户-总资产 */
	public static final String UMENG_EVENT_ACCOUNT_ZICHAN_ZONGJI = "UMENG_EVENT_ACCOUNT_ZICHAN_ZONGJI";
	/** 账户-累计收益 */
	public static final String UMENG_EVENT_ACCOUNT_LEIJI_SHOUYI = "UMENG_EVENT_ACCOUNT_LEIJI_SHOUYI";
	/** 账户-可用余额 */
	public static final String UMENG_EVENT_ACCOUNT_KEYONG_YUE = "UMENG_EVENT_ACCOUNT_KEYONG_YUE";
	/** 账户-登录注册 */
	public static final String UMENG_EVENT_ACCOUNT_LOG_REGEDIT = "UMENG_EVENT_ACCOUNT_LOG_REGEDIT";
	/** 账户-交易记录 */
	public static final String UMENG_EVENT_ACCOUNT_JIAOYI_JILU = "UMENG_EVENT_ACCOUNT_JIAOYI_JILU";
	/** 账户-好友 */
	public static final String UMENG_EVENT_ACCOUNT_FRIEND = "UMENG_EVENT_ACCOUNT_FRIEND";

	// ---------------个人信息
	public static final String UMENG_EVENT_PERSON_INFO_FRIEND_LIST = "UMENG_EVENT_PERSON_INFO_FRIEND_LIST";
	/**
	 * The personal-information keys from here to the quit event share the UMENG_EVENT_PERSON_INFO_
	 * prefix. Only the suffix tells one screen action from another, so a new action in this group
	 * should keep the same prefix to sort alongside the others.
	 */
	public static final String UMENG_EVENT_PERSON_INFO_GESTURE_EDIT = "UMENG_EVENT_PERSON_INFO_GESTURE_EDIT";
	/**
	 * Its key stays separate from UMENG_EVENT_IDVALIDATE_NUM in the registration group, even
	 * though both names mention identity validation. The two are counted apart.
	 */
	public static final String UMENG_EVENT_PERSON_INFO_ID_CARD_VALIDATE = "UMENG_EVENT_PERSON_INFO_ID_CARD_VALIDATE";
	/**
	 * Its key is separate from the UMENG_EVENT_VALIDATE_PHONE_ keys in the registration group, so
	 * phone validation reached from personal info is counted apart from phone validation during
	 * sign-up.
	 */
	public static final String UMENG_EVENT_PERSON_INFO_PHONE_VALIDATE = "UMENG_EVENT_PERSON_INFO_PHONE_VALIDATE";
	/**
	 * Its key is distinct from UMENG_EVENT_CHANGE_PWD two lines below and from the
	 * UMENG_EVENT_FIND_PWD_ keys. Events sent under one of these names are never counted under
	 * another.
	 */
	public static final String UMENG_EVENT_PERSON_INFO_PWD_EDIT = "UMENG_EVENT_PERSON_INFO_PWD_EDIT";
	/**
	 * Last of the PERSON_INFO_ prefixed keys in this group.
	 */
	public static final String UMENG_EVENT_PERSON_INFO_QUIT = "UMENG_EVENT_PERSON_INFO_QUIT";
	/**
	 * Sits in the personal-information group but lacks the PERSON_INFO_ prefix, so a search or
	 * filter on that prefix in the analytics data will not include it.
	 */
	public static final String UMENG_EVENT_CHANGE_PWD = "UMENG_EVENT_CHANGE_PWD";

	// ---------------提现
	/** 提现-成功 */
	public static final String UMENG_EVENT_WITHDRAW_SUCCESS = "UMENG_EVENT_WITHDRAW_SUCCESS";
	/** 提现-失败 */
	public static final String UMENG_EVENT_WITHDRAW_FAILED = "UMENG_EVENT_WITHDRAW_FAILED";
	/** 提现-绑定成功 */
	public static final String UMENG_EVENT_WITHDRAW_BIND_SUCCESS = "UMENG_EVENT_WITHDRAW_BIND_SUCCESS";
	/** 提现-绑定失败 */
	public static final String UMENG_EVENT_WITHDRAW_BIND_FAILED = "UMENG_EVENT_WITHDRAW_BIND_FAILED";

	/** 分享-微信分享次数 */
	public static final String UMENG_EVENT_SHARE_WX_NUM = "UMENG_EVENT_SHARE_WX_NUM";
	/** 分享-新浪分享次数 */
	public static final String UMENG_EVENT_SHARE_SINA_NUM = "UMENG_EVENT_SHARE_SINA_NUM";

	/** 忘记密码-发送信息-验证码短信次数 */
	public static final String UMENG_EVENT_FIND_PWD_SMS_CODE = "UMENG_EVENT_FIND_PWD_SMS_CODE";
	/** 忘记密码-发送信息-跳过 */
	public static final String UMENG_EVENT_FIND_PWD_NEXT_SKIP = "UMENG_EVENT_FIND_PWD_NEXT_SKIP";
	/** 忘记密码-设置新密码-确定按钮次数 */
	public static final String UMENG_EVENT_FIND_PWD_NEW_PWD_OK = "UMENG_EVENT_FIND_PWD_NEW_PWD_OK";
	/** 投资-任意金额投资-开始投资按钮 */
	public static final String UMENG_EVENT_INVEST_START = "UMENG_EVENT_INVEST_START";
	/** 投资-任意金额投资-同意并投标点击次数 */
	public static final String UMENG_EVENT_INVEST_TOUBIAO_OK = "UMENG_EVENT_INVEST_TOUBIAO_OK";
	/** 投资-任意金额投资-推荐码 */
	public static final String UMENG_EVENT_INVEST_REFFER = "UMENG_EVENT_INVEST_REFFER";
	/** 投资-任意金额投资-同意协议勾选点击次数 */
	public static final String UMENG_EVENT_INVEST_XIEYI_OK = "UMENG_EVENT_INVEST_XIEYI_OK";
	/** 投资-任意金额投资-立即购买按钮 */
	public static final String UMENG_EVENT_INVEST_DETAIL_INVEST_BUTTON = "UMENG_EVENT_INVEST_DETAIL_INVEST_BUTTON";
	/**
	 * With the next line this forms a success and failure pair for investment, written in the same
	 * SUCCESS/FAILED form used by the withdrawal, recharge, login and registration keys. Reporting
	 * code picks one of the two depending on the outcome it sees.
	 */
	public static final String UMENG_EVENT_INVEST_SUCCESS = "UMENG_EVENT_INVEST_SUCCESS";
	/**
	 * Failure counterpart of the previous key. The two are separate strings, so totals for
	 * attempts have to be formed by adding both counts.
	 */
	public static final String UMENG_EVENT_INVEST_FAILED = "UMENG_EVENT_INVEST_FAILED";
	/**
	 * This and the next key extend the UMENG_EVENT_INVEST_SUCCESS prefix with a suffix. They are
	 * still separate keys, so a count of UMENG_EVENT_INVEST_SUCCESS does not include them.
	 */
	public static final String UMENG_EVENT_INVEST_SUCCESS_ACCOUNT = "UMENG_EVENT_INVEST_SUCCESS_ACCOUNT";
	/**
	 * Second of the suffixed success keys. Like the previous one, its value is unique and is
	 * counted on its own.
	 */
	public static final String UMENG_EVENT_INVEST_SUCCESS_GO_ON = "UMENG_EVENT_INVEST_SUCCESS_GO_ON";
	// ----------------充值
	/** 充值-借记卡 */
	public static final String UMENG_EVENT_CHARGE_BACK = "UMENG_EVENT_CHARGE_BACK";
	/** 充值-绑定卡信息 */
	public static final String UMENG_EVENT_CHARGE_BANK_INFO = "UMENG_EVENT_CHARGE_BANK_INFO";
	/** 充值-解绑卡 */
	public static final String UMENG_EVENT_CHARGE_UNBIND_INFO = "UMENG_EVENT_CHARGE_UNBIND_INFO";
	/** 充值-绑定卡下一步 */
	public static final String UMENG_EVENT_CHARGE_CARD_NEXT_STEP = "UMENG_EVENT_CHARGE_CARD_NEXT_STEP";
	/** 充值-同意支付按钮 */
	public static final String UMENG_EVENT_CHARGE_PAY_OK = "UMENG_EVENT_CHARGE_PAY_OK";
	/** 充值-支付协议 */
	public static final String UMENG_EVENT_CHARGE_PAY_XIEYI = "UMENG_EVENT_CHARGE_PAY_XIEYI";
	/** 充值-充值记录 */
	public static final String UMENG_EVENT_CHARGE_RECORD = "UMENG_EVENT_CHARGE_RECORD";
	/** 充值-提现 */
	public static final String UMENG_EVENT_CHARGE_TIXIAN = "UMENG_EVENT_CHARGE_TIXIAN";
	/** 充值-充值-确定充值按钮 */
	public static final String UMENG_EVENT_CHARGE_OK_CHARGE = "UMENG_EVENT_CHARGE_OK_CHARGE";
	/**
	 * The recharge outcome keys use the RECHARGE_ prefix, while the other keys in this group use
	 * CHARGE_. A filter on UMENG_EVENT_CHARGE_ therefore misses the four keys starting here.
	 */
	public static final String UMENG_EVENT_RECHARGE_SUCCESS = "UMENG_EVENT_RECHARGE_SUCCESS";
	/**
	 * Failure counterpart of UMENG_EVENT_RECHARGE_SUCCESS. It keeps the same SUCCESS/FAILED
	 * pairing as the withdrawal keys.
	 */
	public static final String UMENG_EVENT_RECHARGE_FAILED = "UMENG_EVENT_RECHARGE_FAILED";
	/**
	 * The bind-result pair repeats the shape of UMENG_EVENT_WITHDRAW_BIND_SUCCESS and
	 * UMENG_EVENT_WITHDRAW_BIND_FAILED. The different prefix keeps binding done from recharge
	 * counted apart from binding done from withdrawal.
	 */
	public static final String UMENG_EVENT_RECHARGE_BIND_SUCCESS = "UMENG_EVENT_RECHARGE_BIND_SUCCESS";
	/**
	 * Failure half of the recharge bind pair. Its value differs from
	 * UMENG_EVENT_WITHDRAW_BIND_FAILED only in the prefix.
	 */
	public static final String UMENG_EVENT_RECHARGE_BIND_FAILED = "UMENG_EVENT_RECHARGE_BIND_FAILED";
	// -------充值金额
	/** 充值-1000金额充值 */
	public static final String UMENG_EVENT_CHARGE_1000 = "UMENG_EVENT_CHARGE_1000";
	/** 充值-5000金额充值 */
	public static final String UMENG_EVENT_CHARGE_5000 = "UMENG_EVENT_CHARGE_5000";
	/** 充值-20000金额充值 */
	public static final String UMENG_EVENT_CHARGE_20000 = "UMENG_EVENT_CHARGE_20000";
	/** 充值-50000金额充值 */
	public static final String UMENG_EVENT_CHARGE_50000 = "UMENG_EVENT_CHARGE_50000";
	// -------体验币
	/** 体验币-领取成功 */
	public static final String UMENG_EVENT_EXP_USE_SUCCESS = "UMENG_EVENT_EXP_USE_SUCCESS";
	/** 体验币-尚未领取 */
	public static final String UMENG_EVENT_EXP_USE_FAILED = "UMENG_EVENT_EXP_USE_FAILED";
	// ---体验币提现
	/** 体验币-提现成功 */
	public static final String UMENG_EVENT_EXP_WITHDRAW_SUCCESS = "UMENG_EVENT_EXP_WITHDRAW_SUCCESS";
	/** 体验币-未领取提现不成功 */
	public static final String UMENG_EVENT_EXP_WITHDRAW_FAILED = "UMENG_EVENT_EXP_WITHDRAW_FAILED";
	// ---------------------------见面送现点击
	/** 见面送礼-领取-成功 */
	public static final String UMENG_EVENT_MSZ_SUCCESS = "UMENG_EVENT_MSZ_SUCCESS";
	/** 见面送礼-领取-失败--已领取 */
	public static final String UMENG_EVENT_MSZ_FAILED = "UMENG_EVENT_MSZ_FAILED";
	// --------------------红包点击
	/** 抢红包-领取-成功 */
	public static final String UMENG_EVENT_BANNER_GRAB_HB_SUCCESS = "UMENG_EVENT_BANNER_GRAB_HB_SUCCESS";
	/** 抢红包-领取-失败--已领取 */
	public static final String UMENG_EVENT_BANNER_GRAB_HB_FAILED = "UMENG_EVENT_BANNER_GRAB_HB_FAILED";
	/** 抢红包-立即分享-成功 */
	public static final String UMENG_EVENT_BANNER_GRAB_HB_SHARE = "UMENG_EVENT_BANNER_GRAB_HB_SHARE";
	// ---------------获得火箭
	/** 火箭-领取-成功 */
	public static final String UMENG_EVENT_BANNER_HUOJI_SUCCESS = "UMENG_EVENT_BANNER_HUOJI_SUCCESS";
	/** 火箭-领取-失败--已领取 */
	public static final String UMENG_EVENT_BANNER_HUOJI_FAILED = "UMENG_EVENT_BANNER_HUOJI_FAILED";
	/** 火箭-立即分享-成功 */
	public static final String UMENG_EVENT_BANNER_HUOJI_SHARE = "UMENG_EVENT_BANNER_HUOJI_SHARE";

	// ----------------发现
	/** 发现-关闭 */
	public static final String UMENG_EVENT_AGREEMENT_BACK = "UMENG_EVENT_AGREEMENT_BACK";
	/** 发现-活期通 */
	public static final String UMENG_EVENT_MTL = "UMENG_EVENT_MTL";
	/** 发现-见面送现_红包_火箭的点击数 */
	public static final String UMENG_EVENT_BANNER = "UMENG_EVENT_BANNER";
	/** 释放-锁屏-关闭 */
	public static final String UMENG_EVENT_XIEYI_CLOSE = "UMENG_EVENT_XIEYI_CLOSE";
	/** 释放-锁屏-注册--登录成功-注册 */
	public static final String UMENG_EVENT_OTHER_LOGIN = "UMENG_EVENT_OTHER_LOGIN";
	/** 释放-解锁-右上角关闭 */
	public static final String UMENG_EVENT_GESTURE_LOGIN = "UMENG_EVENT_GESTURE_LOGIN";
	/** 释放-解锁-忘记手势密码 */
	public static final String UMENG_EVENT_GESTURE_FORGET_PWD = "UMENG_EVENT_GESTURE_FORGET_PWD";
	/** 释放-解锁-其他登录 */
	public static final String UMENG_EVENT_GESTURE_OTHER_LOGIN = "UMENG_EVENT_GESTURE_OTHER_LOGIN";

	// ---------------登录注册
	/** 登录-登录注册中的注册按钮 */
	public static final String UMENG_EVENT_LOGIN_REGEDIT = "UMENG_EVENT_LOGIN_REGEDIT";
	/** 登录-登录注册中的忘记密码按钮 */
	public static final String UMENG_EVENT_LOGIN_FORGET_PWD = "UMENG_EVENT_LOGIN_FORGET_PWD";
	/** 登录-登录注册中登录按钮成功 */
	public static final String UMENG_EVENT_LOGIN_SUCCESS = "UMENG_EVENT_LOGIN_SUCCESS";
	/** 登录-登录注册中登录按钮失败 */
	public static final String UMENG_EVENT_LOGIN_FAILED = "UMENG_EVENT_LOGIN_FAILED";
	/**
	 * This key differs from UMENG_EVENT_REGEDIT_LOGON and UMENG_EVENT_VALIDATE_PHONE_LOGON only in
	 * the middle segment. Each of the three is counted separately, so the group prefix is what
	 * tells the login screen apart from the registration and phone-validation screens.
	 */
	public static final String UMENG_EVENT_LOGIN_LOGON = "UMENG_EVENT_LOGIN_LOGON";
	// ----------------更多
	/** 更多-关于小马 */
	public static final String UMENG_EVENT_MORE_ABOUT_JALRODEX = "UMENG_EVENT_MORE_ABOUT_JALRODEX";
	/** 更多-产品建议 */
	public static final String UMENG_EVENT_MORE_ADVICE = "UMENG_EVENT_MORE_ADVICE";
	/** 更多-分享App */
	public static final String UMENG_EVENT_MORE_SHARE = "UMENG_EVENT_MORE_SHARE";
	/** 更多-客服热线 */
	public static final String UMENG_EVENT_MORE_HOTLINE = "UMENG_EVENT_MORE_HOTLINE";
	// -----------------注册
	/** 注册-注册界面注册按钮 */
	public static final String UMENG_EVENT_REGEDIT_LOGON = "UMENG_EVENT_REGEDIT_LOGON";
	/** 注册-下一步 */
	public static final String UMENG_EVENT_REGEDIT_NEXT_STEP = "UMENG_EVENT_REGEDIT_NEXT_STEP";
	/** 注册-显示密码断口 */
	public static final String UMENG_EVENT_REGEDIT_SHOW_PWD = "UMENG_EVENT_REGEDIT_SHOW_PWD";
	/** 注册-完成并登陆 */
	public static final String UMENG_EVENT_REGEDIT_SUCCESS = "UMENG_EVENT_REGEDIT_SUCCESS";
	/** 注册-注册失败；上传与规则不符的推荐人信息 */
	public static final String UMENG_EVENT_REGEDIT_FAILED = "UMENG_EVENT_REGEDIT_FAILED";
	/** 注册-注册界面同意协议勾选点击次数 */
	public static final String UMENG_EVENT_REGEDIT_XIEYI_OK = "UMENG_EVENT_REGEDIT_XIEYI_OK";
	/** 注册-填写并提交身份信息 */
	public static final String UMENG_EVENT_IDVALIDATE_NUM = "UMENG_EVENT_IDVALIDATE_NUM";
	// ------------登录注册------------------------
	/** 投资-投资金额没有到达100元投资起点-投10000元体验金 */
	public static final String UMENG_EVENT_INVEST_DETAIL_BACK = "UMENG_EVENT_INVEST_DETAIL_BACK";
	/** 注册-手机验证-获取验证码次数 */
	public static final String UMENG_EVENT_VALIDATE_PHONE_REGET_SMS_CODE = "UMENG_EVENT_VALIDATE_PHONE_REGET_SMS_CODE";
	/** 注册-输入验证码跳过点击之后 */
	public static final String UMENG_EVENT_VALIDATE_SKIP = "UMENG_EVENT_VALIDATE_SKIP";
	/** 注册-输入验证码关闭点击 */
	public static final String UMENG_EVENT_VALIDATE_CLOSE = "UMENG_EVENT_VALIDATE_CLOSE";
	/** 注册-输入验证码-登录点击 */
	public static final String UMENG_EVENT_VALIDATE_PHONE_LOGON = "UMENG_EVENT_VALIDATE_PHONE_LOGON";
	/** 注册-输入验证码-手机验证-注册完成 */
	public static final String UMENG_EVENT_VALIDATE_PHONE_REGEDIT_OK = "UMENG_EVENT_VALIDATE_PHONE_REGEDIT_OK";
	/** 注册-手机验证-提交填写手机号验证码次数前 */
	public static final String UMENG_EVENT_VALIDATE_SUBMMIT = "UMENG_EVENT_VALIDATE_SUBMMIT";
	/** 账户-忘记手势密码点击时间 */
	public static final String UMENG_EVENT_FORGET_GESTURE_PWD = "UMENG_EVENT_FORGET_GESTURE_PWD";
	/** 账户-通知提醒 */
	public static final String UMENG_EVENT_SUBSCRIBE_FAILED = "UMENG_EVENT_SUBSCRIBE_FAILED";
	/** 账户-订阅消息停止订阅 */
	public static final String UMENG_EVENT_SUBSCRIBE_SUCCESS = "UMENG_EVENT_SUBSCRIBE_SUCCESS";
	/** 提现-金额为0时，提现点击次数 */
	public static final String UMENG_EVENT_TIXIAN_OK = "UMENG_EVENT_TIXIAN_OK";
	/** 提现-添加银行卡页面次数 */
	public static final String UMENG_EVENT_TIXIAN_ADD_BANK = "UMENG_EVENT_TIXIAN_ADD_BANK";
	// ------------新增
	/** 投资-到达投资起点，初始为1份 */
	public static final String UMENG_EVENT_INVEST_ADD_BUTTON = "UMENG_EVENT_INVEST_ADD_BUTTON";
	/** 投资-减少投资按钮点击 */
	public static final String UMENG_EVENT_INVEST_MINUS_BUTTON = "UMENG_EVENT_INVEST_MINUS_BUTTON";

}
