/*
 * Shows one investment's debt-transfer detail and, depending on the mode passed in the launching
 * intent, lets the user submit a transfer guarded by an SMS code or cancel a pending one. onCreate
 * binds the views, picks the mode and asks DaoControler for the detail. The answer arrives in
 * onResponseResult, which fills currentInfo and the views. Taps route through onClickView to dept
 * or deptCancel, and both read currentInfo, so those requests depend on the detail having arrived
 * first. A successful transfer or cancellation notifies the static observable onDeptOK or
 * onDeptCancelOK and then closes the screen.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.jalrodex.financial.client.info.AssignmentDetailResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 债权转让
 *
 */
public class DeptActivity extends JalrodexBaseActivity implements RequestResultListener {
	/**
	 * Static, so every instance shares it; it is notified with DEPT_OK_FLAG when the request-45
	 * branch gets errCode 1 and result code 0, just before the screen closes.
	 */
	public static JalrodexObservable onDeptOK = new JalrodexObservable();
	public static String DEPT_OK_FLAG = "DEPT_OK_FLAG";
	
	/**
	 * Notified with DEPT_CANCEL_OK_FLAG when request 46 returns errCode 1 and no nonzero result code.
	 */
	public static JalrodexObservable onDeptCancelOK = new JalrodexObservable();
	public static String DEPT_CANCEL_OK_FLAG = "DEPT_CANCEL_OK_FLAG";
	private EditText jalrodex_edit_phone_sms;
	private JalrodexGetSmsButton button_get_sms_verfication;
	private Button textView_invest_confirm_cancle;
	private View invest_titile_view;

	private TextView dept_modification_tv;
	private View dept_sms_verify_view;
	private SendSmsResultInfo mSendSmsResultInfo;//验证码


	/**
	 * Parsed from the "investId" extra in onCreate; only a value above 0 triggers the detail
	 * request.
	 */
	private int mInvestId;
	/**
	 * From the "debtId" extra; deptCancel sends nothing while it is null or empty.
	 */
	private String mDebtId;
	private LinearLayout ll_invest_confirm_time;
	/**
	 * Null until the detail response arrives; dept and deptCancel read their request values from
	 * it.
	 */
	private AssignmentDetailResultInfo currentInfo;
	private TextView jalrodex_dept_phoneNum;
	
	/**
	 * Filled from the detail response; until then it stays 0, which a tap on the title row still
	 * passes on as BORROW_ID.
	 */
	private int borrowId;
	private int borrowStatus;
	private String borrowTitle;

	/**是否是散标标记*/
	private String isSpecial="N";

	/**是否可以购买*/
	private int canBuyInDetail = 0;

	/**
	 * Screen modes picked from the "type" extra, "1" to "4" in declaration order; only the first
	 * two give the OK button an action.
	 */
	enum OKBUTTONSTYLE{
		OKBUTTONSTYLEDEPT,
		OKBUTTONSTYLECANCEL,
		HASTRAND,
		HASGET
	};

