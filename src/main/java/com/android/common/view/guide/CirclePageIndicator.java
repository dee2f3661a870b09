/*
 * Draws one circle per page of the attached ViewPager and fills the circle of the selected page.
 * setViewPager registers this view as the pager's page-change listener and reads the start page;
 * onPageSelected then updates mCurrentPage and redraws. Every callback is also forwarded to
 * mListener when one is set. Measuring and drawing both take the page count from the pager's
 * adapter, and a missing pager or adapter counts as zero pages.
 */
package com.android.common.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page of a ViewPager, centred in the view, with the current page's circle
 * filled. Page changes are passed on to the listener given by setmListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * Index of the filled circle, set by setViewPager and onPageSelected.
	 */
	private int mCurrentPage;

	private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 圆的半径 (px) */
	private float mRadius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// 4 dp in pixels; at density 2 the radius is 8 px and the outline is 2 px wide.
		mRadius = 4 * density;
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setStrokeWidth(density);
		mPaintStroke.setColor(Color.LTGRAY);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.WHITE);
	}

	public void setFillColor(int fillColor) {
		mPaintFill.setColor(fillColor);
		invalidate();
	}

	public void setmListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		// Detaches from the previous pager first so it no longer drives this view; viewPager must
		// not be null.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = viewPager;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Span from the first circle's left edge to the last one's right edge: count × 4r less 2r.
		// Three pages at r = 8 give 96 - 16 = 80 px, and zero pages give 0 through max.
		float circlesWidth = Math.max(0, count * 4 * mRadius - 2 * mRadius);
		int width = (int) (getPaddingLeft() + getPaddingRight() + circlesWidth + 2 * mPaintStroke.getStrokeWidth() + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 2 * mPaintStroke.getStrokeWidth() + 1);
		// resolveSize lets an exact or at-most parent spec override the wanted size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Circles are 2 radii wide with 2 radii between them.
		float spacing = 4 * mRadius;
		float totalWidth = (count - 1) * spacing;
		// totalWidth runs from the first centre to the last. With 100 px of content and three
		// pages at r = 8 (span 64), the first centre sits 18 px in from the padding.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float cx = left + i * spacing;
			if (i == mCurrentPage) {
				canvas.drawCircle(cx, cy, mRadius, mPaintFill);
			} else {
				canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
			}
		}
	}

	private int getPageCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
