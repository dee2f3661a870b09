/*
 * Pull-to-refresh container: init adds a header view as child 0, hidden above the content by a
 * negative top margin equal to its height, and every header movement is a change of that margin.
 * onInterceptTouchEvent claims a downward drag once the content child is at its top, onTouchEvent
 * then feeds moves to doMovement, and on release fling either starts refresh or scrolls the header
 * back. Animated moves go through the shared Scroller and are applied frame by frame in
 * computeScroll. refresh notifies the RefreshListener; while status is REFRESHING touches are
 * ignored until finishRefresh collapses the header and resets status to NORMAL.
 */
package com.jalrodex.financial.client.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.jalrodex.financial.client.R;

/**
 * 自定义 下拉刷新 控件
 * 
 */
public class JalrodexPullRefreshView extends LinearLayout {

	private static final String TAG = "JalrodexPullRefreshView";

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public JalrodexPullRefreshView(Context context) {
		this(context, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public JalrodexPullRefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public JalrodexPullRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	/**
	 * 因为滑动距离太小，判断成上拉行为。设置这个值作为最小滑动距离。
	 */
	private static final float MIN_MOVE_DISTANCE = 5f;

	/**
	 * 刷新接口
	 */
	private RefreshListener refreshListener;

	/**
	 * Constant field
	 */
	private static final String REFRESH_DOWN_TEXT = "下拉可准备执行刷新";
	private static final String REFRESH_RELEASE_TEXT = "释放后执行刷新";

	/**
	 * Current text
	 */
	private String downCanRefreshText, releaseCanRefreshText, refreshTime;

	/**
	 * Current refresh status 刷新状态
	 */
	private Status status = Status.NORMAL;

	private Context mContext;

	/**
	 * 刷新控件
	 */
	private View refreshView;

	/**
	 * 向下拉动视图提示
	 */
	private TextView downTextView;

	/**
	 * 刷新视图旋转
	 */
	private View rotateView = null;

	/**
	 * 刷新logo
	 */
	private ImageView image_view_reflesh_logo = null;

	/**
	 * 刷新视图旋转动画
	 */
	Animation rotateAnimation = null;

	/**
	 * 刷新指示器
	 */
	private ImageView refreshIndicatorView;

	/**
	 * 记录上一个Y轴的绑定
	 */
	private int lastY;

	/**
	 * Fraction of a pixel of header movement carried to the next move event.
	 */
	private float mMoveRemainder;

	/**
	 * 刷新位置
	 */
	private int refreshTargetTop = -60;

	/**
	 * Scroller
	 */
	private Scroller scroller;

	/**
	 * 时间显示
	 */
	private TextView timeTextView;

	/**
	 * 进度条
	 */
	private ProgressBar bar;

	/**
	 * 刷新logo 帧动画
	 */
	private AnimationDrawable animaitionLogo;

	/**
	 * The arrow flips to -180 degrees over 500 ms once the header passes margin 0, and the reverse
	 * animator turns it back in 10 ms.
	 */
	private ObjectAnimator mRotateAnimatorUp;
	private ObjectAnimator mRotateAnimatorUpReverse;

	private boolean mIsShowTopAdver = false;

	private boolean mOnce = false;

	/**
	 * 刷新小图标 帧动画
	 */
	private AnimationDrawable mFreshAnimationDrawable;
	private ImageView xlistview_header_circles;
	private ImageView mArrowImageView;

	/**
	 * 刷新状态
	 * 
	 */
	enum Status {
		/** 停滞 */
		NORMAL,
		/** 拖动 */
		DRAGGING,
		/** 正在刷新 */
		REFRESHING
	}

	/**
	 * 得到像素大小
	 * 
	 * @param context
	 * @param dip
	 * @return
	 */
	public static int getPixelByDip(Context context, int dip) {
		// Adding 0.5 before the int cast rounds positive results; for negative input the cast
		// truncates toward zero, so -60 dp at density 2 gives (int)(-119.5) = -119.
		return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5F);
	}

	/**
	 * 初始化
	 */
	private void init() {

		// refreshTargetTop starts out in dp and is overwritten with pixels here, so init must run
		// once per instance; the worked values below assume density 2, giving -119.
		refreshTargetTop = getPixelByDip(mContext, refreshTargetTop);

		scroller = new Scroller(mContext);

		refreshView = LayoutInflater.from(mContext).inflate(R.layout.xlistview_header, null);

		downTextView = (TextView) refreshView.findViewById(R.id.xlistview_header_hint_textview);
		image_view_reflesh_logo = (ImageView) refreshView.findViewById(R.id.image_view_reflesh_logo);
		image_view_reflesh_logo.setBackgroundResource(R.drawable.jalrodex_pull_reflesh_logo);
		animaitionLogo = (AnimationDrawable) image_view_reflesh_logo.getBackground();
		animaitionLogo.setOneShot(false);
		xlistview_header_circles = (ImageView) refreshView.findViewById(R.id.xlistview_header_circles);
		xlistview_header_circles.setBackgroundResource(R.drawable.jalrodex_pull_refresh_animation);
		mFreshAnimationDrawable = (AnimationDrawable) xlistview_header_circles.getBackground();

		rotateView = refreshView.findViewById(R.id.xlistview_header_progressbar);

		rotateAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.loading_image_view);
		LinearInterpolator lir = new LinearInterpolator();// Interpolator为线性渐变
		rotateAnimation.setInterpolator(lir); // 绑定渐变修改器

		// The header is as tall as the hidden distance and its top margin is the negative of that
		// height, so at rest it sits fully above the view's top edge, e.g. 119 px tall at margin
		// -119.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, -refreshTargetTop);
		layoutParams.topMargin = refreshTargetTop;
		layoutParams.gravity = Gravity.CENTER;
		addView(refreshView, layoutParams);

		// Looked up on this layout rather than on refreshView, which works only because the header
		// was added as a child just above.
		mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		mRotateAnimatorUp = ObjectAnimator.ofFloat(mArrowImageView, "rotation", 0, -180);
		mRotateAnimatorUp.setDuration(500);

		mRotateAnimatorUpReverse = ObjectAnimator.ofFloat(mArrowImageView, "rotation", -180, 0);
		mRotateAnimatorUpReverse.setDuration(10);

	}

