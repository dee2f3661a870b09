/*
 * Second detail page: it fills borrowing and borrower fields from the host activity's
 * InvestmentDetailResultInfo and plays a stamp animation on a tag image once. onAttach keeps the
 * host, and onCreateView inflates the layout once and installs a touch listener. initSubView then
 * looks up the views and calls updateView. The animation is requested from two places:
 * setUserVisibleHint when the tab becomes visible, and a post-touch check that waits for scrolling
 * to settle. Both pass through showStampAnimation, whose isAnimated flag lets the animation play
 * at most once per instance.
 */
package com.jalrodex.financial.client.ui.InvestmentDetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.jalrodex.financial.client.ui.InvestmentDetailActivity;
import com.jalrodex.financial.client.util.StringFormatUtil;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 投资详情页的子Fragment
 */
public class InvestmentDetailSubFragment2 extends Fragment implements RequestResultListener, Observer {

    private static final String TAG = "InvestmentDetailSubFragment2";

    InvestmentDetailActivity mParentActivity;
    private View mainView = null;
    /**
     * Snapshot read once in initSubView; later changes in the activity's result object are not
     * redrawn here.
     */
    private InvestmentDetailResultInfo mInfo;

    private TextView mTextViewInvestmentTitle;
    private TextView mTextViewInvestmentType;
    private TextView mTextViewInvestCanNum;
    private TextView mTextViewInvestmentBowrrowId;
    private TextView mTextViewInvestmentBowrrowAmount;
    private TextView mTextViewBowrrowDeadLine;
    private TextView mTextViewBowrrowRate;

    private TextView mTextViewDeadlineLength;
    private TextView mTextViewBowrrowRepayType;
    private TextView mTextViewBowrrowInfomationDetail;

    private TextView mTextViewAnnualRate;
    private TextView mTextViewBowrrowAmount;

    private TextView mTextViewBowrrowUserName;
    private TextView mTextViewBowrrowUserAge;
    private TextView mTextViewBowrrowUserHighestEdu;
    private TextView mTextViewBowrrowUserLocal;
    private TextView mTextViewBowrrowUserMonthlyIncome;
    private TextView mTextViewBowrrowUserOccStatus;
    private TextView mTextViewBowrrowUserAuditAgency;

    /**
     * 状态标签
     */
    private ImageView fragment_invest_infomation_detail_tag_image;
    /**
     * Set on the first play and never cleared, so the animation plays at most once per instance.
     */
    private boolean isAnimated = false;// 属性动画是否执行过

    private void initSubView() {
        // A null result leaves the fields with their layout text, because updateView checks mInfo.
        mInfo = mParentActivity.getInvestmentDetailResultInfo();
        fragment_invest_infomation_detail_tag_image = (ImageView) mainView.findViewById(R.id.fragment_invest_infomation_detail_tag_image);
        fragment_invest_infomation_detail_tag_image.setImageDrawable(getResources().getDrawable(R.drawable.investment_detail_image_xinshen));


        mTextViewInvestmentTitle = (TextView) mainView.findViewById(R.id.textView_investment_title);

        mTextViewInvestmentType = (TextView) mainView.findViewById(R.id.textView_investment_type);

        mTextViewInvestmentBowrrowId = (TextView) mainView.findViewById(R.id.textView_investment_bowrrow_id);

        mTextViewInvestmentBowrrowAmount = (TextView) mainView
                .findViewById(R.id.textView_investment_borrow_amount);

        mTextViewBowrrowDeadLine = (TextView) mainView.findViewById(R.id.textView_borrow_dead_line);

        mTextViewBowrrowRate = (TextView) mainView.findViewById(R.id.textView_borrow_rate);

        mTextViewBowrrowRepayType = (TextView) mainView.findViewById(R.id.textView_borrow_repay_type);

        mTextViewBowrrowInfomationDetail = (TextView) mainView
                .findViewById(R.id.textView_borrow_infomation_detail);

        mTextViewBowrrowUserName = (TextView) mainView.findViewById(R.id.textView_borrow_user_name);

        mTextViewBowrrowUserAge = (TextView) mainView.findViewById(R.id.textView_borrow_user_age);

        mTextViewBowrrowUserHighestEdu = (TextView) mainView
                .findViewById(R.id.textView_borrow_user_highestEdu);

        mTextViewBowrrowUserLocal = (TextView) mainView.findViewById(R.id.textView_borrow_user_local);

        mTextViewBowrrowUserMonthlyIncome = (TextView) mainView
                .findViewById(R.id.textView_borrow_user_monthlyIncome);

        mTextViewBowrrowUserOccStatus = (TextView) mainView
                .findViewById(R.id.textView_borrow_user_occStatus);

        mTextViewBowrrowUserAuditAgency = (TextView) mainView
                .findViewById(R.id.textView_borrow_user_auditAgency);

        // Must come after the findViewById lookups above, since updateView writes into those
        // fields.
        updateView();
    }

