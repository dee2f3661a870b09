/*
 * Shows a static about page with a back control in the title bar that finishes the activity. The
 * activity registers itself as that control's click listener and sends no network requests.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.view.View;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;

import java.util.List;

/**
 * 关于我们：a static page; the back control in the title bar closes it.
 */
public class AboutUsActivity extends JalrodexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Only the back control gets this listener, so it is the only view whose clicks arrive
		// here.
		findViewById(R.id.textView_main_tab_title_back).setOnClickListener(this);
	}

	@Override
	protected void onClickView(View view) {
		switch (view.getId()) {
		case R.id.textView_main_tab_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * No request is started from this page, so there is no result to handle.
	 */
	@Override
	public void onResponseResult(List<ResultBase> results, int requestResultId,
			int resultCode, int argc) {

	}
}
