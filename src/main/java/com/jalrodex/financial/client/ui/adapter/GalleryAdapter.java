/*
 * Supplies a Gallery with four wallpaper images that repeat endlessly: getCount reports
 * Integer.MAX_VALUE, and every position is reduced modulo the image count. The ImageViews are
 * built once in the constructor and handed out again by getView.
 */
package com.jalrodex.financial.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalrodex.financial.client.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private List<ImageView> views = new ArrayList<ImageView>();
    private Context mContext;
    private int[] arrayImages = {
            R.drawable.wallpaper_0,
            R.drawable.wallpaper_3,
            R.drawable.wallpaper_2,
            R.drawable.wallpaper_1};

    public GalleryAdapter(Context context) {
        mContext = context;
        for (int i=0; i < arrayImages.length; i++) {
            ImageView view = new ImageView(context);
            view.setImageResource(arrayImages[i]);
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setLayoutParams(new Gallery.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(view);
        }
    }

    @Override
    public int getCount() {
        // views is assigned at its declaration and never cleared, so this returns
        // Integer.MAX_VALUE, which lets the gallery scroll as if it had no end.
        return views != null ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        // For non-negative positions this equals position % 4. For example, position 9 gives 9 % 4
        // = 1, the second resource, wallpaper_3. The result is returned boxed as an Integer.
        return (position >= arrayImages.length ? position % arrayImages.length : position);
    }

    @Override
    public long getItemId(int position) {
        return (position >= arrayImages.length ? position % arrayImages.length : position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        int index = (position >= arrayImages.length ? position % arrayImages.length : position);
        // Only a missing convertView is replaced with the prebuilt view for the index; a supplied
        // convertView is returned as is.
        if (view == null) {
            view = views.get(index);
        }
        return view;
    }
}
