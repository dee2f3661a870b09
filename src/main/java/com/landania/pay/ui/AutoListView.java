package com.landania.pay.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for a refresh when pulled down at its top (the header tells the state) and for
 * the next page when scrolled to its end once at least a page's worth of rows is loaded.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private static final int PAGE_SIZE = 20;
	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private TextView header;
	private int resultSize;
	private boolean refreshing, loading;
	private float downY = -1;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setText("下拉刷新");
		addHeaderView(header, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	/** The number of rows loaded so far: the next page is asked for only once a page's worth is in. */
	public void setResultSize(int resultSize) {
		this.resultSize = resultSize;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	public void onLoadComplete() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& ev.getY() - downY > header.getHeight() * 2 && !refreshing && onRefreshListener != null) {
			refreshing = true;
			header.setText("正在刷新…");
			onRefreshListener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 1
				&& resultSize >= PAGE_SIZE && !loading && !refreshing && onLoadListener != null) {
			loading = true;
			onLoadListener.onLoad();
		}
	}
}
