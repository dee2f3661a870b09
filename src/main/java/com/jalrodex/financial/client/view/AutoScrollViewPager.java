package com.jalrodex.financial.client.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, after {@link #startAutoScroll()}, moves to the next page every
 * {@link #setInterval(long) interval} ms (wrapping to the first page after the last) until
 * {@link #stopAutoScroll()}. A finger on the pager holds the scrolling; the interval starts
 * again when it lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 3000;
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time between two automatic page changes, in ms. */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mScrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mScrollTask);
                postDelayed(mScrollTask, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
