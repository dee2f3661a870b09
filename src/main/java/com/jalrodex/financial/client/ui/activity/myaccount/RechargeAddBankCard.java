/*
 * Web-page recharge: on create it shows a progress dialog and sends mobileWebPay, and when the
 * action-24 reply arrives it loads the returned URL into the WebView. The progress dialog from the
 * request is closed when the reply arrives, and a new one is shown that stays up until the
 * WebViewClient reports the page finished.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.common.util.CMAppPhoneInformation;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.MobileWebPayResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.NetWifiUtil;

import java.util.List;

/*
 * 充值  添加银行卡或  其他银行卡充值
 */
public class RechargeAddBankCard extends JalrodexBaseActivity implements RequestResultListener
{
	public static final String INTENT_KEY_AMOUNT = "INTENT_KEY_AMOUNT";
	private WebView mWebView;
	private static final String TAG = "RechargeAddBankCard";
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag)
	{
		// Only action 24 is handled; replies with any other id are ignored.
		if(actionId == 24) {//其他银行卡充值
			CMDialogUtil.destoryDialog(mProgressDialog);
			
			if (resultCode == 1)
			{
				MobileWebPayResultInfo info = (MobileWebPayResultInfo) resultInfoList.get(0);
				
				// This second dialog replaces the first one in mProgressDialog. It is cancelable
				// and is closed by onPageFinished.
				mProgressDialog  = CMDialogUtil.showProgressDialog(RechargeAddBankCard.this, "正在加载网址…", true);
				mWebView.loadUrl(info.returnUrl);
				
				CMLog.d(TAG, "url="+info.returnUrl);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_add_bankcard);
		
		getIntent().getStringExtra(INTENT_KEY_AMOUNT);
		
		mWebView = (WebView) findViewById(R.id.webView_id);
		mProgressDialog  = CMDialogUtil.showProgressDialog(RechargeAddBankCard.this, "正在获取网址…", true);
		// The client is set before any load, so onPageFinished fires for the payment page and the
		// page's navigation stays inside this WebView.
		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
               CMDialogUtil.destoryDialog(mProgressDialog);
			}
		});
		
		String authphone = CurrentUserLoginData.getInstance().getUserPhoneNO();
		// The amount sent is fixed at "0.01"; the other request fields match those used by
		// RechargeActivity2.
		String amount  = "0.01";
		String userip = NetWifiUtil.getMyPhoneIP();
		String terminaltype ="0";
		String terminalid = CMAppPhoneInformation.getInstance().getPhoneIMEI();
		String userua = "jalrodex_android_client";
		String mobileflag = "3";
		DaoControler.getInstance(this).mobileWebPay(authphone, amount, userip, terminaltype, terminalid, userua, mobileflag);
	}

	@Override
	protected void onClickView(View v)
	{

	}

}
