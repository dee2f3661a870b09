/*
 * Serves a fixed list of views as pager pages, each view also being its own page key.
 */
package com.android.common.view.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of views; each view is one page.
 */
public class ADPagerAdapter extends PagerAdapter {
	private Context mContext;
	private List<View> mViews;

	public ADPagerAdapter(Context context, List<View> views) {
		mContext = context;
		mViews = views;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// addView fails if the view already has a parent, so each list entry must be a distinct,
		// unattached view.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The pager hands back the object instantiateItem returned, which is the view itself, so
		// this cast holds.
		container.removeView((View) object);
	}
}
