/*
 * Shows the loan summary of the detail being viewed, taken from the host activity, in a set of
 * text views. onAttach keeps the host, which must be a FuPinDetailActivity. onCreateView inflates
 * the layout once and calls initSubView, which reads the detail object from the host, looks up
 * each text view and the stamp image, and then hands off to updateView to fill them. Fields are
 * read once per inflation, so later changes to the host's detail object are not redrawn.
 * showStampAnimation holds the scale-in animation for the stamp image, guarded by isAnimated so it
 * plays at most once per instance.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.FuPinDetailActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FuPinDetailSubFragment2 extends Fragment implements
		RequestResultListener, Observer {

	private static final String TAG = "InvestmentDetailSubFragment2";

	private View mainView = null;

	/**
	 * Set to true the first time showStampAnimation starts its animation and never reset, which
	 * limits the stamp to one play per fragment instance.
	 */
	private boolean isAnimated = false;

	// 基本信息
	// 编号
	private TextView mTextViewInvestmentBowrrowId = null;
	// 借款金额
	private TextView mTextViewInvestmentBowrrowAmount = null;
	// 借款期限
	private TextView mTextViewBowrrowDeadLine = null;
	// 借款利率
	private TextView mTextViewBowrrowRate = null;
	// 还款方式
	private TextView mTextViewBowrrowRepayType = null;
	// 信息
	private TextView mTextViewBowrrowInfomationDetail = null;

	private TextView textView_borrow_infomation_detail2;
	// 借款人
	private TextView mTextViewBowrrowUserName = null;
	// 借款人所在地
	private TextView mTextViewBowrrowUserLocal = null;
	// 当前用户认证
	private TextView mTextViewBowrrowUserAuditAgency = null;

	// 扣印动画
	private ImageView fragment_invest_infomation_detail_tag_image;

	/**
	 * Reference to the host's detail object, taken in initSubView; when it is null, every text
	 * view keeps its layout default.
	 */
	private InvestmentDetailResultInfo mInfo = null;

	FuPinDetailActivity mParentActivity = null;

	@Override
	public void onAttach(Activity activity) {
		CMLog.i(TAG, "onAttach");
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is placed in any other activity.
		mParentActivity = (FuPinDetailActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		CMLog.i(TAG, "onCreateView");
		// Inflate once and reuse the cached view, detaching it from its old parent before
		// returning it again.
		if (mainView == null) {
			mainView = inflater.inflate(R.layout.fragment_sub_fupin_detail2,
					null);
			initSubView();
		} else {
			ViewGroup viewParent = (ViewGroup) mainView.getParent();
			if (viewParent != null) {
				viewParent.removeView(mainView);
			}
		}
		return mainView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		TCAgent.onPageEnd(getActivity(), this.getClass().getName());

	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList,
			int actionId, int resultCode, int pageNum) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		TCAgent.onPageStart(getActivity(), this.getClass().getName());

	}

	@Override
	public void onStart() {
		CMLog.i(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void update(Observable observable, Object data) {
		boolean isString = data instanceof String;
	}

	private void initSubView() {

		// Read before the views are filled, so the host must already hold the detail object when
		// the view is first created.
		mInfo = mParentActivity.getInvestmentDetailResultInfo();

		fragment_invest_infomation_detail_tag_image = (ImageView) mainView
				.findViewById(R.id.fragment_invest_infomation_detail_tag_image);
		// The stamp image is set in code, replacing the drawable the layout declares.
		fragment_invest_infomation_detail_tag_image.setImageDrawable(getResources().getDrawable(R.drawable.investment_detail_image_xinshen));
		mTextViewInvestmentBowrrowId = (TextView) mainView
				.findViewById(R.id.textView_investment_bowrrow_id);

		mTextViewInvestmentBowrrowAmount = (TextView) mainView
				.findViewById(R.id.textView_investment_borrow_amount);

		mTextViewBowrrowDeadLine = (TextView) mainView
				.findViewById(R.id.textView_borrow_dead_line);

		mTextViewBowrrowRate = (TextView) mainView
				.findViewById(R.id.textView_borrow_rate);

		mTextViewBowrrowRepayType = (TextView) mainView
				.findViewById(R.id.textView_borrow_repay_type);

		mTextViewBowrrowInfomationDetail = (TextView) mainView
				.findViewById(R.id.textView_borrow_infomation_detail);

		mTextViewBowrrowUserName = (TextView) mainView
				.findViewById(R.id.textView_borrow_user_name);

		textView_borrow_infomation_detail2 = (TextView) mainView
				.findViewById(R.id.textView_borrow_infomation_detail2);

		mTextViewBowrrowUserLocal = (TextView) mainView
				.findViewById(R.id.textView_borrow_user_local);

		mTextViewBowrrowUserAuditAgency = (TextView) mainView
				.findViewById(R.id.textView_borrow_user_auditAgency);

		// Runs last, after every text view reference is assigned, because updateView writes to all
		// of them.
		updateView();

	}

	// 扣戳动画：视图完全进入可见区域后播放一次
	private void showStampAnimation(View view, int parentScrollBottomY) {

		// 动画触发
		int viewTop = (int) view.getY();
		int viewHeight = view.getHeight();

		// sum is the view's bottom edge in its parent's coordinates; getY includes translation, so
		// a y of 900 and a height of 120 give 1020.
		int sum = viewTop + viewHeight;

		// Returns without animating when the bottom edge or the scroll bottom is 0, leaving
		// isAnimated false so a later call can still play.
		if (sum == 0 || parentScrollBottomY == 0 || view == null) {
			return;
		}

		// The view counts as fully visible when its bottom edge does not pass the scroll bottom:
		// with sum 1020, a scroll bottom of 1000 skips and one of 1100 plays.
		boolean isAllInView = (sum <= parentScrollBottomY) ? true : false;

		if (isAllInView && !isAnimated) {

			CMLog.i(TAG, "扣戳动画 开始 sum=" + sum + "  isAnimated=" + isAnimated
					+ " parentScrollBottom=" + parentScrollBottomY);

			// Set before starting, so calls arriving while the animation runs do not start a
			// second one.
			isAnimated = true;

			// 触发扣戳动画
			AnimatorSet set = new AnimatorSet();

			// Both axes shrink together from 4x to normal size over 500 ms, and the bounce
			// interpolator makes the stamp bounce as it lands.
			ObjectAnimator object1 = ObjectAnimator.ofFloat(view, "scaleX",
					4.0f, 1.0f);
			ObjectAnimator object2 = ObjectAnimator.ofFloat(view, "scaleY",
					4.0f, 1.0f);
			set.play(object1).with(object2);
			set.setInterpolator(new BounceInterpolator());
			set.setDuration(500);
			set.start();

		}
	}

	private void updateView() {
		// Every field is written only when mInfo exists; with null, nothing is set.
		if (mInfo != null) {
			// 编号
			mTextViewInvestmentBowrrowId.setText(mInfo.borrowCodeId);

			// 借款期限

			mTextViewBowrrowDeadLine.setText(String.format("%s个月",
					mInfo.deadline));

			// 借款利率
			mTextViewBowrrowRate.setText(new StringBuilder(
					String.valueOf(mInfo.annualRate)).append("%").toString());

			// 还款方式
			mTextViewBowrrowRepayType.setText(StringFormatUtil
					.getPaymentMode(mInfo.paymentMode));

			// 借款信息
			mTextViewBowrrowInfomationDetail.setText(mInfo.borrowInfo);

			// The amount goes through getMoneyValueFromBigDecimal0 with a 元 suffix, and the
			// location joins province and city with two spaces; String.valueOf writes a null
			// province as the text null.
			textView_borrow_infomation_detail2
					.setText(mInfo.borrowingApplicationNotes);

			// 借款金额
			mTextViewInvestmentBowrrowAmount.setText(new StringBuilder(
					String.valueOf(StringFormatUtil
							.getMoneyValueFromBigDecimal0(mInfo.borrowAmount)))
					.append("元").toString());

			// 借款人
			mTextViewBowrrowUserName.setText(mInfo.username);

			// 借款人所在地
			mTextViewBowrrowUserLocal.setText(new StringBuilder(
					String.valueOf(mInfo.accountProvince)).append("  ")
					.append(mInfo.workCity).toString());

			// 当前用户认证
			if (TextUtils.isEmpty(mInfo.factoryName)) {
				// TextUtils.isEmpty treats both null and an empty string as missing, so either
				// case shows the fixed placeholder agency name.
				mTextViewBowrrowUserAuditAgency.setText("示例机构");
			} else {
				mTextViewBowrrowUserAuditAgency.setText(mInfo.factoryName);
			}
		}
	}

}
