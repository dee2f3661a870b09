/*
 * Lays its children out side by side, each one page the size of this view, and pages between them
 * by scrolling. onInterceptTouchEvent takes over a gesture once it moves past the touch slop or
 * starts while the pages are settling. onTouchEvent follows the finger, and on release calls
 * snapToPage. snapToPage starts a Scroller animation and reports the new page, and computeScroll
 * moves the content along that animation frame by frame.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: every child is one page the size of this view, placed side by side. A
 * horizontal drag moves the pages; on release it settles on the next / previous page when dragged
 * more than a quarter of the width, else back on the current one. Each change of page is
 * reported to the {@link PageListener}.
 */
public class DefinedScrollView extends ViewGroup {

    public interface PageListener {
        void page(int page);
    }

    /**
     * Drives the settle animation started by snapToPage and advanced in computeScroll.
     */
    private final Scroller mScroller;
    private final int mTouchSlop;
    private PageListener mPageListener;
    /**
     * Index of the page last settled on, always within 0 to the child count minus 1 after
     * snapToPage.
     */
    private int mCurrentPage;
    /**
     * X of the gesture's first touch; release compares against it to choose the page.
     */
    private float mDownX;
    /**
     * X at the previous move; each move scrolls by the difference from it.
     */
    private float mLastX;
    private boolean mDragging;

    public DefinedScrollView(Context context) {
        this(context, null);
    }

    public DefinedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefinedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Every child is forced to exactly this view's size, so each one fills one page.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans x from i * width to (i + 1) * width, so page i starts at scroll x i *
            // width.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, height);
        }
        // After a layout with no animation running, the scroll position snaps back onto the
        // current page, for instance after a size change.
        if (mScroller.isFinished()) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands while the pages are still settling is taken at once, so it
                // can stop them.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignoring movement within the slop leaves taps and small moves to the children.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            // Up or cancel ends interception for the next gesture.
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the settle animation where it is, so the finger takes over from that
                // position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolling is clamped to the first and last page; with 3 children 400px wide, x
                // stays within 0 to 800.
                int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(maxScroll, x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A negative dx means the finger moved left, which is toward the next page. With a
                // width of 400, a drag of -150 passes the -100 threshold and moves one page
                // forward.
                float dx = ev.getX() - mDownX;
                int page = mCurrentPage;
                if (dx < -getWidth() / 4f) {
                    page++;
                } else if (dx > getWidth() / 4f) {
                    page--;
                }
                snapToPage(page);
                return true;
            default:
                return true;
        }
    }

    private void snapToPage(int page) {
        // Clamping stops a drag past the first or last page from choosing an index that does not
        // exist.
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        int dx = page * getWidth() - getScrollX();
        // The animation takes 2ms per pixel, up to 600ms; 120px takes 240ms and 400px takes 600ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) * 2));
        invalidate();
        // The listener fires as the animation starts, only when the page actually changes.
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.page(page);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame scrolls to its position and asks for
        // another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
