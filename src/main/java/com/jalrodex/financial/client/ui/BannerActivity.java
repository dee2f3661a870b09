/*
 * Shows a web page from the "BANNERURL" extra in a WebView that carries the app's HTTP session as
 * a cookie, and lets the page drive the screen through a JavaScript bridge named myObj. The bridge
 * sets state, which onClickView and onKeyDown read to choose between closing at once, asking for
 * confirmation, or stepping back through web history. When the page asks for login, LoginActivity
 * starts with request 100, and onActivityResult sets the cookie again and reloads.
 * onResponseResult acts only on the first result it receives.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.net.HttpConnectionHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BannerActivity extends JalrodexBaseActivity implements Observer {
	public static final String MESSAGE_RECEIVED_ACTION = "com.jalrodex.financial.client.MESSAGE_RECEIVED_ACTION";
	private WebView mWebView;
	/**
	 * Set true in onCreate and cleared by the first onResponseResult call whatever its updateName,
	 * so every later result is ignored.
	 */
	private boolean isFristLogin;
	private TextView textview_close;
	private RelativeLayout rl_back;
	private TextView textview_title;
	/**
	 * Set by the page through fun1FromAndroid: 1 lets back close directly, 2 asks for confirmation
	 * first, and the default 0 makes back walk the web history.
	 */
	private int state;
	/**
	 * Read from the "isHow" extra with default 1; the bridge acts on page messages only when it is
	 * 1.
	 */
	private int isHow = 0;
	private String url = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request 100 is the LoginActivity launch from riskToLogin; regardless of resultCode the
		// session cookie is set for both hosts and synced before reload, so the reloaded page goes
		// out with the current session value.
		switch (requestCode) {
		// 登录返回
		case 100:
			CookieSyncManager.createInstance(BannerActivity.this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie("https://a5.finance.example//*", HttpConnectionHelper.mCurrentSession);
			cookieManager.setCookie("https://m.finance.example//*", HttpConnectionHelper.mCurrentSession);
			CookieSyncManager.getInstance().sync();// 同步cookie
			mWebView.reload();//刷新页面
			break;
		default:
			break;
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalrodex.financial.client.base.JalrodexBaseActivity#onClickView(android.view.View)
	 */
	@Override
	protected void onClickView(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.textview_close:
			// The close button ignores web history: it finishes at once unless state is 2, where
			// the dialog's supplied listener does the finishing.
			if (state == 2) {
				CMDialogUtil.showDialog(this,
						"提示",
						"放弃评测，系统将不保留评测记录，下次需要重新评测。",
						null, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								BannerActivity.this.finish();
							}
						}, true, true, "继续", "放弃");
			} else {
				this.finish();
			}
			break;
		case R.id.rl_back:
			// Same three-way choice as the back key in onKeyDown.
			if(state == 1) {
				this.finish();
			} else if (state == 2) {
				CMDialogUtil.showDialog(this,
						"提示",
						"放弃评测，系统将不保留评测记录，下次需要重新评测。",
						null, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								BannerActivity.this.finish();
							}
						}, true, true, "继续", "放弃");
			} else {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					this.finish();
				}
			}
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalrodex.financial.client.base.JalrodexBaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youyang_web);
		isFristLogin = true;
		url = getIntent().getStringExtra("BANNERURL");
		isHow = getIntent().getIntExtra("isHow", 1);

		mWebView = (WebView) findViewById(R.id.webview_youyang);
		textview_close = (TextView) findViewById(R.id.textview_close);
		textview_close.setOnClickListener(this);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		textview_title = (TextView) findViewById(R.id.textview_title);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		//添加WebChromeClient实现JavaScript弹框响应(alert comfirm promet)方法
		mWebView.setWebChromeClient(new WebChromeClient());

		// Alpha 0 makes the WebView background transparent.
		mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					String title = view.getTitle();
					// 标题全为单字节字符时不显示
					if(title != null && !"".equals(title)){
						// Compares the default-charset byte count with the char count: "Home"
						// gives 4 and 4 and is hidden, while a title with CJK characters needs
						// more bytes than chars and is shown.
						boolean flag = title.getBytes().length == title.length() ? true
								: false;
						if (flag) {
							textview_title.setText("");
						} else {
							textview_title.setText(title);
						}
					}else{
						textview_title.setText("");
					}

					// Closes the dialog opened in onCreate when the first page finishes; later
					// pages find it already closed.
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.cancel();
					}
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}
			});

		//添加客户端和JS交互的接口
		mWebView.addJavascriptInterface(new JavaScriptObject(getApplicationContext()), "myObj");
		// Cancelable dialog covering the first load; onPageFinished closes it.
		mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, true);
		mIsNeedProtected = true;
		CMLog.i("url+++", url);
		// The cookie is set and synced before loadUrl so the first request already carries the
		// session for both hosts.
		CookieSyncManager.createInstance(BannerActivity.this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie("https://a5.finance.example//*", HttpConnectionHelper.mCurrentSession);
		cookieManager.setCookie("https://m.finance.example//*", HttpConnectionHelper.mCurrentSession);
		CookieSyncManager.getInstance().sync();// 同步cookie
		mWebView.loadUrl(url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalrodex.financial.client.base.JalrodexBaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Detaches this activity from DaoControler's listeners before the base teardown.
		DaoControler.removeListener(this);
		super.onDestroy();
	}

	/**
	 * Exposed to page scripts as myObj; its methods are called on a WebView bridge thread, not the
	 * UI thread.
	 */
	class JavaScriptObject {
		Context mContxt;

		public JavaScriptObject(Context context) {
			mContxt = context;
		}
		//JS调用安卓返回数据
		@JavascriptInterface
		public void fun1FromAndroid(String name) {
			CMLog.d("name=", name);
			if(name!= null && !name.isEmpty()) {
				// Names other than the four below, and every message when isHow is not 1, are
				// ignored.
				if(isHow == 1){
					if("riskToInvest".equals(name)){
						// Finds the running MainTabActivity by its simple class name, finishes
						// this screen, then calls setCurrentTabToShow on that activity with 90.
						MainTabActivity mainTabActivity =(MainTabActivity) JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());
						finish();
						mainTabActivity.setCurrentTabToShow(90);
					}else if("riskBreakPop".equals(name)) {
						state = 2;
					}else if("riskGoBack".equals(name)) {
						state = 1;
					}else if("riskToLogin".equals(name)) {
						Intent intentLogin = new Intent(BannerActivity.this, LoginActivity.class);
						// Request code 100 routes the login return to onActivityResult, which sets
						// the cookie again and reloads.
						startActivityForResult(intentLogin, 100);
					}
				}
			}
		}

		public void fun2(String value) {
			Toast.makeText(mContxt, "调用fun2:" + value, Toast.LENGTH_SHORT).show();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed by returning true; other keys get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (state == 1) {
			this.finish();
		} else if (state == 2) {
			CMDialogUtil.showDialog(this,
					"提示",
					"放弃评测，系统将不保留评测记录，下次需要重新评测。",
					null, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							BannerActivity.this.finish();
						}
					}, true, true, "继续", "放弃");
		} else {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				this.finish();
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalrodex.financial.client.listener.RequestResultListener#onResponseResult (java.util.List, int, int, int)
	 */
	@Override
	public void onResponseResult(List<ResultBase> resultBase, int updateName,
			int resultStatus, int taskStatus) {
		if (isFristLogin) {
			isFristLogin = false;
			// Only result 21 is acted on: status 2 shows the no-network message, status 1 with
			// code 0 closes this screen, and another code shows the returned msg.
			if (updateName == 21) {
				if (resultStatus == 2) {
					ToastUtil.show(JalroDexApplication.getInstance().getResources()
							.getString(R.string.tips_error_no_net_connected));
				} else if (resultStatus == 1 && resultBase.size() > 0) {
					if (resultBase.get(0).code == 0) {

						finish();

					} else {
						ToastUtil.show(resultBase.get(0).msg);
					}
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable observable, Object data) {
	}

}
