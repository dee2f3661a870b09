/*
 * Hosts an in-app web page whose URL comes from the intent's "url" extra, with JavaScript enabled
 * and a bridge named myObj through which the page reports its result. initDate configures the
 * WebView, keeps every link inside it, fills the title bar when a page finishes loading, and
 * handles file inputs by opening an image picker. onActivityResult hands the picker's result back
 * to the page. The back key and the back control share one rule: step back through web history
 * first, then leave, going to ConfirmMoneyActivity with the "target" extra when isHow is 9.
 */
package com.jalrodex.financial.client.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.observer.JalrodexObservable;

import java.util.List;

/**
 * 类描述：内部html页
 */
public class MyWebView extends JalrodexBaseActivity {

	private WebView webView;
	private RelativeLayout rl_back;
	private TextView textview_close;
	private TextView textview_title;
	private Dialog mDialog;
	/**
	 * Caller's mode from the "isHow" extra, 0 when absent; only 9 changes what back does at the
	 * start of web history.
	 */
	private int isHow;
	private String target;
 
	/**
	 * Pending callback from the older openFileChooser forms; it is answered with one Uri or null,
	 * then cleared.
	 */
	private ValueCallback uploadMessage;
	/**
	 * Pending callback from onShowFileChooser; it is answered with a Uri array or null, then
	 * cleared so the next file input can open the picker again.
	 */
	private ValueCallback uploadMessageAboveL;
	private final static int FILE_CHOOSER_RESULT_CODE = 100;
	
	public static JalrodexObservable onOpenSuccess = new JalrodexObservable();
	public static String ONOPENSUCCESS="ONOPENSUCCESS";

	class JavaScriptObject {
		private Context context;

		public JavaScriptObject(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void fun1FromAndroid(String name) {
			CMLog.e("nameNew",name);
			if (name!=null&&!name.isEmpty()&&name.contains("code=0")) {
				MyWebView.this.finish();
				onOpenSuccess.notifyObservers(ONOPENSUCCESS);
			}else if(name!=null&&!name.isEmpty()&&name.contains("code=4")) {
			    PersistTool.saveString("AutoAuth", "4");
			    MyWebView.this.finish();
            }else {
            	ToastUtil.show("有氧返回数据为空！");
			}
		}

		public void fun2(String name) {
			Toast.makeText(context, "调用fun2:" + name, Toast.LENGTH_SHORT).show();
		}

	}

	@SuppressWarnings("deprecation")
	private void initDate() {
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		settings.setJavaScriptEnabled(true);

		WebViewClient client = new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				String title = view.getTitle();
				if (title != null && !"".equals(title)) {
					// Byte length equals character count only when every character takes a single
					// byte in the default charset, as with an ASCII title or a bare URL. Such
					// titles are blanked, so only titles with multibyte characters are shown.
					if (title.getBytes().length == title.length()) {
						textview_title.setText("");
					} else {
						textview_title.setText(title);
					}
				} else {
					textview_title.setText("");
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded into this same WebView; returning true tells the
				// WebView the host has handled the URL.
				view.requestFocus();
				view.loadUrl(url);
				return true;
			}

		};
		WebChromeClient chromeClient = new WebChromeClient() {

			public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
				// Returning true takes on the duty to answer filePathCallback, which
				// onActivityResult does once the picker returns, passing null when nothing was
				// chosen.
				uploadMessageAboveL = filePathCallback;
				openImageChooserActivity();
				return true;
			}

			// File chooser callbacks used by older WebView versions
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {

				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				uploadMessage = uploadMsg;
				openImageChooserActivity();
			}

		};
		webView.setWebViewClient(client);
		webView.setWebChromeClient(chromeClient);
		
		webView.addJavascriptInterface(new JavaScriptObject(this), "myObj");

		webView.loadUrl(targetUrl);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// A multi-pick fills the array from ClipData, and a data string, when present,
				// then replaces it with that single Uri. E.g. three picked images and no data
				// string give three Uris; a cancelled pick gives null.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[] {Uri.parse(dataString)};
			}
		}
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}
	
	private void openImageChooserActivity() {
  
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			// The older-style result is worked out up front but used only when no
			// onShowFileChooser callback is pending, which takes precedence.
			if (null == uploadMessage && null == uploadMessageAboveL) return;
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, data);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}
	

	private String targetUrl;
	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.textview_close:
			finish();
			break;

			case R.id.rl_back:
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					// At the start of web history with isHow 9, the user goes to
					// ConfirmMoneyActivity with the original target instead of the previous
					// screen; onKeyDown repeats this rule.
					if (isHow != 0 && isHow == 9) {
						Intent intent = new Intent(MyWebView.this,
								ConfirmMoneyActivity.class);
						intent.putExtra("target", target);
						startActivity(intent);
						finish();
					} else {
						finish();
					}
				}
				break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_webview);
		webView = (WebView) findViewById(R.id.webView_context);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		textview_close = (TextView) findViewById(R.id.textview_close);
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_close.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		// Extras are read before initDate because it loads targetUrl straight away.
		targetUrl = getIntent().getStringExtra("url");
		isHow = getIntent().getIntExtra("isHow", 0);
		target = getIntent().getStringExtra("target");
		initDate();
	
	}

	@Override
	public void onResponseResult(List<ResultBase> result, int requestCode, int reponseCode, int action) {

	}
	
	/**
	 * Non-back keys get the default handling; back is always consumed, whether it steps through
	 * web history, redirects or finishes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (isHow != 0 && isHow == 9) {
				Intent intent = new Intent(MyWebView.this,
						ConfirmMoneyActivity.class);
				intent.putExtra("target", target);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}

		return true;
	}
}
