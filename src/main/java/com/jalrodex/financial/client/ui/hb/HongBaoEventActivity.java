/*
 * Shows the result of claiming a red-packet coupon and lets the user share it or move on. onCreate
 * reads the amount, message and error code from the launching intent. initView then picks a
 * success or failure layout from that code, and on success it also notifies onHBEventOK observers.
 * The share button sends a coupon-share-info request, and onResponseResult turns the reply into a
 * share dialog and closes the progress dialog the click opened.
 */
package com.jalrodex.financial.client.ui.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.info.ShareContentInfo;
import com.android.common.util.CMDialogUtil;
import com.android.common.view.CMShareDialog;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.GetCouponShareInfoResultInfo;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.ui.ValidateUserAndPhoneActivity;
import com.jalrodex.financial.client.util.ShareContentUtil;

import java.util.List;

public class HongBaoEventActivity extends JalrodexBaseActivity {

	private TextView hongbao_event_acconut;
	private TextView hongbao_event_ylq;
	private TextView hongbao_event_doushou;
	private TextView hongbao_event_money_tvid;
	private View hongbao_event_money;
	private TextView hongbao_event_tyj;
	private ImageView hongbao_event_ok_img;

	private String mExpAmount;
	private String mMsg;
	private int mError;

	// 红包领取成功时通知观察者
	public static final String HBEVENTOK = "HB_EVENT_OK_ACTION";
	/**
	 * Static observable, so its listeners outlive any one instance of this screen; initView sends
	 * it HBEVENTOK only when mError is -1.
	 */
	public static JalrodexObservable onHBEventOK = new JalrodexObservable();

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int otherFlag) {
		// Only action 65, the getCouponShareInfo request sent from the share click, is handled.
		// The progress dialog it opened is closed whatever the result code, but the share dialog
		// opens only for result code 1 with a non-null first item.
		if (actionId == 65) {
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (requestResultCode == 1) {
				ResultBase resultBase = resultInfoList.get(0);
				if (resultBase != null) {
					GetCouponShareInfoResultInfo resultBaseInfo = (GetCouponShareInfoResultInfo) resultBase;
					// Starts from the preset red-packet share content and overwrites title, link
					// and both text fields with the server's values, so the server's content fills
					// both defaultText and description.
					ShareContentInfo shareInfo = ShareContentUtil.getHongBaoShareContentInfo();
					shareInfo.title = resultBaseInfo.title;
					shareInfo.actionUrl = resultBaseInfo.url;
					shareInfo.defaultText = resultBaseInfo.content;
					shareInfo.description=resultBaseInfo.content;
					CMShareDialog.showAlert(this, shareInfo, null);
				}
			}
		}
	}

	private void initView() {
		findViewById(R.id.event_button_backView).setOnClickListener(this);
		findViewById(R.id.activity_fund_envent_buy).setOnClickListener(this);
		findViewById(R.id.activity_fund_envent_share2).setOnClickListener(this);
		hongbao_event_money_tvid = (TextView) findViewById(R.id.hongbao_event_money_tvid);

		hongbao_event_ok_img = (ImageView) findViewById(R.id.hongbao_event_ok_img);
		hongbao_event_acconut = (TextView) findViewById(R.id.hongbao_event_acconut);

		hongbao_event_ylq = (TextView) findViewById(R.id.hongbao_event_ylq);
		hongbao_event_doushou = (TextView) findViewById(R.id.hongbao_event_doushou);
		hongbao_event_tyj = (TextView) findViewById(R.id.hongbao_event_tyj);
		hongbao_event_money = (View) findViewById(R.id.hongbao_event_money);

		// A code of -1 marks success, and the amount and confirmation views are shown. Any other
		// code, including the default 1 when the intent has no error extra, hides them and leaves
		// only the account line and the message.
		if (mError == -1) {

			// This runs from onCreate, so each creation of this activity with a success code
			// notifies observers again, including a recreation.
			HongBaoEventActivity.onHBEventOK.notifyObservers(HBEVENTOK);

			hongbao_event_acconut.setText("已放进您的小马金融账户中，帐号名：" + CurrentUserLoginData.getInstance().getUserPhoneNO());

			hongbao_event_money_tvid.setText(mExpAmount);

			hongbao_event_ylq.setVisibility(View.VISIBLE);
			hongbao_event_ylq.setText(mMsg);

			hongbao_event_ok_img.setVisibility(View.VISIBLE);
			hongbao_event_doushou.setVisibility(View.VISIBLE);
			hongbao_event_money.setVisibility(View.VISIBLE);
			hongbao_event_tyj.setVisibility(View.VISIBLE);

		} else if (mError != -1) {
			hongbao_event_acconut.setText("已放进您的小马金融账户中，帐号名：" + CurrentUserLoginData.getInstance().getUserPhoneNO());

			hongbao_event_ylq.setText(mMsg);
			hongbao_event_ylq.setVisibility(View.VISIBLE);

			hongbao_event_ok_img.setVisibility(View.GONE);
			hongbao_event_doushou.setVisibility(View.GONE);
			hongbao_event_money.setVisibility(View.GONE);
			hongbao_event_tyj.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
			case R.id.event_button_backView:
				finish();
				break;
			case R.id.activity_fund_envent_buy:
				// Records an analytics event and shows a progress dialog, then requests share info
				// for the current phone number and campaign "1"; the reply comes back through
				// onResponseResult as action 65.
				TCAgent.onEvent(HongBaoEventActivity.this, "banner活动页红包分享");
				mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在分享…", true);
				String mobilephone = CurrentUserLoginData.getInstance().getUserPhoneNO();
				String campaignId = "1";
				DaoControler.getInstance(this).getCouponShareInfo(mobilephone, campaignId);
				break;
			case R.id.activity_fund_envent_share2:
				// Users with an ID number on record are sent to main tab 10 and this screen
				// closes; others are sent to ValidateUserAndPhoneActivity while this screen stays
				// open below it.
				if (CurrentUserLoginData.getInstance().isHasIdNO()) {
					JalroDexApplication.getInstance().getMainTabActivity().setCurrentTabToShow(10);

					finish();
				} else {
					JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
				}

				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao_event);

		mExpAmount = getIntent().getStringExtra("exp_amount");
		mMsg = getIntent().getStringExtra("msg");

		// Defaults to 1, so a missing extra takes the failure branch in initView.
		mError = getIntent().getIntExtra("error", 1);

		initView();
	}

}
