package com.landania.pay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalrodex.financial.client.net.HttpConnectionHelper;

/**
 * An agreement page of the depository: the page at the extra "agreeurl".
 */
public class AgreeSdkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(HttpConnectionHelper.serverUrl(getIntent().getStringExtra("agreeurl")));
	}
}
