/*
 * A title bar for sub-screens: the constructor inflates a layout holding a title, a back icon and
 * a back label, and initSubView fills in the two texts. Clicking the icon or the label finishes
 * the hosting Activity.
 */
package com.jalrodex.financial.client.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.financial.client.R;

public class JalrodexSubbackTitleView extends LinearLayout implements View.OnClickListener {

	private View mContentView;
	private TextView mTitleName;
	private TextView mBackIcon;
	private TextView mBackText;
	private Context mContext;
	private Activity mActivity;
	private boolean isFrist = true;

	private final static String TAG = "ShareDeviceView";

	public JalrodexSubbackTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The Context must be an Activity, since the back views close it; any other Context makes
		// this cast throw a ClassCastException.
		this.mActivity = (Activity) context;
		mContext = context;
		mContentView = View.inflate(context, R.layout.jalrodex_sub_back_title_view, null);
		mTitleName = (TextView) mContentView.findViewById(R.id.textView_sub_view_title);
		mBackIcon = (TextView) mContentView.findViewById(R.id.textView_jalrodex_sub_activity_back_icon);
		mBackText = (TextView) mContentView.findViewById(R.id.textView_sub_view_back_text);
		mBackIcon.setOnClickListener(this);
		mBackText.setOnClickListener(this);
		addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 初始化头部视图
	 * 
	 */
	public void initSubView(String titleName, String backText) {

		mTitleName.setText(titleName);
		mBackText.setText(backText);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.textView_jalrodex_sub_activity_back_icon:
		case R.id.textView_sub_view_back_text:
			mActivity.finish();
			break;

		default:
			break;
		}

	}

}
