/*
 * Shows the repayment record of one borrowing. onCreate reads borrowStatus and BORROW_ID from the
 * intent extras, binds the views, shows a progress dialog and asks DaoControler for the borrow
 * detail. The reply arrives in onResponseResult, which closes the dialog and, for action 31 with
 * result code 1, keeps the first result as mInfo and fills the summary fields and the list
 * adapter. The title and loan-agreement clicks build their screens from mInfo, so they do nothing
 * until a reply has been stored. onDestroy removes this activity as a DaoControler listener.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.PayBackRecordResultInfo;
import com.jalrodex.financial.client.ui.adapter.PaybackRecordAdapter;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.PayBackListView;

import java.util.List;

public class PayBackFuPinRecordActivity extends JalrodexBaseActivity
{

	private static final String TAG = "PayBackRecordActivity";

	private LinearLayout ll_pay_back_jiekuan;

	private TextView textview_pay_back_title;

	private TextView textview_pay_back_get_rate, textview_pay_back_get_time, textview_pay_back_get_rement, textview_pay_back_num;

	private PaybackRecordAdapter mAdapter;

	private PayBackListView mListView;

	private ProgressDialog mProgressDialog;

	private TextView textview_back;

	public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";
	private PayBackRecordResultInfo mInfo;
	private String iid;
	private TextView textview_has_repayment_periods;
	private int borrowStatus;
	private TextView textView_accumulated_earnings_id;
	private TextView textView_accumulated_earned_id;

	@Override
		public void onClickView(View v) {
			switch (v.getId()) {
			// Each case after the back button returns early while mInfo is null, because its
			// intent extras are read from the loaded result.
			case R.id.textview_back:
				finish();
				break;
			case R.id.textview_pay_back_title:
				if (mInfo == null) {
					break;
				}
				// The detail page gets fixed flags (isOrder true, canBuyInDetail 1, isSpecial "N")
				// plus a url made by appending borrowId to the detail address.
				Intent intent2 = new Intent(this, SupportDetailActivity.class);  
				intent2.putExtra("isOrder", true);
				intent2.putExtra("canBuyInDetail", 1);
				intent2.putExtra("isSpecial", "N");
				intent2.putExtra("url", "http://a4.finance-app.example/support/supprotDetail?id=" + mInfo.borrowId);
				intent2.putExtra("BORROW_ID", mInfo.borrowId);
				intent2.putExtra("BORROW_STATUS", mInfo.borrowStatus);
				intent2.putExtra("BORROW_NAME", mInfo.subjectName);
				startActivity(intent2);	 
				break;
			case R.id.ll_pay_back_jiekuan:
				if (mInfo == null) {
					break;
				}
				// The intent is started from the application context rather than the activity, and
				// Android requires FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
				Intent intent3 = new Intent(JalroDexApplication.getInstance(), AgreementActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent3.putExtra("ACTION_NAME", 12);
				intent3.putExtra("investId", mInfo.investId);
				JalroDexApplication.getInstance().startActivity(intent3);
				break;

			default:
				break;
			}
		}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		CMLog.d(TAG, "actionId="+actionId+"  resultCode="+resultCode);
		// The dialog is closed before the action id is checked, so a reply for any action
		// dismisses it.
		CMDialogUtil.destoryDialog(mProgressDialog);
		 if (actionId == 31
				&& resultCode == 1)
		{
			if (resultInfoList.size() > 0) {
				// Only the first element is read and cast; on result code 1 the list is expected
				// to hold a PayBackRecordResultInfo there.
				PayBackRecordResultInfo info = (PayBackRecordResultInfo) resultInfoList.get(0);
				mInfo = info;
				CMLog.d(TAG, "code = " + info.code);
				if (info.code == 0) {
					// INVISIBLE hides the list but keeps its layout space, so the page layout does
					// not shift when repayStatus is 0.
					if (info.repayStatus==0) {
						mListView.setVisibility(View.INVISIBLE);
					}else {
						mListView.setVisibility(View.VISIBLE);
					}
					// When recivedSum is empty or borrowStatus is 1, only the two totals are set
					// to "0.00"; title, rate, periods and amount keep their layout defaults.
					if (!TextUtils.isEmpty(info.recivedSum) &&borrowStatus != 1) {
						textView_accumulated_earnings_id.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.recivedSum));
						textView_accumulated_earned_id.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.hasRecivedAll)); 
						textview_pay_back_title.setText(info.subjectName+"  >");
						// A fractional rate is shown as is, e.g. 8.5 > 8 gives "8.5%", while 8.0
						// is not greater than 8 and is shown as "8%" without the trailing ".0".
						if (info.borrowingRate> (int)info.borrowingRate) {
							textview_pay_back_get_rate.setText("预计年化利率"+info.borrowingRate+"%");
						}else {
							textview_pay_back_get_rate.setText("预计年化利率"+(int)info.borrowingRate+"%");
						}
						textview_has_repayment_periods.setText("已还款"+info.hasRepaymentPeriods+"期(共"+info.totalPeriods+"期)");
						textview_pay_back_get_time.setText(info.borrowingPeriod+"个月");
						textview_pay_back_get_rement.setText(info.repaymentStr);
						textview_pay_back_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.investmentAmount));
					} else {
						textView_accumulated_earnings_id.setText("0.00");
						textView_accumulated_earned_id.setText("0.00"); 
					}
					// The whole result list is appended to the adapter, so a second successful
					// reply would add its rows after the first.
					mAdapter.addResultListAtLast(resultInfoList, null);
				}
				
			}
			
		} 
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_back_fupin_record);
		// getExtras() must be non-null here; borrowStatus defaults to 0 when absent.
		borrowStatus = getIntent().getExtras().getInt("borrowStatus", 0);
		iid = getIntent().getExtras().getString("BORROW_ID", null);
		// Without a borrow id no detail can be requested, so a missing or empty BORROW_ID stops
		// the activity with an exception.
		if (TextUtils.isEmpty(iid))
		{
			throw new RuntimeException("intent iid can not be null!");
		}
		//累计赚的钱
		textView_accumulated_earnings_id = (TextView) findViewById(R.id.textView_accumulated_earnings_id);
		ll_pay_back_jiekuan = (LinearLayout) findViewById(R.id.ll_pay_back_jiekuan);
		ll_pay_back_jiekuan.setOnClickListener(this);
		textview_has_repayment_periods = (TextView) findViewById(R.id.textview_has_repayment_periods);
		textview_back = (TextView) findViewById(R.id.textview_back);
		textview_back.setOnClickListener(this);
		//已还款的利息
		textView_accumulated_earned_id = (TextView) findViewById(R.id.textView_accumulated_earned_id);
		textview_pay_back_title = (TextView) findViewById(R.id.textview_pay_back_title);
		textview_pay_back_title.setOnClickListener(this);
		textview_pay_back_get_rate = (TextView) findViewById(R.id.textview_pay_back_get_rate);
		textview_pay_back_get_time = (TextView) findViewById(R.id.textview_pay_back_get_time);
		textview_pay_back_get_rement = (TextView) findViewById(R.id.textview_pay_back_get_rement);
		textview_pay_back_num = (TextView) findViewById(R.id.textview_pay_back_num);
		mListView = (PayBackListView) findViewById(R.id.listView_id);
		mAdapter = new PaybackRecordAdapter(true);
		mListView.setAdapter(mAdapter);
		// The dialog stays up until onResponseResult closes it.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);
		DaoControler.getInstance(this).getHomeBorrowDetail(iid);
	}

	@Override
		protected void onDestroy() {
			super.onDestroy();
			DaoControler.getInstance(this);
			DaoControler.removeListener(this);
		}

}