	private OKBUTTONSTYLE mViewType;
	private TextView textView_invest_confirm_title;
	private TextView textView_invest_confirm_rate;
	private TextView textView_invest_confirm_deadline;
	private TextView textView_invest_confirm_lend_num;
	private TextView textView_invest_confirm_available_balance;
	private TextView textView_invest_confirm_available_balance_copy;
	private TextView textView_invest_confirm_transfer;
	private TextView textView_invest_confirm_service;
	private TextView textView_invest_confirm_receivables;
	private TextView textView_invest_confirm_service_fee;
	private TextView textView_invest_confirm_agreement;
	private TextView textView_invest_confirm_earn;
	private Button textView_invest_confirm_OK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dept);
		// parseInt throws on a missing or non-numeric extra, so the launcher must pass investId as
		// a numeric string.
		mInvestId = Integer.parseInt(getIntent().getStringExtra("investId"));
		mDebtId = getIntent().getStringExtra("debtId");
		String type = getIntent().getStringExtra("type");
		// type must be one of "1" to "4": any other value leaves mViewType null, which the enum
		// switch in initDiffViewByType cannot take.
		if (type.equals("1")) {
			mViewType = OKBUTTONSTYLE.OKBUTTONSTYLEDEPT;
		} else if (type.equals("2")) {
			mViewType =OKBUTTONSTYLE.OKBUTTONSTYLECANCEL;
		} else if (type.equals("3")) {
			mViewType=OKBUTTONSTYLE.HASTRAND;
		} else if (type.equals("4")) {
			mViewType=OKBUTTONSTYLE.HASGET;
		}
		
		textView_invest_confirm_title=(TextView)findViewById(R.id.textView_invest_confirm_title);
		invest_titile_view=(View) findViewById(R.id.invest_titile_view);
		textView_invest_confirm_rate=(TextView)findViewById(R.id.textView_invest_confirm_rate);
		textView_invest_confirm_deadline=(TextView)findViewById(R.id.textView_invest_confirm_deadline);
		textView_invest_confirm_lend_num=(TextView)findViewById(R.id.textView_invest_confirm_lend_num);
		textView_invest_confirm_available_balance=(TextView)findViewById(R.id.textView_invest_confirm_available_balance);
		textView_invest_confirm_available_balance_copy=(TextView)findViewById(R.id.textView_invest_confirm_available_balance_copy);
		textView_invest_confirm_transfer=(TextView)findViewById(R.id.textView_invest_confirm_transfer);
		textView_invest_confirm_service=(TextView)findViewById(R.id.textView_invest_confirm_service);
		textView_invest_confirm_receivables=(TextView)findViewById(R.id.textView_invest_confirm_receivables);
		textView_invest_confirm_service_fee=(TextView)findViewById(R.id.textView_invest_confirm_service_fee);
		textView_invest_confirm_agreement=(TextView)findViewById(R.id.textView_invest_confirm_agreement);
		textView_invest_confirm_agreement.setOnClickListener(this);
		textView_invest_confirm_earn=(TextView)findViewById(R.id.textView_invest_confirm_earn);
		ll_invest_confirm_time=(LinearLayout)findViewById(R.id.ll_invest_confirm_time);
		button_get_sms_verfication=(JalrodexGetSmsButton)findViewById(R.id.button_get_sms_verfication);
		button_get_sms_verfication.setOnClickListener(this);
		jalrodex_dept_phoneNum=(TextView)findViewById(R.id.jalrodex_dept_phoneNum);
		jalrodex_edit_phone_sms=(EditText)findViewById(R.id.jalrodex_edit_phone_sms);
		// Links the SMS button to the code field; onDestroy undoes this with unRegisterSmsCode.
		button_get_sms_verfication.registerSmsCode(jalrodex_edit_phone_sms);
		textView_invest_confirm_OK=(Button)findViewById(R.id.textView_invest_confirm_OK);
		textView_invest_confirm_cancle=(Button)findViewById(R.id.textView_invest_confirm_cancle);

		jalrodex_dept_phoneNum.setOnClickListener(this);
		invest_titile_view.setOnClickListener(this);
		textView_invest_confirm_OK.setOnClickListener(this);
		textView_invest_confirm_cancle.setOnClickListener(this);
		
		// Runs only after every view above is bound, because it toggles their visibility.
		initDiffViewByType(mViewType);

		CMLog.d(TAG, "mInvestId="+mInvestId);
		// Without a positive id no detail is requested, so currentInfo stays null and the transfer
		// button only ever shows the data-error toast.
		if (mInvestId > 0) {
			DaoControler.getInstance(this).getAssignmentDetail(mInvestId);
		}
	}


	@Override
	protected void onDestroy() {
		button_get_sms_verfication.unRegisterSmsCode();
		super.onDestroy();
	}
	
	/**
	 * Sets the title, button look and visible sections for the mode. Only the transfer mode shows
	 * the bound phone and the SMS area, only the cancel mode shows the second button, and only
	 * HASTRAND and HASGET show the time row, keeping the layout's button text.
	 */
	private void initDiffViewByType(OKBUTTONSTYLE type) {
		JalrodexSubbackTitleView jalrodexSubbackTitleView=(JalrodexSubbackTitleView)findViewById(R.id.jalrodexSubbackTitleView);

		dept_sms_verify_view=(View)findViewById(R.id.dept_sms_verify_view);
		dept_modification_tv=(TextView)findViewById(R.id.dept_modification_tv);
		switch (type) {
			case OKBUTTONSTYLEDEPT:
				jalrodexSubbackTitleView.initSubView("标的转让","我要转让");
				textView_invest_confirm_OK.setText("确认转让");
				textView_invest_confirm_cancle.setVisibility(View.GONE);
				textView_invest_confirm_OK.setBackgroundResource(R.drawable.setting_item_bg_blue);
				jalrodex_dept_phoneNum.setVisibility(View.VISIBLE);
				dept_sms_verify_view.setVisibility(View.VISIBLE);
				ll_invest_confirm_time.setVisibility(View.GONE);
				break;
			case OKBUTTONSTYLECANCEL:
				jalrodexSubbackTitleView.initSubView("撤销转让"," ");
				textView_invest_confirm_OK.setText("确认");
				textView_invest_confirm_OK.setBackgroundResource(R.drawable.setting_item_bg_red1);
				textView_invest_confirm_cancle.setVisibility(View.VISIBLE);
				jalrodex_dept_phoneNum.setVisibility(View.GONE);
				dept_sms_verify_view.setVisibility(View.GONE);
				ll_invest_confirm_time.setVisibility(View.GONE);
				break;
			case HASTRAND:
				jalrodexSubbackTitleView.initSubView("撤销转让","已转让");
				jalrodex_dept_phoneNum.setVisibility(View.GONE);
				dept_sms_verify_view.setVisibility(View.GONE);
				ll_invest_confirm_time.setVisibility(View.VISIBLE);
				break;
			case HASGET:
				jalrodexSubbackTitleView.initSubView("撤销转让","已接手");
				jalrodex_dept_phoneNum.setVisibility(View.GONE);
				dept_sms_verify_view.setVisibility(View.GONE);
				ll_invest_confirm_time.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	private void hasTrand(){
	}

	private void hasGet(){
	}
	
	/**
	 * Casts the first result to AssignmentDetailResultInfo and copies its fields into the views
	 * and the borrow fields; a null result leaves the screen as laid out. Values are shown as
	 * received with a unit appended, e.g. annualRate 8.5 becomes "8.5%" and a principal of "1000"
	 * shows as "1000元" in both balance views.
	 */
	private void initDataToView(ResultBase result) {
		currentInfo = (AssignmentDetailResultInfo) result;
		if (currentInfo != null) {
			
			textView_invest_confirm_title.setText(currentInfo.borrowTitle);
			textView_invest_confirm_rate.setText(currentInfo.annualRate+"%");
			textView_invest_confirm_deadline.setText(currentInfo.offSuperscriptTime);
			borrowId = currentInfo.borrowId;
			borrowStatus = currentInfo.investState;
			borrowTitle = currentInfo.borrowTitle;
			textView_invest_confirm_available_balance.setText(currentInfo.principal+"元");
			textView_invest_confirm_available_balance_copy.setText(currentInfo.principal+"元");
			textView_invest_confirm_transfer.setText(currentInfo.transferPrice2+"元");
			textView_invest_confirm_service.setText(currentInfo.planServiceFee2+"元");
			// The rate is inserted into the sentence, so a serviceFeeRateSale of 0.5 reads
			// "即转让债权x0.5%服务费率".
			textView_invest_confirm_service_fee.setText("即转让债权x"+currentInfo.serviceFeeRateSale+"%服务费率");
			
			textView_invest_confirm_receivables.setText(currentInfo.receivablesInterest+"元");
			jalrodex_dept_phoneNum.setText("您绑定的手机号 "+CurrentUserLoginData.getInstance().getPhoneNum());
		}
	}
	
	@Override
	public void onResponseResult(List<ResultBase> result, int requestCode, int errCode, int ResultStatus) {
		// Each case matches a request code. errCode 1 marks a completed call, and within it the
		// first result's code 0 marks acceptance by the server.
		switch (requestCode) {
		case 44:
			if (errCode == 1) {
				if (result != null && result.size() > 0) {
					initDataToView(result.get(0));
				}
			}
			break;
		case 45:
			if (errCode == 1) {
				// Code 0 tells onDeptOK observers about the transfer before finishing; any other
				// code only shows the server message and leaves the form open for another try.
				if (result.get(0).code == 0) {
					onDeptOK.notifyObservers(DEPT_OK_FLAG);
					ToastUtil.show(""+result.get(0).msg);
					this.finish();
				} else {
					ToastUtil.show(result.get(0).msg);
				}
			} else {
				ToastUtil.show("转让:" + result.get(0).msg);
			}
			break;
		case 46:
			if (errCode == 1) {
				// The call can succeed while the server still refuses the cancellation. A nonzero
				// result code shows its message and keeps the screen open.
				if (result != null && result.size() > 0 && result.get(0).code != 0) {
					ToastUtil.show(result.get(0).msg);
				} else {
					onDeptCancelOK.notifyObservers(DEPT_CANCEL_OK_FLAG);
					ToastUtil.show("撤销成功");
					this.finish();
				}
			} else {
				ToastUtil.show(result.get(0).msg);
			}
			break;

		case 10:
			if (errCode == 1) {
				ResultBase resultBase = result.get(0);
				if (resultBase != null) {
					SendSmsResultInfo info = (SendSmsResultInfo) resultBase;
					// The SMS button goes to state 2 when the code is requested, then to 3 on
					// result code 0, or back to 1 with a prompt dialog showing the server message.
					if (info.code == 0) {
						mSendSmsResultInfo = info;
						button_get_sms_verfication.setState(3);
					} else {
						button_get_sms_verfication.setState(1);
						CMDialogUtil.showPromptDialog(this, info.msg);
					}
				}				
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.button_get_sms_verfication:
			// Requests a code only when the logged-in user has a phone number; the button switches
			// to state 2 as soon as the request is issued, before any answer arrives.
			if(!TextUtils.isEmpty(CurrentUserLoginData.getInstance().getPhoneNum().trim())){
				DaoControler.getInstance(this).sendSms(false, true, true,
						"", "90005");
				button_get_sms_verfication.setState(2);
			}else {
				CMDialogUtil.showPromptDialog(this, " 请验证手机号");
			}
			break;
			
		case R.id.invest_titile_view:
			// Started from the application context, hence FLAG_ACTIVITY_NEW_TASK; isSpecial and
			// canBuyInDetail keep their initial "N" and 0 in this class.
			Intent intent = new Intent(JalroDexApplication.getInstance(),InvestmentDetailNewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//赋值初始化值
			intent.putExtra("BORROW_ID", (long)(borrowId));
			intent.putExtra("isSpecial",isSpecial);
			intent.putExtra("canBuyInDetail",canBuyInDetail);
			JalroDexApplication.getInstance().startActivity(intent);
			break;
		case R.id.textView_invest_confirm_OK:
			// In HASTRAND and HASGET a tap on OK does nothing.
			switch (mViewType) {
			case OKBUTTONSTYLEDEPT:
				dept();
				break;
			case OKBUTTONSTYLECANCEL:
				deptCancel();
				break;
			default:
				break;
			}
			
			break;

			case R.id.textView_invest_confirm_cancle :
				finish();
				break;
		case R.id.textView_invest_confirm_agreement :
			//打开协议书
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the transfer with the detail fields and the typed code. A detail not yet loaded, or an
	 * empty principal or price, shows a toast instead of sending a request.
	 */
	private void dept() {
		String captcha=jalrodex_edit_phone_sms.getText().toString();
		if (captcha.isEmpty()) {
			ToastUtil.show("请输入验证码");
		} else {
			if (currentInfo != null && !TextUtils.isEmpty(currentInfo.principal)&&!TextUtils.isEmpty(currentInfo.price)) {
				DaoControler.clearAllListeners();
				DaoControler.getInstance(this).addAssignmentDebt(currentInfo.price,currentInfo.principal,currentInfo.investId,currentInfo.deadline,captcha,currentInfo.borrowId+"",currentInfo.dateCount,currentInfo.interest,currentInfo.remainPeriod);
			} else {
				ToastUtil.show("数据错误");
			}
			
		}
	}
	
	/**
	 * Sends the cancellation with the loaded detail's invest id and investor. The guard checks
	 * only mDebtId, so currentInfo must already be set by the detail response; with an empty
	 * debtId the tap does nothing.
	 */
	private void deptCancel() {
		if (!TextUtils.isEmpty(mDebtId)) {
			DaoControler.getInstance(this).cancelApplyDebtDao(currentInfo.investId,currentInfo.investor);
		}
	}
	


}