    @Override
    public void onAttach(Activity activity) {
        CMLog.i(TAG, "onAttach");
        super.onAttach(activity);
        mParentActivity = (InvestmentDetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CMLog.i(TAG, "onCreateView");
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_sub_investment_detail2, null);
            //注册touch事件，用来判断是否需要播放标示的动画
            mainView.setOnTouchListener(new View.OnTouchListener() {

                // Message code used to recognise this listener's scroll checks in handleMessage.
                private int touchEventId=-9983761;

                // Scroll offset seen at the previous check, compared against the current one to
                // detect that scrolling has stopped.
                private int scrolledY=0;//竖向拖动的距离

                // Polls the scroll offset until two samples match. For example, release at scrollY
                // 300 with scrolledY 0: they differ, 300 is stored and the check repeats 1 ms
                // later. If scrollY is still 300, the scroll counts as stopped and the animation
                // check runs. The handler is created without a looper argument, so it runs on the
                // thread that built it.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        View v2 = (View) msg.obj;
                        if (msg.what == touchEventId) {
                            if (scrolledY == v2.getScrollY()) {

                                //v.getScrollY 竖向拖动页面时 滚动条距离坐标原点的距离
                                //v.getBottom()，就是按控件的最底端, 到"顶部的距离",因为,这里是相对于外层view位置来说的
                                int scrollHeight = v2.getBottom() + scrolledY;
                                showStampAnimation(fragment_invest_infomation_detail_tag_image,
                                            scrollHeight);
                            } else {
                                //滚动未停止，稍后再次检查
                                handler
                                        .sendMessageDelayed(handler.obtainMessage(touchEventId, v2), 1);
                                scrolledY = v2.getScrollY();
                            }
                        }
                    }
                };

                @Override
                public boolean onTouch(View v, final MotionEvent event) {
                    int action = event.getAction();
                    final int dest = (int) event.getRawY();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            // Only a finger release starts the settle check, 5 ms later, carrying
                            // the touched view.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
            initSubView();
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
    public void onResponseResult(List<ResultBase> results, int requestCode,
                                 int resultCode, int type) {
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

    private void updateView() {
        if (mInfo != null) {
            mTextViewInvestmentBowrrowId.setText(mInfo.borrowCodeId);
            // Values are shown with fixed suffixes: deadline "6" becomes "6个月", annualRate 8.5
            // becomes "8.5%", and monthly income gets "元/月".
            mTextViewBowrrowDeadLine.setText(String.format("%s个月", mInfo.deadline));
            mTextViewBowrrowRate.setText(mInfo.annualRate + "%");
            mTextViewBowrrowRepayType.setText(StringFormatUtil.getPaymentMode(mInfo.paymentMode));
            mTextViewBowrrowInfomationDetail.setText(mInfo.borrowInfo);

            mTextViewInvestmentBowrrowAmount.setText(mInfo.borrowAmount);

            mTextViewBowrrowUserName.setText(mInfo.username);
            mTextViewBowrrowUserLocal.setText(mInfo.workCity);
            mTextViewBowrrowUserMonthlyIncome.setText(String.format("%s元/月", mInfo.monthlyIncome));
            mTextViewBowrrowUserOccStatus.setText(mInfo.occStatus);
            // A null or empty factoryName shows the fixed label "示例机构" instead.
            if(TextUtils.isEmpty(mInfo.factoryName)){
            	mTextViewBowrrowUserAuditAgency.setText("示例机构");
            }else{
                mTextViewBowrrowUserAuditAgency.setText(mInfo.factoryName);
            }
        }
    }

    @Override
    public void update(final Observable observable,final Object data) {
        if ( data instanceof String ) {
        }
    }


    /**
     * 设置Fragment是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView, so the null check skips the animation until
        // the view exists. The view's bottom is passed with no scroll offset.
        if (isVisibleToUser && mainView != null) {
            showStampAnimation(fragment_invest_infomation_detail_tag_image, mainView.getBottom());

        }
    }

    /**
     * 显示盖戳动画
     */
    private void showStampAnimation(View stampImageView, int parentScrollBottom) {
        // sum is the stamp's lower edge in its parent; y 800 with height 100 gives 900, so it
        // plays only if 900 is at most parentScrollBottom.
        int top = (int) stampImageView.getY();
        int sum = top+stampImageView.getHeight();
        // A zero on either side means layout has not happened yet, so nothing is started.
        if (sum != 0 && parentScrollBottom != 0) {
            if (stampImageView != null && sum <= parentScrollBottom && !isAnimated) {
                CMLog.i(TAG, "扣戳动画 开始" + " sum=" + sum + "  isAnimated=" + isAnimated+" parentScrollBottom="+parentScrollBottom);
                isAnimated = true;
                //用动画集将横向与纵向缩放动画组合起来播放
                AnimatorSet showSet = new AnimatorSet();
                // Both axes shrink from four times size to normal together over 500 ms with a
                // bounce, so the image appears stamped down.
                ObjectAnimator objectAnimatorShowDamping1 = ObjectAnimator.ofFloat(stampImageView, "scaleX", 4f, 1f);
                ObjectAnimator objectAnimatorShowDamping2 = ObjectAnimator.ofFloat(stampImageView, "scaleY", 4f, 1f);
                showSet.play(objectAnimatorShowDamping1).with(objectAnimatorShowDamping2);
                showSet.setInterpolator(new BounceInterpolator());
                showSet.setDuration(500);
                showSet.start();
            }
        }
    }
}
