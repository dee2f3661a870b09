/*
 * Shows the poverty-relief product screen. onCreate inflates the layout, wires the back button and
 * places a FuPinListFragment in fragment_container, then asks DaoControler for the product summary
 * with getFuPinProduct("1", 1). The reply arrives in onResponseResult, which fills the
 * invested-total and income text views from the first InvestedProductResultInfo. The XListView and
 * Observer callbacks are empty, so the list itself is left to the fragment.
 */
package com.jalrodex.financial.client.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.InvestedProductResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.Invested.FuPinListFragment;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.XListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 扶贫产品详情
 *
 */
public class FuPinProductActivity extends FragmentActivity implements
        XListView.IXListViewListener, RequestResultListener, Observer,
        View.OnClickListener {

    /**
     * Holds the summary from the latest successful reply to action 101 and stays null until one
     * arrives.
     */
    private InvestedProductResultInfo info;
    /**
     * 当前显示数据的页数
     */
    private int mLoadingCurrentPageNum = 1;
    private static final String TAG = FuPinProductActivity.class.getSimpleName();

    private FuPinListFragment mFragment;

    private TextView textview_product_investnum1;
    private TextView textview_product_income;
    private  View back_view_id;

    @Override
    public void onDestroy() {
        // Removes this activity from DaoControler, pairing with the DaoControler.getInstance(this)
        // request made in onCreate, and does so before super.onDestroy runs.
        DaoControler.removeListener(this);
        mFragment = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;
        // The back key finishes the activity on its down event and reports it handled instead of
        // passing it to the default handling, so one press leaves the screen even though initView
        // put the fragment on the back stack. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
                                 int resultCode, int otherFlag) {


        // The screen changes only for a reply to action 101 with result code 1 and at least one
        // item. Any other reply leaves the text views as they are.
        if (actionId == 101) {

            if (resultCode == 1) {

                if (resultInfoList.size() != 0) {
                    info = (InvestedProductResultInfo) resultInfoList.get(0);
                    // A total of exactly "0.0" is shown as plain "0", and any other string goes
                    // through getMoneyValueFromBigDecimal0. Income always uses
                    // getMoneyValueFromBigDecimal.
                    if (info.totalAmount.equals("0.0")) {
                        textview_product_investnum1.setText("0");
                    } else {
                        textview_product_investnum1.setText(StringFormatUtil.getMoneyValueFromBigDecimal0
                                (info.totalAmount));
                    }

                    textview_product_income.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info
                            .totalIncome));
                }

            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_sub_view_back_text:   // 返回键
                finish();
                break;


        }
    }


    private void initView() {
        back_view_id = findViewById(R.id.textView_sub_view_back_text);
        textview_product_investnum1 = (TextView)findViewById(R.id.textview_product_investnum1);
        textview_product_income = (TextView)findViewById(R.id.textview_product_income);
        back_view_id.setOnClickListener(this);
        // The fragment is created and committed only when none is held, so a second call to
        // initView does not place another FuPinListFragment in fragment_container.
        if (null == mFragment) {
            mFragment = new FuPinListFragment();
            FragmentTransaction trasection = this
                    .getSupportFragmentManager().beginTransaction();
            trasection.replace(R.id.fragment_container, mFragment);
            trasection.addToBackStack(null);
            trasection.commit();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invested_fupin);
        initView();
        // The request is sent after initView so the text views are bound before the response fills
        // them.
        DaoControler.getInstance(this).getFuPinProduct("1",1);
    }

}
