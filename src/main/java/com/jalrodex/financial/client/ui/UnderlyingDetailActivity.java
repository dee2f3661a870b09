/*
 * Shows the details of one loan listing and its borrower. onCreate looks up the text views and
 * registers the back arrow and the agreement link for clicks. It then requests the detail by the
 * integer id passed in the "id" extra. onResponseResult fills the views from the first result of a
 * request-type-120 reply with code 1, turning numeric codes for repayment method, loan type and
 * sex into fixed labels and leaving the view blank for any unknown code. onClickView either closes
 * the screen or opens the agreement screen.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.EmaDetailOldDetailInfo;

import java.util.List;

public class UnderlyingDetailActivity extends JalrodexBaseActivity {

	private ImageView ivUnderlyingBack;
	private TextView tvUnderlyingJkxy;

	private TextView tv_underlying_bdbh;// 标的编号
	private TextView tv_underlying_jkbh;// 借款编号
	private TextView tvUnderlyingJkqx;// 借款期限
	private TextView tvUnderlyingJkll;// 借款利率
	private TextView tvUnderlyingJkfs;// 还款方式
	private TextView tv_underlying_dklx;// 贷款类型
	private TextView tv_underlying_jkr;// 借款人
	private TextView tvUnderlyingXb;// 性别
	private TextView tvUnderlyingNl;// 年龄
	private TextView tvUnderlyingGzcs;// 工作城市
	private TextView tvUnderlyingZwxx;// 职位信息
	private TextView tvUnderlyingYsr;// 月收入
	private TextView tvXmjj;

	/**
	 * Holds the last detail result received; it is only read inside onResponseResult, right after
	 * being set.
	 */
	private EmaDetailOldDetailInfo mInfo = null;

	/**
	 * Raw id from the launching intent; it must parse as a decimal int, because onCreate passes
	 * Integer.parseInt(id) to the request.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_underlying_detail);
		id = getIntent().getStringExtra("id");

		ivUnderlyingBack = (ImageView) findViewById(R.id.iv_underlying_back);
		// Registering this activity as the listener sends the tap to onClickView, where the back
		// arrow just finishes the activity.
		ivUnderlyingBack.setOnClickListener(this);

		tv_underlying_bdbh = (TextView) findViewById(R.id.tv_underlying_bdbh);
		tvUnderlyingJkxy = (TextView) findViewById(R.id.tv_underlying_jkxy);
		tvUnderlyingJkxy.setOnClickListener(this);

		tv_underlying_jkbh = (TextView) findViewById(R.id.tv_underlying_jkbh);
		tvUnderlyingJkqx = (TextView) findViewById(R.id.tv_underlying_jkqx);
		tvUnderlyingJkll = (TextView) findViewById(R.id.tv_underlying_jkll);
		tvUnderlyingJkfs = (TextView) findViewById(R.id.tv_underlying_hkfs);
		tv_underlying_dklx = (TextView) findViewById(R.id.tv_underlying_dklx);
		tv_underlying_jkr = (TextView) findViewById(R.id.tv_underlying_jkr);
		tvUnderlyingXb = (TextView) findViewById(R.id.tv_underlying_xb);
		tvUnderlyingNl = (TextView) findViewById(R.id.tv_underlying_nl);
		tvUnderlyingGzcs = (TextView) findViewById(R.id.tv_underlying_gzcs);
		tvUnderlyingZwxx = (TextView) findViewById(R.id.tv_underlying_zwxx);
		tvUnderlyingYsr = (TextView) findViewById(R.id.tv_underlying_ysr);
		tvXmjj = (TextView) findViewById(R.id.tv_xmjj);

		// Issued last, after every view is looked up, so the fields that onResponseResult writes
		// to already point at inflated views.
		DaoControler.getInstance(UnderlyingDetailActivity.this).getUnderlyingDetailInfo(Integer.parseInt(id));
	}

	@Override
	public void onResponseResult(List<ResultBase> results, int requestType, int code, int flag) {
		// Any other request type, or a code other than 1, is ignored and the views keep their
		// layout defaults.
		if (requestType == 120 && code == 1) {
			// An empty list is ignored; when several results arrive only the first is used, and it
			// is cast to EmaDetailOldDetailInfo.
			if (results.size() >= 1) {
				mInfo = (EmaDetailOldDetailInfo) results.get(0);
				tv_underlying_bdbh.setText(mInfo.getData().getBorrowdetail().getSubjectName());
				tv_underlying_jkbh.setText(mInfo.getData().getBorrowdetail().getId() + "");
				// The period gets a days suffix and the rate a percent sign, so 30 and 9.5 display
				// as "30天" and "9.5%".
				tvUnderlyingJkqx.setText(mInfo.getData().getBorrowdetail().getBorrowingPeriod() + "天");
				tvUnderlyingJkll.setText(mInfo.getData().getBorrowdetail().getBorrowingRate() + "%");
				tvXmjj.setText(mInfo.getData().getBorrowdetail().getBorrowingDetails());

				// Repayment codes 1 to 7 each pick one fixed label. getRepayment() is read again
				// for every comparison, so code 4 fails three tests before it matches, and a code
				// such as 0 or 8 clears the text.
				if (mInfo.getData().getBorrowdetail().getRepayment() == 1) {
					tvUnderlyingJkfs.setText("按月等额本息");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 2) {
					tvUnderlyingJkfs.setText("按月付息,到期还本");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 3) {
					tvUnderlyingJkfs.setText("秒还");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 4) {
					tvUnderlyingJkfs.setText("一次性还款");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 5) {
					tvUnderlyingJkfs.setText("按季付息,按季等额还本");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 6) {
					tvUnderlyingJkfs.setText("按季付息,到期还本");
				} else if (mInfo.getData().getBorrowdetail().getRepayment() == 7) {
					tvUnderlyingJkfs.setText("按月付息,按季还本");
				} else {
					tvUnderlyingJkfs.setText("");
				}

				// Loan type follows the same pattern with codes 1 to 3; any other value shows an
				// empty string.
				if (mInfo.getData().getBorrowdetail().getBorrowingType() == 1) {
					tv_underlying_dklx.setText("信用借款");
				} else if (mInfo.getData().getBorrowdetail().getBorrowingType() == 2) {
					tv_underlying_dklx.setText("xmjr员工贷");
				} else if (mInfo.getData().getBorrowdetail().getBorrowingType() == 3) {
					tv_underlying_dklx.setText("bsb员工货");
				} else {
					tv_underlying_dklx.setText("");
				}

				// The borrower is shown by the masked name from the result object.
				tv_underlying_jkr
						.setText(mInfo.getData().getBorrowdetail().getBorrowPerson().getNameMask());

				// Sex code 1 shows 女, 2 shows 男 and 3 a third label; any other value leaves the
				// view empty.
				if (mInfo.getData().getBorrowdetail().getBorrowPerson().getSex() == 1) {
					tvUnderlyingXb.setText("女");
				} else if (mInfo.getData().getBorrowdetail().getBorrowPerson().getSex() == 2) {
					tvUnderlyingXb.setText("男");
				} else if (mInfo.getData().getBorrowdetail().getBorrowPerson().getSex() == 3) {
					tvUnderlyingXb.setText("中间");
				}else{
					tvUnderlyingXb.setText("");
				}

				// Concatenating with an empty string turns the int into text; passing a bare int
				// to setText would be taken as a string resource id.
				tvUnderlyingNl.setText(mInfo.getData().getBorrowdetail().getBorrowPerson().getAge() + "");
				tvUnderlyingGzcs.setText(mInfo.getData().getBorrowdetail().getBorrowPerson().getCompanyAddress());
				tvUnderlyingZwxx.setText(mInfo.getData().getBorrowdetail().getBorrowPerson().getJobInformation());
				tvUnderlyingYsr.setText(mInfo.getData().getBorrowdetail().getBorrowPerson().getMonthlyIncomeVar());
			}
		}
	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.iv_underlying_back:
			finish();
			break;

		case R.id.tv_underlying_jkxy:
			// Records an analytics event, then opens AgreementActivity through the application
			// object with ACTION_NAME set to 1.
			TCAgent.onEvent(this, "投标-同意借款协议复选框");
			JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME", 1);
			break;
		default:
			break;
		}

	}
}
