package com.jalrodex.financial.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of the repayment-record screens, which sit in a ScrollView: it is always as tall as
 * all its rows, so the ScrollView scrolls the whole screen.
 */
public class PayBackListView extends ListView {

    public PayBackListView(Context context) {
        super(context);
    }

    public PayBackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayBackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
