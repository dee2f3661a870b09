/*
 * Shows a confirmation screen for buying a transferred debt and sends the purchase request.
 * onCreate reads the intent extras, binds the views, registers on LoginActivity.onLoginOK and, for
 * a positive debt id, asks DaoControler for the debt detail. Replies come back through
 * onResponseResult. The detail reply fills currentInfo and the labels, and the purchase reply
 * opens a web page, offers a top-up dialog or shows the server message. The confirm button checks
 * login, identity, phone and the agreement checkbox before submitting, and currentInfo must
 * already be loaded for the request to go out.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.AuctingDebtDetailResultInfo;
import com.jalrodex.financial.client.info.BuyAuctingDebtResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BuyAssignActivity extends JalrodexBaseActivity implements RequestResultListener, Observer{
	
	public static JalrodexObservable onAssignOK = new JalrodexObservable();
	public static String INVEST_OK_FLAG = "INVEST_OK_FLAG";
	/**
	 * isSpecial and canBuyInDetail are private and never reassigned here, so the detail screen
	 * opened from the title row always gets "N" and 0.
	 */
	private String isSpecial = "N";
	private int canBuyInDetail = 0;

	
	/**
	 * borrowId, borrowStatus and borrowTitle stay at their defaults until initDataToView copies
	 * them from currentInfo.
	 */
	private int borrowId;
	private int debtId;
	private int borrowStatus;
	private String borrowTitle;
	private View invest_titile_view;
	private TextView textView_invest_confirm_rate;//利率;
	private TextView textView_invest_confirm_deadline;//时间期限;
	private TextView textView_invest_confirm__repay_style;//转让价格
	private TextView textView_invest_confirm_lend_num;//可投金额;
	private TextView textView_invest_confirm_agreement;//协议;
	private TextView textView_invest_confirm_earn;//预计收益;
	private TextView textView_invest_confirm_title;//标题;
	private TextView textView_invest_confirm_huan;//还款方式;
	private TextView textView_invest_confirm_repay_accont;//还款金额;
	private TextView textView_invest_confirm_interest;//应付利息;
	private TextView textView_invest_confirm_service;//服务费;
	private TextView textView_invest_confirm_service_fee;//即转让债权x服务费率;
	
	private Button textView_invest_confirm_OK;//确定
	private CheckBox checkBox_id_checked_agreement;//是否选中了协议
	
	/**
	 * Null until a detail reply with requestCode 1 arrives, so the confirm and agreement handlers
	 * must tolerate null.
	 */
	private AuctingDebtDetailResultInfo currentInfo;//当前投资信息对象
	/**
	 * transferPrice and investId are read only when the "borrowId" extra is non-empty, otherwise
	 * they stay null.
	 */
	private String transferPrice;//转让价格
	private String investId;//标的ID
	private String trustAccountStatus;//托管状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_assign);
		// The "borrowId" extra holds the debt id and "investId" the loan's id. A non-numeric debt id
		// makes parseInt throw. A missing or empty one leaves debtId at 0.
		String account = getIntent().getStringExtra("borrowId");
		if(!TextUtils.isEmpty(account)){
			debtId = Integer.parseInt(account);
			transferPrice = getIntent().getStringExtra("transferPrice");
			investId = getIntent().getStringExtra("investId");
		}
		JalrodexSubbackTitleView jalrodexSubbackTitleView = (JalrodexSubbackTitleView)this.findViewById(R.id.jalrodexSubbackTitleView);
		jalrodexSubbackTitleView.initSubView("投标确认", "我要投标");
		invest_titile_view =  findViewById(R.id.invest_titile_view);
		textView_invest_confirm_rate = (TextView)findViewById(R.id.textView_invest_confirm_rate);
		textView_invest_confirm_deadline = (TextView)findViewById(R.id.textView_invest_confirm_deadline);
		textView_invest_confirm__repay_style = (TextView)findViewById(R.id.textView_invest_confirm__repay_style);
		textView_invest_confirm_lend_num = (TextView)findViewById(R.id.textView_invest_confirm_lend_num);
		textView_invest_confirm_agreement = (TextView)findViewById(R.id.textView_invest_confirm_agreement);
		textView_invest_confirm_earn = (TextView)findViewById(R.id.textView_invest_confirm_earn);
		textView_invest_confirm_OK = (Button)findViewById(R.id.textView_invest_confirm_OK);
		checkBox_id_checked_agreement = (CheckBox)findViewById(R.id.checkBox_id_checked_agreement);
		textView_invest_confirm_title = (TextView)findViewById(R.id.textView_invest_confirm_title);
		textView_invest_confirm_huan = (TextView)findViewById(R.id.textView_invest_confirm_huan);
		textView_invest_confirm_repay_accont = (TextView)findViewById(R.id.textView_invest_confirm_repay_accont);
		textView_invest_confirm_interest = (TextView)findViewById(R.id.textView_invest_confirm_interest);
		textView_invest_confirm_service = (TextView)findViewById(R.id.textView_invest_confirm_service);
		textView_invest_confirm_service_fee = (TextView)findViewById(R.id.textView_invest_confirm_service_fee);
		// The activity itself listens for clicks on the title row, the confirm button and the
		// agreement link, whose ids are the cases in onClickView.
		invest_titile_view.setOnClickListener(this);
		textView_invest_confirm_OK.setOnClickListener(this);
		textView_invest_confirm_agreement.setOnClickListener(this);
		checkBox_id_checked_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			}
		});
		// The observable is static, so this registration must be undone in onDestroy or it keeps a
		// reference to a finished activity.
		LoginActivity.onLoginOK.addObserver(this);
		
		// A zero or negative debt id skips the request, leaving every label empty. String
		// concatenation turns a null investId into the text "null".
		if (debtId > 0 ) {
			DaoControler.getInstance(this).getAuctingDebtDetailInfo(debtId, transferPrice, ""+investId);
		} 
	}
	
	/**
	 * 页面信息处理
	 */
	private void initDataToView(){
		if(currentInfo != null){
			borrowId = currentInfo.borrowId;
			borrowStatus = currentInfo.repaymentType;
			borrowTitle = currentInfo.borrowTitle;
			textView_invest_confirm_title.setText(currentInfo.borrowTitle);
			// Amounts are shown as received with "元" appended, so an investAmount of "1000.00"
			// displays as "1000.00元".
			textView_invest_confirm_repay_accont.setText((currentInfo.investAmount) + "元");
			textView_invest_confirm_interest.setText((currentInfo.toPayInterest) + "元");
			textView_invest_confirm_service.setText((currentInfo.planServiceFee2) + "元");
			// With serviceFeeRateBuy 0.5 this reads "即转让债权x0.5%服务费率".
			textView_invest_confirm_service_fee.setText("即转让债权x" + (currentInfo.serviceFeeRateBuy) + "%服务费率");
			textView_invest_confirm_huan.setText(StringFormatUtil.getPaymentMode(""+currentInfo.repaymentType));
			textView_invest_confirm_rate.setText((currentInfo.annualRate) + "%");
			textView_invest_confirm_deadline.setText(currentInfo.offSuperscriptTime);
			// The transfer price goes through its string form into getMoneyValueFromBigDecimal
			// rather than being shown raw like the other amounts.
			textView_invest_confirm__repay_style.setText(StringFormatUtil.getMoneyValueFromBigDecimal(""+currentInfo.transferPrice) + "元");
			textView_invest_confirm_earn.setText( "*预计待收收益: " + (currentInfo.stillInterest) + "元");
			
			
		}
	}

	private void investConfirm(){
		// A user who is not logged in gets a toast and the login screen, and no request is sent.
		if(!CurrentUserLoginData.getInstance().isLogin()){
			ToastUtil.show("请登录");
			JalroDexApplication.getInstance().startActivity(LoginActivity.class);
		}else{
			// Both an ID number and a cell phone must be on record, otherwise the user is sent to
			// the validation screen instead.
			if(CurrentUserLoginData.getInstance().isHasIdNO() && CurrentUserLoginData.getInstance().isHasCellPhone()){
				if(!checkBox_id_checked_agreement.isChecked()){
					ToastUtil.show("请阅读并同意<<债权转让协议>>");
					return;
				}
				// 详情尚未加载时不提交
				if(currentInfo != null && !TextUtils.isEmpty(currentInfo.investAmount)){
					// The purchase reply comes back through onResponseResult under action 48.
					DaoControler.getInstance(this).buyAuctingDebtInfo(debtId, currentInfo.investAmount,currentInfo.to_pay_interest);
				}
			}else{
				JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
			}
		}
	}
	
	@Override
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.invest_titile_view:
			Intent intent_invest_titile = new Intent(JalroDexApplication.getInstance(), InvestmentDetailNewActivity.class);
			// The activity is started from the application context, which Android only allows with
			// FLAG_ACTIVITY_NEW_TASK.
			intent_invest_titile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Before the detail loads, borrowId is still 0, so this opens the detail screen with
			// BORROW_ID 0.
			intent_invest_titile.putExtra("BORROW_ID", (long) borrowId);
			intent_invest_titile.putExtra("isSpecial", isSpecial);
			intent_invest_titile.putExtra("canBuyInDetail", canBuyInDetail);
			JalroDexApplication.getInstance().startActivity(intent_invest_titile);
			break;
		case R.id.textView_invest_confirm_OK:
			investConfirm();
			break;
		case R.id.textView_invest_confirm_agreement:
			Intent intent = new Intent(JalroDexApplication.getInstance(), AgreementActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("ACTION_NAME", 101);
			// The intent is built first, but before the detail loads this break leaves it unused,
			// so tapping the agreement link does nothing.
			if (currentInfo == null) {
				break;
			}
			// The agreement screen receives the debt id under the key "investId".
			intent.putExtra("investId", currentInfo.debtId);
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseResult(List<ResultBase> infos, int actionName,
			int requestCode, int lastRequest) {
		// The progress dialog is dismissed for every reply, whatever its action or result.
		CMDialogUtil.destoryDialog(mProgressDialog);
			if (actionName == 47) {//债权转让详情
				// Only requestCode 1 fills the screen. Codes 5 and 2 show the same no-network
				// toast, and any other code is ignored silently.
				if (requestCode == 1) {
					if (infos != null && infos.size() > 0) {
						ResultBase base = infos.get(0);
						// The first result is cast straight to the detail type, so a reply of
						// another type would throw here.
						currentInfo = (AuctingDebtDetailResultInfo)base;
						initDataToView();
					}
				} else if (requestCode == 5) {
					ToastUtil.show("网络异常，当前无可用网络");
				} else if (requestCode == 2) {
					ToastUtil.show("网络异常，当前无可用网络");
				}
			} else if (actionName == 48) {//债权转让项目投标
				if (requestCode == 1) {
					if ( infos != null && infos.size() > 0) {
						BuyAuctingDebtResultInfo resultInfo = (BuyAuctingDebtResultInfo)infos.get(0);
						if (resultInfo != null) {
							// Code 0 hands the returned URL and form data to the web screen with
							// isHow 6. Code 2 offers a top-up, and any other code shows the server
							// message.
							if(resultInfo.code ==0){
								Intent intent = new Intent(BuyAssignActivity.this, YouYangWebActivity.class);
								intent.putExtra("url",resultInfo.actionURL);
								intent.putExtra("data",resultInfo.context);
								intent.putExtra("isHow", 6);
								startActivity(intent);
							} else if(resultInfo.code ==2){				
								CMDialogUtil.showAppUpdateDialog(BuyAssignActivity.this, "温馨提示", resultInfo.msg, 
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Assigning mProgressDialog lets the dismiss at the
												// top of a later onResponseResult call close this
												// dialog.
												mProgressDialog = CMDialogUtil.showProgressDialog(BuyAssignActivity.this, "正在加载…", true);
												//Go to Charge
												Intent intent2  = new Intent(BuyAssignActivity.this, ConfirmMoneyActivity.class);	
												// The top-up screen is opened with target "1".
												intent2.putExtra("target", "1");
												startActivity(intent2);
											}
										}, new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												
											}
										}, true, true, "去充值", "先看看");	
								
							}else{
								ToastUtil.show(resultInfo.msg);
							}
						}
					}
				} else if (requestCode == 5) {
					ToastUtil.show("网络异常，当前无可用网络");
				} else if (requestCode == 2) {
					ToastUtil.show("网络异常，当前无可用网络");
				}
		}
		// This is a separate if rather than part of the chain above, so action 1100 is checked
		// after either branch runs.
		if (actionName == 1100) {
			// Here requestCode 2 shows the string resource tips_error_no_net_connected instead of
			// the literal toast text used above.
			if (requestCode == 2) {
				ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
			}else{
				if (requestCode == 1) {
					if (infos != null && infos.size() > 0) {
						ResultBase resultBase = infos.get(0);
						if (resultBase != null) {
							if (resultBase.code == 0 ) {//成功
								// On code 0 the result is cast to the login result type, and its
								// data field is opened as the URL in MyWebView with isHow 8.
								YouYangLoginResultInfo info = (YouYangLoginResultInfo)resultBase;
								Intent intent2 = new Intent(BuyAssignActivity.this, MyWebView.class);
								intent2.putExtra("url", info.data);
								intent2.putExtra("isHow", 8);
								startActivity(intent2);
							} else {
								ToastUtil.show(resultBase.msg);
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The observer is removed before super.onDestroy, so onLoginOK drops its reference to this
		// activity.
		LoginActivity.onLoginOK.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object object) {
		if (object instanceof String && !TextUtils.isEmpty((String)(object))) {
		}
		
	}
}
