/*
 * Lets the user pick a card for withdrawal. onCreate builds the list with the caller's current
 * card number, opens a progress dialog and asks DaoControler for the user's cards. The action 17
 * response closes the dialog and fills the list. A tap sends the chosen card back to the caller as
 * RESULT_OK under SELECTED_QUERYBANKCARDRESULTINFO. The progress dialog field is shared with the
 * base class.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.QueryBankCardResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.adapter.SelectBankCardAdapter;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

/**
 * 选择提现银行卡
 * Lists the user's bound cards (action 17) and returns the tapped one to CashActivity.
 */
public class SelectBankCardActivity extends JalrodexBaseActivity implements RequestResultListener {

	// 传入的当前银行卡号, 用于标记默认选中的卡
	private static final String DEFAULT_SELECTE_BANK_CARD_NO = "DEFAULT_SELECTE_BANK_CARD_NO";
	// 返回的选中银行卡(NewUseBankCardResultInfo)
	private static final String SELECTED_QUERYBANKCARDRESULTINFO = "SELECTED_QUERYBANKCARDRESULTINFO";

	/**
	 * Set in onCreate, and used by the item click listener and the response handler.
	 */
	private ListView mListView;
	private SelectBankCardAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_bankcard);

		JalrodexSubbackTitleView subTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
		subTitleView.initSubView("选择银行卡", "提现");

		mListView = (ListView) findViewById(R.id.listView_bank_list);
		// Without the extra, the adapter gets null and no card number is passed for preselection.
		mAdapter = new SelectBankCardAdapter(getIntent().getStringExtra(DEFAULT_SELECTE_BANK_CARD_NO));
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// The position comes from the list itself, so the item is one of the cards the
				// adapter was last given.
				QueryBankCardResultInfo card = mAdapter.getItem(position);
				// Only the fields CashActivity shows are carried over.
				NewUseBankCardResultInfo info = new NewUseBankCardResultInfo();
				info.bankName = card.bankName;
				info.cardNo = card.cardNo;
				info.cardUserName = card.cardUserName;

				Intent intent = new Intent();
				// The Parcelable cast picks the Parcelable overload of putExtra, so the caller
				// reads the card back with the same key.
				intent.putExtra(SELECTED_QUERYBANKCARDRESULTINFO, (Parcelable) info);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// The action 17 response closes the dialog.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载银行卡列表…", true);
		// The reply comes back through onResponseResult with NET_QUERY_USER_BANK_CARDS_ACTION_ID.
		DaoControler.getInstance(this).queryUserBankCards();
	}

	@Override
	protected void onClickView(View view) {
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag) {
		switch (actionId) {
		case DaoControler.NET_QUERY_USER_BANK_CARDS_ACTION_ID: // 17: 查询用户绑定的银行卡
			// The dialog is closed before resultCode is checked, so a failed query also clears it.
			CMDialogUtil.destoryDialog(mProgressDialog);
			if (resultCode == RESULT_CODE_OK) {
				CMLog.d(TAG, "size=" + resultInfoList.size());
				// On failure nothing is handed to the adapter, and a first load stays an empty
				// list.
				mAdapter.refreshAll(resultInfoList);
			}
			break;
		// Responses to any other action are ignored.
		default:
			break;
		}
	}
}
