/*
 * Screen titled 待收本息 that pages through getInvestBack results in an XListView. onCreate shows the
 * amount passed in the launch intent and requests page 1. Pull-to-refresh resets the page counter,
 * and load-more requests the current counter. onResponseResult then either replaces the rows and
 * header totals or appends rows. A JalrodexErrorStateView over the list shows loading, empty or
 * retry states. Every reply for request type 8 ends in onLoadOver, which stops the list
 * indicators.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.InvestBackResultInfo;
import com.jalrodex.financial.client.ui.adapter.InvestBackAdapter;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;

public class InvestmentToCollectActivity extends JalrodexBaseActivity implements XListView.IXListViewListener {
    public static final String ACTION_NAME = "ACTION_NAME";
    private XListView mXListView = null;
    private TextView mTextViewTitleNum = null;
    private InvestBackAdapter mInvestBackAdapter = null;
    private TextView textView_invest_back_little_tital_xi;
    private TextView textView_invest_back_little_tital_ben;
    /**
     * Next page to request. It starts at 1, grows by one only after a successful reply with items,
     * and onRefresh resets it to 1. Example: the first reply with items moves it to 2, so
     * onLoadMore asks for page 2; an empty page leaves it at 2, so the next load-more asks for
     * page 2 again.
     */
    private int mLoadingDataPage = 1;
    private JalrodexErrorStateView mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_to_collect);
        // The launch intent is expected to carry ACTION_NAME; its string is formatted as money for
        // the header amount.
        String numText = getIntent().getExtras().getString(ACTION_NAME);
        JalrodexSubbackTitleView jalrodexSubbackTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        jalrodexSubbackTitleView.initSubView("待收本息", "我的账户");
        mXListView = (XListView) findViewById(R.id.xListView);
        mTextViewTitleNum = (TextView) findViewById(R.id.textView_invest_back_little_tital_num);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mInvestBackAdapter = new InvestBackAdapter();
        mXListView.setAdapter(mInvestBackAdapter);
        textView_invest_back_little_tital_xi = (TextView) findViewById(R.id.textView_invest_back_little_tital_xi);
        textView_invest_back_little_tital_ben = (TextView) findViewById(R.id.textView_invest_back_little_tital_ben);
        mTextViewTitleNum.setText(StringFormatUtil.getMoneyValueFromBigDecimal(numText));
        mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        // The retry click puts the view back in the loading state and calls onRefresh, so a retry
        // always restarts from page 1.
        mErrorView.initErrorView(mXListView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        // Requests page 1 directly while mLoadingDataPage is still 1; the reply then advances the
        // counter.
        DaoControler.getInstance(this).getInvestBack(1, "");
    }

    @Override
    protected void onClickView(View v) {

    }

    @Override
    public void onLoadMore() {
        DaoControler.getInstance(this).getInvestBack(mLoadingDataPage, "");
    }

    @Override
    public void onRefresh() {
        mLoadingDataPage = 1;
        DaoControler.getInstance(this).getInvestBack(mLoadingDataPage, "");
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int requestType, int resultStatus, int refreshFlag) {
        // Only responses of type 8 are handled here; failures end the indicators.
        if (requestType == 8 && resultStatus == 1) {
            // This check is separate from refreshFlag, so both a refresh and a load-more that
            // return items move the page forward.
            if (null != resultList && resultList.size() > 0) {
                mLoadingDataPage++;
            }
            // refreshFlag 1 replaces all rows and re-reads the header totals from the first item;
            // any other flag only appends rows.
            if (refreshFlag == 1) {
                if (null != resultList && resultList.size() > 0) {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                    mInvestBackAdapter.refreshAll(resultList);
                    initDataToView(resultList.get(0));
                } else {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "我的账户当前没有待收本息");
                }
            } else {
                // Appending leaves the error view and header totals as they were.
                mInvestBackAdapter.addResultListAtLast(resultList);
            }
            onLoadOver();
        } else if (requestType == 8) {
            // A failed reply shows the retry message only when the list is still empty; rows that
            // are already shown stay, and only the indicators stop.
            if (mInvestBackAdapter.getCount() == 0) {
                mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "加载失败，点击重试");
            }
            onLoadOver();
        }
    }

    private void initDataToView(ResultBase resultBase) {
        // The header totals come from the first result, cast to InvestBackResultInfo.
        InvestBackResultInfo investBackInfo = (InvestBackResultInfo) resultBase;
        textView_invest_back_little_tital_ben.setText(StringFormatUtil.getMoneyValueFromBigDecimal(investBackInfo.total_principal));
        textView_invest_back_little_tital_xi.setText(StringFormatUtil.getMoneyValueFromBigDecimal(investBackInfo.total_innterest));
    }

    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        // Set as the last refresh time after every reply, whether it succeeded or failed.
        mXListView.setRefreshTime("刚刚");
    }

}