	private void refreshTimeBySystem() {

	}

	/**
	 * 返回
	 */
	private void returnInitState() {

		int i = ((LinearLayout.LayoutParams) refreshView.getLayoutParams()).topMargin;
		Log.i(TAG, "returnInitState top = " + i);
		// Scrolls by refreshTargetTop from the current margin rather than to it; from -40 that
		// aims at -159, and the clamp in computeScroll stops the header at -119.
		scroller.startScroll(0, i, 0, this.refreshTargetTop);
		invalidate();
	}

	/**
	 * 设置刷新文本
	 * 
	 * @param text
	 */
	private void setRefreshText(String text) {
		Log.i(TAG, "------>setRefreshText");
	}

	/**
	 * 执行刷新
	 */
	public void refresh() {
		Log.i(TAG, " ---> refresh()");
		int i = ((LinearLayout.LayoutParams) refreshView.getLayoutParams()).topMargin;

		xlistview_header_circles.setVisibility(View.VISIBLE);
		mFreshAnimationDrawable.start();

		mArrowImageView.setVisibility(View.GONE);
		// Resets the hidden arrow's rotation and clears mOnce so the next pull flips it again.
		mRotateAnimatorUpReverse.start();
		mOnce = false;

		rotateView.startAnimation(rotateAnimation);

		animaitionLogo.start();

		downTextView.setText("正在加载…");
		// Scrolls from the current margin to 0, leaving the header fully shown during the refresh;
		// released at margin 30 it moves up by 30.
		scroller.startScroll(0, i, 0, 0 - i);
		invalidate();

		// The listener is told last, after the header animations have started; finishRefresh
		// collapses the header when the refresh work is done.
		if (refreshListener != null)
			refreshListener.onRefresh(this);

	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the scroll runs; each frame writes the current Y as
		// the top margin, never above the hidden position, and postInvalidate requests the next
		// frame until the scroller finishes.
		if (scroller.computeScrollOffset()) {
			Log.i(TAG, "----->computeScroll()");
			int i = scroller.getCurrY();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.refreshView
					.getLayoutParams();
			layoutParams.topMargin = Math.max(i, refreshTargetTop);
			refreshView.setLayoutParams(layoutParams);
			postInvalidate();
		}
	}

	/**
	 * 刷新完成后由外部调用，收起刷新视图。
	 */
	public void finishRefresh() {
		Log.i(TAG, "------->finishRefresh()");
		int i = ((LinearLayout.LayoutParams) this.refreshView.getLayoutParams()).topMargin;
		rotateView.clearAnimation();
		// From the refreshing margin 0 this ends exactly at refreshTargetTop, hiding the header;
		// the NORMAL status set below lets onTouchEvent handle gestures again.
		scroller.startScroll(0, i, 0, refreshTargetTop);
		invalidate();
		animaitionLogo.stop();
		status = Status.NORMAL;
	}

