/*
 * Runs payment-bank transactions from an Android screen. Each transaction method checks
 * connectivity, shows a non-cancelable progress dialog, and posts the caller's context string to
 * an endpoint built from the configured base URL. On reply it opens PayMainActivity for a result.
 * The callbacks hide the dialog, parse the reply into a transaction-specific entity, and pick
 * either that transaction's page type or the failure type, passing the reply or a built failure
 * entity as jsondata. The one dialog field is shared by showDialog and hideDialog across all
 * transactions on the instance, and both change it only inside runOnUiThread.
 */
package com.landania.pay.trans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.Sdk_AuctionProtocolEntity;
import com.landania.pay.model.Sdk_BatchTranferTradeEntity;
import com.landania.pay.model.Sdk_BindCardCompanyEntity;
import com.landania.pay.model.Sdk_BindCardEntity;
import com.landania.pay.model.Sdk_CardUnbindEntity;
import com.landania.pay.model.Sdk_CreateAccountCompanyEntity;
import com.landania.pay.model.Sdk_CreateAccountPersonalEntity;
import com.landania.pay.model.Sdk_CreatePasswordEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_InvestmentEntity;
import com.landania.pay.model.Sdk_RechargeEntity;
import com.landania.pay.model.Sdk_TransApplyEntity;
import com.landania.pay.model.Sdk_TranscationCancelEntity;
import com.landania.pay.model.Sdk_TransfereeEntity;
import com.landania.pay.model.Sdk_WithDrawCashEntity;
import com.landania.pay.ui.DialogLoading;
import com.landania.pay.ui.PayMainActivity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 交易接口 实现类 
 */
public class TransFunction implements TransInterface {
	/**
	 * The loading dialog currently on screen, or null when none is showing. It is written by
	 * showDialog and cleared by hideDialog, and it is shared by every transaction started on this
	 * instance. If a second transaction starts before the first replies, the first dialog is
	 * replaced, and the first reply's hideDialog then dismisses the second one.
	 */
	DialogLoading dialogLoading;

