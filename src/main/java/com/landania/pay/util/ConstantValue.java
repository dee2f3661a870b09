/*
 * Holds the shared constants for a payment client. They include integer codes for start commands,
 * outcomes and screen jumps, relative server paths for each trade step, user-facing prompt strings
 * and a password pattern, plus three mutable static fields. Most trade operations come as a pair
 * of paths: a request path and a path whose file name adds a "do" prefix for the completing step,
 * each with a TO_ jump code beside it. The only logic is setLogIsShow, which replaces the debug
 * flag. Other code reads these fields directly, so changing a value changes every comparison made
 * against it.
 */
package com.landania.pay.util;

public class ConstantValue {
	
	
	/**
	 * Public, non-final and static, so any code in the process can reassign it and every reader
	 * sees the same field.
	 */
	public static boolean isRunning = true;
	/**
	 * Like isRunning these are non-final statics, each initialised to a string equal to its own
	 * field name.
	 */
	public static String PERR = "PERR";
	public static String MERR = "MERR";
	
	/**
	 * A boxed Boolean that starts as true; setLogIsShow stores its argument unchanged, so passing
	 * null leaves this field null.
	 */
	public static Boolean ISDEBUG = true;

	public static void setLogIsShow(Boolean IsShowLog) {
		ISDEBUG = IsShowLog;
	}
	
	//启动指令
		public static final int OPENACCOUNT = 101;
		/**
		 * Start-command codes run from 101 to 115 in order, except that CREATEPASSWORDPUB is
		 * placed apart at 122 while its sibling CREATEPASSWORDPRI is 112.
		 */
		public static final int OPENCOMPANYACCOUNT = 102;
		public static final int BINDCARD =103;
		public static final int BINDCARDCOMPANY = 104;
		public static final int NOTBINDCARD = 105;
		public static final int RECHARGE = 106;
		public static final int INVESTMENT = 107;
		public static final int ASSGINS = 108;//派息指令
		public static final int TRANSACTIONUNDO = 109;
		public static final int DRAWCASH = 110;
		public static final int AUCTIONPROTOCOL = 111;
		public static final int CREATEPASSWORDPRI = 112;//创建密码指令
		public static final int CREATEPASSWORDPUB = 122;//创建密码指令
		public static final int TRANSAPPLY = 113;//转让申请指令
		public static final int TRANSSUCCESS = 114;//转让成功指令
		public static final int TRANSFAIL = 115;
		
		//回代指令
		public static final int BATCHTRANFERTRADE = 116;
		public static final int TO_UPPAY_GET_REQUESTPHONE_SUCCESS = 116;
		public static final int TO_UPPAY_GET_REQUESTPHONE_FAIL = 117;

		/**
		 * Outcome codes 1, 2 and 3 for success, failure and cancel, a small range kept apart from
		 * the 1xx command codes.
		 */
		public static final int BACKCODESUCCESS = 1;
		public static final int BACKCODEFAIL = 2;
		public static final int BACKCODECANCEL = 3;
		
		//请求指令
		
		public static final int REQUESTCODE = 4;
		
