/*
 * Turns encrypted server replies into the app's ResultBase result objects. A parser receives the
 * raw reply text, decrypts it with Encrypt.decrypt3DES under IConstants.PASS_KEY, and reads the
 * JSON either key by key through org.json or in one step through Gson. Replies use two status
 * conventions: an integer "code" where 0 selects the branch that reads the payload, or an integer
 * "error" where -1 does, and most parsers copy that value into the result so callers can test it.
 * List parsers emit one object per array entry, often repeating shared header values in every
 * entry, and sometimes a single placeholder entry when the array is empty. A few parsers also
 * write shared state as a side effect, namely PersistTool preferences, the CurrentUserLoginData
 * singleton and ConstantShare.IS_OPEN_INSURANCE, while JSONException failures are printed and
 * whatever was built so far is returned.
 */
package com.jalrodex.financial.client.net;

import android.text.TextUtils;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.google.gson.Gson;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AddAssignmentDebtResultInfo;
import com.jalrodex.financial.client.info.AddBankResultInfo;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.info.AssignmentDetailResultInfo;
import com.jalrodex.financial.client.info.AuctingDebtDetailResultInfo;
import com.jalrodex.financial.client.info.BalanceMoneyInfo;
import com.jalrodex.financial.client.info.BankCardListInfo;
import com.jalrodex.financial.client.info.BindCardPayResultInfo;
import com.jalrodex.financial.client.info.BuyAuctingDebtResultInfo;
import com.jalrodex.financial.client.info.BuyFundResultInfo;
import com.jalrodex.financial.client.info.CalendarListInfo;
import com.jalrodex.financial.client.info.CancelApplyDebtDaoResultInfo;
import com.jalrodex.financial.client.info.CancelPlanDetailResultInfo;
import com.jalrodex.financial.client.info.CePingResultInfo;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo;
import com.jalrodex.financial.client.info.ChangeUnderlyingInfo2;
import com.jalrodex.financial.client.info.CheckAccountResultInfo;
import com.jalrodex.financial.client.info.CheckLoginNameResultInfo;
import com.jalrodex.financial.client.info.CheckOldPWDResultInfo;
import com.jalrodex.financial.client.info.ConfirmPayResultInfo;
import com.jalrodex.financial.client.info.CouponCodeInfo;
import com.jalrodex.financial.client.info.CreatePlanResultInfo;
import com.jalrodex.financial.client.info.EmaDetailOldDetailInfo;
import com.jalrodex.financial.client.info.EnterAppResultInfo;
import com.jalrodex.financial.client.info.FeedBackResultInfo;
import com.jalrodex.financial.client.info.FriendInviteResultInfo;
import com.jalrodex.financial.client.info.FrontDeptMarketResultInfo;
import com.jalrodex.financial.client.info.FundDayDetailResultInfo;
import com.jalrodex.financial.client.info.FundDetailResultInfo;
import com.jalrodex.financial.client.info.FundSelfBuyResultInfo;
import com.jalrodex.financial.client.info.FundTransRecordListResultInfo;
import com.jalrodex.financial.client.info.GestureInfo;
import com.jalrodex.financial.client.info.GetCouponShareInfoResultInfo;
import com.jalrodex.financial.client.info.GoPlanResultInfo;
import com.jalrodex.financial.client.info.GotoInvestResultInfo;
import com.jalrodex.financial.client.info.ImageResultInfo;
import com.jalrodex.financial.client.info.InvestBackResultInfo;
import com.jalrodex.financial.client.info.InvestConfirmResult1Info;
import com.jalrodex.financial.client.info.InvestConfirmResultInfo;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.InvestmentRecordResultInfo;
import com.jalrodex.financial.client.info.InvestmentResultInfo;
import com.jalrodex.financial.client.info.IsRefereeResultInfo;
import com.jalrodex.financial.client.info.JoinPlanResultInfo;
import com.jalrodex.financial.client.info.LLBindCardFirstStepResultInfo;
import com.jalrodex.financial.client.info.LLBindCardSecondStepResultInfo;
import com.jalrodex.financial.client.info.LLCardBinFirstStepResultInfo;
import com.jalrodex.financial.client.info.LLCardBinSecondStepResultInfo;
import com.jalrodex.financial.client.info.LLFirstPayResultInfo;
import com.jalrodex.financial.client.info.LLOrderInfoResultInfo;
import com.jalrodex.financial.client.info.LoginResultInfo;
import com.jalrodex.financial.client.info.LogoutInfo;
import com.jalrodex.financial.client.info.MediaReportInfo;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.info.MyAccountResultInfo;
import com.jalrodex.financial.client.info.MyCounponResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.MyCouponExchangeInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedChildInfo;
import com.jalrodex.financial.client.info.MyCouponNoUsedInfo;
import com.jalrodex.financial.client.info.MyCouponUsedInfo;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.info.PayBackRecordResultInfo;
import com.jalrodex.financial.client.info.PlanSummaryResultInfo;
import com.jalrodex.financial.client.info.QueryAutoInfo;
import com.jalrodex.financial.client.info.QueryBankCardResultInfo;
import com.jalrodex.financial.client.info.QueryBankLogoResultInfo;
import com.jalrodex.financial.client.info.QueryProInfoInfo;
import com.jalrodex.financial.client.info.ReceiveCouponResultInfo;
import com.jalrodex.financial.client.info.RechangeResultInfo;
import com.jalrodex.financial.client.info.RechargeBindCardResultInfo;
import com.jalrodex.financial.client.info.RechargeRecordResultInfo;
import com.jalrodex.financial.client.info.RedeemFundEnterResultInfo;
import com.jalrodex.financial.client.info.RedeemFundResultInfo;
import com.jalrodex.financial.client.info.RegisterResultInfo;
import com.jalrodex.financial.client.info.RestAmountResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.SendSmsWithVerifyResultInfo;
import com.jalrodex.financial.client.info.SendVerifyCodeResultInfo;
import com.jalrodex.financial.client.info.ServerInfoResultInfo;
import com.jalrodex.financial.client.info.ShareInfoResultInfo;
import com.jalrodex.financial.client.info.ShareSuccessResultInfo;
import com.jalrodex.financial.client.info.SpecialInvestmentResultInfo;
import com.jalrodex.financial.client.info.SubmlinationInfo;
import com.jalrodex.financial.client.info.TransRecordDetailResultInfo;
import com.jalrodex.financial.client.info.TransRecordResultInfo;
import com.jalrodex.financial.client.info.TransferResultInfo;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.info.UnUsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UsableUserCouponInfoes;
import com.jalrodex.financial.client.info.UseCouponResultInfo;
import com.jalrodex.financial.client.info.ValidateUserResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.util.IConstants;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state in fields, so parse results depend on the reply text plus the few shared
 * values some methods read. The synchronized methods lock on the shared instance, so two of them
 * never run at the same time, while the unsynchronized ones can run alongside them.
 */
public class NetReponseResultParser {

	/**
	 * Log tag for every CMLog call below, taken from the class's simple name, so renaming the
	 * class also renames the tag in the log output.
	 */
	private static final String TAG = NetReponseResultParser.class
			.getSimpleName();
	/**
	 * Shared instance handed out by getInstance; it stays null until the first getInstance call
	 * creates it.
	 */
	private static NetReponseResultParser mParse = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 * Because the methods keep nothing in fields, any instance parses a given reply identically.
	 */
	public static NetReponseResultParser getInstance() {
		if (mParse == null) {
			mParse = new NetReponseResultParser();
		}
		return mParse;
	}

	/**
	 * Returns true and calls LoginDao.clearLogin when the server status equals 101010; any other
	 * value, including 0 and -1, returns false with no side effect.
	 */
	private boolean isNeedClearToken(int code) {
		boolean result = false;
		if (code == 101010) {
			LoginDao.clearLogin();
			result = true;
		}
		return result;
	}

