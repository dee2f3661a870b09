/*
 * Shows the confirmation after a successful bid: an expected date, an amount and a title, all read
 * from intent extras in onCreate. Each of the three bottom buttons switches the main tab activity
 * to a fixed tab and then closes this screen, while the back button only closes it.
 */
package com.jalrodex.financial.client.ui.hb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;

import java.util.List;

public class HongBaoInvestActivity extends JalrodexBaseActivity {
	/**
	 * These defaults are replaced in onCreate by getStringExtra before initView reads them, so a
	 * missing extra gives null rather than the value set here.
	 */
	private String mDate = "";
	private String mMoney = "";
	private String mInvestTitle = "  恭喜投标成功!";
	private String msg;
	private int error;

	private TextView hongbao_invest_date;
	private TextView hongbao_invest_money;
	private TextView hongbao_invest_bottom_botton1;
	private TextView hongbao_invest_bottom_botton2;
	private TextView hongbao_invest_bottom_botton3;
	private TextView hongbao_invest_title;

	/**
	 * This screen sends no requests, so results are ignored.
	 */
	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int requestResultCode, int otherFlag) {

	}

	private void initView() {
		findViewById(R.id.event_button_backView).setOnClickListener(this);
		hongbao_invest_date = (TextView) findViewById(R.id.hongbao_invest_date);
		hongbao_invest_money = (TextView) findViewById(R.id.hongbao_invest_money);
		hongbao_invest_bottom_botton1 = (TextView) findViewById(R.id.hongbao_invest_bottom_botton1);
		hongbao_invest_bottom_botton2 = (TextView) findViewById(R.id.hongbao_invest_bottom_botton2);
		hongbao_invest_bottom_botton3 = (TextView) findViewById(R.id.hongbao_invest_bottom_botton3);
		hongbao_invest_title = (TextView) findViewById(R.id.hongbao_invest_title);
		
		hongbao_invest_bottom_botton1.setOnClickListener(this);
		hongbao_invest_bottom_botton2.setOnClickListener(this);
		hongbao_invest_bottom_botton3.setOnClickListener(this);
		
		hongbao_invest_date.setText("预计" + mDate);
		hongbao_invest_money.setText(mMoney);
		hongbao_invest_title.setText(mInvestTitle);

	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
			case R.id.event_button_backView:
				finish();
				break;
			// Buttons 1, 2 and 3 switch to main tabs 0, 10 and 12, and each then closes this
			// screen with finish.
			case R.id.hongbao_invest_bottom_botton1:
				JalroDexApplication.getInstance().getMainTabActivity().setCurrentTabToShow(0);
				finish();
				break;
			case R.id.hongbao_invest_bottom_botton2:
				JalroDexApplication.getInstance().getMainTabActivity().setCurrentTabToShow(10);
				finish();
				break;
			case R.id.hongbao_invest_bottom_botton3:
				JalroDexApplication.getInstance().getMainTabActivity().setCurrentTabToShow(12);
				finish();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao_invest);

		mDate = getIntent().getStringExtra("DATE");
		mMoney = getIntent().getStringExtra("MONEY");
		mInvestTitle = getIntent().getStringExtra("TITLE");

		initView();
	}

}
