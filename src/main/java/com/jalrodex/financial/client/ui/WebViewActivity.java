/*
 * Opens a URL in a WebView under a title bar with a back label. showWebViewActivity packs the URL,
 * back label and title into extras and starts the activity from the application instance. onCreate
 * reads the extras, shows a cancelable loading dialog and loads the page with JavaScript enabled.
 * The WebViewClient closes the dialog when a page finishes.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class WebViewActivity extends JalrodexBaseActivity {
	
	public static final String ACTION_LOADING_URL = "ACTION_LOADING_URL";
	public static final String ACTION_NAME_BACK = "ACTION_NAME_BACK";
	public static final String ACTION_NAME_TITLE = "ACTION_NAME_TITLE";
	
	/**
	 * Static, so these values are shared by all instances, and each onCreate overwrites them with
	 * its own extras.
	 */
	private static String mUrl = "http://www.finance-app.example/";
	private static String mNameBack = "";
	private static String mNameTitle = "";

	
	public static void showWebViewActivity(String loadingUrl, String nameBack, String nameTitle) {
		Intent intentActivity = new Intent(JalroDexApplication.getInstance(), WebViewActivity.class);
		intentActivity.putExtra(ACTION_LOADING_URL, loadingUrl);
		intentActivity.putExtra(ACTION_NAME_BACK, nameBack);
		intentActivity.putExtra(ACTION_NAME_TITLE, nameTitle);
		
		// Needed because the intent is started from the application instance rather than from an
		// activity.
		intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		JalroDexApplication.getInstance().startActivity(intentActivity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_activity);
		
		// getExtras() returns null for an intent without extras, so this screen expects to be
		// launched with them, for example through showWebViewActivity.
		Bundle extras = getIntent().getExtras();
		mUrl = extras.getString(ACTION_LOADING_URL);
		mNameBack = extras.getString(ACTION_NAME_BACK);
		mNameTitle = extras.getString(ACTION_NAME_TITLE);
		
		((JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView)).initSubView(mNameTitle, mNameBack);

		WebView webAgreement = (WebView) findViewById(R.id.webView_agreement_content);
		webAgreement.getSettings().setJavaScriptEnabled(true);
		webAgreement.setOnClickListener(this);
		
		webAgreement.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				if(mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					mProgressDialog.cancel();
				}
			}
		});
		// Shown before loadUrl so it is already up when the first onPageFinished arrives; the
		// final true lets the user cancel it with back.
		mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, true);
		webAgreement.loadUrl(mUrl);
	}
	
	@Override
	public void onResponseResult(List<ResultBase> results, int requestType,
			int code, int flag) {

	}

	@Override
	protected void onClickView(View v) {
		
	}
}
