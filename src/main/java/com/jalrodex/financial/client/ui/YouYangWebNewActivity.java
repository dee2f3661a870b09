/*
 * Hosts a web page in a WebView and reacts to string messages that the page sends through a
 * JavaScript bridge. onCreate reads the url, isHow and isFuPin extras, enables JavaScript,
 * registers JavaScriptObject as myObj, copies the current HTTP session into the cookie store and
 * loads the page; a progress dialog stays up until the page finishes. Depending on isHow, bridge
 * messages either finish this activity and switch the main tab, build a QR code for a share
 * dialog, or change state. State decides whether back and close leave at once, ask for
 * confirmation, or step back through web history.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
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
import com.android.common.view.CMShareDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.allator.security.Encrypt;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.net.HttpConnectionHelper;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.IConstants;
import com.jalrodex.financial.client.util.ShareContentUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class YouYangWebNewActivity extends JalrodexBaseActivity	implements
		Observer{
	
	/**
	 * Shared static observable; the bridge notifies its observers with GOTO_INVEST just before
	 * this activity finishes and switches tabs.
	 */
	public static JalrodexObservable gotoInvest = new JalrodexObservable();
	
	public static  String GOTO_INVEST = "GOTO_INVEST";
	
	private RelativeLayout rl_back;
	private WebView mWebView;
	/**
	 * Lets onResponseResult handle only the first reply after creation.
	 */
	private boolean isFristLogin;
	private TextView textview_close;
	private TextView textview_title;
	private boolean isFupin;

	private String url = "";
	
	//0:普通  1：完成  2：退出
	private int state;
	/**
	 * Mode from the isHow extra, default 0. Value 3 enables decrypting and the invest or share
	 * messages, value 1 enables the risk messages, and any other value makes bridge messages do
	 * nothing.
	 */
	private int isHow = 0;
	@Override
	public void update(Observable observable, Object data) {
	}
	
	/**
	 * Encodes str in the given format at a requested 400x400 size, then paints the logo over the
	 * centre. For a 400-pixel matrix the centre is 200, so pixels with x and y from 171 to 229
	 * take logo pixel x-200+30, that is 1 to 59, inside the 60-pixel logo. Every other pixel is
	 * opaque black where the matrix bit is set and opaque white otherwise.
	 */
	private Bitmap createCode(String str, Bitmap logo, BarcodeFormat format) throws WriterException {
		Matrix m = new Matrix();
        // These factors scale the logo to exactly 60x60, which is 2 * IMAGE_HALFWIDTH, so getPixel
        // below stays inside its bounds.
        float sx = (float) 60/ logo.getWidth();
        float sy = (float) 60 / logo.getHeight();
        m.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
        logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        //设置字符编码
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = multiFormatWriter.encode(str, format, 400, 400, hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = width / 2;
        int halfH = height / 2;
        // Row-major layout: the pixel at (x, y) is at index y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logo.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                	if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
	
	/**
	 * Half the side of the centred logo square; it must not exceed half of the 60-pixel scaled
	 * logo used in createCode.
	 */
	private static final int IMAGE_HALFWIDTH = 30;
	private Bitmap logo;
	@Override
	protected void onClickView(View originView) {
		
		switch (originView.getId()) {
		case R.id.textview_close:
			// In state 2, leaving asks for confirmation, and only the dialog's listener finishes
			// the activity.
			if(state == 2){
				CMDialogUtil.showDialog(this, "提示",
						"放弃评测，系统将不保留评测记录，下次需要重新评测。", null,
						new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				}, true, true, "继续", "放弃");
			}else{
				finish();
			}
			break;
		case R.id.rl_back:
			if(state == 1){
				finish();
			}else if(state == 2){
				CMDialogUtil.showDialog(this, "提示",
						"放弃评测，系统将不保留评测记录，下次需要重新评测。", null,
						new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				}, true, true, "继续", "放弃");
			}else{
				// In state 0, back first walks through the page history and finishes only when no
				// history is left.
				if (mWebView.canGoBack()){
					mWebView.goBack();
				}else{
					finish();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youyang_web);														
		isFristLogin = true;
		
		url = getIntent().getStringExtra("url");
		isHow = getIntent().getIntExtra("isHow", 0);
		isFupin = getIntent().getBooleanExtra("isFuPin", true);
		
		mWebView = (WebView)this.findViewById(R.id.webview_youyang);
		textview_close = (TextView)this.findViewById(R.id.textview_close);
		textview_close.setOnClickListener(this);
		rl_back = (RelativeLayout)this.findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		textview_title = (TextView)this.findViewById(R.id.textview_title);
		
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				String title = view.getTitle();
				if(title != null && ! "".equals(title)){
					// A title whose byte length in the default charset equals its character count
					// has only single-byte characters, such as an ASCII-only title, and is hidden.
					// A title with multibyte characters, such as Chinese, is shown.
					if(title.getBytes().length == title.length()){
						textview_title.setText("");
					}else{
						textview_title.setText(title);
					}
				}else{
					textview_title.setText("");
				}
				
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			 
		});
		
		
		mWebView.addJavascriptInterface(new JavaScriptObject(
				getApplicationContext()), "myObj");
		
		
		// Indeterminate and cancelable; it is cancelled in onPageFinished.
		mProgressDialog = ProgressDialog.show(this, null, "正在加载…", true, true);

		mIsNeedProtected = true;
		
		CMLog.i("url+++",url);
		// 同步cookie
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true); 
		// The session value held by HttpConnectionHelper is stored as a cookie and synced before
		// loadUrl, so the first page request can carry the logged-in session.
		cookieManager.setCookie("https://web.example//*", HttpConnectionHelper.mCurrentSession);
		CookieSyncManager.getInstance().sync();
		
		mWebView.loadUrl(url);
	}
	
	class JavaScriptObject {
		Context mContxt;

		public JavaScriptObject(Context mContxt) {
			this.mContxt = mContxt;
		}

		/**
		 * Called by page script on a WebView background thread, not the UI thread. In mode 3 the
		 * message is first passed through Encrypt.decrypt3DES with IConstants.PASS_KEY.
		 */
		@JavascriptInterface
		public void fun1FromAndroid(String name) {
			
			CMLog.d("name=", name);
			if(isHow == 3){
				name = Encrypt.decrypt3DES(name, IConstants.PASS_KEY);
			}
				if(name != null && ! name.isEmpty()){
					if(isHow == 3){
						// A message containing investing closes this page and shows main tab 90;
						// this relies on getActivityByName returning the running MainTabActivity.
						if(name.contains("investing")){
							MainTabActivity mainTabActivity = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());
							finish();
							mainTabActivity.setCurrentTabToShow(90);
						}else{
							logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);    
							
							
							try {
								// Any other message must contain & so that strArray[1] exists.
								// That second part is encoded as the QR code, while the whole
								// message builds the share content.
								String[] strArray = name.split("&");
								CMLog.d("name=" + name);
								Bitmap bitmap = createCode(strArray[1],logo,BarcodeFormat.QR_CODE);
								CMShareDialog.showAlert(YouYangWebNewActivity.this, ShareContentUtil.getDefaultJalrodexAppShareContentInfo(name), null, bitmap);
							} catch (WriterException e) {
								e.printStackTrace();
							}
						}
					}else if(isHow ==1){
						if("riskToInvest".equals(name)){
							MainTabActivity mainTabActivity = (MainTabActivity) JalroDexApplication.getInstance().getActivityByName(MainTabActivity.class.getSimpleName());
							
							// Observers receive GOTO_INVEST before this activity finishes and the
							// main tab is switched.
							gotoInvest.notifyObservers(GOTO_INVEST);
							finish();
							mainTabActivity.setCurrentTabToShow(90);
						}else if("riskBreakPop".equals(name)){
							// riskBreakPop makes back and close ask for confirmation, and
							// riskGoBack makes them finish at once.
							state = 2;
						}else if("riskGoBack".equals(name)){
							state = 1;
						}
					}
				}
		}

		public void fun2(String msg) {
			Toast.makeText(mContxt, "调用fun2:" + msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		DaoControler.removeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here, and it is always consumed by returning true.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if(state == 1){
			finish();
		}else if(state == 2){
			
			CMDialogUtil.showDialog(this, "提示",
					"放弃评测，系统将不保留评测记录，下次需要重新评测。", null,
					new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			}, true, true, "继续", "放弃");
		}else{
				if (mWebView.canGoBack()){
					mWebView.goBack();
				}else{
					finish();
				}
		}
        return true;
	}

	@Override
	public void onResponseResult(List<ResultBase> listResult, int actionId, int resultCode, int flag) {
		// The flag is cleared by the first reply of any action, so later replies are ignored. For
		// action 21, result code 2 shows the no-network message. With result code 1, a first item
		// with code 0 finishes the activity, and any other code shows that item's msg.
		if (isFristLogin) {
			isFristLogin = false;
			if (actionId == 21) {
				if (resultCode == 2) {
					ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
				} else if (resultCode == 1) {
					if (listResult.size() > 0) {
						if(listResult.get(0).code == 0){
							finish();
						}else{
							ToastUtil.show(listResult.get(0).msg);
						}
					}
				}
			}
		}
	}
}
