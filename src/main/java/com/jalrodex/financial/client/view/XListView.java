package com.jalrodex.financial.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more.
 * <p>
 * A header row (always list position 0, so data row n sits at position n + 1) grows while the
 * list, scrolled to its top, is dragged down; released past its full height it starts a refresh
 * and calls {@link IXListViewListener#onRefresh()}. A footer row ("加载更多") shown after
 * {@link #setPullLoadEnable(boolean)} calls {@link IXListViewListener#onLoadMore()} when tapped,
 * or when a scroll comes to rest with the footer in view. Both stay busy until
 * {@link #stopRefresh()} / {@link #stopLoadMore()}; after {@link #setFooterStateNoData()} load
 * more is off until the next refresh or {@link #setReflash()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Callbacks for the two user actions.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pull distance divided by this is the header growth, so the header lags the finger. */
    private static final float PULL_RATIO = 1.8f;

    private static final String HINT_PULL = "下拉刷新";
    private static final String HINT_RELEASE = "松开刷新数据";
    private static final String HINT_REFRESHING = "正在刷新…";
    private static final String FOOTER_NORMAL = "加载更多";
    private static final String FOOTER_LOADING = "正在加载…";
    private static final String FOOTER_NO_DATA = "没有更多数据了";

    private IXListViewListener mListener;

    /** Inside the header row; its height is the visible pull distance. */
    private LinearLayout mHeaderContainer;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /** Header height at which releasing starts a refresh, and the height kept while refreshing. */
    private int mHeaderFullHeight;

    /** Footer row; the text inside is hidden while load more is off. */
    private TextView mFooterText;

    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mNoMoreData;
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews(Context context) {
        mHeaderFullHeight = dp(60);

        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setTextColor(Color.parseColor("#666666"));
        mHeaderHint.setText(HINT_PULL);
        headerContent.addView(mHeaderHint);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.parseColor("#999999"));
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTime.setVisibility(View.GONE);
        headerContent.addView(mHeaderTime);

        // The content keeps its full height and sits at the bottom of mHeaderContainer, so a short
        // header shows its lower part. (ListView would treat a header row height of 0 as
        // wrap_content, hence the extra wrapping row.)
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderFullHeight));
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerRow, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setTextColor(Color.parseColor("#666666"));
        mFooterText.setText(FOOTER_NORMAL);
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerView.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        addFooterView(footerView, null, false);

        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    /**
     * Shows (true) or hides (false) the load-more footer.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
        updateFooter();
    }

    /**
     * Ends a refresh: the header closes.
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHint.setText(HINT_PULL);
        setHeaderHeight(0);
    }

    /**
     * Ends a load more: the footer offers loading again, unless there is no more data.
     */
    public void stopLoadMore() {
        mPullLoading = false;
        updateFooter();
    }

    /**
     * Shows the time of the last refresh under the header hint.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    /**
     * The last page has been loaded: the footer says so and load more is off.
     */
    public void setFooterStateNoData() {
        mNoMoreData = true;
        updateFooter();
    }

    /**
     * For a reload started by the caller (not by a pull): shows the header refreshing until
     * {@link #stopRefresh()} and makes load more available again. Does not call the listener.
     */
    public void setReflash() {
        mNoMoreData = false;
        updateFooter();
        mPullRefreshing = true;
        mHeaderHint.setText(HINT_REFRESHING);
        setHeaderHeight(mHeaderFullHeight);
    }

    private void updateFooter() {
        mFooterText.setText(mNoMoreData ? FOOTER_NO_DATA : mPullLoading ? FOOTER_LOADING : FOOTER_NORMAL);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mNoMoreData = false;
        updateFooter();
        mHeaderHint.setText(HINT_REFRESHING);
        setHeaderHeight(mHeaderFullHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mNoMoreData || mListener == null) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                int height = mHeaderContainer.getLayoutParams().height;
                if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    int step = (int) (deltaY / PULL_RATIO);
                    mLastY += step * PULL_RATIO;
                    setHeaderHeight(height + step);
                    mHeaderHint.setText(mHeaderContainer.getLayoutParams().height > mHeaderFullHeight ? HINT_RELEASE : HINT_PULL);
                    return true;
                }
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderContainer.getLayoutParams().height > 0) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeaderContainer.getLayoutParams().height > mHeaderFullHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    // The gesture was a pull, not a tap: the list must not click the row under it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a scroll by the user can trigger load more, not the first layout of a short list.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
