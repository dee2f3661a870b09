package com.jalrodex.financial.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ListView of the repayment-record screens, which sit in a ScrollView: it is always as tall as
 * all its rows, so the ScrollView scrolls the whole screen.
 */
public class PayBackListView extends InScrollViewListView {

    public PayBackListView(Context context) {
        super(context);
    }

    public PayBackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