	/**
	 * 个人開戶方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void openAccount(final Activity activity, String str) {
		// Offline, the method only shows a toast and returns. No dialog is opened, no request is
		// sent and no activity is started, so the caller's onActivityResult is never reached for
		// this attempt.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Only the configured base URL is logged here, not the full endpoint. The base is read
		// again for the request itself.
		Tool.showLog(" 个人开户 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		// The dialog is queued before the post so it covers the whole wait. Both callbacks below
		// undo it through hideDialog.
		showDialog(activity, "正在 个人开户 ");
		// The body has a single form field named "context" that carries the caller's string as
		// given. This method does not build or check its contents.
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The base value and the path are joined with no separator added, so the configured base
		// must end where "tradeBank/" can follow directly. openCompanyAccount posts to this same
		// path.
		Sdk_HttpTool.doPost(Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountByCust.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行个人开户:" + retString);
						// The dialog is hidden before parsing.
						hideDialog(activity);
						// A null vo marks a reply that could not be parsed into the entity. It is
						// handled by the check below rather than by an exception here.
						Sdk_CreateAccountPersonalEntity vo = Tool.parseReply(
								retString, Sdk_CreateAccountPersonalEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The constant is on the left, so a reply without a type field (null)
						// falls to failure page 115 instead of throwing, and so does an empty or
						// unreadable reply (vo null). Any value other than exactly "S" counts as
						// failure. A readable reply is passed as jsondata in both branches, so the
						// failure page gets the server's own reply; an unreadable one is replaced
						// by an Sdk_FailureEntity. No "title" extra is set on this path.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入开户页面");
							// OPENACCOUNT is chosen only when the reply parsed and its type is
							// exactly "S".
							bundle.putInt("type", ConstantValue.OPENACCOUNT);
						}
						intent.putExtras(bundle);
						// The request code lets the caller's onActivityResult tell that the
						// personal-account flow returned. The onFail path below uses the same
						// code.
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_ACCOUNT_PERSONAL);
					}
					
					@Override
					public void onFail(String code, String msg) {
						// A transport-level failure skips parsing entirely. The dialog is hidden
						// and the failure page is opened directly.
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						// The code and message are joined with a comma. For example, code "500"
						// and msg "timeout" give "错误代码:500,timeout". A null argument appears as
						// the text "null" through string concatenation.
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						// Unlike onSuccess, this path also sets a "title" extra, with the same
						// TRANSFAIL value as "type".
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						// The request code is the same as on the success path, so the caller sees
						// one code whether the call failed in transport or in the reply.
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_ACCOUNT_PERSONAL);
					}
				});
	}

	/**
	 * 公司開戶方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void openCompanyAccount(final Activity activity, String str) {
		// The offline check is the same as in openAccount. It returns before any dialog or
		// request.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
            return;
        }
		Tool.showLog(" 公司开户 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		showDialog(activity, "正在进行公司开户 ");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// This posts to the same createAccountByCust.json path as openAccount. The two flows
		// differ only in the entity class used for parsing, the page type and the request code.
		Sdk_HttpTool.doPost(Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createAccountByCust.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行公司开户:" + retString);
						hideDialog(activity);
						// Parsed as the company entity. The success decision still rests only on
						// getType() being "S".
						Sdk_CreateAccountCompanyEntity vo = Tool.parseReply(
								retString, Sdk_CreateAccountCompanyEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The rule is the same as for personal accounts: a parse failure or any
						// type other than "S" leads to TRANSFAIL. Only the success type differs.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入公司开户页面");
							bundle.putInt("type", ConstantValue.OPENCOMPANYACCOUNT);
						}
						intent.putExtras(bundle);
						// TO_CREATE_ACCOUNT_COMPANY is used by both callbacks, so the caller can
						// separate company from personal results even though both share one
						// endpoint.
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_ACCOUNT_COMPANY);

					}
					
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_ACCOUNT_COMPANY);
					}
				});

	}

	/**
	 * 绑定银行卡（对私）方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void bindCard(final Activity activity, String str) {
		// No network means a toast and an early return, with no request sent.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("绑定银行卡（对私）="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL"));
		showDialog(activity, "正在进行对私绑卡");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// This is the private-client card-binding endpoint. The corporate variant in
		// bindCardCompany uses cardBindForCorpClient.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/cardBindForPrivateClient.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行对私绑卡:" + retString);
						hideDialog(activity);
						// The reply is parsed as Sdk_BindCardEntity only to read its type. The raw
						// reply string, not the parsed object, is what gets passed on.
						Sdk_BindCardEntity vo = Tool.parseReply(retString,
								Sdk_BindCardEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入绑卡页面");
							// BINDCARD selects the private binding page. bindCardCompany sets
							// BINDCARDCOMPANY for the corporate one.
							bundle.putInt("type", ConstantValue.BINDCARD);
						}
						intent.putExtras(bundle);
						// TO_CARD_BIND comes back to the caller's onActivityResult on both reply
						// paths.
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_BIND);
					}
					
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_BIND);
					}
				});
	}

	/**
	 * 绑定银行卡（对公）方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void bindCardCompany(final Activity activity, String str) {
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Unlike the methods above, this log line includes the full endpoint path, not only the
		// base.
		Tool.showLog("绑定银行卡（对公）="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cardBindForCorpClient.json");
		showDialog(activity, "正在进行对公绑卡");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The corporate-client binding endpoint. The body is the same single "context" field as in
		// the other transactions.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/cardBindForCorpClient.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行对公绑卡:" + retString);
						hideDialog(activity);
						Sdk_BindCardCompanyEntity vo = Tool.parseReply(retString,
								Sdk_BindCardCompanyEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// A null vo or a type other than "S" leads to TRANSFAIL. In that case the
						// failure page shows the server's reply, or the NO_RESPONSE entity if the
						// reply could not be read.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入绑卡页面");
							bundle.putInt("type", ConstantValue.BINDCARDCOMPANY);
						}
						intent.putExtras(bundle);
						// TO_CARD_BIND_COMPANY is distinct from the private binding code used in
						// bindCard.
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_BIND_COMPANY);

					}
					
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_BIND_COMPANY);
					}
				});

	}

	/**
	 * 银行卡解绑方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void notBindCard(final Activity activity, String str) {
		// The connectivity guard is the same as in every transaction method here.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("银行卡解绑="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/unbindCardOnLine.json");
		showDialog(activity, "正在进行银行卡解绑");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts the unbind request to unbindCardOnLine.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/unbindCardOnLine.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行银行卡解绑:" + retString);
						hideDialog(activity);
						Sdk_CardUnbindEntity vo = Tool.parseReply(retString,
								Sdk_CardUnbindEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							// The log text is the same one bindCard uses. What tells the pages
							// apart is the NOTBINDCARD type set next.
							Tool.showLog("进入绑卡页面");
							bundle.putInt("type", ConstantValue.NOTBINDCARD);
						}
						intent.putExtras(bundle);
						// TO_CARD_UNBIND is reported on both the success and the failure path.
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_UNBIND);

					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_CARD_UNBIND);
					}
				});
	}

	/**
	 * 充值方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void reCharge(final Activity activity, String str) {
		// Offline, the recharge is not attempted, and the toast is the only feedback.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("充值="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/rechargeOnLine.json");
		showDialog(activity, "正在进行充值");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The recharge endpoint. The amount and other details travel inside the opaque context
		// string.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/rechargeOnLine.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行充值:" + retString);
						hideDialog(activity);
						Sdk_RechargeEntity vo = Tool.parseReply(retString,
								Sdk_RechargeEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The page is RECHARGE only for a parsed reply whose type is "S". An empty
						// body gives a null vo, so it goes to the failure page with the
						// NO_RESPONSE message.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入充值页面");
							bundle.putInt("type", ConstantValue.RECHARGE);
						}
						intent.putExtras(bundle);
						// TO_RECHARGE identifies this flow to the caller's result handler.
						activity.startActivityForResult(intent, ConstantValue.TO_RECHARGE);

					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_RECHARGE);
					}
				});
	}

	/**
	 * 投资方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void investment(final Activity activity, String str) {
		// Returns before showing the investment dialog when there is no connection.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("投资="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/investApplyByCust.json");
		showDialog(activity, "正在进行投资交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts to investApplyByCust.json with the caller's context unchanged.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/investApplyByCust.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行投资交易:" + retString);
						hideDialog(activity);
						Sdk_InvestmentEntity vo = Tool.parseReply(retString,
								Sdk_InvestmentEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// A reply that parsed but has a type such as "F" still counts as failure.
						// Its own text is kept as jsondata for the failure page.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入投资页面");
							bundle.putInt("type", ConstantValue.INVESTMENT);
						}
						intent.putExtras(bundle);
						// TO_INVESTMENT is the code the caller receives in both callbacks.
						activity.startActivityForResult(intent, ConstantValue.TO_INVESTMENT);
					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_INVESTMENT);
					}
				});
	}

	/**
	 * 受让交易方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void assgins(final Activity activity, String str) {
		// Returns early without network, so no transfer-acceptance request is sent.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("受让交易="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transferApplyByCust.json");
		showDialog(activity, "正在进行受让交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The transfer-acceptance endpoint, transferApplyByCust.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/transferApplyByCust.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行受让交易:" + retString);
						hideDialog(activity);
						Sdk_TransfereeEntity vo = Tool.parseReply(retString,
								Sdk_TransfereeEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The type field decides the outcome. Only an exact "S" leads to the
						// ASSGINS page.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入受让交易页面");
							bundle.putInt("type", ConstantValue.ASSGINS);
						}
						intent.putExtras(bundle);
						// TO_TRANSFEREE is the request code for this flow on both paths.
						activity.startActivityForResult(intent, ConstantValue.TO_TRANSFEREE);
					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_TRANSFEREE);
					}
				});
	}

	/**
	 * 撤资方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void transactionUndo(final Activity activity, String str) {
		// Returns early when offline. Nothing is cancelled on the server side.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("交易撤销 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/cancelApplyByCust.json");
		showDialog(activity, "正在进行撤资交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts the cancellation request to cancelApplyByCust.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/cancelApplyByCust.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行交易撤销 :" + retString);
						hideDialog(activity);
						Sdk_TranscationCancelEntity vo = Tool.parseReply(retString,
								Sdk_TranscationCancelEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							// The log text is the one assgins uses. The TRANSACTIONUNDO type set
							// next is what selects the cancellation page.
							Tool.showLog("进入受让交易页面");
							bundle.putInt("type", ConstantValue.TRANSACTIONUNDO);
						}
						intent.putExtras(bundle);
						// TO_TRANSCATION_CANCEL is returned to the caller for both outcomes.
						activity.startActivityForResult(intent, ConstantValue.TO_TRANSCATION_CANCEL);
					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_TRANSCATION_CANCEL);
					}
						});
	}

	/**
	 * 提现方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void drawCash(final Activity activity, String str) {
		// Offline, the withdrawal is not sent and only a toast is shown.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("提现 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/withdrawCashApplyByCust.json");
		showDialog(activity, "正在进行提现交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The withdrawal endpoint, withdrawCashApplyByCust.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/withdrawCashApplyByCust.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行提现交易 :" + retString);
						hideDialog(activity);
						Sdk_WithDrawCashEntity vo = Tool.parseReply(retString,
								Sdk_WithDrawCashEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The success check is the same as in the other flows. Only DRAWCASH
						// differs as the success type.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入提现交易页面");
							bundle.putInt("type", ConstantValue.DRAWCASH);
						}
						intent.putExtras(bundle);
						// TO_WITH_DRAW_CASH is used by both callbacks.
						activity.startActivityForResult(intent, ConstantValue.TO_WITH_DRAW_CASH);
					}
					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_WITH_DRAW_CASH);
					}
				});
	}

	/**
	 * 委托协议维护方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void auctionProtocol(final Activity activity, String str) {
		// Returns before the dialog or request when the device is offline.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("委托协议维护 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/auctionProtocolByCust.json");
		showDialog(activity, "正在进行委托协议维护交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts the protocol-maintenance request to auctionProtocolByCust.json.
		Sdk_HttpTool.doPost(Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/auctionProtocolByCust.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行委托协议维护交易:" + retString);
						hideDialog(activity);
						Sdk_AuctionProtocolEntity vo = Tool.parseReply(retString,
								Sdk_AuctionProtocolEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// Parsed as Sdk_AuctionProtocolEntity. A null result or a type other than
						// "S" leads to TRANSFAIL.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入委托协议维护页面");
							bundle.putInt("type", ConstantValue.AUCTIONPROTOCOL);
						}
						intent.putExtras(bundle);
						// TO_AUCTION_PROTOCOL is reported on both the success and the failure
						// path.
						activity.startActivityForResult(intent, ConstantValue.TO_AUCTION_PROTOCOL);

					}

					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_AUCTION_PROTOCOL);
					}
				});

	}

	/**
	 * 创建密码方法
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void createPassword(final Activity activity, String str) {
		// Offline, the password request is skipped with a toast.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("设置密码 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/createPassword.json");
		showDialog(activity, "正在进行密码设置");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts to createPassword.json with the caller's context.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/createPassword.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行密码设置:" + retString);
						hideDialog(activity);
						Sdk_CreatePasswordEntity vo = Tool.parseReply(retString,
								Sdk_CreatePasswordEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入密码设置页面");
							// 判断当前页面为 重置密码还是 创建密码
							if ("".equals(vo.getReprName())) {
								bundle.putInt("type", ConstantValue.CREATEPASSWORDPRI);
							} else {
								bundle.putInt("type", ConstantValue.CREATEPASSWORDPUB);
							}
						}
						intent.putExtras(bundle);
						// TO_CREATE_PASSWROD is used for all three outcomes: private, public and
						// failure.
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_PASSWROD);

					}

					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_CREATE_PASSWROD);
					}
				});
	}

	/**
	 * 客户发起交易方法（理财）
	 * 
	 * @param activity
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void transApply(final Activity activity, String str) {
		// Returns early when there is no connection.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}
		Tool.showLog("客户发起交易 ="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/transApplyByCust.json");
		showDialog(activity, "正在发起客户交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// The customer-initiated transaction endpoint, transApplyByCust.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/transApplyByCust.json", parametersBody,
				new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在发起客户交易:" + retString);
						hideDialog(activity);
						Sdk_TransApplyEntity vo = Tool.parseReply(retString,
								Sdk_TransApplyEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// Only a parsed reply with type "S" opens the TRANSAPPLY page.
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入发起客户交易页面");
							bundle.putInt("type", ConstantValue.TRANSAPPLY);
						}
						intent.putExtras(bundle);
						// batchTranfer reuses TO_TRANS_APPLY. The caller cannot tell the two flows
						// apart by request code alone and has to rely on the page type.
						activity.startActivityForResult(intent, ConstantValue.TO_TRANS_APPLY);
					}

					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						activity.startActivityForResult(intent, ConstantValue.TO_TRANS_APPLY);
					}
				});
	}

	/**
	 * 批量转让交易方法（理财）
	 * 
	 * @param activity 
	 *            传入当前的Activity 对象
	 * @param str
	 *            交易请求的context参数
	 */
	@Override
	public void batchTranfer(final Activity activity, String str) {
		// Offline, the batch transfer is skipped with a toast.
		if (!Tool.isConnectedNow(activity)) {
			Toast.makeText(activity, "当前无网络，请您联网！", Toast.LENGTH_LONG)
					.show();
			return;
		}

		Tool.showLog("客户发起批量转让交易="
				+ Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
				+ "tradeBank/trans/batchTranferTradeByCust.json");
		showDialog(activity, "正在进行转让交易");
		NameValuePair[] parametersBody = { new NameValuePair("context", str) };
		// Posts the batch transfer to batchTranferTradeByCust.json.
		Sdk_HttpTool.doPost(
				Tool.getPropertiesURL(activity.getApplicationContext(), "URL")
						+ "tradeBank/trans/batchTranferTradeByCust.json",
				parametersBody, new Sdk_ResponseListener() {
					@Override
					public void onSuccess(String retString) {
						Tool.showLog("正在进行转让交易:" + retString);
						hideDialog(activity);
						Sdk_BatchTranferTradeEntity vo = Tool.parseReply(
								retString, Sdk_BatchTranferTradeEntity.class);
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("jsondata", vo == null ? unreadableReply() : retString);
						// The outcome rule is the same as elsewhere. BATCHTRANFERTRADE is set only
						// for a parsed reply with type "S".
						if (vo == null || !"S".equals(vo.getType())) {
							Tool.showLog("解密失败，进入失败界面");
							bundle.putInt("type", ConstantValue.TRANSFAIL);
						} else {
							Tool.showLog("进入发起客户交易页面");
							bundle.putInt("type", ConstantValue.BATCHTRANFERTRADE);
						}
						intent.putExtras(bundle);
						// This is the same request-code constant that transApply uses.
						activity.startActivityForResult(intent, ConstantValue.TO_TRANS_APPLY);

					}

					@Override
					public void onFail(String code, String msg) {
						hideDialog(activity);
						Tool.showLog("解密失败，进入失败界面");
						Sdk_FailureEntity retObject=new Sdk_FailureEntity();
						Intent intent = new Intent(activity, PayMainActivity.class);
						Bundle bundle = new Bundle();
						retObject.setRetMsg("错误代码:"+code+","+msg);
						String  jsondata=JSON.toJSONString(retObject);
						bundle.putString("jsondata", jsondata);
						bundle.putInt("type", ConstantValue.TRANSFAIL);
						bundle.putInt("title", ConstantValue.TRANSFAIL);
						intent.putExtras(bundle);
						// The failure path also reports TO_TRANS_APPLY, matching the success path
						// of this method.
						activity.startActivityForResult(intent, ConstantValue.TO_TRANS_APPLY);
					}

				});
	
	}