	/**
	 * 移动
	 * 
	 * @param offsetY
	 */
	private void doMovement(int offsetY) {
		this.status = Status.DRAGGING;
		LinearLayout.LayoutParams layoutParams = (LayoutParams) this.refreshView.getLayoutParams();
		// The header moves at 0.3 of the finger: a 100 px drag moves it 30 px. Whole pixels are
		// applied and the fraction carries to the next event.
		float move = mMoveRemainder + offsetY * 0.3F;
		int step = (int) move;
		mMoveRemainder = move - step;
		layoutParams.topMargin = layoutParams.topMargin + step;

		this.refreshView.setLayoutParams(layoutParams);
		this.refreshView.invalidate();
		invalidate();

		// A margin above 0 means the header has been pulled fully into view; fling uses the same
		// threshold to decide whether to refresh.
		if (layoutParams.topMargin > 0) { // 下拉刷新
			downTextView.setText("释放刷新…");
			// 展开
			if (!mOnce) {

				// mOnce is set inside the posted task and cleared by refresh() or by dragging back.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						mRotateAnimatorUp.start();
						// 箭头翻转动画只播放一次
						mOnce = true;
					}
				});

			}

		} else {
			// Dragging back above the threshold hides the loading circles and shows the arrow,
			// turning it back if it had been flipped.
			downTextView.setText("下拉刷新…");
			mFreshAnimationDrawable.stop();
			xlistview_header_circles.setVisibility(View.GONE);
			mArrowImageView.setVisibility(View.VISIBLE);
			if (mOnce) {
				mRotateAnimatorUpReverse.start();
				mOnce = false;
			}
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used so the header's own movement does not shift the measured
			// positions.
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final int i = (int) event.getRawY();
			int deltaY = i - lastY;
			// lastY moves only upward, so deltaY is the downward drag since the lowest point. A
			// downward drag over 5 px with content at its top takes the gesture.
			if (deltaY < 0) {
				lastY = i;
			}

			// 判断内容View是否滑动到顶了。canScroll现在只兼容了ScrollView和ListView。
			if (deltaY > MIN_MOVE_DISTANCE && canScroll()) {
				Log.i(TAG, "canScroll");
				// Resetting lastY here makes the first move seen by onTouchEvent count only from
				// this point; returning true routes the rest of the gesture to onTouchEvent.
				lastY = i;
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 获取内容View，判断是否滑动到了顶部。
	 * 
	 * @return
	 */
	private boolean canScroll() {

		// Child 0 is the header added by init, so the content view is child 1; with no content, or
		// content that is neither a ListView nor a ScrollView, no pull is started.
		if (getChildCount() > 1) {
			View childView = getChildAt(1);
			if (childView instanceof ListView) {
				View firstChild = ((ListView) childView).getChildAt(0);
				int pad = ((ListView) childView).getListPaddingTop();
				// 空列表视为处于顶部
				int top = firstChild == null ? pad : firstChild.getTop();
				// The list counts as at its top when its first item is the first visible one and
				// sits within 3 px of the list's top padding.
				if ((Math.abs(top - pad)) < 3 && ((ListView) childView).getFirstVisiblePosition() == 0) {
					return true;
				} else {
					return false;
				}
			} else if (childView instanceof ScrollView) {
				if (((ScrollView) childView).getScrollY() == 0) {
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果处于刷新状态，不处理触摸事件
		if (status == Status.REFRESHING) {
			return false;
		}

		// Every other event is consumed so the rest of the gesture keeps arriving here.
		boolean bool = true;
		final int i = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(TAG, "MotionEvent.ACTION_DOWN");
			this.lastY = i;
			break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel is handled like up so an interrupted gesture still refreshes or springs back
		// instead of leaving the header pulled down.
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "MotionEvent.ACTION_UP");
			fling();
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "MotionEvent.ACTION_MOVE");
			doMovement(i - lastY);
			// lastY advances on each move, so doMovement gets the step since the previous event,
			// not the total drag.
			lastY = i;
			break;
		}
		return bool;

	}

	/**
	 * 刷新最终结果
	 */
	private void fling() {

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.refreshView.getLayoutParams();
		// At density 2 a 400 px drag moves the header 120 px, from -119 to 1, which is above 0 and
		// starts a refresh; a 300 px drag reaches -29 and springs back.
		if (layoutParams.topMargin > 0) {// 拉过刷新位置后松手，开始刷新
			status = Status.REFRESHING;
			Log.i(TAG, "fling ----->REFRESHING");
			refresh();
		} else {
			Log.i(TAG, "fling ----->NORMAL");
			status = Status.NORMAL;
			returnInitState();
		}
	}

	public void setRefreshTime(String time) {
	}

	public void setYPosition(int i) {
		this.scroller.setFinalY(i);
	}

	/**
	 * 刷新接口
	 * 
	 */
	public interface RefreshListener {
		/**
		 * 当处于刷新状态的时候，我们调用手动刷新的方法
		 * 
		 * @param refreshView
		 */
		public void onRefresh(JalrodexPullRefreshView refreshView);
	}

	/**
	 * 设置刷新监听器
	 * 
	 * @param refreshListener
	 */
	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

}
