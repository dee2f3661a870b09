/*
 * Shows a bank list loaded by DaoControler.getBankCardList and returns the tapped bank's name,
 * single quota and single day values to the calling screen. onCreate shows a progress dialog and
 * starts the load. onResponseResult closes the dialog and, for action 104, shows a no-network
 * message, shows the server's message, or fills the adapter. A tap puts the three values into an
 * Intent and finishes with the result code FristBindCardActivity.requestCode.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.ui.adapter.BankCardListAdapter;

import java.util.List;

public class BandCardChooeseBankActivity extends JalrodexBaseActivity{
	private ListView listview;
	private BankCardListAdapter adapter;
	private String bankName = "";
	private String singleQuota = "";
	private String singleDay = "";
	private ImageView button_close;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooese_bank);
		listview = (ListView) findViewById(R.id.listview);
		button_close = (ImageView) findViewById(R.id.button_close);
		button_close.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				bankName = adapter.getItem(position).getBankName();
				singleQuota = adapter.getItem(position).getSingleQuota();
				singleDay = adapter.getItem(position).getSingleDay();
				Intent intent = new Intent();
				intent.putExtra("bankName", bankName);
				intent.putExtra("singleQuota", singleQuota);
				intent.putExtra("singleDay", singleDay);
				// The shared constant is passed as the result code, not a request code, so the
				// caller must compare resultCode against it.
				setResult(FristBindCardActivity.requestCode, intent);
				finish();
			}
		});
		adapter = new BankCardListAdapter();
		listview.setAdapter(adapter);

		// The dialog is stored before the load starts so that onResponseResult can close it.
		mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);
		DaoControler.getInstance(this).getBankCardList();

	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int resultCode, int otherFlag) {
		// The dialog is closed for every action id; only 104 changes the list.
		mProgressDialog.cancel();
		mProgressDialog.dismiss();
		if (actionId == 104) {
			if (resultCode == 2) {
				String noNetError = JalroDexApplication.getInstance()
						.getResources()
						.getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(noNetError);
			} else if (resultCode == 1
					&& resultInfoList.size() > 0) {
				// A null first entry or a nonzero code keeps the current list, and the message is
				// shown only for a non-null entry. A successful but empty list leaves the screen
				// unchanged.
				if (resultInfoList.get(0) == null
						|| resultInfoList.get(0).code != 0) {
					if (resultInfoList.get(0) != null) {
						ToastUtil.show(resultInfoList.get(0).msg);
					}
				} else {
					adapter.refreshAll(resultInfoList);
				}
			}
		}

	}

	@Override
	protected void onClickView(View v) {
		switch (v.getId()) {
		case R.id.button_close:
			finish();
			break;

		default:
			break;
		}
	}
}
