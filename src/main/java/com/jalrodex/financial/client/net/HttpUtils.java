/*
 * Posts a caller's JSON as a form request with a fixed customer number, then passes the server's
 * reply to the TransFunction method chosen by the tag. A loading dialog that cannot be cancelled
 * is shown before the request and hidden after it succeeds or fails. Every field is static, and
 * url, params, callBack and fh are replaced on each call. showDialog and hideDialog share
 * dialogLoading and pendingCount, so the dialog stays up until every request that is still running
 * has finished.
 */
package com.jalrodex.financial.client.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import com.landania.pay.trans.TransFunction;
import com.landania.pay.ui.DialogLoading;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class HttpUtils {
	private static String url;
	private static AjaxParams params;
	private static AjaxCallBack<String> callBack;
	private static FinalHttp fh;
	private static DialogLoading dialogLoading;
	/**
	 * Counts requests that have shown the dialog but not yet hidden it. showDialog increments it
	 * on the UI thread and hideDialog decrements it on the main looper.
	 */
	private static int pendingCount;
	public static void sendPost(String strJson,final Activity activity,final String tag) {
		// Both onFailure and onSuccess call hideDialog, so each request balances the count it
		// added.
		showDialog(activity, "交易中请稍候！");
		fh = new FinalHttp();
		// The timeout is given in milliseconds: 60 * 1000 = 60000, or one minute.
		fh.configTimeout(60 * 1000);//超时
		url="https://pay.example/cipher.json";
		params=new AjaxParams();
		params.put("custNo", "0019");
		// plainTxt carries the caller's JSON exactly as passed in.
		params.put("plainTxt", strJson);
		Log.i("info", "tag="+tag);
		callBack=new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFailure(Throwable throwable, int errorNo, String strMsg) {
				hideDialog(activity);
				Log.i("info", "failure---strMsg="+strMsg);
				Log.i("info", "failure---Throwable"+throwable.toString());
				super.onFailure(throwable, errorNo, strMsg);
			}
			@Override
			public void onSuccess(String result) {
				hideDialog(activity);
				Log.i("info", "string t=" + result);
				TransFunction transFunction=new TransFunction();
				// A new TransFunction is created for each reply, and server "01" is selected
				// before dispatching.
				transFunction.SelectRunServer(activity, "01");
				// Tags are matched exactly and are case-sensitive. A tag matching none of these
				// checks only hides the dialog and logs the reply.
				if("CardBind".equals(tag)){//个人绑卡
					transFunction.bindCard(activity, result);
				}
				if("CreateUserPersonal".equals(tag)){//个人开户
					transFunction.openAccount(activity, result);
				}
				if("CreateUserCompany".equals(tag)){//企业开户
					transFunction.openCompanyAccount(activity, result);
				}
				if("CardBindCompany".equals(tag)){//企业绑卡
					transFunction.bindCardCompany(activity, result);
				}
				
				if("CardUnbind".equals(tag)){//解绑银行卡
					transFunction.notBindCard(activity, result);
				}
				if("Deposit".equals(tag)){//充值
					transFunction.reCharge(activity, result);
				}
				if("Investment".equals(tag)){//投标
					transFunction.investment(activity, result);
				}
				if("Transferee".equals(tag)){//转让
					transFunction.assgins(activity, result);
				}
				if("TransactionCancel".equals(tag)){//流标
					transFunction.transactionUndo(activity, result);
				}
				if("TakeTheMoney".equals(tag)){//提现申请
					transFunction.drawCash(activity, result);
				}
				if("AuctionProtocol".equals(tag)){//授权
					transFunction.auctionProtocol(activity, result);
				}
				if("CreatePassword".equals(tag)){//交易密码重置
					transFunction.createPassword(activity, result);
				}
				if("TransApply".equals(tag)){//审核/撤销
					transFunction.transApply(activity, result);
				}
				if("batchTranferTradeByCust".equals(tag)){//三方批量转账
					transFunction.batchTranfer(activity, result);
				}
				super.onSuccess(result);
			}
		};
		// The request goes to whatever HttpConnectionHelper.serverUrl returns for url.
		fh.post(HttpConnectionHelper.serverUrl(url), params, callBack);
	}
	//加载框
	static void showDialog(final Activity a, final String msg) {
		a.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any dialog still showing is dismissed before a new one is made, so only one is
				// kept, but the count still goes up.
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				pendingCount++;
				dialogLoading = new DialogLoading(a, msg);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});

	}

	static void hideDialog(final Activity a) {
		// 延迟1秒后关闭加载框
		// The dismiss is posted to the UI thread with a one-second delay, without blocking the
		// calling thread.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example: two requests push the count to 2; the first hide brings it to 1 and
				// keeps the dialog, and the second brings it to 0 and dismisses it.
				if (--pendingCount <= 0 && dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		}, 1000);
	}
}
