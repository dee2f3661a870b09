/*
 * Shows the money-fund detail screen: income figures in text views and a yield chart drawn by a
 * local HTML page in a WebView. onCreate binds the views, loads the page, registers for subscribe
 * and redeem notifications and requests the fund detail. onResponseResult passes the first result
 * to initDataToView, which fills the text fields and builds the chart string. That string is kept
 * in dataStr and pushed into the page through the JavaScript function upd, both when data arrives
 * and when the page finishes loading, so the chart is drawn whichever of the two happens last. The
 * subscribe and redeem buttons check phone and ID certification first, and each success
 * notification triggers a fresh fetch.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.FundDayDetailResultInfo;
import com.jalrodex.financial.client.info.FundDetailResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.util.JalrodexCertificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 *
 * 货币基金详情
 *
 */
@Deprecated
public class FundDetailActivity extends JalrodexBaseActivity implements
        Observer, RequestResultListener {

	private View button_backView;// 返回按钮

	private TextView button_more; // 更多

	private TextView textView_main_tab_title_record_id; // 货币基金设置按钮textview_main_tab_title_record_id

	private TextView fund_detail_id_zrsy; // 昨日收益

	private TextView fund_detail_id_ljsy; // 累计收益

	private TextView fund_detail_id_mbbje; // 目标保本金额

	private TextView fund_detail_id_wfsy; // 万份收益

	private TextView fund_detail_id_shengou_tv; // 申购按钮

	private TextView fund_detail_id_shuhui_tv; // 赎回按钮

	private WebView fund_detail_id_shouyi_webview;

	private TextView fund_detail_id_qrnhsy; // 七日年化收益

	/**
	 * Set from each successful response in initDataToView.
	 */
	private FundDetailResultInfo currentInfo; // 数据源
	private ScrollView sl_center;

	/**
	 * Sorts the array ascending in place by comparing each slot with every later slot and swapping
	 * when they are out of order. For 4.2, 3.8, 4.0 the first pass moves 3.8 to the front and the
	 * second pass leaves 3.8, 4.0, 4.2. Empty or single-element arrays are left unchanged.
	 */
	private void bunddleSort(Double[] param) {
		for (int i = 0; i < param.length; i++) {
			for (int j = i + 1; j < param.length; j++) {
				if (param[i] > param[j]) {
					Double temp = param[i];
					param[i] = param[j];
					param[j] = temp;
				}
			}
		}
	}

	/**
	 * Returns true only when the user has a phone and an ID number on record and, for flag 2, an
	 * email as well. A missing phone or email shows a confirmation dialog, and a missing ID number
	 * opens ValidateUserActivity with IS_NEED_SET_GESTUREPASSWORD set to false. In every one of
	 * these cases the result is false.
	 */
	private boolean checkID(int flag) {
		/** 可先确认手机否,然后确认身份证否 */
		boolean isHasPhone = CurrentUserLoginData.getInstance().isHasCellPhone(); // 手机
		boolean rtnResult = false;

		if (isHasPhone) {
			boolean isHasIdNO = CurrentUserLoginData.getInstance().isHasIdNO(); // 身份证
			if (isHasIdNO) {

				if (flag == 2) { // 确认邮箱还未完成
					boolean isHasEmail = CurrentUserLoginData.getInstance().isHasEmail(); // email
					if (isHasEmail) {

						rtnResult = true;
					} else {
						CMDialogUtil.showConfirmDialog(this, "认证", "请到小马bank官网做邮箱认证", null);
					}
				} else {

					rtnResult = true;
				}

			} else {

				CMLog.d("ValidateUserActivity", "start activity from " + TAG);
				JalroDexApplication
						.getInstance()
						.startActivity(ValidateUserActivity.class,
								"IS_NEED_SET_GESTUREPASSWORD", false);
			}
		} else {
			CMDialogUtil.showConfirmDialog(this, "认证", "请到小马bank官网做手机认证", null);
		}
		return rtnResult;
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
			case R.id.button_backView:
				this.finish();
				break;
			case R.id.textView_main_tab_title_record_id: // 设置
			{
				/** 转到货币基金设置页面 */
				Intent intent0 = new Intent(JalroDexApplication.getInstance(),
						FundSettingActivity.class);
				// The flag is required because the activity is started from the application
				// context rather than from this activity.
				intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				JalroDexApplication.getInstance().startActivity(intent0);
				break;
			}
			case R.id.fund_detail_id_shengou_tv: // 申购
			{
				// Subscribing needs both phone and ID certification. Without them a toast is shown
				// and ValidateUserAndPhoneActivity opens instead.
				boolean isHas2 = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
				if (isHas2) {
					// This static title is assigned right before launch because FundEventActivity
					// writes a different value to the same field.
					SubscribeActivity.mTitle = "我的活期理财";
					Intent intent = new Intent(JalroDexApplication.getInstance(),
							SubscribeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JalroDexApplication.getInstance().startActivity(intent);
				}else{
					ToastUtil.show("请先身份认证");
					JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
				}
				break;
			}
			case R.id.fund_detail_id_shuhui_tv: // 赎回
			{
				boolean isHas = JalrodexCertificationHelper.getInstance().isHasPhoneAndIdNo();
				if (isHas) {
					Intent intent = new Intent(JalroDexApplication.getInstance(),
							RedeemActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					JalroDexApplication.getInstance().startActivity(intent);
				}else{
					ToastUtil.show("请先身份认证");
					JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
				}
				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_detail);
		initView();

		// Both observables are reached through their classes, so they outlive this screen.
		// onDestroy removes this observer from both to keep a destroyed activity from staying
		// registered.
		SubscribeActivity.onSubscribeOK.addObserver(this);
		RedeemActivity.onRedeemOK.addObserver(this);

		//当前登陆用户进入货币基金详情页面
		DaoControler.getInstance(this).getFundDetail();
	}

	@Override
	protected void onDestroy() {
		SubscribeActivity.onSubscribeOK.deleteObserver(this);
		RedeemActivity.onRedeemOK.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object obj) {

		// Only a String notification whose trimmed text is SUBSCRIBE_OK_ACTION or REDEEM_OK_ACTION
		// causes a refetch. Any other object, including null, leaves param empty and is ignored.
		String param = "";
		if (obj instanceof String) {

			param = obj.toString().trim();
		}

		if (!TextUtils.isEmpty(param)
				&& (param.equals("SUBSCRIBE_OK_ACTION") || param
						.equals("REDEEM_OK_ACTION"))) {

            //认购或者赎回成功后刷新货币基金详情页面
			DaoControler.getInstance(this).getFundDetail();

		}
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int requestResultCode, int otherFlag) {
		// A successful reply with a non-null first element redraws the screen, and result code 2
		// shows the no-network message. Other codes, or an empty list, change nothing.
		if (actionId == 34) { // 当前登陆用户进入货币基金详情页面
			if (requestResultCode == 1) {
                if(resultInfoList.size()>0){

                    ResultBase resultBase = resultInfoList.get(0);
                    if (resultBase!=null) {
                        initDataToView( (FundDetailResultInfo) resultBase);
                    }

                }
			} else if (requestResultCode == 2) {

				String noNetError = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(noNetError);
			}
		}
	}

	/**
	 * Chart data in the form yields&dates&max,min,step, shared by initDataToView and the WebView
	 * client. It stays empty until the first successful response.
	 */
	private String dataStr = "";

	private void initDataToView(FundDetailResultInfo data) {
		currentInfo = data;

		StringBuilder sb = new StringBuilder();
		List<FundDayDetailResultInfo> pageBeanList = data.pageBean;
		List<Double> sevenList = new ArrayList<Double>();
		// Walks pageBean from the last entry to the first, so a list 3.9, 4.0, 4.1 is written as
		// 4.1,4.0,3.9&. Every yield goes into the chart string, but only non-negative ones count
		// toward the axis bounds.
		for (int i = pageBeanList.size() - 1; i >= 0; i--) {

			String yield = pageBeanList.get(i).yield;
            // Each yield must parse as a double; otherwise Double.parseDouble throws
            // NumberFormatException.
            Double tmp= Double.parseDouble(yield);
            if(tmp >= 0){// 保留正值
                sevenList.add(tmp);

            }
			if (i != 0) {
				sb.append(tmp + ",");
			} else {
				sb.append(tmp + "&");
			}
		}

        Double[] arr = sevenList.toArray(new Double[0]);

		// Sorting puts the lowest non-negative yield first and the highest last, which the bounds
		// below read. With no non-negative yields the array is empty and both ends fall back to
		// 0.0, giving max 0.01, min -0.01 and a step of 0.005.
		bunddleSort(arr);

		// Each bound is widened by 0.01 and the range is split into 4 steps. For
		// example, yields from 3.80 to 4.20 give max 4.21, min 3.79 and internal (4.21 - 3.79) / 4
		// = 0.105.
		double max = (arr.length > 0 ? arr[arr.length - 1] : 0.0) + 0.01;
		double min = (arr.length > 0 ? arr[0] : 0.0) - 0.01;
		double internal = (max - min) / 4;

		// Dates follow the same reverse order so each label lines up with its yield. The last date
		// gets no separator because the bounds section starts with its own &.
		for (int i = pageBeanList.size() - 1; i >= 0; i--) {

			String date = pageBeanList.get(i).nav_date;
			date = strFormat(date);
			if (i != 0) {
				sb.append(date + ",");
			} else {
				sb.append(date);
			}
		}
		// The three axis values pass through the money formatter, so the page receives formatted
		// strings rather than raw doubles.
		sb.append("&"+StringFormatUtil.getMoneyValueFromBigDecimal(max+"") + ",");
		sb.append(StringFormatUtil.getMoneyValueFromBigDecimal(min+"") + ",");
		sb.append(StringFormatUtil.getMoneyValueFromBigDecimal(internal+""));

		dataStr = sb.toString().trim();
		CMLog.i("lkk", dataStr);


		if (null == currentInfo) {
			// 显示为空（最近7天有记录的数据为空）// 隐藏货币基金设置按钮textview_main_tab_title_record_id
			button_more.setVisibility(View.INVISIBLE);
			textView_main_tab_title_record_id.setVisibility(View.INVISIBLE);
			fund_detail_id_zrsy.setText("0");
			fund_detail_id_ljsy.setText("0");
			fund_detail_id_mbbje.setText("0");
			fund_detail_id_qrnhsy.setText("七日年化利率");
			fund_detail_id_wfsy.setText("0");
			fund_detail_id_shouyi_webview.loadUrl("javascript:upd('0,0,0,0,0,0,0'   ,'')");


		} else {
            // The settings button hidden in initView becomes visible unless isOpenAccount is
            // exactly "false", and it is not hidden again here.
            if(!data.isOpenAccount.equals("false")){
                // 显示货币基金设置按钮textview_main_tab_title_record_id
                textView_main_tab_title_record_id.setVisibility(View.VISIBLE);
            }

            boolean mIsNeedProtected = FundDetailActivity.mIsNeedProtected;

			fund_detail_id_zrsy.setText(StringFormatUtil.getMoneyValueFromBigDecimal(data.yesterdayIncome));/*昨日收益*/
			fund_detail_id_ljsy.setText(StringFormatUtil.getMoneyValueFromBigDecimal(data.amount)); // 累计收益
			// An empty or null total_vol is shown as 0.00 instead of being formatted.
			if (!TextUtils.isEmpty(data.total_vol)) {
				// 资产价值
				fund_detail_id_mbbje.setText(StringFormatUtil
						.getMoneyValueFromBigDecimal(data.total_vol));
			}else {
				fund_detail_id_mbbje.setText("0.00");
			}
			fund_detail_id_wfsy.setText("万份收益"+StringFormatUtil.getMoneyValueFromBigDecimal4(data.wfsy)+"元");	// 万份收益


			// onPageFinished sends the same dataStr again, which covers data that arrives before
			// the page is ready.
			if (!dataStr.equals("") && dataStr != null) {
				fund_detail_id_shouyi_webview.loadUrl("javascript:upd('"
						+ dataStr + "')");
			}
		}

	}

	private void initView() {
		button_backView = findViewById(R.id.button_backView);
		sl_center = (ScrollView) findViewById(R.id.sl_center);
		fund_detail_id_zrsy = (TextView) findViewById(R.id.fund_detail_id_zrsy);
		fund_detail_id_ljsy = (TextView) findViewById(R.id.fund_detail_id_ljsy);
		fund_detail_id_mbbje = (TextView) findViewById(R.id.fund_detail_id_mbbje);
		fund_detail_id_wfsy = (TextView) findViewById(R.id.fund_detail_id_wfsy);
		fund_detail_id_shengou_tv = (TextView) findViewById(R.id.fund_detail_id_shengou_tv);
		fund_detail_id_shuhui_tv = (TextView) findViewById(R.id.fund_detail_id_shuhui_tv);
		fund_detail_id_qrnhsy = (TextView) findViewById(R.id.fund_detail_id_qrnhsy);
		textView_main_tab_title_record_id = (TextView) findViewById(R.id.textView_main_tab_title_record_id); // 货币基金设置按钮
		textView_main_tab_title_record_id.setOnClickListener(this); // 货币基金设置
		fund_detail_id_shengou_tv.setOnClickListener(this);
		fund_detail_id_shuhui_tv.setOnClickListener(this);
		button_more = (TextView)findViewById(R.id.button_more);
		button_more.setOnClickListener(this);
		button_backView.setOnClickListener(this);

		//隐藏货币基金设置按钮
		textView_main_tab_title_record_id.setVisibility(View.INVISIBLE);

		fund_detail_id_shouyi_webview = (WebView) findViewById(R.id.fund_detail_id_shouyi_webview);
		WebSettings ws = fund_detail_id_shouyi_webview.getSettings();
		ws.setSupportZoom(false); 
		ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
		ws.setDisplayZoomControls(false); // 隐藏缩放条
		ws.setDefaultTextEncodingName("utf-8");
		ws.setJavaScriptEnabled(true);
		fund_detail_id_shouyi_webview.setFocusable(false);
		// upd only exists once this page has loaded, so MWebViewClient below repeats the call when
		// loading ends.
		fund_detail_id_shouyi_webview.loadUrl("file:///android_asset/index.html");
		fund_detail_id_shouyi_webview.setWebViewClient(new MWebViewClient());

		sl_center.scrollTo(0, 20);
	}

	/**
	 * Expects at least eight characters: it drops the first four and joins the next two pairs with
	 * a slash, so 12345678 becomes 56/78. A shorter string throws StringIndexOutOfBoundsException.
	 */
	private String strFormat(String str) {
		String result = str.substring(4);
		String str1 = result.substring(0, 2);
		String str2 = result.substring(2, 4);
		return String.format("%s/%s", str1, str2);
	}

	class MWebViewClient extends WebViewClient {

		/**
		 * Runs when index.html has loaded and sends the current dataStr. If no response has
		 * arrived yet the page receives an empty string, and initDataToView sends the real data
		 * later.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			fund_detail_id_shouyi_webview.loadUrl("javascript:upd('" + dataStr
					+ "')");

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

	}
}
