/*
 * Shows a finished debt transfer, either sold or taken over, using only values passed as intent
 * extras; it sends no requests, and onResponseResult is empty. onCreate reads every extra, maps
 * "type" to a mode, binds the views and then calls initDiffViewByType. That method writes all the
 * values and relabels the rows for the mode. A tap on the title row opens the investment detail,
 * and the agreement link opens the agreement screen.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 债权转让
 *
 */
public class DeptActivity2 extends JalrodexBaseActivity{
	private View invest_titile_view;

	/**是否是散标标记*/
	private String isSpecial="N";

	/**是否可以购买*/
	private int canBuyInDetail = 0;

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
	private TextView textView_invest_confirm_available_balance;
	private TextView textView_invest_confirm_available_balance_copy;
	private TextView textView_invest_confirm_transfer;
	private TextView textView_invest_confirm_service;
	private TextView textView_invest_confirm_receivables;
	private TextView textView_invest_confirm_service_fee;

	private TextView textView_invest_confirm_time;
	private TextView textview_invest_yj;
	private LinearLayout ll_balance;

	private LinearLayout ll_hk;

	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private TextView textview4;
	private TextView textview5;
	private TextView textView_invest_confirm_hk;

	/**
	 * Read from the "investId" int extra (default 0) and passed on as BORROW_ID when the title row
	 * is tapped.
	 */
	private int borrowId;
	private int borrowStatus;
	private String borrowTitle;
	/**
	 * Read from the same "title" extra as borrowTitle; this is the value the header shows.
	 */
	private String title;
	private String annualRate;
	private String deadline;
	private String offSuperscriptTime;
	/**
	 * Turned into display text by StringFormatUtil.getPaymentMode for the repayment row.
	 */
	private String repaymentType;
	