	/**
	 * Replaces any showing dialog with a new one carrying msg. The work runs on the UI thread, so
	 * this may be called from any thread.
	 */
	void showDialog(final Activity activity, final String msg) {
		// Posting to the UI thread is needed because dialogs can only be created and shown there.
		// It also keeps every write to dialogLoading on that one thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// An older dialog still on screen is dismissed first, so a repeated call does not
				// leave an unreachable dialog behind.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity, msg);
				// The title feature is requested before show(), so the window is built without a
				// title bar.
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Back presses and outside touches cannot close the dialog. It goes away only
				// through hideDialog or a later showDialog.
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();

			}
		});

	}

	/**
	 * Called from both reply callbacks before the next page is started. The dismiss is queued onto
	 * the UI thread after the pause below.
	 */
	void hideDialog(final Activity activity) {
		try {
			// Pauses the calling thread for 1000 ms before the dismiss is queued. The dialog
			// therefore stays up at least a second after the reply arrives, and the page start
			// that follows in the callback is delayed by the same second.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// If the pause is interrupted, the stack trace is printed and the dismiss still goes
			// ahead.
			e.printStackTrace();
		}
		// The dismiss runs on the UI thread, matching showDialog, so both read and write
		// dialogLoading on one thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The null check makes a second hide, or a hide with no dialog showing, do
				// nothing.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});

	}
	
	/**
	 * The failure page's jsondata for a reply that could not be parsed.
	 */
	private static String unreadableReply() {
		// A fresh failure entity is built, with only its message set.
		Sdk_FailureEntity retObject = new Sdk_FailureEntity();
		// NO_RESPONSE is the message shown when the reply could not be parsed. This keeps the
		// failure page's jsondata readable instead of passing on a body that did not parse.
		retObject.setRetMsg(ConstantValue.NO_RESPONSE);
		// Serialized with fastjson so it has the same shape as the onFail jsondata, which also
		// comes from an Sdk_FailureEntity.
		return JSON.toJSONString(retObject);
	}

	/**
	 * 设置sdk配置内容
	 */
	@Override
	public void SelectRunServer(Activity activity,String serverIndex){
		// Hands the activity and index to Tool.setServerSetting. This class keeps no server state
		// of its own.
		Tool.setServerSetting(activity,serverIndex);
	}

}
