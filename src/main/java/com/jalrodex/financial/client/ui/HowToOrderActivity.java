/*
 * Shows a four-page how-to-order guide: each page layout is inflated, wrapped in its own
 * LinearLayout and added to a DefinedScrollView, and the back text closes the screen.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.view.DefinedScrollView;

import java.util.List;

public class HowToOrderActivity extends JalrodexBaseActivity {
	private TextView textView_main_tab_title_back;
	private DefinedScrollView scrollView;
	private LinearLayout mLinearLayout;
	private int pageCount = 0;
	private LinearLayout.LayoutParams param;
	private LayoutInflater inflater;

	/**
	 * The order of the addView calls sets the page order: activity_order_first through
	 * activity_order_first4 become pages 0 to 3. Each page fills its parent.
	 */
	private void setupView() {
		scrollView = (DefinedScrollView) findViewById(R.id.definedview);
		textView_main_tab_title_back=(TextView)findViewById(R.id.textView_main_tab_title_back);
		// Taps on the back text reach onClickView, which finishes the activity.
		textView_main_tab_title_back.setOnClickListener(this);
		pageCount =4;
		for (int i = 0; i < pageCount; i++) {
			param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			
			inflater = getLayoutInflater();
			if (i == 0) {
				View view = inflater.inflate(R.layout.activity_order_first,
						null);
				mLinearLayout = new LinearLayout(HowToOrderActivity.this);
				mLinearLayout.addView(view, param);
				scrollView.addView(mLinearLayout);
				CMLog.d("1");
			} else if (i==1) {
				View view = inflater.inflate(R.layout.activity_order_first2,
						null);
				mLinearLayout = new LinearLayout(HowToOrderActivity.this);
				mLinearLayout.addView(view, param);
				scrollView.addView(mLinearLayout);
				CMLog.d("2");
			}else if (i==2) {
				View view = inflater.inflate(R.layout.activity_order_first3,
						null);
				mLinearLayout = new LinearLayout(HowToOrderActivity.this);
				mLinearLayout.addView(view, param);
				scrollView.addView(mLinearLayout);
				CMLog.d("3");
			}
			else if (i==3) {
				View view = inflater.inflate(R.layout.activity_order_first4,
						null);
				mLinearLayout = new LinearLayout(HowToOrderActivity.this);
				mLinearLayout.addView(view, param);
				scrollView.addView(mLinearLayout);
				CMLog.d("4");
			}
		}

		// Page changes are reported but ignored.
		scrollView.setPageListener(new DefinedScrollView.PageListener() {
			@Override
			public void page(int page) {
			}
		});
		
	}

	/**
	 * This screen sends no requests, so replies are ignored.
	 */
	@Override
	public void onResponseResult(List<ResultBase> results, int requestResultId,
			int resultCode, int argc) {
		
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_order);
		// Must run after setContentView, because setupView looks up views in the inflated layout.
		setupView();
	}

}