	/** 剩余本金 */
	private String receivables_amount;
	/** 预期利息 */
	private String expected_interest;
	private String planServiceFee;
	private String serviceFeeRateSale;
	private String transferTime;
	private String transfer_amount;// 转让价格
	/***预期待收收益*/
	private String receivablesInterest;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dept2);

		// Each extra is read once here. A missing string extra stays null and later displays as
		// "null" before its unit, e.g. "null元", because string concatenation renders null that
		// way.
		borrowTitle = getIntent().getStringExtra("title");
		borrowStatus = getIntent().getIntExtra("investState", 0);
		borrowId = getIntent().getIntExtra("investId", 0);
		title = getIntent().getStringExtra("title");
		annualRate = getIntent().getStringExtra("annualRate");
		deadline = getIntent().getStringExtra("deadline");
		offSuperscriptTime = getIntent().getStringExtra("offSuperscriptTime");
		repaymentType = getIntent().getStringExtra("repaymentType");
		receivables_amount = getIntent().getStringExtra("receivables_amount");
		expected_interest = getIntent().getStringExtra("expected_interest");
		planServiceFee = getIntent().getStringExtra("planServiceFee");
		serviceFeeRateSale = getIntent().getStringExtra("serviceFeeRateSale");
		transfer_amount = getIntent().getStringExtra("transfer_amount");
		receivablesInterest = getIntent().getStringExtra("receivablesInterest");
		transferTime = getIntent().getStringExtra("transferTime");
		String type = getIntent().getStringExtra("type");
		// Same mapping as the transfer screen. Only "3" and "4" change the labels, and a value
		// outside "1" to "4" leaves mViewType null, which the enum switch later cannot take.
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
		textView_invest_confirm_available_balance=(TextView)findViewById(R.id.textView_invest_confirm_available_balance);
		textView_invest_confirm_available_balance_copy=(TextView)findViewById(R.id.textView_invest_confirm_available_balance_copy);
		textView_invest_confirm_transfer=(TextView)findViewById(R.id.textView_invest_confirm_transfer);
		textView_invest_confirm_service=(TextView)findViewById(R.id.textView_invest_confirm_service);
		textView_invest_confirm_receivables=(TextView)findViewById(R.id.textView_invest_confirm_receivables);
		textView_invest_confirm_service_fee=(TextView)findViewById(R.id.textView_invest_confirm_service_fee);
		textView_invest_confirm_time=(TextView)findViewById(R.id.textView_invest_confirm_time);
		
		textview_invest_yj=(TextView)findViewById(R.id.textview_invest_yj);
		textview1=(TextView)findViewById(R.id.textview1);
		textview2=(TextView)findViewById(R.id.textview2);
		textview3=(TextView)findViewById(R.id.textview3);
		textview4=(TextView)findViewById(R.id.textview4);
		textview5=(TextView)findViewById(R.id.textview5);
		
		ll_balance=(LinearLayout)findViewById(R.id.ll_balance);
		ll_hk=(LinearLayout)findViewById(R.id.ll_hk);
		
		textView_invest_confirm_hk=(TextView)findViewById(R.id.textView_invest_confirm_hk);

		invest_titile_view.setOnClickListener(this);
		findViewById(R.id.textView_invest_confirm_agreement).setOnClickListener(this);
		
		// Must follow the bindings above, since it writes into those views.
		initDiffViewByType(mViewType);
	}

	/**
	 * Nothing to release here: unlike the transfer screen, no SMS code listener is registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Fills every value view regardless of mode, then lets the mode decide the labels and which
	 * rows show. For example, receivables_amount "1000" shows as "1000元" in both balance views,
	 * and serviceFeeRateSale "0.5" reads "即转让债权x0.5%服务费率".
	 */
	private void initDiffViewByType(OKBUTTONSTYLE type) {
		JalrodexSubbackTitleView jalrodexSubbackTitleView=(JalrodexSubbackTitleView)findViewById(R.id.jalrodexSubbackTitleView);

		

		textView_invest_confirm_title.setText(title);
		textView_invest_confirm_rate.setText(annualRate+"%");
		textView_invest_confirm_deadline.setText(offSuperscriptTime);
		textView_invest_confirm_hk.setText(StringFormatUtil.getPaymentMode(repaymentType));
		textView_invest_confirm_available_balance.setText(receivables_amount+"元");
		textView_invest_confirm_available_balance_copy.setText(receivables_amount+"元");
		textView_invest_confirm_receivables.setText(expected_interest+"元");
		textView_invest_confirm_service.setText(planServiceFee+"元");
		textView_invest_confirm_service_fee.setText("即转让债权x"+serviceFeeRateSale+"%服务费率");
		textView_invest_confirm_transfer.setText(transfer_amount+"元");
		
		textview_invest_yj.setText("*预计待收收益: "+receivablesInterest+"元");
		textView_invest_confirm_time.setText(transferTime);
		switch (type) {
			// Sold: the total is principal plus interest due minus the fee. The forecast line, the
			// repayment row and textview4 hide, and the balance row shows.
			case HASTRAND:
				jalrodexSubbackTitleView.initSubView("已转让","");
				textview_invest_yj.setVisibility(View.GONE);
				ll_balance.setVisibility(View.VISIBLE);
				ll_hk.setVisibility(View.GONE);
				textview4.setVisibility(View.GONE);
				textview1.setText("应得利息");
				textview2.setText("转让服务费");
				textview3.setText("回收金额");
				textview5.setText("即转让债权+应得利息-转让服务费");
				break;
			// Taken over: interest and fee are both paid, so the total adds both. The forecast
			// line, the repayment row and textview4 show, and the balance row hides.
			case HASGET:
				jalrodexSubbackTitleView.initSubView("已接手","");
				textview_invest_yj.setVisibility(View.VISIBLE);
				ll_balance.setVisibility(View.GONE);
				ll_hk.setVisibility(View.VISIBLE);
				textview4.setVisibility(View.VISIBLE);
				textview1.setText("应付利息");
				textview2.setText("接手服务费");
				textview3.setText("接手金额");
				textview5.setText("即转让债权+应付利息+接手服务费");
				break;
			// Types "1" and "2" keep the layout's labels and visibility.
			default:
				break;
		}
	}

	/**
	 * Left empty because this screen issues no requests.
	 */
	@Override
	public void onResponseResult(List<ResultBase> result, int requestCode, int errCode, int ResultStatus) {

	}

	@Override
	public void onClickView(View view) {
		switch (view.getId()) {

		case R.id.invest_titile_view:
			// Started from the application context, so FLAG_ACTIVITY_NEW_TASK is set; isSpecial
			// and canBuyInDetail are always "N" and 0 here.
			Intent intent = new Intent(JalroDexApplication.getInstance(),InvestmentDetailNewActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//赋值初始化值
			intent.putExtra("BORROW_ID", (long)(borrowId));
			intent.putExtra("isSpecial",isSpecial);
			intent.putExtra("canBuyInDetail",canBuyInDetail);
			JalroDexApplication.getInstance().startActivity(intent);
			break;

		case R.id.textView_invest_confirm_agreement :
			//打开协议书
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 1);
			break;
		default:
			break;
		}
	}
	


}