	/**
	 * Wraps the decrypted reply in a one-element list holding a TransferResultInfo with code, msg
	 * and the raw data text. It catches Exception rather than only JSONException, so any failure
	 * while reading the reply, not just malformed JSON, leaves the list empty instead of reaching
	 * the caller.
	 */
	public synchronized List<ResultBase> AutoAuthorizationResult(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		// Decryption uses the shared IConstants.PASS_KEY, like every parser here; the plain text
		// is then logged at debug level before the JSON is parsed.
		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "自动授权investmentDetail=" + jsonString);

		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			TransferResultInfo data = new TransferResultInfo();
			data.code = jsonObject.optInt("code");
			// data is read with optString, so a nested object or array in that field arrives as
			// its JSON text and the caller has to parse it again; a missing data key gives "".
			data.data=jsonObject.optString("data");
			data.msg=jsonObject.optString("msg");
			result.add(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * 绑定银行卡
     */
    public ValidateUserResultInfo bandBankcardNo(String content){
        String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		return null;
    }

	/**
	 * 优惠券数量
	 */
	public synchronized List<ResultBase> checkNewCoupon(String resultString) {
		// Returns a one-element list on success and an empty list when Gson fails; catching
		// Exception is what covers Gson's JsonSyntaxException, which is unchecked and would
		// otherwise escape the JSONException-style handling used elsewhere.
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(resultString,IConstants.PASS_KEY);
		CMLog.d(TAG, "优惠券总条数 investedProduct=" + jsonString);

		try {
			// Gson maps the whole decrypted body onto ResultBase itself, so only the fields
			// ResultBase declares are filled and every other key in the reply is ignored.
			ResultBase resultBase = new Gson().fromJson(
					jsonString, ResultBase.class);
			result.add(resultBase);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 检测验证码
	 */
	public WithdrawResultInfo checkPhoneCode(String content) {
		// The reply's "error" key goes into the error field and msg into msg. optInt yields 0 when
		// the key is absent, so a reply without "error" reads the same as one carrying 0; the
		// object is returned even when parsing fails, then with default field values.
		WithdrawResultInfo result = new WithdrawResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.error = json.optInt("error");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 选择优惠券
	 */

	public synchronized List<ResultBase> chooseCoupon(String content) {
		// Builds one MyCouponNoUsedInfo holding two lists, the usable and unusable coupons found
		// under data.userCoupons. When code is 0 both arrays and every nested userCoupon, coupon
		// and tips object are expected; a missing one makes the following call throw a
		// NullPointerException, which propagates because only JSONException is caught.
		List<ResultBase> results = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "选择优惠券 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			MyCouponNoUsedInfo data = new MyCouponNoUsedInfo();
			data.setCode(json.optInt("code"));
			// Only a zero code fills the coupon lists; any other code leaves both lists unset and
			// copies msg instead, so msg is set only on the failure path.
			if (data.getCode() == 0) {
				JSONObject data_json = json.optJSONObject("data");
				JSONObject objs = data_json.optJSONObject("userCoupons");
				JSONArray optJSONArray = objs
						.optJSONArray("usableUserCouponInfoes");
				JSONArray uJsonArray = objs
						.optJSONArray("unUsableUserCouponInfoes");

				List<UsableUserCouponInfoes> usables = new ArrayList<UsableUserCouponInfoes>();
				List<UnUsableUserCouponInfoes> unUsables = new ArrayList<UnUsableUserCouponInfoes>();

				// Usable entries take deductionValue from the outer entry object and id from
				// userCoupon, two values the unusable loop below does not read.
				for (int i = 0; i < optJSONArray.length(); i++) {
					final UsableUserCouponInfoes infor = new UsableUserCouponInfoes();
					// getJSONObject throws JSONException if an entry is not an object; that aborts
					// the whole parse before results.add, so the caller receives an empty list
					// rather than a partly filled coupon object.
					JSONObject object = optJSONArray.getJSONObject(i);
					JSONObject userCoupon = object.optJSONObject("userCoupon");
					JSONObject coupon = userCoupon.optJSONObject("coupon");
					JSONObject tips = coupon.optJSONObject("tips");
					infor.setEndTime(userCoupon.optString("endTime"));
					infor.setTypeName(coupon.optString("typeName"));
					infor.setTips(tips.optString("tips"));
					infor.setId(userCoupon.optInt("id"));
					infor.setDeductionValue(object
							.optDouble("deductionValue"));
					infor.setBorrowActivity(coupon.optInt("borrowActivity"));
					infor.setTopTip(tips.optString("topTip"));
					infor.setUseRuleType(coupon.optString("useRuleType"));
                    infor.setValue(coupon.optDouble("value"));
					usables.add(infor);
				}

				// Unusable entries use the same userCoupon, coupon, tips nesting but skip id and
				// deductionValue, so those fields keep their default values on these objects.
				for (int i = 0; i < uJsonArray.length(); i++) {
					final UnUsableUserCouponInfoes infor = new UnUsableUserCouponInfoes();
					JSONObject object = uJsonArray.getJSONObject(i);
					JSONObject userCoupon = object.optJSONObject("userCoupon");
					JSONObject coupon = userCoupon.optJSONObject("coupon");
					JSONObject tips = coupon.optJSONObject("tips");
					infor.setBorrowActivity(coupon.optInt("borrowActivity"));
					infor.setEndTime(userCoupon.optString("endTime"));
					infor.setTypeName(coupon.optString("typeName"));
					infor.setTips(tips.optString("tips"));
					infor.setTopTip(tips.optString("topTip"));
					infor.setUseRuleType(coupon.optString("useRuleType"));
					infor.setValue(coupon.optDouble("value"));
					unUsables.add(infor);
				}

				// Both lists are attached only after both loops finish, so a failure in either
				// loop discards the coupons already read for the other.
				data.setUsableUserCouponInfoes(usables);
				data.setUnUsableUserCouponInfoes(unUsables);

			} else {
				data.setMsg(json.optString("msg"));
			}
			// Added after either branch, so a non-zero code still yields a one-element list; only
			// a JSONException leaves the list empty.
			results.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Reuses GestureInfo to carry code, msg and the data field as text; the list holds one element
	 * unless the decrypted reply is not a JSON object.
	 */
	public synchronized List<ResultBase> getContractInfoResult(String content) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "合同下载：" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			GestureInfo res = new GestureInfo();
			res.code = json.optInt("code");
			res.msg = json.optString("msg");
			res.data = json.optString("data");

			results.add(res);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Unlike most code-based parsers here, the payload is read only when code equals 1; for 0, a
	 * missing code, or any other value, link_url and content stay unset while code and msg are
	 * still copied.
	 */
	public RechangeResultInfo getShadeInfo(String content) {
		RechangeResultInfo result = new RechangeResultInfo();

		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "进入主界面时，更新信息=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.msg = json.optString("msg");
			if (result.code == 1) {
				// When code is 1 the data object must be present, since its fields are read
				// without a null check.
				JSONObject json_data = json.optJSONObject("data");
				result.link_url = json_data.optString("link_url");
				result.content = json_data.optString("content");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads only the status pair, code and msg; the one-element list is empty only when the reply
	 * fails to parse as JSON.
	 */
	public synchronized List<ResultBase> parseAddAssignmentDebt(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonString);

		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			AddAssignmentDebtResultInfo data = new AddAssignmentDebtResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");

			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The reply's "error" value is stored in the code field, so callers of this parser compare
	 * code against the error convention's values rather than against 0.
	 */
	public AddBankResultInfo parseAddBank(String result) {
		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);
		AddBankResultInfo data = new AddBankResultInfo();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			data.code = jsonObject.optInt("error");
			data.msg = jsonObject.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Fills version details only when code is 0, converting some values into the text forms
	 * AppUpdateResultInfo stores; code and msg are copied on every path that parses.
	 */
	public AppUpdateResultInfo parseAppUpdate(String content) {
		AppUpdateResultInfo result = new AppUpdateResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "parseAppUpdate=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.msg = json.optString("msg");

			if (result.code == 0) {
				JSONObject data = json.optJSONObject("data");
				result.app_downlaod_count = data.optInt("downlaod_count");
				result.app_download_url = data.optString("download_url");
				// file_size is read as a long and turned into text by concatenating an empty
				// string, e.g. 2048 becomes "2048"; a missing value reads as 0 and gives "0".
				result.app_file_size = data.optLong("file_size") + "";
				// The boolean force_upgrade is flattened to "1" for true and "0" otherwise; a
				// missing key reads as false and so gives "0".
				boolean app_force_upgrade = data.optBoolean("force_upgrade");
				if (app_force_upgrade) {
					result.app_force_upgrade = "1";
				} else {
					result.app_force_upgrade = "0";
				}
				result.app_update_cotent = data.optString("update_detail");
				result.app_version_code = data.optInt("version_code");
				result.app_version_name = data.optString("version_name");
				// min_version_code defaults to 0 when absent, the same as version_code above.
				result.min_version_code = data.optInt("min_version_code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads a transfer's detail from data.investInfo when code is 0. Several numbers become text
	 * by appending "", so a missing double shows as "NaN" and a missing int as "0"; code and msg
	 * are copied either way and the list has one element unless parsing fails.
	 */
	public synchronized List<ResultBase> parseAssignmentDetailInfo(
			String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "获取标的转让investmentDetail=" + jsonString);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			AssignmentDetailResultInfo data = new AssignmentDetailResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");
			if (data.code == 0) {
				JSONObject json = jsonObject.optJSONObject("data");
				// investInfo must exist whenever code is 0, because every field below is read from
				// it without a null check.
				JSONObject json_borrowInfo = json.optJSONObject("investInfo");
				data.borrowTitle = json_borrowInfo.optString("borrowingTitle");
				data.offSuperscriptTime = json_borrowInfo.optString("offSuperscriptTime");
				// annualRate becomes text, e.g. 8.5 gives "8.5" and a missing rate gives "NaN".
				data.annualRate = json_borrowInfo.optDouble("annualRate") + "";
				data.investState = json_borrowInfo.optInt("investState");
				data.serviceFeeRateSale = json_borrowInfo.optDouble("serviceFeeRateSale");
				data.borrowId = json_borrowInfo.optInt("borrowId");
				// lastDays is stored as text in dateCount, e.g. 30 becomes "30".
				data.dateCount = json_borrowInfo.optInt("lastDays") + "";
				data.investId = json_borrowInfo.optInt("investId") + "";
				// price is the transferPrice double as text; principal below comes from
				// receivablesAmount the same way.
				data.price = json_borrowInfo.optDouble("transferPrice") + "";
				data.principal = json_borrowInfo.optDouble("receivablesAmount")
						+ "";
                // receivablesInterest is filled from the reply's toPayInterest key, kept as a
                // double rather than text.
                data.receivablesInterest = json_borrowInfo.optDouble("toPayInterest");
				data.planServiceFee2 = json_borrowInfo.optDouble("planServiceFee2");
				data.transferPrice2 = json_borrowInfo.optDouble("transferPrice2");
				data.deadline = json_borrowInfo.optString("deadline");
				data.interest = json_borrowInfo.optString("interest");
				data.remainPeriod = json_borrowInfo.optString("remainPeriod");
				data.investor = json_borrowInfo.optString("investor");
			}
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same shape as AutoAuthorizationResult without msg: code and the raw data text go into a
	 * TransferResultInfo, and any Exception during parsing leaves the list empty.
	 */
	public synchronized List<ResultBase> parseAssignmentDetailInfoNew(
			String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "获取标的转让investmentDetail=" + jsonString);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			TransferResultInfo data = new TransferResultInfo();
			data.code = jsonObject.optInt("code");
			data.data=jsonObject.optString("data");
			result.add(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads an auction detail from data.investInfo when code is 0, storing some values as doubles
	 * and others as text; code and msg are always copied once the reply parses.
	 */
	public synchronized List<ResultBase> parseAuctingDebtDetailInfo(
			String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// The log re-indents the parsed object with toString(2), so here logging happens after
			// parsing, and a reply that is not JSON is never logged.
			CMLog.d(TAG, "获取标的转让investmentDetail=" + jsonObject.toString(2));
			AuctingDebtDetailResultInfo data = new AuctingDebtDetailResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");
			if (data.code == 0) {
				JSONObject json = jsonObject.optJSONObject("data");
				JSONObject json_data = json.optJSONObject("investInfo");
				data.annualRate = json_data.optDouble("annualRate") + "";
				data.borrowId = json_data.optInt("borrowId");
				data.borrowTitle = json_data.optString("borrowingTitle");
				data.offSuperscriptTime = json_data.optString("offSuperscriptTime");
				// debtId is the investId integer as text, e.g. 512 becomes "512"; investAmount
				// below comes from transferAmount.
				data.debtId = json_data.optInt("investId") + "";
				data.investAmount = json_data.optDouble("transferAmount") + "";
				data.leaveDate = json_data.optInt("lastDays") + "";
				data.transferPrice = json_data.optDouble("transferPrice");
                // toPayInterest is read twice: as a double here and as text into to_pay_interest
                // further down, so both fields describe the same reply value.
                data.toPayInterest = json_data.optDouble("toPayInterest");
				// planServiceFee2 is filled from the reply's planServiceFee key.
				data.planServiceFee2 = json_data.optDouble("planServiceFee");
				data.serviceFeeRateBuy = json_data.optDouble("serviceFeeRateBuy");


				// stillInterest takes receivablesInterest as text, giving "NaN" when the key is
				// absent.
				data.stillInterest = json_data.optDouble("receivablesInterest")+"";
				data.to_pay_interest = json_data.optDouble("toPayInterest")+"";
				data.repaymentType = json_data.optInt("repaymentType");

			}
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 查询余额
	 */
	public BalanceMoneyInfo parseBalanceMoney(String content) {
		BalanceMoneyInfo data = null;
		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);

		data = new Gson().fromJson(jsonString, BalanceMoneyInfo.class);
		return data;
	}

	/**
	 * Produces one BankCardListInfo per entry of data.banklist with the bank name, per-day limit
	 * and per-transaction limit as text. No status is read, so a missing or empty banklist simply
	 * yields an empty list; the data object itself must exist.
	 */
	public synchronized List<ResultBase> parseBankList(String result) {
		List<ResultBase> infos = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "支持银行 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONArray optJSONArray = json.optJSONObject("data").optJSONArray(
					"banklist");
			if (optJSONArray != null && optJSONArray.length() > 0) {
				for (int i = 0; i < optJSONArray.length(); i++) {
					BankCardListInfo info = new BankCardListInfo();
					JSONObject object = optJSONArray.getJSONObject(i);
					info.setBankName(object.optString("bankName"));
					info.setSingleDay(object.optString("singleDay"));
					info.setSingleQuota(object.optString("singleQuota"));
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * 充值快捷支付
	 */
	public synchronized List<ResultBase> parseBindCardPay(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			BindCardPayResultInfo data = new BindCardPayResultInfo();
			data.code = code;
			data.msg = json.optString("msg");
			if (code == -1) {
				JSONObject data_json = json.optJSONObject("data");
				data.phone = data_json.optString("phone");
				data.orderid = data_json.optString("orderid");
			}
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Takes the data field as text into actionURL, so the reply carries that value directly as
	 * data rather than inside an object.
	 */
	public synchronized List<ResultBase> parseBuyAuctingDebtInfo(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "获取标的转让investmentDetail=" + jsonString);

		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			BuyAuctingDebtResultInfo data = new BuyAuctingDebtResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");
			data.actionURL = jsonObject.optString("data");

			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The status goes into the field named codes, not code, so callers of this result read codes.
	 */
	public BuyFundResultInfo parseBuyFund(String content) {
		BuyFundResultInfo result = new BuyFundResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.codes = json.optInt("code");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 底部日历列表
	 */
	public List<ResultBase> parseCalendarList(String content) {
		List<ResultBase> infos = new ArrayList<ResultBase>();
		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "日历loginReult=" + jsonString);
		try {
			JSONObject json_obj = new JSONObject(jsonString);
			JSONObject data = json_obj.optJSONObject("data");
			// investRepaymentList must exist; a missing "list" inside it only makes array null,
			// which falls through to the header-only branch.
			JSONArray array = data.optJSONObject("investRepaymentList")
					.optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					CalendarListInfo info = new CalendarListInfo();
					info.code = json_obj.optInt("code");
					info.msg = json_obj.optString("msg");
					info.receivablesAmount = data
							.optString("receivablesAmount");
					info.count = data.optString("count");
					info.subject_name = object.optString("subject_name");
					info.receivables_time = object
							.optString("receivables_time");
					info.month = object.optString("month");
					info.investId = object.optLong("investId");
					info.paymentStatus = object.optString("paymentStatus");
					info.borrowing_period = object
							.optString("borrowing_period");
					info.repaymentDesc = object.optString("repaymentDesc");
					info.receivables_amount = object
							.optString("receivables_amount");
					info.payment_installments = object
							.optString("payment_installments");
					// repayment takes its value from the borrowing_rate key as a double.
					info.repayment = object.optDouble("borrowing_rate");
					info.forStandardSideName = object
							.optString("forStandardSideName");
					// getDouble throws JSONException when xmedSubsidyRate is missing or not
					// numeric. The value sits on data and is the same for every item, so it either
					// fails on the first item, leaving the list empty, or never fails.
					info.xmedSubsidyRate = data.getDouble("xmedSubsidyRate");
					infos.add(info);
				}
			} else {
				// Header-only entry for an empty calendar: code, msg, receivablesAmount and count
				// are filled, and the per-item fields keep their defaults.
				CalendarListInfo info = new CalendarListInfo();
				info.code = json_obj.optInt("code");
				info.msg = json_obj.optString("msg");
				info.receivablesAmount = data.optString("receivablesAmount");
				info.count = data.optString("count");
				infos.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Reads only code and msg into a CancelApplyDebtDaoResultInfo; the list is empty only when the
	 * JSON cannot be parsed.
	 */
	public synchronized List<ResultBase> parseCancelApplyDebtDao(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonString);

		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			CancelApplyDebtDaoResultInfo data = new CancelApplyDebtDaoResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");

			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 退出购买马上赚详情结果
	 */
	public CancelPlanDetailResultInfo parseCancelPlanDetail(String content) {
		CancelPlanDetailResultInfo info = new CancelPlanDetailResultInfo();

		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "退出马上赚详情=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			info.code = json.optInt("error");
			info.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + info.code);
			CMLog.d(TAG, "msg=" + info.msg);
			if (info.code == -1) {
				JSONObject data = json.optJSONObject("data");
				info.incomeAmount = data.optString("incomeAmount");
				info.backAmount = data.optString("backAmount");
				info.quitFee = data.optString("quitFee");
				info.originalAmount = data.optString("originalAmount");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * getJSONObject("data") runs before the status is read, so a reply without a data object
	 * throws JSONException and yields an empty list even if code and msg are present.
	 */
	public synchronized List<ResultBase> parseCePing(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "测评结果 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject data_json = json.getJSONObject("data");
			CePingResultInfo data = new CePingResultInfo();
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			data.age = data_json.optString("age");
			data.ceping_type = data_json.optString("ceping_type");
			data.month = data_json.optString("month");
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Peeks at code with org.json, then lets Gson map the whole body onto one of two classes:
	 * ChangeUnderlyingInfo when code is 0, ChangeUnderlyingInfo2 otherwise. The object created
	 * here is only used to hold that peeked code.
	 */
	public synchronized List<ResultBase> parseChangeUnserlying(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		try {
			JSONObject json = new JSONObject(jsonString);

			ChangeUnderlyingInfo data = new ChangeUnderlyingInfo();
			data.code = json.optInt("code");
			if (data.code == 0) {
				// Gson failures on the success shape are caught locally and leave the list empty.
				// The other branch has no such guard, so an unchecked Gson exception there reaches
				// the caller because the outer catch only handles JSONException.
				try {
					ChangeUnderlyingInfo data1 = new Gson().fromJson(
							jsonString, ChangeUnderlyingInfo.class);
					result.add(data1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ChangeUnderlyingInfo2 data2 = new Gson().fromJson(jsonString,
						ChangeUnderlyingInfo2.class);
				result.add(data2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stores the reply's "error" value in the error field and msg in msg, returning the object
	 * even when parsing fails.
	 */
	public CheckAccountResultInfo parseCheckAccount(String content) {
		CheckAccountResultInfo result = new CheckAccountResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.error = json.optInt("error");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * When code is 0 the data.checkOnly value is kept as text in isRegedit; msg is copied on both
	 * branches. data is looked up before the status check, but it is only dereferenced on the
	 * success branch.
	 */
	public CheckLoginNameResultInfo parseCheckLoginName(String content) {
		CheckLoginNameResultInfo data = new CheckLoginNameResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "parseCheckLoginName=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject dataJson = json.optJSONObject("data");
			data.code = json.optInt("code");
			if (data.code == 0) {
				data.isRegedit = dataJson.optString("checkOnly");
				data.msg = json.optString("msg");
			} else {
				data.msg = json.optString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The field named error receives the reply's "code" key, so for this result a 0 in error
	 * follows the code convention.
	 */
	public CheckOldPWDResultInfo parseCheckOldPWD(String content) {
		CheckOldPWDResultInfo result = new CheckOldPWDResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.error = json.optInt("code");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 组合标
	 */
	public synchronized List<ResultBase> parseCombination(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		String content = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);

		CMLog.d(TAG, "2investmentDetail=" + content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			InvestmentDetailResultInfo data = new InvestmentDetailResultInfo();
			data.code = jsonObject.optInt("code");
			data.msg = jsonObject.optString("msg");
			if (data.code == 0) {
				JSONObject json = jsonObject.optJSONObject("data");
				// 判断是否是天马
				JSONObject json_countInfo = json.optJSONObject("countInfo");
				JSONObject xmedBorrowlist = json.optJSONObject("xmedBorrowlist");
				data.isTianma = json_countInfo.optInt("isTianMa");
				JSONObject json_lenderperson = json
						.optJSONObject("lenderperson");

				data.raiseTerm = json_countInfo.optString("raiseTerm");
				data.raiseStartTime = json_countInfo.optString("raiseStartTime");
				data.serverTime = json_countInfo.optString("serverTime");


				data.minBidAmount = json.optString("minBidAmount");
				// getString, unlike its neighbours, throws JSONException if maxBidBorrowSum is
				// absent; the method then returns an empty list, because the entry is added only
				// after all reads, and the fields after this line are not read.
				data.maxBidBorrowSum=json.getString("maxBidBorrowSum" );

				data.borrowTitle = json_countInfo.optString("subjectName");
				data.actualSalesChannels = json_countInfo
						.optString("actualSalesChannels");
				data.borrowStatus = json_countInfo.optInt("subjectStatus");
				data.borrowAmount = json_countInfo.optString("borrowingAmount");
				data.borrowingApplicationNotes = json_countInfo
						.optString("borrowingApplicationNotes");
				data.annualRate = json_countInfo.optString("borrowingRate");
				data.paymentMode = json_countInfo.optString("repayment");
				data.productCode = json_countInfo.optString("productCode");
				data.deadline = json_countInfo.optString("borrowingPeriod");
				data.borrowInfo = json_countInfo.optString("borrowingDetails");
				data.schedules = json_countInfo.optString("schedules");
				data.insuranceFlag = json_countInfo.optString("insuranceFlag");
				data.investAmount = json_countInfo.optString("investAmount");
				// optString returns "" for a missing key, so an absent investAmount is replaced by
				// "0" and the field holds a number text instead of an empty string.
				if (data.investAmount.equals("")) {
					data.investAmount = "0";
				}
				data.repaymentType = json_countInfo.optString("repaymentType");

				data.investedTotalAmount = json_countInfo.optString("investedTotalAmount");
				data.totalBidNumber = json_countInfo.optInt("totalBidNumber");

				// minBidAmount is read as a double and truncated to int, e.g. 100.9 becomes 100; a
				// missing value is NaN, and casting NaN to int gives 0.
				data.minTenderedSum = (int) json_countInfo
						.optDouble("minBidAmount");

				// minimumSubscriptionUnit comes from the data object itself, not countInfo, and is
				// truncated the same way.
				data.minimumSubscriptionUnit = (int) json
						.optDouble("minimumSubscriptionUnit");
				if (json_lenderperson != null) {
					// Available balance as text, e.g. 1200.0 gives "1200.0" and a missing value
					// gives "NaN".
					data.usableSum = json_lenderperson.optDouble("availableAmount")+"";
					data.idNo = json_lenderperson.optString("idNo");
					// These saves happen during parsing, before the caller sees the result, and
					// only when lenderperson exists.
					CurrentUserLoginData.getInstance().saveIdNo(data.idNo);
					CurrentUserLoginData.getInstance().savePhoneNum(json_lenderperson.optString("mobilephone"));
					CurrentUserLoginData.getInstance().saveRealName(json_lenderperson.optString("regname"));
				}
			}

			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Gson only, with no exception handling and no logging: an unchecked Gson exception reaches
	 * the caller, and a null from fromJson on empty input is placed in the list as a null element.
	 */
	public synchronized List<ResultBase> parseCombinationNew(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		SubmlinationInfo data = new Gson().fromJson(jsonStr, SubmlinationInfo.class);
		results.add(data);
		return results;
	}

	/**
	 * Uses the error convention: -1 fills the six payment fields from data, which must then exist.
	 * Code and msg are always copied, and the single entry is added on every path that parses.
	 */
	public List<ResultBase> parseConfirmPayResult(String content) {
		ConfirmPayResultInfo result = new ConfirmPayResultInfo();
		List<ResultBase> results = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "registerResult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			if (result.code == -1) {
				JSONObject data = json.optJSONObject("data");
				result.bankcardtype = data.optString("bankcardtype");
				result.bankname = data.optString("bankname");
				result.cardlast = data.optString("cardlast");
				result.orderid = data.optString("orderid");
				result.phone = data.optString("phone");
				result.yborderid = data.optString("yborderid");
			}
			results.add(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 已过期优惠券
	 */
	public synchronized List<ResultBase> parseCoupon(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "已过期优惠券 investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.optJSONObject("data");
			JSONArray optJSONArray = data.optJSONArray("list");
			if (optJSONArray != null && optJSONArray.length() > 0) {
				for (int i = 0; i < optJSONArray.length(); i++) {
					final MyCouponUsedInfo info = new MyCouponUsedInfo();
					JSONObject object = optJSONArray.optJSONObject(i);
					JSONObject userCoupon = object.getJSONObject("userCoupon");
					JSONObject coupon = userCoupon.getJSONObject("coupon");
					JSONObject tips = coupon.getJSONObject("tips");
					info.setEndTime(userCoupon.optString("endTime"));
					info.setName(coupon.optString("name"));
					info.setTypeName(coupon.optString("typeName"));
					info.setTips(tips.optString("tips"));
					info.setBorrowActivity(coupon.optInt("borrowActivity"));
					info.setTopTip(tips.optString("topTip"));
					info.setUseRuleType(coupon.optString("useRuleType"));
					info.setValue(coupon.optDouble("value"));
					// The page size from data is copied into every entry, so each item carries the
					// same size value.
					info.setSize(data.optInt("size"));
					results.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * msg is copied only when code is non-zero, so a successful result keeps msg at its default.
	 */
	public synchronized List<ResultBase> parseCouponCode(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "兑换优惠券 investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			CouponCodeInfo data = new CouponCodeInfo();
			data.setCode(jsonObject.optInt("code"));
			if (data.getCode() != 0) {
				data.setMsg(jsonObject.optString("msg"));
			}
			results.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 优惠券数量
	 */
	public synchronized List<ResultBase> parseCouponCount(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "优惠券总条数 investedProduct=" + jsonStr);

		try {
			MyCouponCountInfo myCouponCountInfo = new Gson().fromJson(
					jsonStr, MyCouponCountInfo.class);
			result.add(myCouponCountInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The reply's msg is stored through setErrormsg rather than as msg, alongside the code.
	 */
	public synchronized List<ResultBase> parseCouponExchange(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "现金券兑换 investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			MyCouponExchangeInfo info = new MyCouponExchangeInfo();
			info.setCode(jsonObject.optInt("code"));
			info.setErrormsg(jsonObject.optString("msg"));
			results.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Entries here are flatter than in parseCoupon: coupon and tips nest directly under each
	 * entry, and endTime sits on the entry itself.
	 */
	public synchronized List<ResultBase> parseCouponNoUsed(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "优惠券 investedProduct=" + jsonStr);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.optJSONObject("data");
			JSONArray array = data.optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					final MyCouponUsedInfo info = new MyCouponUsedInfo();
					JSONObject object = array.optJSONObject(i);
					JSONObject cou = object.getJSONObject("coupon");
					JSONObject tips = cou.getJSONObject("tips");
					info.setEndTime(object.optString("endTime"));
					info.setName(cou.optString("name"));
					info.setTips(tips.optString("tips"));
					info.setBorrowActivity(cou.optInt("borrowActivity"));
					info.setTypeName(cou.optString("typeName"));
					info.setTopTip(tips.optString("topTip"));
					info.setUseRuleType(cou.optString("useRuleType"));
					info.setValue(cou.optDouble("value"));
					info.setSize(data.optInt("size"));
					// getDouble throws JSONException when investAmountLimit is missing, ending the
					// parse with only the earlier entries in the list.
					info.setInvestAmountLimit(cou.getDouble("investAmountLimit"));
					results.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Builds MyCouponNoUsedChildInfo entries, which also carry id and deductionValue.
	 * investAmountLimit uses optDouble and becomes NaN when absent, while deductionValue uses
	 * getDouble on the same coupon value as setValue, e.g. a value of 10 gives 10.0 in both
	 * fields.
	 */
	public synchronized List<ResultBase> parseCouponNoUsedDisabled(
			String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "优惠券 investedProduct=" + jsonStr);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.optJSONObject("data");
			JSONArray array = data.optJSONArray("list");

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					final MyCouponNoUsedChildInfo info = new MyCouponNoUsedChildInfo();
					JSONObject object = array.optJSONObject(i);
					JSONObject cou = object.getJSONObject("coupon");
					JSONObject tips = cou.getJSONObject("tips");
					info.setEndTime(object.optString("endTime"));
					info.setName(cou.optString("name"));
					info.setTips(tips.optString("tips"));
					info.setId(object.optInt("id"));
					info.setBorrowActivity(cou.optInt("borrowActivity"));
					info.setTypeName(cou.optString("typeName"));
					info.setTopTip(tips.optString("topTip"));
					info.setUseRuleType(cou.optString("useRuleType"));
					info.setValue(cou.optDouble("value"));
					info.setSize(data.optInt("size"));
					info.setInvestAmountLimit(cou
							.optDouble("investAmountLimit"));
					// getDouble throws when value is missing or not numeric, so such an entry ends
					// the parse with only the entries before it.
					info.setDeductionValue(cou.getDouble("value"));
					results.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 创建计划
	 */
	public CreatePlanResultInfo parseCreatePlan(String content) {
		CreatePlanResultInfo info = new CreatePlanResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "min_version_code=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			info.code = json.optInt("error");
			info.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + info.code);
			CMLog.d(TAG, "msg=" + info.msg);
			if (info.code == -1) {
				info.data = json.optString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Builds the transfer-market list from data.zoneNegotiatingList.list; data and
	 * zoneNegotiatingList must exist, while a missing or empty list yields an empty result. It is
	 * not synchronized.
	 */
	public List<ResultBase> parseEnableDebt(String content) {
		List<ResultBase> mDebtListInfo = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			// toString(2) can throw JSONException itself, which is caught like any parse failure
			// and returns the empty list.
			CMLog.d(TAG, "转让市场Listresult=" + jsonObject.toString(2));

			JSONObject json_data = jsonObject.optJSONObject("data");
			JSONObject json_list = json_data.optJSONObject("zoneNegotiatingList");
			JSONArray array = json_list.optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					FrontDeptMarketResultInfo info = new FrontDeptMarketResultInfo();
					// 转让价格
					info.auctionBasePrice = object.optDouble("transferPrice")
							+ "";
					// 年利率
					info.annualRate = object.optDouble("annualRate");
					// 标的标题
					info.borrowTitle = object.optString("borrowingTitle");
					// 上架时间
					info.offSuperscriptTime = object.optString("offSuperscriptTime");
					// 投资编号
					info.debtId = object.optInt("investId") + "";
					// 借款编号
					info.borrowId = object.optInt("borrowId");
					// 剩余日期
					info.leaveDate = object.optInt("lastDays") + "";
					// 支付方式
					info.paymentMode = object.optInt("repaymentType") + "";

					// Each entry stores a few numbers as text, e.g. lastDays 15 becomes "15", and
					// repaymentType becomes the text of its integer.
					mDebtListInfo.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mDebtListInfo;
	}

	/**
	 * On code 0 defaultPage is read from the top level of the reply, not from a data object.
	 */
	public EnterAppResultInfo parseEnterApp(String content) {
		EnterAppResultInfo info = new EnterAppResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "进入软件时，加载数据=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			info.code = json.optInt("code");
			info.msg = json.optString("msg");
			if (info.code == 0) {
				info.defaultPage = json.optString("defaultPage");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Reads only code and msg into a FeedBackResultInfo, returned even if parsing fails.
	 */
	public FeedBackResultInfo parseFeedBackContent(String content) {
		FeedBackResultInfo result = new FeedBackResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 已投资扶贫贷
	 */
	public synchronized List<ResultBase> parseFuPinProduct(String resultString,
			int pageNum) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		InvestedProductResultInfo info = new InvestedProductResultInfo();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "扶贫产品 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json.optInt("code") == 0) {
				JSONObject data = json.optJSONObject("data");
				JSONObject totalMapJson = data.optJSONObject("totalMap");
				if (totalMapJson != null) {
					info.totalIncome = totalMapJson.optDouble("totalIncome")
							+ "";
					info.totalAmount = totalMapJson.optDouble("totalAmount")
							+ "";
					info.investNum1 = totalMapJson.optInt("investNum") + "";
				}
				// Added even when totalMap is absent, in which case the totals keep their
				// defaults.
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Only error -1 produces an entry; any other value gives an empty list, and the status itself
	 * is not stored on the result. Nested returnAmount and cmfFundUserBalance objects are optional
	 * and guarded.
	 */
	public List<ResultBase> parseFundDetailInfomation(String result) {
		List<ResultBase> resultList = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "基金详情1 result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int error = json.optInt("error");
			if (error == -1) {
				FundDetailResultInfo info = new FundDetailResultInfo();
				JSONObject data = json.optJSONObject("data");
				info.maxRate = data.optString("maxRate");
				info.minRate = data.optString("minRate");
				info.wfsy = data.optString("wfsy");
				info.sevenLv = data.optString("sevenLv");
				info.yesterdayIncome = data.optString("yesterdayIncome");
				info.isOpenAccount = data.optString("isOpenAccount");
				JSONObject returnAmount = data.optJSONObject("returnAmount");
				if (returnAmount != null) {
					info.amount = returnAmount.optString("amount");
				}

				JSONObject cmfFundUserBalance = data
						.optJSONObject("cmfFundUserBalance");
				if (cmfFundUserBalance != null) {
					info.total_vol = cmfFundUserBalance.optString("total_vol");
					info.available_vol = cmfFundUserBalance.optString("available_vol");
					CMLog.d(TAG, "基金详情3 available_vol=" + info.available_vol + "  info.total_vol=" + info.total_vol);
				}

				JSONObject pageBeanJson = data.optJSONObject("pageBean");
				// pageBean must be present: its toString is called for logging before the guarded
				// array read.
				CMLog.d(TAG, "基金详情2 pageBeanJson=" + pageBeanJson.toString());
				JSONArray pageJson = pageBeanJson.optJSONArray("page");

				// When the page array is missing or empty, pageBean on the result stays unset
				// rather than becoming an empty list.
				if (pageJson != null && pageJson.length() > 0) {
					List<FundDayDetailResultInfo> pageList = new ArrayList<FundDayDetailResultInfo>();
					for (int i = 0; i < pageJson.length(); i++) {
						FundDayDetailResultInfo pageInfo = new FundDayDetailResultInfo();
						JSONObject pageObject = pageJson.optJSONObject(i);
						pageInfo.charge_type = pageObject.optString("charge_type");
						pageInfo.application_amount = pageObject.optString("application_amount");
						pageInfo.fund_code = pageObject.optString("fund_code");
						pageInfo.income = pageObject.optString("income");
						pageInfo.nav_date = pageObject.optString("nav_date");
						pageInfo.yield = pageObject.optString("yield");
						pageList.add(pageInfo);
					}

					info.pageBean = pageList;
				}
				resultList.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * Error -1 with a page array gives one entry per record carrying the shared code and msg. -1
	 * without a page array gives one placeholder, and any other error value gives an empty list;
	 * not synchronized.
	 */
	public List<ResultBase> parseFundTransList(String result) {
		List<ResultBase> resultList = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "基金交易记录result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			FundTransRecordListResultInfo info = new FundTransRecordListResultInfo();
			info.code = json.optInt("error");
			info.msg = json.optString("msg");
			if (info.code == -1) {
				JSONObject data = json.optJSONObject("data");
				JSONObject pageBean = data.optJSONObject("pageBean");
				JSONArray page = pageBean.optJSONArray("page");
				if (page != null) {
					for (int i = 0; i < page.length(); i++) {
						FundTransRecordListResultInfo info1 = new FundTransRecordListResultInfo();
						info1.code = info.code;
						info1.msg = info.msg;
						JSONObject object = page.optJSONObject(i);
						info1.amount = object.optString("amount");
						info1.order_status_cn = object
								.optString("order_status_cn");
						info1.order_type = object.optString("order_type");
						info1.time = object.optString("time");
						info1.user_id = object.optString("user_id");
						resultList.add(info1);
					}
				} else {
					// The placeholder gets code 11 and a fixed message; parseGetJoinPlanList,
					// parseImageList and parseRechargeRecordList set the same 11 on their empty
					// paths.
					info.code = 11;
					info.msg = "您目前还没有基金交易记录";
					resultList.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * Reads only code and msg into a GestureInfo; the list is empty only when parsing fails.
	 */
	public synchronized List<ResultBase> parseGestureCreate(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "创建手势密码 investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			GestureInfo res = new GestureInfo();
			res.code = jsonObject.optInt("code");
			res.msg = jsonObject.optString("msg");
			results.add(res);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Uses the error convention: -1 fills content, title, amount and url from data; the status and
	 * msg are copied on every parsed path.
	 */
	public GetCouponShareInfoResultInfo parseGetCouponShareInfo(String content) {
		GetCouponShareInfoResultInfo result = new GetCouponShareInfoResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "体验标分享内容loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			if (result.code == -1) {
				JSONObject data = json.optJSONObject("data");
				result.content = data.optString("content");
				result.title = data.optString("title");
				result.amount = data.optString("amount");
				result.url = data.optString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Header totals from data and totalNum from data.pageBean are copied into every
	 * JoinPlanResultInfo. isHasList tells callers whether the entries are real rows (true) or the
	 * single placeholder (false); error values other than -1 give an empty list.
	 */
	public List<ResultBase> parseGetJoinPlanList(String result) {
		List<ResultBase> infos = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "我的马上赚列表result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			String msg = json.optString("msg");
			if (code == -1) {
				JSONObject data = json.optJSONObject("data");

				String currentAmount = data.optString("currentAmount");
				String totalAmount = data.optString("totalAmount");
				String planIncomeAmount = data.optString("planIncomeAmount");
				JSONObject pageBean = data.optJSONObject("pageBean");
				// pageBean must exist on the -1 path, since totalNum is read from it without a
				// null check.
				String totalNum = pageBean.optString("totalNum");
				JSONArray array = pageBean.optJSONArray("page");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JoinPlanResultInfo info = new JoinPlanResultInfo();
						info.code = code;
						info.msg = msg;
						info.isHasList = true;
						JSONObject json_data = array.optJSONObject(i);

						info.order_no = json_data.optString("order_no");
						info.original_amount = json_data.optString("original_amount");
						info.create_time = json_data.optString("create_time");
						info.createTime = json_data.optString("createTime");
						info.status = json_data.optString("status");

						info.planId = json_data.optString("plan_id");
						info.plan_income_amount = json_data.optString("plan_income_amount");
						info.isOpen = json_data.optInt("isOpen");

						info.currentAmount = currentAmount;
						info.totalAmount = totalAmount;
						info.planIncomeAmount = planIncomeAmount;
						info.totalNum = totalNum;
						infos.add(info);
					}
				} else {
					// Placeholder for an empty plan list: the totals are still copied, totalNum is
					// forced to "0" and code is replaced by 11 with a fixed message.
					JoinPlanResultInfo info = new JoinPlanResultInfo();
					info.currentAmount = currentAmount;
					info.totalAmount = totalAmount;
					info.planIncomeAmount = planIncomeAmount;
					info.totalNum = "0";

					info.code = 11;
					info.isHasList = false;
					info.msg = "您目前还没有马上赚";
					infos.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Has three outcomes: error -1 with rows gives one GoPlanResultInfo per row with isAdded true,
	 * -1 with no rows gives one entry with isAdded false but usableSum set, and any other value
	 * gives one entry with isAdded false and no usableSum.
	 */
	public synchronized List<ResultBase> parseGoPlan(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			String msg = json.optString("msg");
			if (code == -1) {
				JSONObject data = json.optJSONObject("data");
				String usableSum = data.optString("usableSum");
				JSONArray array = data.optJSONArray("resultList");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						GoPlanResultInfo info = new GoPlanResultInfo();
						JSONObject json_data = array.optJSONObject(i);
						info.code = code;
						info.msg = msg;
						info.usableSum = usableSum;
						info.isAdded = true;
						info.order_no = json_data.optString("order_no");
						info.original_amount = json_data
								.optString("original_amount");
						info.create_time = json_data.optString("create_time");
						info.status = json_data.optString("status");
						info.orderNo = json_data.optString("orderNo");

						info.createTime = json_data.optString("createTime");
						info.createTime = json_data.optString("createTime");
						info.mobilePhone = json_data.optString("mobilePhone");
						info.username = json_data.optString("username");

						result.add(info);
					}
				} else {
					GoPlanResultInfo info = new GoPlanResultInfo();
					info.code = code;
					info.msg = msg;
					info.usableSum = usableSum;
					info.isAdded = false;
					result.add(info);
				}
			} else {
				GoPlanResultInfo info = new GoPlanResultInfo();
				info.code = code;
				info.msg = msg;
				info.isAdded = false;
				result.add(info);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * On code 0 the data field is the order id as plain text; on any other code data is read as an
	 * object with age and field, so its shape depends on the code. Not synchronized.
	 */
	public List<ResultBase> parseGotoInvest(String resultString) {

		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "确认支付前状态查询 gotoInvest=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			GotoInvestResultInfo data = new GotoInvestResultInfo();
			data.code = json.optInt("code");
			if (data.code == 0) {
				data.orderId = json.optString("data");
				CMLog.d(TAG, data.orderId);
			} else {
				data.msg = json.optString("msg");
				// On failure the data object must exist, as age and field are read from it without
				// a null check.
				JSONObject data_json = json.optJSONObject("data");
				data.age = data_json.optString("age");
				data.field = data_json.optString("field");
			}

			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Carousel images from data.imagesList when code is 0, each entry stamped with code and msg. A
	 * missing array gives a placeholder with code 11, an empty but present array gives an empty
	 * list, and a non-zero code also gives an empty list.
	 */
	public List<ResultBase> parseImageList(String content) {
		List<ResultBase> infos = new ArrayList<ResultBase>();
		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);

		CMLog.d(TAG, "轮播图result=" + jsonString);
		try {
			JSONObject json_obj = new JSONObject(jsonString);
			int code = json_obj.optInt("code");
			String msg = json_obj.optString("msg");
			if (code == 0) {
				JSONObject data = json_obj.optJSONObject("data");
				JSONArray array = data.optJSONArray("imagesList");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						ImageResultInfo info = new ImageResultInfo();
						info.code = code;
						info.msg = msg;
						JSONObject object = array.optJSONObject(i);
						info.fileMd5 = object.optString("fileMd5");
						info.fileSize = object.optString("fileSize");
						info.imgTitle = object.optString("imgTitle");
						info.imgUrl = object.optString("imgUrl");
						info.index = object.optString("index");
						info.linkUrl = object.optString("linkUrl");
						infos.add(info);
					}
				} else {
					ImageResultInfo info = new ImageResultInfo();
					info.code = 11;
					info.msg = "您目前还没有基金交易记录";
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return infos;
	}

	/**
	 * Repayment flow rows from data.flowList.list, each carrying the overall sum from data. No
	 * status is read, so a missing or empty list just yields an empty result.
	 */
	public synchronized List<ResultBase> parseInvestBack(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject data = json.optJSONObject("data");
			String sum = data.optString("sum");

			JSONArray array = data.optJSONObject("flowList").optJSONArray(
					"list");

			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					InvestBackResultInfo info = new InvestBackResultInfo();
					JSONObject object = array.optJSONObject(i);
					info.borrowTitle = object.optString("borrowTitle");
					info.innterest = object.optString("innterest");
					info.principal = object.optString("principal");
					info.recivedInterest = object.optString("recivedInterest");
					info.repayDate = object.optString("repayDate");
					info.sum = sum;
					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * On code 0 both msg and the data text are kept; any other code keeps msg only. One entry is
	 * returned unless parsing fails.
	 */
	public List<ResultBase> parseInvestConfirm(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "确认支付前状态查询 gotoInvest=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			InvestConfirmResultInfo data = new InvestConfirmResultInfo();
			data.code = json.optInt("code");
			if (data.code == 0) {
				data.msg = json.optString("msg");
				data.data = json.optString("data");
			} else {
				data.msg = json.optString("msg");
			}
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same logic as parseInvestConfirm, differing only in the result class it builds.
	 */
	public List<ResultBase> parseInvestConfirm1(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "确认支付前状态查询 gotoInvest=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			InvestConfirmResult1Info data = new InvestConfirmResult1Info();
			data.code = json.optInt("code");
			if (data.code == 0) {
				data.msg = json.optString("msg");
				data.data = json.optString("data");
			} else {
				data.msg = json.optString("msg");
			}
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads a single transaction record straight from data without any status check; data must
	 * exist, and operatingAmount becomes NaN when absent.
	 */
	public synchronized List<ResultBase> parseInvestDetailBack(
			String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "交易记录详情investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject data = json.optJSONObject("data");
			TransRecordDetailResultInfo info = new TransRecordDetailResultInfo();

			info.transactionTime = data.optString("transactionTime");
			info.sjName = data.optString("sjName");
			info.operatingAmount = data.optDouble("operatingAmount");
			info.remark2 = data.optString("remark2");
			info.actionType = data.optString("actionType");
			result.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 已投产品
	 */
	public synchronized List<ResultBase> parseInvestedProduct(String resultString, int pageNum) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		InvestedProductResultInfo info = new InvestedProductResultInfo();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "已投产品 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json.optInt("code") == 0) {
				JSONObject data = json.optJSONObject("data");
				JSONObject totalMapJson = data.optJSONObject("totalMap");
				if (totalMapJson != null) {
					info.totalIncome = totalMapJson.optDouble("totalIncome")
							+ "";
					info.totalAmount = totalMapJson.optDouble("totalAmount")
							+ "";
					info.investNum1 = totalMapJson.optInt("investNum") + "";
					// the header's figures, which it reads from the first row
					info.forPayInterest = totalMapJson.optDouble("forPayInterest") + "";
					// accumulatedProfit and accumulatedInvest hold the same text as totalIncome
					// and totalAmount, so rows inherit those totals.
					info.accumulatedProfit = info.totalIncome;
					info.accumulatedInvest = info.totalAmount;
				}

				// pagelist must exist when code is 0, even if the list inside it is missing.
				JSONObject pagelist = data.optJSONObject("pagelist");
				JSONArray array = pagelist.optJSONArray("list");
				if (array == null || array.length() == 0) {
					info.size = 0;
					result.add(info);
				} else {
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							final InvestedProductResultInfo info1 = new InvestedProductResultInfo();
							info1.forPayInterest = info.forPayInterest;
							info1.accumulatedProfit = info.accumulatedProfit;
							info1.accumulatedInvest = info.accumulatedInvest;
							JSONObject json_data = array.optJSONObject(i);
							info1.huiNongCode = json_data
									.optString("huiNongCode");
							info1.investTime = json_data
									.optString("investmentTime");
							info1.realAmount = json_data
									.optDouble("investmentAmount") + "";
							info1.borrowingTitle = json_data
									.optString("borrowingTitle");
							info1.insuranceFlag = json_data
									.optString("insuranceFlag");
							info1.borrowTitle = json_data
									.optString("subjectName");
							info1.borrow_days = json_data
									.optInt("borrowingPeriod");
							info1.annualRate = json_data
									.optDouble("borrowingRate");
							info1.deadline = json_data.optInt("borrowingPeriod")
									+ "";
							info1.whetherTheGeneralBorrow = json_data.optInt("whetherTheGeneralBorrow");
							info1.paymentMode = json_data.optInt("repayment");
							info1.borrowId = json_data.optLong("borrowid");
							info1.investId = json_data.optString("investId");
							info1.repaymentStr = json_data.optString("repaymentStr");
							info1.borrowStatus = json_data.optInt("subjectStatus");
							// waitForMoney sums receivablesAmount and receivablesInterest as
							// doubles, e.g. 1000.0 plus 12.5 gives 1012.5; if either key is
							// missing, its NaN makes the sum NaN.
							info1.waitForMoney = json_data.optDouble("receivablesAmount") + json_data.optDouble("receivablesInterest");
							// alreadyBackAmount is receivedAmount plus receivedInterest, e.g.
							// 500.0 plus 20.0 gives 520.0.
							info1.alreadyBackAmount = json_data.optDouble("receivedAmount") + json_data.optDouble("receivedInterest") + 0.00;
							// size comes from pagelist, the same value for every row.
							info1.size = pagelist.optInt("size");
							info1.activity = json_data.optInt("activity");
							info1.forStandardSideName = json_data.optString("forStandardSideName");
							// xmedSubsidyRate is read from data, not from the row, so every row
							// carries the page-wide rate.
							info1.xmedSubsidyRate = data.optDouble("xmedSubsidyRate");
							info1.nextPeriodDate = json_data.optString("nextPeriodDate");
							info1.nextPeriodToReceivables = json_data.optString("nextPeriodToReceivables");
							info1.offSuperscriptTime = json_data.optString("offSuperscriptTime");
							info1.receivedInterest = json_data.optDouble("receivedInterest");
							result.add(info1);
						}
					}
				}
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 特供标的特供标详情
	 */
	public synchronized List<ResultBase> parseInvestmentDetailInfo(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "2investmentDetail=" + jsonString);
		try {
			JSONObject json = new JSONObject(jsonString);
			InvestmentDetailResultInfo data = new InvestmentDetailResultInfo();
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			if (data.code == 0) {
				JSONObject json_data = json.optJSONObject("data");

				// 判断是否是天马
				JSONObject json_borrowInfo1 = json_data.optJSONObject("borrowdetail");
				data.isTianma = json_borrowInfo1.optInt("isTianMa");

				JSONObject json_borrowInfo = json_borrowInfo1.optJSONObject("borrowPerson");
				JSONObject json_lenderperson = json_data.optJSONObject("lenderperson");

				data.borrowTitle = json_borrowInfo1.optString("subjectName");
				data.actualSalesChannels = json_borrowInfo1.optString("actualSalesChannels");
				data.borrowStatus = json_borrowInfo1.optInt("subjectStatus");
				data.borrowAmount = json_borrowInfo1.optString("borrowingAmount");
				data.borrowingApplicationNotes = json_borrowInfo1
						.optString("borrowingApplicationNotes");
				data.annualRate = json_borrowInfo1.optString("borrowingRate");
				data.paymentMode = json_borrowInfo1.optString("repayment");
				data.productCode = json_borrowInfo1.optString("productCode");
				data.deadline = json_borrowInfo1.optString("borrowingPeriod");
				data.borrowInfo = json_borrowInfo1.optString("borrowingDetails");
				data.schedules = json_borrowInfo1.optString("schedules");
				data.insuranceFlag = json_borrowInfo1.optString("insuranceFlag");
				data.investAmount = json_borrowInfo1.optString("investAmount");

				// A missing investAmount reads as "" and is replaced by "0" here, matching
				// parseCombination.
				if (data.investAmount.equals("")) {
					data.investAmount = "0";
				}
				data.repaymentType = json_borrowInfo1.optString("repaymentType");
				data.investedTotalAmount = json_borrowInfo1.optString("investedTotalAmount");
				data.totalBidNumber = json_borrowInfo1.optInt("totalBidNumber");
				data.factoryName = json_borrowInfo.optString("factoryName");
				data.username = json_borrowInfo.optString("nameMask");
				data.age = json_borrowInfo.optString("age");
				data.highestEdu = json_borrowInfo.optString("highestEducation");
				data.workCity = json_borrowInfo.optString("accountCity");
				data.accountProvince = json_borrowInfo.optString("accountProvince");
				data.monthlyIncome = json_borrowInfo.optString("monthlyIncome");
				data.occStatus = json_borrowInfo.optString("sourceOfIncome");
				data.borrowCodeId = json_borrowInfo.optString("id");
				// Both minimums are read as doubles and truncated to int, e.g. 99.5 becomes 99,
				// and a missing value gives 0.
				data.minTenderedSum = (int) json_borrowInfo1.optDouble("minBidAmount");
				data.minimumSubscriptionUnit = (int) json_borrowInfo1.optDouble("minimumSubscriptionUnit");
				if (json_lenderperson != null) {
					data.usableSum = json_lenderperson.optDouble("availableAmount")+"";
					data.idNo = json_lenderperson.optString("idNo");
					CurrentUserLoginData.getInstance().saveIdNo(data.idNo);
					CurrentUserLoginData.getInstance().savePhoneNum(json_lenderperson.optString("mobilephone"));
					CurrentUserLoginData.getInstance().saveRealName(json_lenderperson.optString("regname"));
				}
				data.borrowerIdno = json_borrowInfo1.optString("borrowerIdno");
				data.jobxz = json_borrowInfo1.optString("jobxz");
				data.liabilities = json_borrowInfo1.optString("liabilities");
				data.monthlyIncome = json_borrowInfo.optString("monthlyIncome");
				data.historyOverdueNumber = json_borrowInfo1.optInt("historyOverdueNumber");
				data.totalAmountOfHistoryOverdue = json_borrowInfo1.optDouble("totalAmountOfHistoryOverdue");
				data.overdueCredit = json_borrowInfo1.optString("overdueCredit");
				data.otherlendingPlatforms = json_borrowInfo1.optString("otherlendingPlatforms");
				data.actualLoanTime = json_borrowInfo1.optString("actualLoanTime");
				data.sourceOfIncome = json_borrowInfo.optString("sourceOfIncome");
				data.repaymentGuaranteeMeasures = json_borrowInfo1.optString("repaymentGuaranteeMeasures");
				data.loandresult = json_borrowInfo1.optString("loandresult");
				data.subjectStatus = json_borrowInfo1.optInt("subjectStatus");
				data.borrowingApplicationNotes = json_borrowInfo1.optString("borrowingApplicationNotes");
				data.waykindName = json_borrowInfo1.optString("waykindName");
				data.mainProperty = json_borrowInfo1.optString("mainProperty");
				data.raiseStartTime = json_borrowInfo1.optString("raiseStartTime");
				data.serverTime = json_borrowInfo1.optString("serverTime");
				data.raiseTerm = json_borrowInfo1.optString("raiseTerm");


			}
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 投资列表
	 */
	public List<ResultBase> parseInvestmentList(String resultString, int pageNum) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investmentListresult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject json_main = json.optJSONObject("data");
			JSONArray array = json_main.optJSONObject("borrowlist").optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					final InvestmentResultInfo info = new InvestmentResultInfo();
					JSONObject json_data = array.optJSONObject(i);
					info.isOpenInsurance = json_main.optString("isOpenInsurance");
					ConstantShare.IS_OPEN_INSURANCE = info.isOpenInsurance;
					info.huiNongCode = json_data.optString("huiNongCode");
					info.isTianMa = json_data.optInt("isTianMa");
					info.investType = json_data.optInt("whetherTheGeneralBorrow");
					// id is read twice; borrowId is its int narrowing, so an id beyond the int
					// range differs between the two fields.
					info.borrow_id = json_data.optLong("id");
					info.borrowId = json_data.optInt("id");
					info.insuranceFlag = json_data.optString("insuranceFlag");
					info.borrow_rate = json_data.optDouble("borrowingRate");
					info.xmedSubsidyRate = json_main.optDouble("xmedSubsidyRate");
					// borrowingAmount is read as an int before becoming text, so 50000.5 becomes
					// "50000" and a missing value "0".
					info.borrow_amount = json_data.optInt("borrowingAmount") + "";
					info.borrow_days = json_data.optInt("borrowingPeriod");
					info.borrow_title = json_data.optString("subjectName");
					info.borrowStatus = json_data.optInt("subjectStatus");
					info.paymentMode = json_data.optString("repayment");
					info.investNum = json_data.optString("investAmount");
					// A missing investAmount becomes "0" instead of an empty string.
					if (info.investNum.equals("")) {
						info.investNum = "0";
					}
					info.activity = json_data.optInt("activity");
					// activity 3 sets campaignBorrow to "Y"; any other value, including a missing
					// one read as 0, sets "N".
					if (info.activity == 3) {
						info.campaignBorrow = "Y";
					} else {
						info.campaignBorrow = "N";
					}
					// showStartRemainTime true gives countdown "Y"; false or missing gives "N".
					if (json_data.optBoolean("showStartRemainTime")) {
						info.countdown = "Y";
					} else {
						info.countdown = "N";
					}
					info.repaymentType = json_data.optString("repaymentType");

					info.repayment = json_data.optInt("repayment");
					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Code 0 gives one entry per row of data.investList.list, each stamped with code and msg, and
	 * an empty list gives no entries at all. Any other code gives a single entry holding just code
	 * and msg.
	 */
	public List<ResultBase> parseInvestmentRecord(String resultString) {

		List<ResultBase> result = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investmentRecordListresult=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("code");
			String msg = json.optString("msg");
			if (code == 0) {
				JSONObject data = json.optJSONObject("data");
				JSONObject investList = data.optJSONObject("investList");

				JSONArray array = investList.optJSONArray("list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json_data = array.optJSONObject(i);
						InvestmentRecordResultInfo info = new InvestmentRecordResultInfo();
						// investAmount is the investmentAmount double as text, e.g. 200 becomes
						// "200.0".
						info.investAmount = json_data
								.optDouble("investmentAmount") + "";
						info.investTime = json_data.optString("investmentTime");
						info.username = json_data.optString("mobilephoneMask");

						info.code = code;
						info.msg = msg;
						result.add(info);
					}
				}
			} else {
				InvestmentRecordResultInfo info = new InvestmentRecordResultInfo();

				info.msg = msg;
				info.code = code;
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 邀请有礼
	 */
	public List<ResultBase> parseInvistFriend(String resultString) {

		List<ResultBase> result = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "确认支付前状态查询 gotoInvest=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);

			GotoInvestResultInfo data = new GotoInvestResultInfo();
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * On code 0 isReferer takes data.has_reg_recommend, which reads as false when absent; data
	 * must exist only on that branch.
	 */
	public IsRefereeResultInfo parseIsReferee(String content) {
		IsRefereeResultInfo data = new IsRefereeResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "min_version_code=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject dataJson = json.optJSONObject("data");
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + data.code);
			CMLog.d(TAG, "msg=" + data.msg);
			if (data.code == 0) {
				data.isReferer = dataJson.optBoolean("has_reg_recommend");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Here the status sits one level down at data.error and is read as text, then converted with
	 * Integer.parseInt. parseInt throws NumberFormatException for an empty or non-numeric value,
	 * which is not a JSONException and so reaches the caller.
	 */
	public synchronized List<ResultBase> parseLLCardBinFirstStep(
			String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		LLCardBinFirstStepResultInfo info = new LLCardBinFirstStepResultInfo();
		CMLog.d(TAG, "充值： 获取连连卡bin investedProduct=" + jsonStr);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.optJSONObject("data");

			int code = Integer.parseInt(data.optString("error"));
			info.code = code;
			info.msg = data.optString("msg");
			// On -1 the payment fields come from data.data.paymentInfo, two levels below the reply
			// root, and both levels must exist.
			if (code == -1) {
				JSONObject data1 = data.optJSONObject("data");
				JSONObject dataInfo = data1.optJSONObject("paymentInfo");
				info.oid_partner = dataInfo.optString("oid_partner");
				info.platform = dataInfo.optString("platform");
				info.sign = dataInfo.optString("sign");
				info.sign_type = dataInfo.optString("sign_type");
				info.card_no = dataInfo.optString("card_no");
			}
			results.add(info);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Reads a flat reply and stores the card_no passed by the caller on the result alongside the
	 * reply fields.
	 */
	public synchronized List<ResultBase> parseLLCardBinSecondStep(
			String card_no, String resultString) {
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "充值： 获取连连卡step2 bin investedProduct=" + jsonStr);
		List<ResultBase> results = new ArrayList<ResultBase>();
		LLCardBinSecondStepResultInfo info = new LLCardBinSecondStepResultInfo();

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			info.bank_code = jsonObject.optString("bank_code");
			info.bank_name = jsonObject.optString("bank_name");
			info.card_type = jsonObject.optString("card_type");
			info.ret_code = jsonObject.optString("ret_code");
			// ret_code "0000" maps to code -1 and anything else to 0, so this result follows the
			// same -1 check as the error-based parsers; e.g. "0000" gives -1 while "" gives 0.
			info.code = "0000".equals(info.ret_code) ? -1 : 0;
			info.ret_msg = jsonObject.optString("ret_msg");
			info.sign = jsonObject.optString("sign");
			info.sign_type = jsonObject.optString("sign_type");
			info.card_no = card_no;

			results.add(info);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * 快捷支付第一步：拿支付流水号
	 */
	public synchronized List<ResultBase> parseLLFirstPay(String resultString,
														 String user_id, String idNO) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		LLFirstPayResultInfo info = new LLFirstPayResultInfo();

		CMLog.d(TAG, "1充值： 获取连连账单号 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject data_json1 = json.optJSONObject("data");
			int code = Integer.parseInt(data_json1.optString("error"));
			info.code = code;
			info.msg = data_json1.optString("msg");
			if (code == -1) {
				JSONObject data_json = data_json1.optJSONObject("data")
						.optJSONObject("paymentInfo");
				info.oid_partner = data_json.optString("oid_partner");
				info.sign_type = data_json.optString("sign_type");
				info.sign = data_json.optString("sign");
				info.busi_partner = data_json.optString("busi_partner");
				info.no_order = data_json.optString("no_order");
				info.dt_order = data_json.optString("dt_order");
				info.money_order = data_json.optString("money_order");
				info.notify_url = data_json.optString("notify_url");
				info.risk_item = data_json.optString("risk_item");
				info.name_goods = data_json.optString("name_goods");
				info.info_order = data_json.optString("info_order");
				info.platform = data_json.optString("platform");
				// user_id and idNO come from the caller, not the reply, and are stored only on the
				// -1 path.
				info.user_id = user_id;
				info.idNO = idNO;
			}
			result.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 连连支付：拿订单号
	 */
	public synchronized List<ResultBase> parseLLOrderNO(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);

		LLOrderInfoResultInfo info = new LLOrderInfoResultInfo();

		CMLog.d(TAG, "2充值： 获取连连账单号 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int code;
			// An absent or empty error counts as 0; otherwise parseInt converts it, so "-1" gives
			// -1 and a non-numeric value throws NumberFormatException to the caller.
			if (json.optString("error").isEmpty()) {
				code = 0;
			} else {
				code = Integer.parseInt(json.optString("error"));
			}
			info.code = code;
			info.msg = json.optString("msg");
			if (code == -1) {
				JSONObject data_json = json.optJSONObject("data");
				info.number = data_json.optString("number");
				info.createTime = data_json.optString("createTime");
			}
			result.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 连连快捷支付-显示绑卡列表
	 */
	public synchronized List<ResultBase> parseLLQueryBindCardListFirstStep(
			String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		LLBindCardFirstStepResultInfo info = new LLBindCardFirstStepResultInfo();
		CMLog.d(TAG, "充值： 获取绑卡信息 investedProduct=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject dataObject = json.optJSONObject("data");

			int code = 0;
			if (!dataObject.optString("error").isEmpty()) {
				code = Integer.parseInt(dataObject.optString("error"));
			}
			info.code = code;
			info.msg = dataObject.optString("msg");
			if (code == -1) {
				JSONObject data_json = dataObject.optJSONObject("data")
						.optJSONObject("paymentInfo");
				info.oid_partner = data_json.optString("oid_partner");
				info.pay_type = data_json.optString("pay_type");
				info.platform = data_json.optString("platform");
				info.sign = data_json.optString("sign");
				info.sign_type = data_json.optString("sign_type");
				info.user_id = data_json.optString("user_id");
				// offset is set to "0" here rather than read from the reply.
				info.offset = "0";
			}
			result.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 新接口 充值： 获取连连绑卡 第二步 llQueryBindCardList
	 */
	public synchronized List<ResultBase> parseLLQueryBindCardListSecondStep(
			String resultString) {

		List<ResultBase> result = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.e(TAG, "新接口 充值： 获取连连绑卡 第二步 llQueryBindCardList=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int ret_code;
			// An empty ret_code counts as 0; otherwise parseInt is used, so "0000" also gives 0
			// and takes the success branch, and a non-numeric value throws NumberFormatException
			// to the caller.
			if ("".equals(json.optString("ret_code"))) {
				ret_code = 0;
			} else {
				ret_code = Integer.parseInt(json.optString("ret_code"));
			}
			String ret_msg = json.optString("ret_msg");
			if (ret_code == 0) {
				String user_id = json.optString("user_id");
				JSONArray array = json.optJSONArray("agreement_list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.optJSONObject(i);
						LLBindCardSecondStepResultInfo info = new LLBindCardSecondStepResultInfo();
						info.bank_code = object.optString("bank_code");
						info.singleDay = object.optString("singleDay");
						info.singleQuota = object.optString("singleQuota");
						info.bank_name = object.optString("bank_name");
						info.card_no = object.optString("card_no");
						info.card_type = object.optString("card_type");
						info.no_agree = object.optString("no_agree");
						info.user_id = user_id;
						info.ret_code = ret_code;
						info.ret_msg = ret_msg;
						info.msg = ret_msg;
						result.add(info);
					}
				}
			} else {
				LLBindCardSecondStepResultInfo info = new LLBindCardSecondStepResultInfo();
				info.ret_code = ret_code;
				info.ret_msg = ret_msg;
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 已转让债券
	 */
	public List<ResultBase> parseListTransferredDebt(String content) {

		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "debtListresult=" + jsonString);
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject data = jsonObject.optJSONObject("data");

			JSONArray array = data.optJSONArray("list");

			TransferredDebtResultInfo info = new TransferredDebtResultInfo();
			info.size = data.optInt("size");

			if (info.size == 0) {
				result.add(info);
			} else {
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						TransferredDebtResultInfo json_data = new TransferredDebtResultInfo();
						JSONObject json_data1 = array.optJSONObject(i);
						json_data.offSuperscriptTime = json_data1.optString("offSuperscriptTime");
						json_data.borrowTitle = json_data1.optString("borrowingTitle");
						// deadline is the lastDays integer, kept as an int on this class.
						json_data.deadline = json_data1.optInt("lastDays");
						json_data.annualRate = json_data1.optDouble("annualRate");
						// expected_interest is toPayInterest as text, e.g. 36.0 gives "36.0" and a
						// missing value "NaN".
						json_data.expected_interest = json_data1.optDouble("toPayInterest") + "";
						json_data.id = json_data1.optInt("borrowId");
						json_data.debtId = json_data1.optInt("investId");
						json_data.debtStatus = json_data1.optInt("investState");
						json_data.repaymentType = json_data1.optInt("repaymentType");
						// transfer_amount comes from transferPrice and investment_amount from
						// transferAmount, both as text.
						json_data.transfer_amount = json_data1.optDouble("transferPrice") + "";
						json_data.investment_amount = json_data1.optDouble("transferAmount") + "";

						json_data.planServiceFee = json_data1.optDouble("planServiceFee");
						json_data.planServiceFee2 = json_data1.optDouble("planServiceFee2");
						json_data.receivablesInterest = json_data1.optDouble("receivablesInterest");

						json_data.transferTime = json_data1.optString("transferTime");
						json_data.investState = json_data1.optInt("investState");
						json_data.serviceFeeRateSale = json_data1.optDouble("serviceFeeRateSale");
						json_data.serviceFeeRateBuy = json_data1.optDouble("serviceFeeRateBuy");
						// receivables_amount is taken from transferPrice2, not from a receivables
						// key.
						json_data.receivables_amount = json_data1.optDouble("transferPrice2") + "";
						json_data.size = data.optInt("size");
						result.add(json_data);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 登录-自动授权调用（已注册）
	 */
	public LoginResultInfo parseLoginAutoResult(String content) {
		LoginResultInfo data = new LoginResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			CMLog.d(TAG, "code=" + data.code);
			CMLog.d(TAG, "msg=" + data.msg);
			if (data.code == 0) {
				//配置JsessionId
				PersistTool.saveString("mCurrentSession",
						HttpConnectionHelper.mCurrentSession);

				JSONObject json_data = json.optJSONObject("data");
				// token comes from the top level of the reply, not from data.
				data.token = json.optString("token");

				String userIdOG = Encrypt.decrypt3DES(data.token,
						IConstants.PASS_KEY);
				// split(",")[0] keeps the part before the first comma, e.g. a decrypted "123,abc"
				// gives "123"; text with no comma is kept whole.
				data.userId = userIdOG.split(",")[0];
				data.phone = json_data.optString("mobilePhone");
				data.cellPhone = json_data.optString("mobilePhone");
				// The phone is persisted under "allPhone" as part of parsing, before the caller
				// receives the result.
				PersistTool.saveString("allPhone", data.phone);
				data.username = json_data.optString("userName");
				data.lenderId = json_data.optString("lenderId");
				data.MuserId = json_data.optString("MuserId");
				data.MFundAccNo = json_data.optString("MFundAccNo");
				data.realnamestatus = json_data.optString("realnamestatus");

				data.usableSum = json_data.optString("availableAmount") + "";
				data.userMark = json_data.optString("userMark");
				// isInvite is persisted as an int, defaulting to 0 when absent.
				PersistTool.saveInt("MyAccountIsInvite",json_data.optInt("isInvite"));
                // getInt throws JSONException when hasGesturePassword is missing; every field read
                // before it is already set and isInvite is already saved, while hasGesturePassword
                // keeps its default.
                data.hasGesturePassword=json_data.getInt("hasGesturePassword");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * 登录
	 */
	public LoginResultInfo parseLoginResult(String content) {
		LoginResultInfo data = new LoginResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + data.code);
			CMLog.d(TAG, "msg=" + data.msg);
			data.token = json.optString("token");
			if (data.code == 0) {

				//配置JsessionId
				PersistTool.saveString("mCurrentSession",
						HttpConnectionHelper.mCurrentSession);


				JSONObject json_data = json.optJSONObject("data");
				data.token = json.optString("token");

				String userIdOG = Encrypt.decrypt3DES(data.token,
						IConstants.PASS_KEY);
				// userId is the decrypted token's text before the first comma, the same rule as in
				// parseLoginAutoResult.
				data.userId = userIdOG.split(",")[0];
				data.phone = json_data.optString("mobilePhone");
				data.cellPhone = json_data.optString("mobilePhone");
				PersistTool.saveString("allPhone", data.phone);
				data.username = json_data.optString("userName");
				data.lenderId = json_data.optString("lenderId");
				data.MuserId = json_data.optString("MuserId");
				data.MFundAccNo = json_data.optString("MFundAccNo");
				data.realnamestatus = json_data.optString("realnamestatus");

				data.usableSum = json_data.optString("availableAmount") + "";
				data.userMark = json_data.optString("userMark");
				data.hasGesturePassword=json_data.optInt("hasGesturePassword");
				PersistTool.saveInt("MyAccountIsInvite",json_data.optInt("isInvite"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * 退出
	 */
	public synchronized LogoutInfo parseLogout(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "退出 investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			LogoutInfo info = new LogoutInfo();
			info.code = jsonObject.optInt("code");
			info.msg = jsonObject.optString("msg");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * One MediaReportInfo per data.mediaList.list entry, each carrying mediaList.size. The array
	 * is used without a null check, so data, mediaList and list must all exist; an entry that is
	 * not an object throws JSONException and returns the earlier entries.
	 */
	public synchronized List<ResultBase> parseMediaReport(String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "媒体报道investedProduct=" + jsonStr);

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONObject data = jsonObject.optJSONObject("data");
			JSONObject objs = data.optJSONObject("mediaList");
			JSONArray array = objs.optJSONArray("list");

			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				MediaReportInfo infor = new MediaReportInfo();
				infor.setMedia_content(object.optString("media_content"));
				infor.setMedia_img(object.optString("media_img"));
				infor.setMedia_source(object.optString("media_source"));
				infor.setMedia_time(object.optString("media_time"));
				infor.setMedia_title(object.optString("media_title"));
				infor.setMedia_url(object.optString("media_url"));
				infor.setSize(objs.optInt("size"));
				results.add(infor);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Uses the error convention: -1 reads returnUrl from data, and msg is copied afterwards on
	 * every parsed path.
	 */
	public MobileWebPayResultInfo parseMobileWebPay(String content) {
		MobileWebPayResultInfo result = new MobileWebPayResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			if (result.code == -1) {
				JSONObject jSonObject = json.optJSONObject("data");
				result.returnUrl = jSonObject.optString("returnUrl");
			}
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Account summary; only code 0 yields an entry, and other codes give an empty list. Most
	 * amounts are doubles turned into text, so a missing amount shows as "NaN", while totalAssets
	 * is taken as text unchanged.
	 */
	public List<ResultBase> parseMyAccountInfomation(String result) {

		List<ResultBase> resultList = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(result, IConstants.PASS_KEY);
		CMLog.d(TAG, "parseMyAccountInfomation result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("code");
			if (code == 0) {
				
				MyAccountResultInfo info = new MyAccountResultInfo();
				JSONObject json_data = json.optJSONObject("data");
				info.accountSum = json_data.optString("totalAssets");
				
				info.hasBank = json_data.optString("hasBank");
				info.bccbb = json_data.optString("bccbb");
				info.bctcnbb = json_data.optString("bctcnbb");
				
				info.freezeAmount = json_data.optDouble("freezeAmount") + "";
				info.accountKySum = json_data.optDouble("availableAmount") + "";
				info.totalInterest = json_data.optDouble("totalInterest") + "";
				// qlmASum holds principalAmountToBeReceived and investingAmount below holds
				// totalInvestAmount, both as text.
				info.qlmASum = json_data.optDouble("principalAmountToBeReceived") + "";
				info.investingAmount = json_data.optDouble("totalInvestAmount") + "";
				// 马上赚益
				info.mSBTotalAmount = json_data.optDouble("msbTotalAmount")+ "";
				info.msbTotalInterest = json_data.optDouble("msbTotalInterest")+ "";
				info.planAmount = json_data.optDouble("planAmount") + "";
				info.receivedInterest = json_data.optDouble("receivedInterest") + "";
				info.receivablesInterest = json_data.optDouble("receivablesInterest") + "";

				// automaticMenu and trustAccountStatus are integers turned into text, "0" when
				// absent, while unionpayNoStatus stays an int.
				info.automaticMenu = json_data.optInt("automaticMenu") + "";

				info.unionpayNoStatus = json_data.optInt("unionpayNoStatus");
				info.trustAccountStatus = json_data.optInt("trustAccountStatus") + "";

				info.idNo = json_data.optString("idNo");

				info.vipLevel=json_data.optString("vipLevel" );

				info.isInvite = json_data.optInt("isInvite");
				info.phoneNum = json_data.optString("mobilephone");

				info.realName = json_data.optString("realName");

				info.mobilephoneMask=json_data.optString("mobilephoneMask");

				resultList.add(info);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 我的包红=体验金
	 */
	public List<ResultBase> parseMyCounpon(String content) {
		List<ResultBase> resultList = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, " 我的包红体验金列表 result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			int err = json.optInt("error");
			MyCounponResultInfo info = new MyCounponResultInfo();
			if (err == -1) {
				JSONArray json_data = json.optJSONArray("data");
				if (json_data != null && json_data.length() > 0) {
					for (int i = 0; i < json_data.length(); i++) {
						MyCounponResultInfo info1 = new MyCounponResultInfo();
						JSONObject json_data1 = json_data.optJSONObject(i);
						info1.receive_id = json_data1.optInt("receive_id");
						info1.exp_status = json_data1.optInt("exp_status");
						info1.receive_time = json_data1.optString("receive_time");
						info1.start_time = json_data1.optString("start_time");
						info1.end_time = json_data1.optString("end_time");
						info1.exp_amount = json_data1.optString("exp_amount");
						info1.user_id = json_data1.optInt("user_id");
						info1.code = err;
						resultList.add(info1);
					}
				} else {
					info.code = -100;
					info.msg = "没有";
					resultList.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * Friend list from the top-level result array when code, compared as text, equals "0"; a
	 * numeric 0 also matches because optString renders it as "0". Other codes or a missing array
	 * give an empty list.
	 */
	public synchronized List<ResultBase> parseMyFriend(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String friendResultString = Encrypt.decrypt3DES(resultString,
				IConstants.PASS_KEY);
		CMLog.d(TAG, " 我的好友列表 friendResultString=" + friendResultString);

		try {
			JSONObject json = new JSONObject(friendResultString);
			JSONArray data = json.optJSONArray("result");

			String code = json.optString("code");

			if ("0".equals(code)) {
				if (data != null && data.length() > 0) {
					for (int i = 0; i < data.length(); i++) {
						FriendInviteResultInfo friendInfo = new FriendInviteResultInfo();
						JSONObject json_data1 = data.optJSONObject(i);
						friendInfo.userId = json_data1.optString("id");
						friendInfo.realName = json_data1.optString("regname");
						friendInfo.cellPhone = json_data1
								.optString("mobilePhone");
						friendInfo.friendsStatus = json_data1
								.optString("friendstatus");
						// count and invest are top-level values read with getInt on every row, so
						// a missing one throws on the first row and leaves the list empty.
						friendInfo.invitedFriendsNum = json.getInt("count") + "";
						friendInfo.isFriendsInvestNum = json.getInt("invest")
								+ "";
						result.add(friendInfo);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 充值绑定银行卡
	 */
	public NewUseBankCardResultInfo parseNewUseBankCard(String content) {

		NewUseBankCardResultInfo data = new NewUseBankCardResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			data.msg = json.optString("msg");

			if (data.code == 0) {
				JSONObject obj = json.optJSONObject("data");
				JSONArray array = obj.optJSONArray("result");
				JSONObject json_data = array.optJSONObject(0);

				if (json_data != null) {
					data.bankCode = json_data.optString("BANKCODE");
					data.bankName = json_data.optString("BANKNAME");
					data.branchBankName = json_data.optString("BRANCHBANKNAME");
					data.cardNo = json_data.optString("CARDNO");
					data.cardUserName = json_data.optString("CARDUSERNAME");
					data.channel = json_data.optInt("channel");
					data.id = json_data.optInt("ID");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * On code 0 the data field is kept as text; on other codes data stays unset while code and msg
	 * are still copied.
	 */
	public OrderCheckCodeInfo parseOrderCheckCode(String content) {
		OrderCheckCodeInfo result = new OrderCheckCodeInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.msg = json.optString("msg");
			if (result.code == 0) {
				result.data = json.optString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 还款记录
	 */
	public List<ResultBase> parsePaybackRecord(String resultString) {

		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investmentListresult=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			String msg = json.optString("msg");
			int code = json.optInt("code");
			if (code == 0) {
				JSONObject data = json.optJSONObject("data");
				// investItem must exist whenever code is 0, because both the row path and the
				// empty path read from it.
				JSONObject jsonItem = data.optJSONObject("investItem");
				JSONArray array = data.optJSONArray("investRepayments");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {

						PayBackRecordResultInfo info = new PayBackRecordResultInfo();
						JSONObject json_data = array.optJSONObject(i);
						info.borrowId = jsonItem.optLong("borrowid");
						info.activity = jsonItem.optInt("activity");
						info.investId = jsonItem.optString("investId");
						info.borrowStatus = jsonItem.optInt("subjectStatus");
						info.totalPeriods = data.optString("totalPeriods");
						info.hasRepaymentPeriods = data
								.optString("hasRepaymentPeriods");

						info.hasPayment = json_data.optInt("hasPayment");

						info.repaymentSum = json_data.optString("repaymentSum");
						info.repaymentTime = json_data
								.optString("repaymentTime");
						info.paymentStatusStr = json_data
								.optString("paymentStatusStr");
						info.hasInterest = json_data.optString("hasInterest");
						info.hasPrincipal = json_data.optString("hasPrincipal");
						info.hasRecived = json_data.optString("hasRecived");
						info.insuranceFlag = jsonItem
								.optString("insuranceFlag");
						info.repayPeriod = json_data.optString("repayPeriod");

						// Keeps the part of receivablesTime before the first space, so a value
						// holding a date and a time keeps only the date part, and a value with no
						// space is kept whole.
						info.repayDate = json_data.optString("receivablesTime").split(" ")[0];;
						info.repayStatus = json_data.optInt("paymentStatus");
						// recived is receivablesInterest plus receivablesAmount as text, e.g. 5.0
						// plus 100.0 gives "105.0".
						info.recived = json_data.optDouble("receivablesInterest")
								+ json_data.optDouble("receivablesAmount")+"";
						info.recivedPrincipal = json_data.optString("receivedAmount");
						info.recivedInterest = json_data.optString("receivedInterest");
						info.noRecivedPrincipal = json_data.optString("receivablesAmount");
						info.noRecivedInterest = json_data.optString("receivablesInterest");

						// hasRecivedAll and recivedSum below are item-level totals, received and
						// receivable amount plus interest, repeated on every row.
						info.hasRecivedAll = jsonItem.optDouble("receivedAmount")
								+ jsonItem.optDouble("receivedInterest")+"";

						info.recivedSum = jsonItem.optDouble("receivablesAmount")
								+ jsonItem.optDouble("receivablesInterest")+"";

						info.subjectName = jsonItem.optString("subjectName");
						info.borrowingRate = jsonItem
								.optDouble("borrowingRate");
						info.borrowingPeriod = jsonItem
								.optString("borrowingPeriod");
						info.repaymentStr = jsonItem
								.optString("repaymentStr");
						info.investmentAmount = jsonItem
								.optString("investmentAmount");
						info.policyNo = jsonItem.optString("policyNo");
						info.rebateAmt = json_data.optDouble("rebateAmt");

						info.msg = msg;
						info.code = code;

						result.add(info);
					}
				} else {
					PayBackRecordResultInfo info = new PayBackRecordResultInfo();
					info.recivedSum = jsonItem.optDouble("receivablesAmount")
							+ jsonItem.optDouble("receivablesInterest")+"";

					info.msg = msg;
					info.code = code;

					result.add(info);
				}
			} else {
				PayBackRecordResultInfo info = new PayBackRecordResultInfo();

				info.msg = json.optString("msg");
				info.code = json.optInt("code");

				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Uses the error convention: -1 fills high, low, totalAmount, userCount and canBeAddMount from
	 * data as text.
	 */
	public PlanSummaryResultInfo parsePlanSummary(String content) {
		PlanSummaryResultInfo result = new PlanSummaryResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			if (result.code == -1) {
				JSONObject data = json.optJSONObject("data");
				result.high = data.optString("high");
				result.low = data.optString("low");
				result.totalAmount = data.optString("totalAmount");
				result.userCount = data.optString("userCount");
				result.canBeAddMount = data.optString("canBeAddMount");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 普品贷
	 */
	public List<ResultBase> parsePuPinList(String resultString, int pageNum) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investmentListresult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject json_main = json.optJSONObject("data");

			JSONArray array = json_main.optJSONObject("borrowlist").optJSONArray("list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {

					final InvestmentResultInfo info = new InvestmentResultInfo();

					JSONObject json_data = array.optJSONObject(i);

					info.isTianMa = json_data.optInt("isTianMa");
					info.investType = json_data
							.optInt("whetherTheGeneralBorrow");
					info.borrow_id = json_data.optLong("id");
					info.borrowId = json_data.optInt("id");
					info.schedules = json_data.optString("schedules");
					info.investedTotalAmount = json_data
							.optString("investedTotalAmount");
					info.borrow_rate = json_data.optDouble("borrowingRate");
					info.forStandardSideSalesmanName = json_data
							.optString("forStandardSideSalesmanName");
					info.borrow_amount = json_data.optDouble("borrowingAmount")
							+ "";
					info.borrow_days = json_data.optInt("borrowingPeriod");
					info.borrow_title = json_data.optString("borrowingTitle");
					info.borrowStatus = json_data.optInt("subjectStatus");
					info.paymentMode = json_data.optString("repayment");
					info.investNum = json_data.optString("investAmount");
					info.activity = json_data.optInt("activity");
					// activity 3 gives campaignBorrow "Y", every other value "N", the same rule as
					// parseInvestmentList.
					if (info.activity == 3) {
						info.campaignBorrow = "Y";
					} else {
						info.campaignBorrow = "N";
					}
					if (json_data.optBoolean("showStartRemainTime")) {
						info.countdown = "Y";
					} else {
						info.countdown = "N";
					}

					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 所有银行logo
	 */

	public synchronized List<ResultBase> parseQueryAllBanksLogo(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			if (code == -1) {
				JSONObject data = json.optJSONObject("data");
				JSONObject bankMap = data.optJSONObject("bankMap");

				Iterator<String> it = bankMap.keys();
				while (it.hasNext()) {
					String key = it.next();
					String value = bankMap.getString(key);
					QueryBankLogoResultInfo info = new QueryBankLogoResultInfo();
					info.bankCode = key;
					// A value with no comma makes indexOf return -1, and substring(0, -1) throws
					// StringIndexOutOfBoundsException, which reaches the caller.
					info.bankName = value.substring(0, value.indexOf(","));
					info.imagePath = value.substring(value.indexOf(",") + 1);
					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询自动投标信息
	 */

	public synchronized List<ResultBase> parseQueryAuto(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "查询自动投标信息 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			final QueryAutoInfo data = new QueryAutoInfo();

			data.code = json.optInt("code");
			data.msg = json.optString("msg");

			JSONObject dataObject = json.getJSONObject("data");

			JSONObject objs = dataObject.getJSONObject("automaticInvest");

			data.setId(objs.optInt("id"));
			data.setMaxAmount(objs.optDouble("maxAmount"));
			data.setTerm(objs.optInt("term"));
			data.setPaymentMethod(objs.optInt("paymentMethod"));
			data.setInterestRateAdjustment(objs.optInt("interestRateAdjustment"));
			data.setAgreest(objs.optInt("agreest"));
			data.setBorrowingRate(objs.optDouble("borrowingRate"));
			data.setAuthTime(objs.optString("authTime"));
			data.setAuthEndTime(objs.optString("authEndTime"));
			data.setAutoAmt(objs.optDouble("autoAmt"));
			data.setProName(objs.optString("proName"));
			data.setAuthTime(objs.optString("authTime"));
			// smsResult and axqId come from the data object, not from automaticInvest like the
			// other settings.
			data.setSmsResult(dataObject.optBoolean("smsResult"));

			data.setAxqId(dataObject.optInt("axqId"));

			data.setTermMsg(objs.optString("termMsg"));
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询已绑银行卡
	 */

	public synchronized List<ResultBase> parseQueryBankCards(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			if (code == -1) {
				JSONObject data = json.optJSONObject("data");
				JSONArray array = data.optJSONArray("lists");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {

						final QueryBankCardResultInfo info = new QueryBankCardResultInfo();

						JSONObject json_data = array.optJSONObject(i);

						info.bankCode = json_data.optString("bankCode");
						info.bankName = json_data.optString("bankName");
						info.branchBankName = json_data
								.optString("branchBankName");
						info.cardNo = json_data.optString("cardNo");
						info.cardStatus = json_data.optString("cardStatus");
						info.cardUserName = json_data.optString("cardUserName");
						info.commitTime = json_data.optString("commitTime");
						info.id = json_data.optString("id");
						info.userId = json_data.optString("userId");

						result.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询绑卡列表
	 */

	public synchronized List<ResultBase> parseQueryBindCardList(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "充值： 获取易宝绑卡 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);

			int code = json.optInt("error");
			if (code == -1) {
				JSONObject data = json.optJSONObject("data");
				JSONArray array = data.optJSONArray("cardlist");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						final RechargeBindCardResultInfo info = new RechargeBindCardResultInfo();
						JSONObject json_data = array.optJSONObject(i);
						info.code = code;
						info.bindid = json_data.optString("bindid");
						info.bindvalidthru = json_data.optString("bindvalidthru");
						info.card_last = json_data.optString("card_last");
						info.card_name = json_data.optString("card_name");
						info.card_top = json_data.optString("card_top");
						info.phone = json_data.optString("phone");

						result.add(info);
					}
				}
			} else {
				RechargeBindCardResultInfo info = new RechargeBindCardResultInfo();
				info.code = code;
				info.msg = json.optString("msg");
				result.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the error convention: -1 fills the coupon fields from data, which must then exist; the
	 * one entry is added on every parsed path.
	 */
	public synchronized List<ResultBase> parseReceiveCoupon(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();
		ReceiveCouponResultInfo data;

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		data = new ReceiveCouponResultInfo();
		CMLog.d(TAG, "抢红包 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			int code = json.optInt("error");
			data.code = code;
			data.msg = json.optString("msg");
			if (code == -1) {
				JSONObject json_data = json.optJSONObject("data");
				data.campaign_id = json_data.optInt("campaign_id");
				data.coupon_id = json_data.optInt("coupon_id");
				data.exp_status = json_data.optInt("exp_status");
				data.channel = json_data.optString("channel");
				data.exp_amount = json_data.optString("exp_amount");
				data.income_amount = json_data.optString("income_amount");
				data.ip = json_data.optString("ip");
				data.mobile = json_data.optString("mobile");
				data.receive_time = json_data.optString("receive_time");
			}
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 充值记录记录
	 */
	public List<ResultBase> parseRechargeRecordList(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "充值记录记录result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			RechargeRecordResultInfo info = new RechargeRecordResultInfo();
			info.code = json.optInt("code");
			info.msg = json.optString("msg");
			if (info.code == 0) {
				JSONObject data = json.optJSONObject("data");
				JSONObject pagelist = data.optJSONObject("pagelist");

				JSONArray array = pagelist.optJSONArray("list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						RechargeRecordResultInfo info1 = new RechargeRecordResultInfo();
						info1.code = info.code;
						info1.msg = info.msg;
						JSONObject object = array.optJSONObject(i);

						// rechargeMoney is the amount double as text and rechargeType the channel
						// integer as text, e.g. 2 becomes "2".
						info1.rechargeMoney = object
								.optDouble("rechargeAmount") + "";
						info1.rechargeTime = object.optString("rechargeTime");
						info1.rechargeType = object
								.optInt("rechargeChannels") + "";
						info1.result = object
								.optInt("rechargeTradingResults");
						result.add(info1);
					}
				} else {
					info.code = 11;
					info.msg = "您目前还没有充值记录";
					result.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 基金赎回输入金额页面信息
	 */
	public List<ResultBase> parseRedeemEnterFund(String resultString) {
		List<ResultBase> resultList = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "基金赎回进入页 result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			final RedeemFundEnterResultInfo info = new RedeemFundEnterResultInfo();
			int error = json.optInt("error");
			info.msg = json.optString("msg");
			info.code = error;
			if (info.code == -1) {
				JSONObject dataJson = json.optJSONObject("data");
				info.fundCode = dataJson.optString("fundCode");
				info.maxRedemAmount = dataJson.optString("maxRedemAmount");
			}

			resultList.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * Reads only the error status into code plus msg; one entry unless parsing fails.
	 */
	public List<ResultBase> parseRedeemFund(String resultString) {

		List<ResultBase> resultList = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "基金赎回result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			final RedeemFundResultInfo info = new RedeemFundResultInfo();
			info.code = json.optInt("error");
			info.msg = json.optString("msg");
			resultList.add(info);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * On code 0 the user fields come from data and the token from the top level, with userId read
	 * from data.userid rather than from the token as in the login parsers. msg is copied only on
	 * the failure branch, and nothing is logged.
	 */
	public RegisterResultInfo parseRegisterUserResult(String content) {
		RegisterResultInfo data = new RegisterResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			if (data.code == 0) {
				JSONObject json_data = json.optJSONObject("data");
                data.token = json.optString("token");
				data.userId = json_data.optString("userid");
				data.phone = json_data.optString("mobilePhone");
				data.cellPhone = json_data.optString("mobilePhone");
				data.realName = json_data.optString("regname");
				data.idNo = json_data.optString("idNo");
				data.userType = json_data.optString("userType");
				data.email = json_data.optString("email");
				data.username = json_data.optString("user_name");
			}else {
				data.msg=json.optString("msg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * 获取特供标额度
	 */
	public RestAmountResultInfo parseRestAmount(String content){
		RestAmountResultInfo result = new RestAmountResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "特供标-获取限额="+jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + result.code);
			CMLog.d(TAG, "msg=" + result.msg);
			if (result.code == -1) {
				JSONObject json_data = json.optJSONObject("data");
				result.restAmt = json_data.optInt("restAmt");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Only error -1 produces an entry; any other value gives an empty list, and the status is not
	 * stored on the result.
	 */
	public List<ResultBase> parseSelfBuyFund(String resultString) {
		List<ResultBase> resultList = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "基金申购进入页 result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (json.optInt("error") == -1) {
				final FundSelfBuyResultInfo info = new FundSelfBuyResultInfo();

				JSONObject data = json.optJSONObject("data");
				info.ableBuyFund = data.optString("ableBuyFund");
				info.type = data.optInt("type");
				info.isAutoBuy = data.optString("isAutoBuy");
				info.date = data.optString("date");
				info.cellPhone = data.optString("cellPhone");
				info.create_income = data.optString("create_income");
				info.nowAbleBuyMAX = data.optString("nowAbleBuyMAX");
				info.usableSum = data.optString("usableSum");
				resultList.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return resultList;
	}

	/**
	 * data is read as an integer, 0 when absent, and msg is copied only when code is non-zero.
	 */
	public SendSmsResultInfo parseSendSms(String content) {
		SendSmsResultInfo data = new SendSmsResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "sendsmsReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			data.data = json.optInt("data");
			if (data.code != 0) {
				data.msg = json.optString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * On code 0 the cellphone comes from data; data is looked up first but is only dereferenced on
	 * that branch.
	 */
	public SendSmsWithVerifyResultInfo parseSendSmsWithVerify(String content) {
		SendSmsWithVerifyResultInfo data = new SendSmsWithVerifyResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "result=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject dataJson = json.optJSONObject("data");
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			if (data.code == 0) {
				data.cellphone = dataJson.optString("cellphone");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}

	/**
	 * Uses the error convention: -1 fills orderid, sendtime and phone from data, which must then
	 * exist.
	 */
	public SendVerifyCodeResultInfo parseSendVerifyCode(String content) {
		SendVerifyCodeResultInfo result = new SendVerifyCodeResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			if (result.code == -1) {
				JSONObject dataJson = json.optJSONObject("data");
				result.orderid = dataJson.optString("orderid");
				result.sendtime = dataJson.optString("sendtime");
				result.phone = dataJson.optString("phone");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 单点登录获取时间戳
	 */
	public ServerInfoResultInfo parseServerInfo(String content) {
		ServerInfoResultInfo data = new ServerInfoResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "单点登录获取时间数据=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("error");
			data.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + data.code);
			CMLog.d(TAG, "msg=" + data.msg);
			if (data.code == -1) {
				JSONObject data2 = json.optJSONObject("data");
				data.ts = data2.optString("ts");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 特供标-获取分享链接
	 */
	public ShareInfoResultInfo parseShareInfo(String content) {
		ShareInfoResultInfo result = new ShareInfoResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "特供标-获取分享链接数据=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + result.code);
			CMLog.d(TAG, "msg=" + result.msg);
			if (result.code == -1) {
				JSONObject json_data = json.optJSONObject("data");
				result.title = json_data.optString("title");
				result.content = json_data.optString("content");
				result.url = json_data.optString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 特供标-分享成功
	 */
	public ShareSuccessResultInfo parseShareSucess(String content) {
		ShareSuccessResultInfo result = new ShareSuccessResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "特供标-获取分享链接数据=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			CMLog.d(TAG, "error=" + result.code);
			CMLog.d(TAG, "msg=" + result.msg);
			int code = result.code;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Walks data.borrowlist.list and stops at the first row whose activity is 3: that row is fully
	 * parsed and added, then the loop breaks. Each earlier row adds an empty
	 * SpecialInvestmentResultInfo, so activity values 1, 2, 3, 3 give three entries, two empty
	 * placeholders and one filled one, and the fourth row is never read.
	 */
	public synchronized List<ResultBase> parseSpecialList(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String friendResultString = Encrypt.decrypt3DES(content,IConstants.PASS_KEY);
		CMLog.d(TAG, " 特权标列表 friendResultString=" + friendResultString);

		try {
			JSONObject json = new JSONObject(friendResultString);
			JSONObject data = json.optJSONObject("data");
			JSONObject borrowlist = data.optJSONObject("borrowlist");
			JSONArray json_data1 = borrowlist.optJSONArray("list");

			if (json_data1 != null && json_data1.length() > 0) {
				for (int i = 0; i < json_data1.length(); i++) {
					SpecialInvestmentResultInfo info = new SpecialInvestmentResultInfo();
					final JSONObject json_data = json_data1.optJSONObject(i);
					int huodong = json_data.optInt("activity");
					if (huodong == 3) {
						info.borrowTitle =json_data.optString("borrowingTitle");
						info.annualRate = json_data.optDouble("borrowingRate")+"";
						info.campaignBorrow ="Y";
						// Both times are formatted to millisecond text by StringFormatUtil and
						// parsed back with Long.parseLong; a start later than the current server
						// time gives countdown "Y", otherwise "N".
						info.currentMillis = StringFormatUtil.parseFormatDate(json_data.optString("serverTime"), "yyyy-MM-dd HH:mm:ss")+"";
						info.startMillis = StringFormatUtil.parseFormatDate(json_data.optString("raiseStartTime"), "yyyy-MM-dd HH:mm:ss")+"";
						long shenyuTime = Long.parseLong(info.startMillis) - Long.parseLong(info.currentMillis);
						if (shenyuTime > 0) {
							info.countdown ="Y";
						}else {
							info.countdown ="N";
						}
						// An empty investedTotalAmount gives "0.00"; otherwise the double is
						// turned into text, e.g. 300 becomes "300.0".
						if (json_data.optString("investedTotalAmount").isEmpty()) {
							info.investNum ="0.00";
						}else {
							info.investNum =json_data.optDouble("investedTotalAmount")+"";
						}
						
						info.deadline =json_data.optInt("borrowingPeriod")+"";
						info.borrowAmount =json_data.optString("borrowingAmount");
						info.borrowStatus =json_data.optInt("subjectStatus");
						info.paymentMode =json_data.optInt("repayment")+"";
						info.borrowId =json_data.optInt("id");
						info.minTenderedSum =json_data.optInt("minBidAmount");
						result.add(info);
						break;
					}else {
						result.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the error convention: -1 fills the detail from flat data keys, while code and msg are
	 * copied on every parsed path.
	 */
	public synchronized List<ResultBase> parseTiYanDetailInfo(String content) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonString = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "体验标详情2investmentDetail=" + jsonString);
		try {
			JSONObject json = new JSONObject(jsonString);
			InvestmentDetailResultInfo data = new InvestmentDetailResultInfo();
			data.code = json.optInt("error");
			data.msg = json.optString("msg");
			if (data.code == -1) {
				JSONObject json_data = json.optJSONObject("data");
				data.age = json_data.optString("age");
				data.annualRate = json_data.optString("annualRate");
				data.borrowAmount = json_data.optString("borrowAmount");
				data.borrowCodeId = json_data.optString("borrowCodeId");
				data.borrowInfo = json_data.optString("borrowInfo");
				data.borrowStatus = json_data.optInt("borrowStatus");
				data.borrowTitle = json_data.optString("borrowTitle");
				data.deadline = json_data.optString("deadline");
				data.highestEdu = json_data.optString("highestEdu");
				data.factoryName = json_data.optString("factoryName");
				data.monthlyIncome = json_data.optString("monthlyIncome");
				// Removes the "/月" unit from the income text, e.g. "5000/月" becomes "5000";
				// replace removes every occurrence, and empty text is left alone.
				if (!TextUtils.isEmpty(data.monthlyIncome)
						&& data.monthlyIncome.contains("/月")) {
					data.monthlyIncome = data.monthlyIncome.replace("/月", "");
				}
				data.occStatus = json_data.optString("occStatus");
				data.paymentMode = json_data.optString("paymentMode");

				// investAmount repeats borrowAmount here rather than reading a separate
				// investAmount key.
				data.investAmount = json_data.optString("borrowAmount");
				data.username = json_data.optString("username");
				data.workCity = json_data.optString("workCity");
			}
			result.add(data);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * One TransRecordResultInfo per row of data.flowList.list with no status check; mode and
	 * actionCode both hold the actionCode value, and amount is the operatingAmount double as text.
	 */
	public synchronized List<ResultBase> parseTransRecord(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "交易记录 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			JSONObject jsData = json.optJSONObject("data");
			JSONArray array = jsData.optJSONObject("flowList").optJSONArray(
					"list");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {

					final TransRecordResultInfo info = new TransRecordResultInfo();

					JSONObject json_data = array.optJSONObject(i);
					info.amount = json_data.optDouble("operatingAmount") + "";
					info.mode = json_data.optString("actionCode");
					info.time = json_data.optString("transactionTime");
					info.actionCode = json_data.optString("actionCode");
					info.actionType = json_data.optString("actionType");
					info.id = json_data.optInt("id");

					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Gson only, with no exception handling: an unchecked Gson exception reaches the caller, and a
	 * null from fromJson is added to the list as a null element.
	 */
	public synchronized List<ResultBase> parseUnderlyingDetailInfo(
			String resultString) {
		List<ResultBase> results = new ArrayList<ResultBase>();
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		EmaDetailOldDetailInfo data = new Gson().fromJson(jsonStr, EmaDetailOldDetailInfo.class);
		results.add(data);
		return results;
	}

	/**
	 * 优惠券
	 */
	public UseCouponResultInfo parseUseCoupon(String content) {
		UseCouponResultInfo result = new UseCouponResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "购买体验标loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("error");
			result.msg = json.optString("msg");
			if (result.code == -1) {
				JSONObject dataJson = json.optJSONObject("data");
				result.campaign_id = dataJson.optInt("campaign_id");
				result.coupon_id = dataJson.optInt("coupon_id");
				result.exp_amount = dataJson.optInt("exp_amount");
				result.exp_status = dataJson.optInt("exp_status");
				result.receive_id = dataJson.optInt("receive_id");
				result.user_id = dataJson.optInt("user_id");
				result.channel = dataJson.optString("channel");
				result.income_amount = dataJson.optString("income_amount");
				result.income_time = dataJson.optString("income_time");
				result.channel = dataJson.optString("channel");
				result.mobile = dataJson.optString("mobile");
				result.receive_time = dataJson.optString("receive_time");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 用户身份认证
	 */
	public ValidateUserResultInfo parseValidateUser(String content) {
		ValidateUserResultInfo data = new ValidateUserResultInfo();
        CMLog.d(TAG, "1解析身份认证Reult="+content);
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
        CMLog.d(TAG, "2解析身份认证Reult="+jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			data.data = json.optString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * The field named error receives the reply's "code" key, the same mapping as parseCheckOldPWD.
	 */
	public WithdrawResultInfo parseWithdraw(String content) {
		WithdrawResultInfo result = new WithdrawResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "loginReult=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.error = json.optInt("code");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 有氧登录
	 */
	public YouYangLoginResultInfo parseYouYangLogin(String content) {
		YouYangLoginResultInfo result = new YouYangLoginResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "有氧登录=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.data = json.optString("data");
			result.actionURL = json.optString("actionURL");
			result.msg = json.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * List form of parseYouYangLogin that reads code, data and msg but not actionURL; the list is
	 * empty only when parsing fails.
	 */
	public List<ResultBase> parseYouYangLogin1(String content) {
		List<ResultBase> results = new ArrayList<ResultBase>();
		YouYangLoginResultInfo result = new YouYangLoginResultInfo();
		String jsonStr = Encrypt.decrypt3DES(content, IConstants.PASS_KEY);
		CMLog.d(TAG, "有氧登录=" + jsonStr);
		try {
			JSONObject json = new JSONObject(jsonStr);
			result.code = json.optInt("code");
			result.data = json.optString("data");
			result.msg = json.optString("msg");
			results.add(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Returns an ArrayList rather than a List, filled by Gson with no exception handling, so an
	 * unchecked Gson exception reaches the caller.
	 */
	public ArrayList<ResultBase> queryProInfo(String resultString) {
		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		QueryProInfoInfo data = new Gson().fromJson(jsonStr, QueryProInfoInfo.class);
		ArrayList<ResultBase> results = new ArrayList<ResultBase>();
		results.add(data);
		return results;
	}

	/**
	 * 重新测评
	 */
	public synchronized List<ResultBase> updateCePing(String resultString) {
		List<ResultBase> result = new ArrayList<ResultBase>();

		String jsonStr = Encrypt.decrypt3DES(resultString, IConstants.PASS_KEY);
		CMLog.d(TAG, "测评结果 investedProduct=" + jsonStr);

		try {
			JSONObject json = new JSONObject(jsonStr);
			CePingResultInfo data = new CePingResultInfo();
			data.code = json.optInt("code");
			data.msg = json.optString("msg");
			result.add(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