		/**
		 * 开户界面
		 */
		public static final String CREATE_ACCOUNT_PERSONAL_URL = "tradeBank/trans/createAccountByCust.json";//个人开户
		/**
		 * The company account paths are identical to the personal ones, both for the request and
		 * for the success step, so the path alone does not distinguish the two account types.
		 */
		public static final String CREATE_ACCOUNT_COMPANY_RUL = "tradeBank/trans/createAccountByCust.json";//企业开户
		public static final String CREATE_ACCOUNT_PERSONAL_SUCCESS_URL = "tradeBank/trans/doCreateAccountByCust.json";//个人开户成功
		public static final String CREATE_ACCOUNT_COMPANY_SUCCESS_URL = "tradeBank/trans/doCreateAccountByCust.json";//企业开户成功
		/**
		 * Jump codes for the account screens; the success codes 11 and 12 correspond to the
		 * request codes 0 and 1.
		 */
		public static final int TO_CREATE_ACCOUNT_PERSONAL = 0;
		public static final int TO_CREATE_ACCOUNT_COMPANY = 1;
		public static final int TO_CREATE_ACCOUNT_PERSONAL_SUCCESS = 11;
		public static final int TO_CREATE_ACCOUNT_COMPANY_SUCCESS = 12;
		/**
		 * 绑卡界面
		 */
		public static final String BIND_CARD_URL = "tradeBank/trans/cardBindForPrivateClient.json";//个人绑卡
		/**
		 * Each request path has a completing path whose file name adds a "do" prefix, for example
		 * cardBindForPrivateClient.json and doCardBindForPrivateClient.json.
		 */
		public static final String BIND_CARD_SUCCESS = "tradeBank/trans/doCardBindForPrivateClient.json";//个人绑卡成功
		public static final String CARD_BIND_COMPANY_URL = "tradeBank/trans/cardBindForCorpClient.json";//企业绑卡
		public static final String CARD_BIND_COMPANY_SUCCESS = "tradeBank/trans/doCardBindForCorpClient.json";//企业绑卡成功
		public static final String CARD_UNBIND_URL = "tradeBank/trans/unbindCardOnLine.json";//解除绑卡
		public static final String CARD_UNBIND_SUCCESS_URL = "tradeBank/trans/doUnbindCardOnLine.json";//解除绑卡成功
		/**
		 * The card jump codes are not contiguous: 2, 3 and 9 for the request screens, and 13, 14
		 * and 21 for their success screens.
		 */
		public static final int TO_CARD_BIND = 2;
		public static final int TO_CARD_UNBIND = 3;
		public static final int TO_CARD_BIND_COMPANY = 9;
		public static final int TO_CARD_BIND_COMPANY_SUCCESS = 21;
		public static final int TO_CARD_BIND_SUCCESS = 13;
		public static final int TO_CARD_UNBIND_SUCCESS = 14;
		/**
		 * Unlike GET_PLAINTEXT_TIME_OUT, this message tells the user the trade result is unknown
		 * and to check on the web side before going on, because a timed-out trade request may
		 * still have taken effect.
		 */
		public static final String CONNECTION_TIME_OUT = "网络超时，交易结果未知，请前往网页端查询后再进行后续操作！";
		public static final String GET_PLAINTEXT_TIME_OUT = "网络超时，请您再试一次！";
		public static final String TIME_OUT = "网络超时";
		public static final String Agree = "tradeBank/protocol/";
		public static final String BIND_CARD_GET_BANKBRANCH = "tradeBank/trans/fetchOrgan.json";
		public static final String BIND_CARD_GET_BANKINFO = "tradeBank/trans/queryBankInfoAction.json";//获取开户行列表
		public static final String BIND_CARD_CHONGZHI = "tradeBank/trans/doCardBindForPrivateClientBindMode1.json";
		public static final String ERROR_SMS_CHECK ="获取短信验证码出错，请您再试一次！";
		//充值界面
		public static final String RECHARGE_URL = "tradeBank/trans/rechargeOnLine.json";//充值
		public static final String RECHARGE_SUCCESS_RUL = "tradeBank/trans/doRechargeOnLine.json";//充值成功
		/**
		 * Investment follows the same request and do-prefixed success pairing as recharge above
		 * it.
		 */
		public static final String INVESTMENT_URL = "tradeBank/trans/investApplyByCust.json";//投资
		public static final String INVESTMENT_SUCCESS_URL = "tradeBank/trans/doInvestApplyByCust.json";//投资成功
		
		public static final String TRANSFEREE_URL = "tradeBank/trans/transferApplyByCust.json";//转让
		public static final String TRANSFEREE_SUCCESS_URL = "tradeBank/trans/doTransferApplyByCust.json";//转让成功
		
