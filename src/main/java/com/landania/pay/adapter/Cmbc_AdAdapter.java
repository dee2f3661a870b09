/*
 * Supplies a pager with one page per bitmap in the list it was given. Each page is built on demand
 * as a new ImageView that stretches its picture to fill the page, and it is removed from the
 * container when the pager drops it.
 */
package com.landania.pay.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The pages of the advertising pager: one picture each.
 */
public class Cmbc_AdAdapter extends PagerAdapter {
	private Activity activity;
	private List<Bitmap> bitmaps;

	public Cmbc_AdAdapter(Activity activity, List<Bitmap> bitmaps) {
		this.activity = activity;
		this.bitmaps = bitmaps;
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the ImageView itself, so a page matches its key
		// only by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageBitmap(bitmaps.get(position));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
