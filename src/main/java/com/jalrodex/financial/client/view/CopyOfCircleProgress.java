/*
 * Draws a percentage over a TextView as a ring that fills clockwise from the top (ARC), a pie
 * wedge (SECTOR) or a disc filled from the bottom (ROUND). The inner CircleAttribute holds the
 * paints and two rectangles, which autoFix sizes from onSizeChanged. onDraw converts progress into
 * a sweep angle each time setmSubCurProgress invalidates. Once setBackgroundResource is called,
 * the gauge stops being drawn.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

public class CopyOfCircleProgress extends TextView {

	public static final int ARC = 0;
	public static final int SECTOR = 1;
	public static final int ROUND = 2;
	/**
	 * 这是一个绘制圆或椭圆的View，可以绘制圆弧，扇形，水位
	 */

	private CircleAttribute mCircleAttribute;
	private int mSubCurProgress, mMaxProgress = 100;
	private int type = ARC;
	/**
	 * Set once by setBackgroundResource and never reset; onDraw then stops after the TextView's
	 * own drawing.
	 */
	private boolean isSetBG = false; // 设置了背景

	public CopyOfCircleProgress(Context context) {
		this(context, null);
	}

	public CopyOfCircleProgress(Context context, AttributeSet attrs) {
		// No styled attributes are read here. defaultParam must run so that mCircleAttribute
		// exists before onSizeChanged or onDraw uses it.
		super(context, attrs);
		defaultParam();
	}

	private void defaultParam() {
		mCircleAttribute = new CircleAttribute();
		mMaxProgress = 100;
		mSubCurProgress = 0;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas); // 保持父亲View正常频率回调
		if (isSetBG)
			return;
		/*
		 * 所占Progress的角度
		 */
		float angle = mSubCurProgress * 360f / mMaxProgress;
		// mBound holds the percentage text bounds, so the baseline is lowered by half the text
		// height. The angle above is 90 for progress 25.
		Rect mBound = new Rect();
		String text = mSubCurProgress + "%";
		mCircleAttribute.mTextPaint.getTextBounds(text, 0, text.length(), mBound);
		int bHeight = mBound.bottom - mBound.top;
		// A type other than ARC, SECTOR or ROUND matches no case, leaving only the TextView
		// content.
		switch (type) {
		case SECTOR:
			// The colour change persists on the shared text paint, so the text stays white in
			// later frames.
			mCircleAttribute.mTextPaint
					.setColor(Color.WHITE);
			/**
			 * 画底部圆环
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mBottomPaint);

			/**
			 * 画所占progress比例扇形图
			 * canvas.drawArc: 画圆，第三个参数为负时，逆时针画，第三个参数角度为0表示从右中点开始画
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval,
					mCircleAttribute.mDrawPos, angle,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mSubPaint);
			/**
			 * 画百分比值
			 */
			canvas.drawText(mSubCurProgress + "%",
					mCircleAttribute.mRoundOval.centerX(),
					mCircleAttribute.mRoundOval.centerY() + bHeight / 2,
					mCircleAttribute.mTextPaint);
			break;
		// ARC covers mRoundOval with the bottom colour, paints the progress wedge over it, then
		// fills inRoundOval in white. What remains is a ring as wide as mSidePaintInterval.
		case ARC:
			/**
			 * 画底部圆环
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mBottomPaint);

			/**
			 * 画所占progress比例圆环
			 * canvas.drawArc: 画圆，第三个参数为负时，逆时针画，第三个参数角度为0表示从右中点开始画
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval,
					mCircleAttribute.mDrawPos, angle,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mSubPaint);
			/**
			 * 画内部圆
			 */
			canvas.drawArc(mCircleAttribute.inRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mMainPaints);
			break;
		case ROUND:
			// The level is scaled by 100, not mMaxProgress. For a 300 px oval at progress 50, offY
			// is 150, so the lower half is filled.
			float offY = (float) (mCircleAttribute.mRoundOval.height() - mCircleAttribute.mRoundOval
					.height() * mSubCurProgress / 100);
			mCircleAttribute.mTextPaint
					.setColor(Color.WHITE);
			/**
			 * 画中心圆环
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mBottomPaint);
			/**
			 * 画水位
			 */
			canvas.save();
			RectF recF = new RectF();
			recF.set(mCircleAttribute.mRoundOval.left, mCircleAttribute.mRoundOval.top + offY,
					mCircleAttribute.mRoundOval.right,
					mCircleAttribute.mRoundOval.bottom);
			canvas.clipRect(recF);
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360, true,
					mCircleAttribute.mSubPaint);
			canvas.restore();
			/**
			 * 画百分比值
			 */
			canvas.drawText(mSubCurProgress + "%",
					mCircleAttribute.mRoundOval.centerX(),
					mCircleAttribute.mRoundOval.centerY() + bHeight / 2,
					mCircleAttribute.mTextPaint);
			break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sizes come from the parent's width, so the view is square unless the height spec is
		// EXACTLY a different size or AT_MOST a smaller one.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec); // 从父组件那里的来的宽度
		// 高度与宽度相同
		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
				resolveSize(widthSize, heightMeasureSpec));// 设置View宽度高度
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The rectangles stay empty until this first runs, so anything drawn before layout has
		// zero size.
		mCircleAttribute.autoFix(w, h);
	}

	@Override
	public void setBackgroundResource(int resid) {
		isSetBG = true;
		super.setBackgroundResource(resid);
	}

	public void setType(int type) {
		// No invalidate here; the new type appears on the next redraw.
		this.type = type;
	}

	public void setmSubCurProgress(int mSubCurProgress) {
		this.mSubCurProgress = mSubCurProgress;
		invalidate();
	}

	/**
	 * 
	 * @ClassName: CircleAttribute
	 * @Description: 属性体
	 */
	class CircleAttribute {

		/**
		 * 圆弧开始偏移值, 0度为右中点方向(x)，负值逆时针方向
		 */
		public int mDrawPos = -90;
		/**
		 * Passed as drawArc's useCenter, so the arcs are filled wedges reaching the centre.
		 */
		public boolean mBRoundPaintsFill = true;
		public int mSubPaintColor = Color.parseColor("#FD5B03");
		public int mBottomPaintColor = Color.parseColor("#F0F0F0");
		public int mMainPaintColor = Color.WHITE;
		/***
		 * 主画笔的宽度
		 */
		public int mPaintWidth = (int) 0;
		public RectF mRoundOval = new RectF();
		public RectF inRoundOval = new RectF();
		String withSize = JalroDexApplication.getInstance().getResources()
				.getString(R.string.circle_progress_with_size);

		/**
		 * Parsed from a string resource whenever an attribute holder is built; a non-integer value
		 * makes parseInt throw and construction fails.
		 */
		public int mSidePaintInterval = Integer.parseInt(withSize);// 两圆相距的距离
		public int mTextPaintColor = Color.parseColor("#898989");
		public int mTextSize= 22;

		public Paint mMainPaints = new Paint();
		public Paint mSubPaint;
		public Paint mBottomPaint;

		public Paint mTextPaint;

		public CircleAttribute() {
			mMainPaints.setAntiAlias(true);
			mMainPaints.setStyle(Paint.Style.FILL);
			mMainPaints.setStrokeWidth(mPaintWidth);
			mMainPaints.setColor(mMainPaintColor); // 设置内部圆颜色

			mSubPaint = new Paint();
			mSubPaint.setAntiAlias(true);
			mSubPaint.setStyle(Paint.Style.FILL);

			mSubPaint.setStrokeWidth(mPaintWidth);
			mSubPaint.setColor(mSubPaintColor); // 设置progress的颜色

			mBottomPaint = new Paint();
			mBottomPaint.setAntiAlias(true);
			mBottomPaint.setStyle(Paint.Style.FILL);
			mBottomPaint.setStrokeWidth(mPaintWidth);
			mBottomPaint.setColor(mBottomPaintColor);

			mTextPaint = new Paint();
			mTextPaint.setAntiAlias(true);
			mTextPaint.setColor(mTextPaintColor); // 设置百分数颜色
			mTextPaint.setTextSize(mTextSize); // 设置百分数大小
			mTextPaint.setTextAlign(Paint.Align.CENTER); // 设置百分数居中
		}

		/**
		 * 
		 * <p>
		 * Description: 控制自动补充数值， 当没有设置 或者 不全时进行自动补充
		 * </p>
		 * 
		 * @param w
		 * @param h
		 */
		public void autoFix(int w, int h) {
			// With mPaintWidth 0, every mPaintWidth / 2 term is 0. inRoundOval is inset by padding
			// plus the gap, while mRoundOval is inset by padding alone.
			inRoundOval.set(getPaddingLeft() + mPaintWidth / 2 + mSidePaintInterval,
					getPaddingTop() + mPaintWidth / 2 + mSidePaintInterval,
					w - getPaddingRight() - mPaintWidth / 2 - mSidePaintInterval,
					h - getPaddingBottom() - mPaintWidth / 2 - mSidePaintInterval);

			// mRoundOval spans the padded area, e.g. 0..200 for a 200 px view with no padding;
			// with a gap of 5, inRoundOval is 5..195.
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();

			mRoundOval.set(paddingLeft + mPaintWidth / 2,
					paddingTop + mPaintWidth / 2, w - paddingRight
							- mPaintWidth / 2, h - paddingBottom
							- mPaintWidth / 2);
		}

	}

}
