package com.jalrodex.financial.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh / load-more list of the "more" tab (MoreSetFragment). It behaves exactly
 * like {@link XListView}.
 */
public class XListViewMoreSet extends XListView {

    public XListViewMoreSet(Context context) {
        super(context);
    }

    public XListViewMoreSet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewMoreSet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