		public static final String TRANSACTION_CANCEL_URL = "tradeBank/trans/cancelApplyByCust.json";//撤单
		public static final String TRANSACTION_CANCEL_SUCCESS_URL = "tradeBank/trans/doCancelApplyByCust.json";//撤单成功
		
		public static final String WITH_DRAW_CASH_URL = "tradeBank/trans/withdrawCashApplyByCust.json";//提现
		public static final String WITH_DRAW_CASH_SUCCESS = "tradeBank/trans/doWithdrawCashApplyByCust.json";//提现成功
		
		public static final String AUCTION_PROTOCOL = "tradeBank/trans/auctionProtocolByCust.json";//拍卖成交申退
		public static final String AUCTION_PROTOCOL_SUCCESS = "tradeBank/trans/doAuctionProtocolByCust.json";//拍卖成交申退成功
		
		public static final String CREATE_PASSWORD= "tradeBank/trans/createPassword.json";//创建密码
		public static final String CREATE_PASSWROD_SUCCESS = "tradeBank/trans/doCreatePassword.json";
		//发送申请
		public static final String TRANS_APPLY_URL = "tradeBank/trans/transApplyByCust.json";
		public static final String TRANS_APPLY_SUCCESS_URL = "tradeBank/trans/doTransApplyByCust.json";
		
		//批量转账交易
		public static final String BATCHTRANFERTRADEBYCUST_URL = "tradeBank/trans/batchTranferTradeByCust.json";
		/**
		 * The batch transfer success file is doBatchTranferTrade.json, which drops the ByCust
		 * suffix of its request path, so it is not simply the request name with "do" added.
		 */
		public static final String BATCHTRANFERTRADEBYCUST_SUCCESS_URL = "tradeBank/trans/doBatchTranferTrade.json";
		
		
		/**
		 * 获取短信验证码
		 */
		public static final String SMS_CHECK_URL ="tradeBank/trans/sendMsgCode.json";
		/**
		 * Resends the SMS code through its own path, separate from SMS_CHECK_URL above.
		 */
		public static final String Request_Phone = "tradeBank/trans/messageResendByCust.json";//点击语音请求，重新发送短信验证码
		/**
		 * 获取城市和开户行
		 */
		public static final String GET_BRANCH_URL = "tradeBank/trans/queryBranchListByCityIdAction.json";
		
		/**
		 * 找回密码
		 */
		public static final String FIND_PWD_FUNINFO_URL = "tradeBank/trans/findPwdStepOne.json";

		/**
		 * The find-password flow is three separate requests made in order: StepOne, then StepTwo,
		 * then StepThree.
		 */
		public static final String FIND_PWD_SMS_URL = "tradeBank/trans/findPwdStepTwo.json";
		
		public static final String FIND_PWD_URL = "tradeBank/trans/findPwdStepThree.json";
		
		public static final String CITY = "city";
		public static final String PROVINCE = "province";
		/**
		 * 关于选择开户行的handler值
		 */
		public static final int GET_OPENBRANCH_INIT = 1101;
		/**
		 * These handler values sit in the 1100 range, apart from the small jump codes;
		 * FIND_PWD_FUNINFO_INIT at 1130 belongs to the same range.
		 */
		public static final int GET_OPENBRANCH_REFRESH = 1102;
		public static final int GET_OPENBRANCH_LOAD = 1103;
		public static final int GET_OPENBRANCH_LOAD_COMPLETE = 1104;
		public static final int GET_OPENBRANCH_REFRESH_COMPLETE =1105;
		public static final int FIND_PWD_FUNINFO_INIT = 1130;

