/*
 * Draws a percentage over a TextView as one of three circular gauges: a ring that fills clockwise
 * from the top (ARC), a pie wedge (SECTOR), or a disc filled from the bottom like a water level
 * (ROUND). The inner CircleAttribute builds the paints when it is created, but its three
 * rectangles are only computed in autoFix when onSizeChanged fires, so nothing has a size before
 * the first layout. setmSubCurProgress stores the value and invalidates, and onDraw turns progress
 * over mMaxProgress into a sweep angle on every frame. Once setBackgroundResource has been called,
 * the gauge is no longer drawn.
 */
package com.jalrodex.financial.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.JalroDexApplication;

public class CircleProgress1 extends TextView {

	public static final int ARC = 0;
	public static final int SECTOR = 1;
	public static final int ROUND = 2;
	/**
	 * 这是一个绘制圆或椭圆的View，可以绘制圆弧，扇形，水位
	 */

	private CircleAttribute mCircleAttribute;
	/**
	 * Progress is expected in 0..mMaxProgress; defaultParam resets mMaxProgress to 100 and nothing
	 * else here writes it, so the divisor in onDraw is never zero.
	 */
	private int mSubCurProgress, mMaxProgress = 100;
	private int type = ARC;
	/**
	 * Set only by setBackgroundResource and never cleared; while it is true, onDraw returns right
	 * after the TextView's own drawing.
	 */
	private boolean isSetBG = false; // 设置了背景

	/**
	 * Pixel inset written by autoFix as three times mSidePaintInterval; onDraw also uses it to
	 * place the end dot.
	 */
	public int mOffSet = 0;
	/**
	 * Stays 0 unless the layout supplies the first CircleProgress attribute; autoFix moves
	 * mBottomOval outward by this amount and then inward by 12 px.
	 */
	private int mBottomOvalOffSetPadding = 0; // 底部圆和圆弧最大的距离

	public CircleProgress1(Context context) {
		this(context, null);
	}

