/*
 * Runs the withdrawal screen inside RechargeCashActivity: the first onCreateView inflates and
 * caches the layout, shows the available balance from the activity's intent, hides the card area
 * and asks DaoControler for the bank card. Replies come back through onResponseResult, keyed by
 * action id: 15 is card info, 16 is withdrawal and 10 is the SMS code. The confirm button takes
 * one of two routes. If the two-balance layout is visible and the income box is ticked, it calls
 * withDrawForHbao; otherwise it calls withDrawAction with the amount, card number and SMS code. A
 * successful withdrawal notifies the static onObservableCashOK, and onDetach unregisters the
 * fragment.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.common.util.CMButtonLockUtil;
import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.BankCardDataBindToJalrodex;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.BankNameToIconBaseData;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.info.WithdrawResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class CashFragment extends Fragment implements View.OnClickListener,RequestResultListener{

	private static final String TAG = "CashFragment";
	//传入可用余额的Intent键
	public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";
	/**
	 * Static, so it is shared by every instance and outlives the fragment; it is notified with
	 * CASH_OK_ACTION only when a withdrawal reply has resultCode 1 and error 0.
	 */
	public static JalrodexObservable onObservableCashOK=new JalrodexObservable();
	/**
	 * 提现成功后，通知观察者的Action
	 */
	public static final String CASH_OK_ACTION = "CASH_OK_ACTION";
	//需要刷新的余额数字
	private String canUseNum;
	/**
	 * Created when a withdrawal request is sent, and passed to destoryDialog at the start of every
	 * reply, whatever its action id.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Holds the withdrawal amount; in income mode it is filled from the host activity and made
	 * non-editable.
	 */
	private JalrodexEditTextView mCashView;
	private JalrodexEditTextView mPhoneSms;
	private TextView mTextViewBankIcon;
	private TextView mTextViewBankName;
	private TextView mTextViewBankLastNum;
	private TextView mTextViewBankUserName;
	private TextView mTextViewCanUseNum;
	/**
	 * Shows the same formatted balance as mTextViewCanUseNum, but without the 元 suffix.
	 */
	private TextView mTextViewCanUseNum2;
	//余额分为只有一种余额和两种余额
	private View layout_single_keyongyue;
	/**
	 * Visible only when the host reports an income above zero; this visibility plus the income
	 * checkbox decide which withdrawal call onClick makes.
	 */
	private View layout_double_keyongyue;
	//体验金的收益
	private TextView textView_tiyanjin_text;
	//设置默认银行卡的布局
	private View layout_default_card_show;
	/**
	 * Set to state 2 when an SMS request is sent; the SMS reply sets it to 3 on code 0, otherwise
	 * to 1.
	 */
	private JalrodexGetSmsButton mButtonGetSms;
	public CashFragment() {
		super();
	}

	private Button buttonAdd;
	private Button buttonCash;
	/**
	 * Cached, so the layout is inflated and the card request made only on the first onCreateView.
	 */
	private View mainView = null;
	/**
	 * Stays null until an action-15 reply carries a non-null card, and onClick ignores all other
	 * buttons until then.
	 */
	private NewUseBankCardResultInfo mBankCard;
	
	private ScrollView sl_center;
	
	/**
	 * The two checkboxes are kept mutually exclusive by their listeners in onCreateView.
	 */
	private CheckBox checkBox_id_checked_keyongyuee;
	private CheckBox checkBox_id_checked_tiyanjinshouyi;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CMLog.d(TAG, "onActivityResult()  requestCode="+requestCode+"   resultCode="+resultCode);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// Every click except add-card, including SMS, is ignored until a bank card response has set
		// mBankCard.
		if(mBankCard!=null||v.getId()==R.id.button_add_new_bank_card){
			switch (v.getId()) {
			case R.id.button_ok_cash:
				TCAgent.onEvent(getActivity(), "提现-确认提现按钮");
				// A card record with an empty card number still leads to the bind-card dialog
				// rather than a request.
				if (mBankCard==null||TextUtils.isEmpty(mBankCard.cardNo)) {
					showRechargeDialog();
					break;
				}
				String inputNum = mCashView.getInputString();
				
				if (layout_double_keyongyue!=null&&layout_double_keyongyue.getVisibility()==View.VISIBLE
						&&checkBox_id_checked_tiyanjinshouyi!=null&&checkBox_id_checked_tiyanjinshouyi.isChecked()) {
					//说明提现的是体验金收益
					RechargeCashActivity rca=(RechargeCashActivity) getActivity();
					// The amount field is overwritten with the host's income before sending, so
					// any typed value is ignored on this route.
					mCashView.setText(rca.getHongBaoIncome());
					DaoControler.getInstance(this).withDrawForHbao(mCashView.getInputString(), mBankCard.id+"", rca.getHongBaoId()+"");
					mProgressDialog = ProgressDialog.show(getActivity(),null, "体验金收益正在提现…", true, true);
				}else {
					//非体验金收益提现
					if (TextUtils.isEmpty(inputNum)) {
						CMDialogUtil.showPromptDialog(getActivity(), "请输入提现金额");
					}else if (mBankCard==null) {
						CMDialogUtil.showPromptDialog(getActivity(),"请添加提现借记卡");
					}else {
						// Uses the card number, while the income route sends the card id; the SMS
						// code is read from mPhoneSms at click time.
						DaoControler.getInstance(this).withDrawAction(mCashView.getInputString(), mBankCard.cardNo, "0",mPhoneSms.getInputString());
						mProgressDialog = ProgressDialog.show(getActivity(),null, "正在提现…", true, true);
					}
				}
				
				break;
			case R.id.button_add_new_bank_card:
				TCAgent.onEvent(getActivity(), "提现-添加银行卡按钮 *");
				
				if(v!=null){
					// Locks the button for 2000 ms so fast repeated taps do not stack several
					// dialogs.
					CMButtonLockUtil.lockBtn(v, 2000);
				}
				showRechargeDialog();
				break;
            case  R.id.jalrodex_cash_num:
				CMLog.d(TAG, "click changeScrollView()");
            	changeScrollView();

           	 break; 
			case  R.id.button_get_sms_verfication:
				// Despite its name, this holds the amount text. An SMS is requested only when an
				// amount is entered and the card layout is shown, which needs the layout and all
				// its ancestors to be visible.
				String phoneNum = mCashView.getInputString();
				if (!TextUtils.isEmpty(phoneNum)) {
					if (layout_default_card_show.isShown()) {
						DaoControler.getInstance(this).sendSmsRecharge("90007");
						mButtonGetSms.setState(2);
					}else {
						ToastUtil.show("请先绑定银行卡");
					}
				}else {
					ToastUtil.show("请先输入提现金额");
				}
				break;
				
			default:
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(mainView==null){
		mainView = (View) inflater.inflate(R.layout.activity_cash, null);
		JalrodexSubbackTitleView mSubTileView=(JalrodexSubbackTitleView) mainView.findViewById(R.id.jalrodexSubbackTitleView);
		mSubTileView.initSubView("提现", "我的账户");
		mSubTileView.setVisibility(View.GONE);
		mCashView = (JalrodexEditTextView) mainView.findViewById(R.id.jalrodex_cash_num);
		mCashView.initSubView(true, "提现金额", null, "单笔提现最多五万元", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
		
		mPhoneSms = (JalrodexEditTextView) mainView.findViewById(R.id.jalrodex_edit_phone_sms);
		mPhoneSms.initSubView(true, "短信验证", null, "请输入", this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
		
		
		mTextViewBankIcon=(TextView) mainView.findViewById(R.id.textView_bank_icon);
		mTextViewBankName=(TextView) mainView.findViewById(R.id.textView_bank_name);
		mTextViewBankLastNum=(TextView) mainView.findViewById(R.id.textView_bank_last_num);
		mTextViewBankUserName=(TextView) mainView.findViewById(R.id.textView_bank_user_name);
		mTextViewCanUseNum=(TextView) mainView.findViewById(R.id.textView_user_id_card_id);
		mTextViewCanUseNum2=(TextView) mainView.findViewById(R.id.textView_user_id_card_id2);
		//体验金的收益
		textView_tiyanjin_text = (TextView) mainView.findViewById(R.id.textView_tiyanjin_text);
		//设置默认银行卡的布局
		layout_default_card_show=mainView.findViewById(R.id.layout_default_card_show);
		
		//余额分为只有一种余额和两种余额
		layout_single_keyongyue=mainView.findViewById(R.id.layout_single_keyongyue);
		layout_double_keyongyue = mainView.findViewById(R.id.layout_double_keyongyue);
		
		mButtonGetSms=(JalrodexGetSmsButton) mainView.findViewById(R.id.button_get_sms_verfication);
		mButtonGetSms.setOnClickListener(this);
		buttonAdd=(Button) mainView.findViewById(R.id.button_add_new_bank_card);
		buttonCash=(Button) mainView.findViewById(R.id.button_ok_cash);
		sl_center = (ScrollView) mainView.findViewById(R.id.sl_center);
		
		checkBox_id_checked_keyongyuee=(CheckBox) mainView.findViewById(R.id.checkBox_id_checked_keyongyuee);
		checkBox_id_checked_tiyanjinshouyi=(CheckBox) mainView.findViewById(R.id.checkBox_id_checked_tiyanjinshouyi);
		// Any change clears the amount and makes it editable again; ticking this box also unticks
		// the income box.
		checkBox_id_checked_keyongyuee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkBox_id_checked_tiyanjinshouyi.setChecked(false);
				}
				if (mCashView!=null) {
					mCashView.setText(null);
					mCashView.setEditTextClickable(true);
				}
			}
		});
		// The other box is unticked first because its listener clears the amount; setting the
		// income afterwards keeps the value. Unticking this box does nothing here.
		checkBox_id_checked_tiyanjinshouyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        if (isChecked) {
	          if (checkBox_id_checked_keyongyuee!=null) {
	        	  checkBox_id_checked_keyongyuee.setChecked(false);
	          }
	          if (mCashView!=null) {
	        	  //提现体验金的收益
	        	  RechargeCashActivity rca= (RechargeCashActivity) getActivity();
	        	  mCashView.setText(rca.getHongBaoIncome());
	        	  mCashView.setEditTextClickable(false);
	          }
	        }
	      }
	    });
		buttonAdd.setOnClickListener(this);
		buttonCash.setOnClickListener(this);
		
		// Needs the host intent to carry extras; getExtras() returning null would throw here.
		canUseNum = getActivity().getIntent().getExtras().getString(INTENT_ACTION_CAN_USE_NUM, null);
		mTextViewCanUseNum.setText(StringFormatUtil.getMoneyValueFromBigDecimal(canUseNum)+"元");
		mTextViewCanUseNum2.setText(StringFormatUtil.getMoneyValueFromBigDecimal(canUseNum));
		
		/*****
		 * 默认设置为添加一张银行卡
		 */
		ViewGroup.LayoutParams params = buttonAdd.getLayoutParams(); 
		// The default state, kept until a card reply arrives, is a full-width add-card button with
		// the card area hidden.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		buttonAdd.setLayoutParams(params);
		
		layout_default_card_show.setVisibility(View.GONE);
		// The reply comes back in onResponseResult as action 15.
		DaoControler.getInstance(this).getNewBankCardInfomation();
		}else{
			// The cached view may still be attached to an earlier container, and a View can only
			// have one parent, so it is removed before being returned.
			ViewGroup viewParent=(ViewGroup) mainView.getParent();
			if(viewParent!=null){
				viewParent.removeView(mainView);
			}
		}
		//提现以前，对体验金进行一次赋值
		RechargeCashActivity rca= (RechargeCashActivity) getActivity();
  	  	String hbincome=rca.getHongBaoIncome();
  	  	// parseDouble throws on non-numeric text. For example, "12.50" switches to the two-balance
  	  	// layout and ticks the income box, while "0" or an empty string keeps the single layout.
  	  	if (!TextUtils.isEmpty(hbincome)&&Double.parseDouble(hbincome)>0) {
  	  		textView_tiyanjin_text.setText(hbincome);
  	  		mCashView.initSubView(true, "提现金额", hbincome, null, this, JalrodexEditTextView.TYPE_NUMBER_FLAG_DECIMAL);
  	  		// Ticking the box fires its listener, which fills the amount with the income and locks
  	  		// the field.
  	  		checkBox_id_checked_tiyanjinshouyi.setChecked(true);
  	  		layout_single_keyongyue.setVisibility(View.GONE);
  	  		layout_double_keyongyue.setVisibility(View.VISIBLE);
		  }else{
			  layout_single_keyongyue.setVisibility(View.VISIBLE);
			  layout_double_keyongyue.setVisibility(View.GONE);
		  }
		return mainView;
	}

	@Override
	public void onDetach() {

		// Unregisters the instance that was passed to DaoControler.getInstance(this).
		DaoControler.removeListener(this);
		super.onDetach();
	}
	/**
	 * Does the same unregistration as onDetach, so the host can call it without detaching the
	 * fragment.
	 */
	public void onRemoreListener() {
		DaoControler.removeListener(this);
	}
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		// Runs for every reply, including card and SMS replies, so any pending progress dialog
		// closes.
		CMDialogUtil.destoryDialog(mProgressDialog);
		switch (actionId) {
		// Only the first result is read. A null entry keeps the earlier card, and
		// updateDefaultBankCard still runs. Any resultCode other than 1 leaves the add-card
		// default in place.
		case 15://银行卡信息
			if (resultCode==1) {
				NewUseBankCardResultInfo nubcri=(NewUseBankCardResultInfo) resultInfoList.get(0);
				if (nubcri!=null) {
					mBankCard=nubcri;
				}
				//更新默认银行卡
				updateDefaultBankCard();
			}
			break;
		case 16://提现
			if (resultCode==1) {
				TCAgent.onEvent(getActivity(), "提现成功 ");
				WithdrawResultInfo info = (WithdrawResultInfo)resultInfoList.get(0);
				// error 0 notifies observers and shows the success prompt; any other value shows
				// the message from the reply instead.
				if(info.error == 0)
				{
					if (mProgressDialog!=null&&mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
						mProgressDialog.cancel();
					}
					onObservableCashOK.notifyObservers(CASH_OK_ACTION);
					//提示提现成功
					CMDialogUtil.showPromptDialog(getActivity(), "提现请求发送成功", true);
				}else
				{
					CMDialogUtil.showPromptDialog(getActivity(), info.msg);
				}
				
			}else if (resultCode==100) {
				TCAgent.onEvent(getActivity(), "提现失败 ");
			}
			break;
		case 10://短信验证码
			// The list is checked for null and empty only here; the other cases call get(0)
			// directly.
			if (resultCode==1&&
					resultInfoList!=null&&resultInfoList.size()>0) {
				ResultBase  resultBase=resultInfoList.get(0);
				if (resultBase!=null) {
					SendSmsResultInfo resultBaseInfo=(SendSmsResultInfo) resultBase;
					if (resultBaseInfo.code==0) {
						mButtonGetSms.setState(3);
					}else{
						mButtonGetSms.setState(1);
					}
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Confirming the dialog calls setRadioButtonClick(true) on the host, so the host must be a
	 * RechargeCashActivity.
	 */
	public void showRechargeDialog() {
		CMDialogUtil.showDialog(getActivity(),
				"提示",
                "请先充值绑定提现银行卡", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((RechargeCashActivity)getActivity()).setRadioButtonClick(true);
					}
				}, null, true);
		
	}
	/**
	 * With a card number present, it fills in the bank name, the last 4 card digits, the icon
	 * looked up by bank name and the holder's name, then hides the add button. Otherwise it
	 * restores the full-width add button, hides the card area and calls checkAndBindCashCard.
	 */
	public void updateDefaultBankCard() {
		if (mBankCard!=null&&!TextUtils.isEmpty(mBankCard.cardNo)) {
			CMLog.d(TAG, "layout_default_card_show.setVisibility(View.VISIBLE)");
			mTextViewBankName.setText(mBankCard.bankName);
			mTextViewBankLastNum.setText(StringFormatUtil.getCardLastNum(mBankCard.cardNo,4));
			mTextViewBankIcon.setBackgroundResource(BankNameToIconBaseData.getInstance().getBankIconByName(mBankCard.bankName));
			mTextViewBankUserName.setText(StringFormatUtil.getUserLastName(mBankCard.cardUserName,1));
			
			ViewGroup.LayoutParams params = buttonAdd.getLayoutParams(); 
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonAdd.setLayoutParams(params);
			layout_default_card_show.setVisibility(View.VISIBLE);
			buttonAdd.setVisibility(View.GONE);
		}else {
			//没有银行卡
			CMLog.d(TAG, "updateDefaultBankCard()3");
			ViewGroup.LayoutParams params = buttonAdd.getLayoutParams(); 
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			
			buttonAdd.setLayoutParams(params);
			
			layout_default_card_show.setVisibility(View.GONE);
			//检测是否绑定了借记卡
			BankCardDataBindToJalrodex.getInstance().checkAndBindCashCard();
		}
	}

	/**
	 * Waits 300 ms and then sets the absolute vertical scroll offset to the confirm button's
	 * height, rather than scrolling to the button. The Handler posts to the looper of the thread
	 * that calls it, which is the UI thread from onClick.
	 */
	private void changeScrollView() {		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				sl_center.scrollTo(0, buttonCash.getHeight());
			}
		}, 300);
	}

	
}