		/**
		 * 标示 
		 */
		public static final String BANKNAME = "bankName";
		/**
		 * Plain key strings whose values repeat their camel-case names.
		 */
		public static final String IDTYPE = "idType";
		public static final String BINDMODE = "bindMode";
		public static final String NO_RESPONSE = "连接失败，请稍后再试！";
		/**
		 * Each NOT_NULL_ message names the one input field the user left empty.
		 */
		public static final String NOT_NULL_REALNAME = "您还没有输入真实姓名！";
		public static final String NOT_NULL_IDCODE = "您还没有输入身份证号码！";
		public static final String NOT_NULL_SMS = "您还没有输入短信验证码！";
		public static final String NOT_NULL_MOBILE = "您还没有输入手机号码！";
		public static final String NOT_NULL_EMAIL = "您还没有输入常用邮箱！";
		
		public static final String NO_INTERNET = "当前无网络，请您联网！";
		public static final String NOT_NULL_CLIENT_NAME = "您还没有输入公司名称！";
		public static final String NOT_NULL_COMPANY_ID_CODE = "您还没有输入组织机构代码！";
		public static final String NOT_NULL_REPR_IDTYPE = "您还没有输入法人证件类型！";
		public static final String NOT_NULL_REPR_NAME = "您还没有输入法人姓名！";
		public static final String NOT_NULL_REPR_IDCODE = "您还没有输入法人证件号码！";
		public static final String PASSWORD_ERROR = "交易密码格式不对！ 最少6位且数字和字母的组合";
		/**
		 * Requires, at the start, a run of digits followed by a letter, or a run of letters
		 * followed by a digit, and then any letters or digits. Matched against the whole string as
		 * String.matches does, "abc123", "1a2b" and "a1" match, while "123456", "abcdef" and
		 * "ab_1" do not. The pattern itself counts no length.
		 */
		public static final String PWDCOMPLEXITY = "(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}";

		
		
		//倒计时的递减变量
		public static final int TIME_RESET = 9;
		public static final int TIME_NUMBER_CHANGE = 10;
		public static final int VIEWPAGE_CHANGE_DUR_TIME = 5;
		
		/**
		 * 跳转值
		 */
		public static final int TO_INVESTMENT = 5;
		/**
		 * TO_RECHARGE (4) pairs with TO_RECHARGE_SUCCESS (15), and TO_INVESTMENT (5) with
		 * TO_INVESTMENT_SUCCESS (16).
		 */
		public static final int TO_RECHARGE = 4;
		public static final int TO_RECHARGE_SUCCESS = 15;
		public static final int TO_INVESTMENT_SUCCESS = 16;
		public static final int TO_TRANSFEREE = 6;
		public static final int TO_TRANSFEREE_SUCCESS = 17;
		public static final int TO_SMS_START_FRONT = 6;
		public static final int TO_SMS_START = 7;
		public static final int TO_SMS_TIMEOUT = 8;
		public static final int TO_SMS_TIMEOUT_FIRST = 18;
		
		public static final int TO_SMS_SPEAK_REQUEST = 11;
		public static final int TO_TRANSCATION_CANCEL = 7;
		public static final int TO_SELECT_OPENBTANCH = 14;
		public static final int TO_SELECT_OPENBTANCH_SUCCESS = 15;
		public static final int TO_NET_TIMEOUT = 12;
		public static final int TO_WITH_DRAW_CASH = 8;
		public static final int TO_WITH_DRAW_CASH_SUCCESS = 19;
		/**
		 * Codes 273 to 278 form their own block for auction protocol, password creation and
		 * transfer apply, each request code followed directly by its success code.
		 */
		public static final int TO_AUCTION_PROTOCOL = 273;
		public static final int TO_AUCTION_PROTOCOL_SUCCESS = 274;
		public static final int TO_CREATE_PASSWROD = 275;
		public static final int TO_CREATE_PASSWORD_SUCCESS = 276;
		
		public static final int TO_TRANS_APPLY = 277;
		public static final int TO_TRANS_APPLY_SUCCESS = 278;
		
		public static final int TO_FAILURE = 20;
		public static final int TO_TRANSCATION_SUCCESS = 18;
		public static final int TO_UPPAY_MODE = 13;//需要先开通银联快捷支付
		
}
