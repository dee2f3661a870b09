/*
 * Shows and toggles the automatic fund purchase setting and opens the conversion record list.
 * onCreate builds the views, requests the current setting through DaoControler and shows a
 * progress dialog. The reply of type 35 sets the checkbox and only then attaches the
 * checked-change listener. Later toggles send an enable request (answered as type 36) or a cancel
 * request (type 39). A failed reply puts the checkbox back without firing the listener, and a
 * success notifies observers of onAutoSubscribeOK with AUTOSUBSCRIBE_OK_ACTION.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.BuyFundResultInfo;
import com.jalrodex.financial.client.info.FundSelfBuyResultInfo;
import com.jalrodex.financial.client.info.RedeemFundResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 基金基金设置
 * 
 */
public class FundSettingActivity extends JalrodexBaseActivity implements RequestResultListener,CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Static, so it is shared by every instance and keeps its observers after this activity is
	 * gone, unless they remove themselves.
	 */
	public static JalrodexObservable onAutoSubscribeOK=new JalrodexObservable();//自动申购 状态发生改变
	
	public static final String AUTOSUBSCRIBE_OK_ACTION="AUTOSUBSCRIBE_OK_ACTION";//自动申购 状态发生改变
	
	private CheckBox fund_setting_shengou_check;//自动申购
	
	private View fund_setting_mbbzd;//马币宝转换单
	
	/**
	 * Last setting returned by the type 35 reply; here it only feeds the log line.
	 */
	private FundSelfBuyResultInfo mFundSelfBuyResultInfo;//自动申购

	
	@Override
	public void onCheckedChanged(CompoundButton onchickview, boolean isCheck) {
		switch (onchickview.getId()) {
		// The checkbox has already changed before the server answers; the type 36 and 39 replies
		// revert it through restoreAutoBuyCheck on failure.
		case R.id.fund_setting_shengou_check:
			//自动申购
			if(isCheck){
				//自动申购开启
				DaoControler.getInstance(FundSettingActivity.this).saveAppBuyFund("1", "true",null,null);
			}else{
				//自动申购关闭
				DaoControler.getInstance(FundSettingActivity.this).cancelAutoBuyFund();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResponseResult(List<ResultBase> resultlist, int type,
			int resultCode, int requestedCode) {
		CMLog.d(TAG, "基金设置 actionId="+type);
		// The dialog is closed even when the list is empty; in that case the checkbox keeps its
		// layout default. The listener is attached only after setChecked, so setting the initial
		// state sends no request.
		if(type==35){
			//获取自动申购信息
			CMDialogUtil.destoryDialog(mProgressDialog);
			if(resultlist!=null&&resultlist.size()>0){
				mFundSelfBuyResultInfo=(FundSelfBuyResultInfo) resultlist.get(0);
				CMLog.d(TAG, "基金设置进入页 type="+mFundSelfBuyResultInfo.type);
				//更新显示状态
				if("true".equals(mFundSelfBuyResultInfo.isAutoBuy)){
					fund_setting_shengou_check.setChecked(true);
				}else{
					fund_setting_shengou_check.setChecked(false);
				}
			}
			fund_setting_shengou_check.setOnCheckedChangeListener(this);
		}else if(type==39){//取消自动申购
			if(resultlist!=null&&resultlist.size()>0){
				CMDialogUtil.destoryDialog(mProgressDialog);
				RedeemFundResultInfo mRedeemFundResultInfo=(RedeemFundResultInfo) resultlist.get(0);
				// A code of -1 means success here.
				if(mRedeemFundResultInfo.code==-1){//取消成功
					CMDialogUtil.showPromptDialog(FundSettingActivity.this, "取消自动申购成功  "+mRedeemFundResultInfo.msg);
					onAutoSubscribeOK.notifyObservers(AUTOSUBSCRIBE_OK_ACTION);
				}else{
					CMDialogUtil.showPromptDialog(FundSettingActivity.this, "取消自动申购失败  "+mRedeemFundResultInfo.msg);
					// The user had unchecked the box to cancel, so a failed cancel turns it back
					// on.
					restoreAutoBuyCheck(true);
				}
			}
		}else if(type==36){//开启自动申购
			if(resultlist!=null&&resultlist.size()>0){
				CMDialogUtil.destoryDialog(mProgressDialog);
				BuyFundResultInfo mRedeemFundResultInfo=(BuyFundResultInfo) resultlist.get(0);
				// This result type carries its status in codes rather than code; -1 means success.
				if(mRedeemFundResultInfo.codes==-1){//开启成功
					CMDialogUtil.showPromptDialog(FundSettingActivity.this, "自动申购开启成功  "+mRedeemFundResultInfo.msg);
					onAutoSubscribeOK.notifyObservers(AUTOSUBSCRIBE_OK_ACTION);
				}else{
					CMDialogUtil.showPromptDialog(FundSettingActivity.this, "自动申购开启失败  "+mRedeemFundResultInfo.msg);
					// A failed enable clears the box the user had just checked.
					restoreAutoBuyCheck(false);
				}
			}
		}
		
	}

	/**
	 * Detaches the listener around setChecked, so reverting the box does not send another save or
	 * cancel request.
	 */
	private void restoreAutoBuyCheck(boolean checked) {
		fund_setting_shengou_check.setOnCheckedChangeListener(null);
		fund_setting_shengou_check.setChecked(checked);
		fund_setting_shengou_check.setOnCheckedChangeListener(this);
	}

	/**
	 * 初始化赋值
	 */
	private void initDataToView() {

	}

	/**
	 * 初始化View
	 */
	private void initView() {
		JalrodexSubbackTitleView mTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		mTitleView.initSubView("更多","我的活期理财");
		fund_setting_shengou_check = (CheckBox) findViewById(R.id.fund_setting_shengou_check);
		fund_setting_mbbzd = findViewById(R.id.fund_setting_mbbzd);//马币宝转换单
		fund_setting_mbbzd.setOnClickListener(this);
	}
	
	@Override
	protected void onClickView(View onclickView) {
		switch (onclickView.getId()) {
		case R.id.fund_setting_mbbzd:
			//马币宝转换单
			Intent intentMBB=new Intent(JalroDexApplication.getInstance(),FundRecordActivity.class);
			// The intent is started from the application context rather than an activity, which
			// Android only allows with FLAG_ACTIVITY_NEW_TASK.
			intentMBB.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			JalroDexApplication.getInstance().startActivity(intentMBB);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_setting);
		initView();
		// The request goes out before the dialog is shown; the type 35 reply closes it.
		DaoControler.getInstance(FundSettingActivity.this).getSelfAppFundInfomation();//获取自动申购信息
		mProgressDialog=CMDialogUtil.showProgressDialog(this, "正在加载…", true);
	}

}
