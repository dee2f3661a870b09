/*
 * Lets the user redeem a coupon code. Tapping the exchange view checks the trimmed input, shows a
 * progress dialog and calls DaoControler.getCouponCode. The answer comes back through
 * onResponseResult under request id 83, which closes the dialog and reads a CouponCodeInfo. Code 0
 * toasts success and closes the screen, and code 2 shows the returned message mid-screen. onResume
 * reports the page start to both analytics agents.
 */
package com.jalrodex.financial.client.ui.activity.news;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.CouponCodeInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.util.NetworkUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MyCouponCodeActivity extends JalrodexBaseActivity implements
		View.OnClickListener, RequestResultListener, Observer {

	private EditText  et;
	private RelativeLayout rl_back_code;
	/**
	 * Holds the code from the latest exchange response; starts at 2 before any response.
	 */
	private int tag=2;
	private RelativeLayout rl;
	@Override
	public void onResponseResult(List<ResultBase> list, int id, int resultCode,
			int isCache) {
		// Any id-83 response closes the dialog, including failed ones, so it cannot stay on screen
		// after an error.
		if(id == 83 && mProgressDialog!=null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
			mProgressDialog.cancel();
		}
		// only the coupon-code exchange response (id 83) with result code 1 is handled
		if (id!= 83 || resultCode != 1
				|| !NetworkUtil.isResponseOK(list)) {
			return;
		}
		// The first list element carries the exchange result code and message.
		CouponCodeInfo resultInfo=(CouponCodeInfo) list.get(0);
		tag=resultInfo.getCode();
		// Codes other than 0 and 2 are ignored silently.
		switch (tag) {
		case 0:
			ToastUtil.show("兑换成功");
			finish();
			break;
		case 2:
			Toast toast = Toast.makeText(getApplicationContext(), resultInfo
					.getMsg(), Toast.LENGTH_SHORT);
			// The y offset from the top is half the display height, placing the toast mid-screen;
			// e.g. on a 1920-pixel-tall display it sits 960 pixels down.
			toast.setGravity(Gravity.TOP, 0, getWindowManager()
					.getDefaultDisplay().getHeight() / 2);
			toast.show();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.rl_exchange_code:
			String couponCode=et.getText().toString().trim();
			// The placeholder text counts as empty input, as does whitespace, which trim removes.
			if(couponCode.isEmpty() || "请输入兑换码".equals(couponCode)){
				ToastUtil.show("请输入兑换码！");
				return;
			}else{
				// Kept in mProgressDialog so onResponseResult can close it when the id-83 answer
				// arrives.
				mProgressDialog = CMDialogUtil.showProgressDialog(this,
						"正在加载中…", true);
				DaoControler.getInstance(this).getCouponCode(couponCode);
			}
			break;
		case R.id.rl_back_code:
			finish();
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon_code);
		et=(EditText) findViewById(R.id.edittext_code);
		rl_back_code=(RelativeLayout) findViewById(R.id.rl_back_code);
		rl=(RelativeLayout) findViewById(R.id.rl_exchange_code);
		rl_back_code.setOnClickListener(this);
		rl.setOnClickListener(this);
	}
	@Override
	public void update(Observable observable, Object data) {
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(MyCouponCodeActivity.this,  this.getClass().getName());
	}
}