	public CircleProgress1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CircleProgress, defStyle, 0);
		int n = a.getIndexCount();
		// getIndexCount counts only attributes actually present in attrs, so an absent attribute
		// never enters the loop and the field keeps its value. Index 0 is the first entry of the
		// CircleProgress styleable.
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0: // 底部圆偏移属性
				mBottomOvalOffSetPadding = a.getDimensionPixelSize(attr,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()));
				CMLog.i("TypedArray", "mBottomOvalOffSet=" + mBottomOvalOffSetPadding);
			}
		}
		// The TypedArray must be recycled after reading. defaultParam creates mCircleAttribute,
		// which every later callback dereferences.
		a.recycle();
		defaultParam();
	}

	private void defaultParam() {
		mCircleAttribute = new CircleAttribute();
		mMaxProgress = 100;
		mSubCurProgress = 0;
	}

	/**
	 * Returns the shorter side of the default display in pixels, e.g. 1080 for a 1080x1920 screen.
	 */
	private int getDefaultWidth() {
		WindowManager manager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		Display display;
		display = manager.getDefaultDisplay();
		display.getMetrics(metrics);
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas); // 保持父亲View正常频率回调
		if (isSetBG)
			return;
		// 所占Progress的角度
		float angle = mSubCurProgress * 360f / mMaxProgress;
		// mBound holds the percentage text bounds, so the baseline is lowered by half the text
		// height. The angle above is progress in degrees: 25 gives 90.
		Rect mBound = new Rect();
		String text = mSubCurProgress + "%";
		mCircleAttribute.mTextPaint.getTextBounds(text, 0, text.length(), mBound);
		int bHeight = mBound.bottom - mBound.top;
		switch (type) {
		// SECTOR draws a full disc in the bottom colour, then a wedge of angle degrees starting at
		// mDrawPos (the top), then the percentage in white at the centre.
		case SECTOR:
			mCircleAttribute.mTextPaint.setColor(Color.WHITE);
			/**
			 * 画底部圆环
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mBottomPaint);
			/**
			 * 画所占progress比例扇形图
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, angle,
					mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mSubPaint);
			/**
			 * 画百分比值
			 */
			canvas.drawText(mSubCurProgress + "%",
					mCircleAttribute.mRoundOval.centerX(),
					mCircleAttribute.mRoundOval.centerY() + bHeight / 2,
					mCircleAttribute.mTextPaint);
			break;
		// ARC paints in order: outer disc, progress wedge, remaining wedge, white inner disc, end
		// dot. Each shape covers the earlier ones, and the inner disc hollows the two wedges into
		// a ring, so this order matters.
		case ARC:
			/**
			 * 画底部大圆
			 */
			canvas.drawArc(mCircleAttribute.mBottomOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mBottomPaint);

			/**
			 * 画所占progress比例圆环
			 * canvas.drawArc: 画圆弧，第三个参数为负时，逆时针画，第三个参数角度为0表示从右中点开始画
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval,
					mCircleAttribute.mDrawPos, angle,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mSubPaint);

			/**
			 * 画进度条下剩余部分
			 */
			if (angle < 360 && angle > 0) {
				// The remainder starts at angle - 90, where the progress wedge ends because
				// mDrawPos is -90. At progress 25 it starts at 0 degrees and sweeps 270. At 100
				// nothing is added, and at 0 the whole disc is drawn.
				canvas.drawArc(mCircleAttribute.mRoundOval, // 如果起始角度为负值时，angle还要负值，不然圆环不完整
						angle - 90, 360 - angle, mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mBottomPaint);
			} else if (angle == 0) {
				canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
						mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mBottomPaint);
			}

			/**
			 * 画内部白色圆
			 */
			canvas.drawArc(mCircleAttribute.inRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill,
					mCircleAttribute.mMainPaints);

			/**
			 * 画进度末端的小圆
			 */
			if (mSubCurProgress < mMaxProgress && mSubCurProgress != 0) {
				// The string resource must hold a plain integer or parseInt throws. radius is half
				// the inner disc width plus half that value (integer division). The dot centre is
				// (radius + mOffSet, radius + mOffSet) shifted by sin and cos of the progress
				// angle, so 0 radians is straight up and the angle runs clockwise. With value 5, a
				// 200 px view and no padding, radius is 82, and at progress 25 the dot sits at
				// (179, 97) with radius 10.
				String string = JalroDexApplication.getInstance().getResources()
						.getString(R.string.circle_progress_with_size);
				int with = Integer.parseInt(string); // 小圆
				float radius = mCircleAttribute.inRoundOval.width() / 2
						+ with / 2; // 砝码放的圆的半径
				double arc = Math.PI * 2 * mSubCurProgress / mMaxProgress; // progress所占弧度
				double cxx = Math.sin(arc);
				double cyy = Math.cos(arc);
				CMLog.e("xy", "cxx=" + cxx + " cyy=" + cyy + " arc=" + arc
						+ " radius=" + radius);
				canvas.drawCircle((float) (radius + cxx * radius + mOffSet), // 砝码的圆心坐标
						(float) (radius - cyy * radius + mOffSet), 2 * with,
						mCircleAttribute.mSubPaint);
			}

			break;
		case ROUND:
			// The level is scaled by 100 regardless of mMaxProgress. For a 200 px oval at progress
			// 40, offY is 120, so only the bottom 80 px band is filled.
			float offY = mCircleAttribute.mRoundOval.height()
					- mCircleAttribute.mRoundOval.height() * mSubCurProgress
					/ 100;
			mCircleAttribute.mTextPaint.setColor(Color.WHITE);
			/**
			 * 画中心圆环
			 */
			canvas.drawArc(mCircleAttribute.mRoundOval, 0, 360,
					mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mBottomPaint);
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
		default:
			break;

		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sizes are resolved from the parent's width, so the view is square unless the height
		// spec is EXACTLY a different size or AT_MOST a smaller one.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec); // 从父组件那里的来的宽度
		// 高度与宽度相同
		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
				resolveSize(widthSize, heightMeasureSpec));// 设置View宽度高度
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes all three rectangles for the new size, overwriting anything set through
		// setBottomOvalSize.
		mCircleAttribute.autoFix(w, h);
	}

	@Override
	public void setBackgroundResource(int resid) {
		isSetBG = true;
		super.setBackgroundResource(resid);
	}

	/**
	 * 设置大圆的尺寸
	 */
	public void setBottomOvalSize(float left, float top, float right, float bottom) {
		// Holds only until the next size change, when autoFix recomputes mBottomOval.
		mCircleAttribute.mBottomOval.set(left, top, right, bottom);
		invalidate();
	}

	/**
	 * 设置底部圆环颜色
	 */
	public void setBottomPaintColor(int color) {
		mCircleAttribute.mBottomPaint.setColor(color);
		invalidate();
	}

	/**
	 * 设置所占Progress比例颜色 设置水位的颜色
	 */
	public void setProgressColor(int color) {
		mCircleAttribute.mSubPaint.setColor(color);
		invalidate();
	}

	/**
	 * 设置View显示类型 ARC:圆弧 SECTOR:扇形 ROUND:水位
	 */
	public void setType(int type) {
		// Does not invalidate; the new type shows on the next redraw, e.g. after
		// setmSubCurProgress.
		this.type = type;
	}

	/**
	 * 设置当前进度 mSubCurProgress:当前progress
	 */
	public void setmSubCurProgress(int mSubCurProgress) {
		this.mSubCurProgress = mSubCurProgress;
		invalidate();
	}

	/**
	 * @ClassName: CircleAttribute
	 * @Description: 属性体
	 */
	class CircleAttribute {

		/**
		 * 圆弧开始偏移值, 0度为右中点方向(x)，负值逆时针方向
		 */
		public int mDrawPos = -90;
		/**
		 * Passed as drawArc's useCenter, so every arc is drawn as a wedge to the centre.
		 */
		public boolean mBRoundPaintsFill = true;
		/**
		 * 底部圆环颜色
		 */
		public int mBottomPaintColor = Color.parseColor("#e44a15");
		/**
		 * 子paint颜色
		 */
		public int mSubPaintColor = Color.parseColor("#D9D919");
		/**
		 * 内部圆环颜色
		 */
		public int mMainPaintColor = Color.parseColor("#ffffff");
		/***
		 * 主画笔的宽度
		 */
		public int mPaintWidth = 0;
		public RectF mBottomOval = new RectF();// 底部的大曲线框
		public RectF mRoundOval = new RectF();// 圆环曲线框
		public RectF inRoundOval = new RectF();// 内环曲线框
		String withSize = JalroDexApplication.getInstance().getResources()
				.getString(R.string.circle_progress_with_size);

		/**
		 * Pixel gap read from a string resource; autoFix insets inRoundOval by it and derives
		 * mOffSet as three times it.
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
		 * <p>
		 * Description: 控制自动补充数值， 当没有设置 或者 不全时进行自动补充
		 * </p>
		 * 
		 * @param w
		 * @param h
		 */
		public void autoFix(int w, int h) {
			// With gap 5, a 200x200 view, no padding and mBottomOvalOffSetPadding 0: mOffSet is
			// 15, inRoundOval spans 20..180, mRoundOval 15..185 and mBottomOval 27..173 on both
			// axes. inRoundOval ignores padding while mRoundOval includes it.
			mOffSet = 3 * mSidePaintInterval;
			inRoundOval.set(mSidePaintInterval + mOffSet,
					mSidePaintInterval + mOffSet, w - mSidePaintInterval
							- mOffSet, h - mSidePaintInterval - mOffSet);

			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();
			mRoundOval.set(paddingLeft + mOffSet, paddingTop + mOffSet, w
					- paddingRight - mOffSet, h - paddingBottom - mOffSet);
			
			mBottomOval.set(mRoundOval.left - mBottomOvalOffSetPadding + 12.0f, mRoundOval.top
					- mBottomOvalOffSetPadding + 12.0f, mRoundOval.right
					+ mBottomOvalOffSetPadding - 12.0f, mRoundOval.bottom
					+ mBottomOvalOffSetPadding - 12.0f);
		}

	}

}
