/*
 * Shows the user's transaction records as a paged, filterable list and opens a detail screen for a
 * tapped record. Every load calls DaoControler.getTransRecord with a page number and the current
 * fundsFlowCode, and results are handled in onResponseResult, which appends them to listInfo and
 * to the adapter. Pull-to-refresh, the error view's retry and each popup filter button restart at
 * page 1 and clear listInfo before requesting, while onLoadMore asks for the next page. listInfo
 * is what item clicks index into, while the adapter holds what is drawn. A GoogleApiClient is
 * connected in onStart and disconnected in onStop around the App Indexing start and end calls.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.TransRecordResultInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.YouYangWebActivity;
import com.jalrodex.financial.client.ui.adapter.TransRecordAdapter;
import com.jalrodex.financial.client.view.MyPopWindow;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水界面
 */
public class TransactionRecordActivity extends JalrodexBaseActivity implements View.OnClickListener, RequestResultListener, XListView.IXListViewListener {
    /**
     * Records received so far for the current filter, in arrival order; item clicks look records
     * up here by row position, so it is cleared whenever paging restarts at page 1.
     */
    private List<ResultBase> listInfo = new ArrayList();
    private XListView mXListView = null;
    private TransRecordAdapter mTransRecordAdapter;
    private JalrodexErrorStateView mErrorView;
    /**
     * Page number of the last requested page. Starts at 1, reset to 1 by onRefresh and by a filter
     * change, and raised by onLoadMore.
     */
    private int mLoadingDataPage = 1;
    private View button_ok;
    private GoogleApiClient client;
    private TextView textView_sub_view_back_text;
    private RelativeLayout textView_sub_next;
    /**
     * Filter code sent with every transaction record request; empty by default and after the first
     * popup button, otherwise the code set by whichever other popup button was tapped last.
     */
    private String fundsFlowCode = "";

    /**
     * Ends both the pull-to-refresh and load-more indicators and labels the last refresh as just
     * now; called after every transaction list response, success or failure.
     */
    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
    }

    /**
     * 显示popWindow
     */
    private void showPopupWindow(View viewGroup) {
        View inflater = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_window, null);
        Button button1 = (Button) inflater.findViewById(R.id.button1);
        Button button3 = (Button) inflater.findViewById(R.id.button4);
        Button button4 = (Button) inflater.findViewById(R.id.button5);
        Button button5 = (Button) inflater.findViewById(R.id.button6);
        RelativeLayout rl_title = (RelativeLayout) inflater.findViewById(R.id.rl_title);
        final MyPopWindow popupWindow = new MyPopWindow(this, inflater, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // Tapping the popup's title row only closes it, leaving the filter unchanged.
        rl_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each of the four filter buttons restarts the list: it clears listInfo, stores its filter
        // code, resets the page to 1, shows the list's refresh state and requests page 1 with that
        // code before closing the popup.
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTransRecordAdapter.notifyDataSetChanged();
                listInfo.clear();
                fundsFlowCode = "";
                mLoadingDataPage = 1;
                mXListView.setReflash();
                DaoControler.getInstance(TransactionRecordActivity.this).getTransRecord(1, fundsFlowCode);
                popupWindow.dismiss();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTransRecordAdapter.notifyDataSetChanged();
                listInfo.clear();
                fundsFlowCode = "3";
                mLoadingDataPage = 1;
                mXListView.setReflash();
                DaoControler.getInstance(TransactionRecordActivity.this).getTransRecord(1, fundsFlowCode);
                popupWindow.dismiss();
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTransRecordAdapter.notifyDataSetChanged();
                listInfo.clear();
                fundsFlowCode = "5";
                mLoadingDataPage = 1;
                mXListView.setReflash();
                DaoControler.getInstance(TransactionRecordActivity.this).getTransRecord(1, fundsFlowCode);
                popupWindow.dismiss();
            }
        });

        button5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTransRecordAdapter.notifyDataSetChanged();
                listInfo.clear();
                fundsFlowCode = "6";
                mLoadingDataPage = 1;
                mXListView.setReflash();
                DaoControler.getInstance(TransactionRecordActivity.this).getTransRecord(1, fundsFlowCode);
                popupWindow.dismiss();
            }
        });
        // control the popWindow's behavior.
        popupWindow.setTouchable(true);
        // Returning false lets every touch pass on to the popup's own handling instead of being
        // consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.invested_product_history_nomal_bg));
        // Screen position of the anchor view; the popup is placed above it by subtracting the
        // popup's height from the anchor's y.
        int[] local = new int[2];
        viewGroup.getLocationOnScreen(local);// 得到控件在屏幕上的绝对坐标
        popupWindow.showAtLocation(viewGroup, Gravity.NO_GRAVITY, local[0], local[1] - popupWindow.getHeight());
        popupWindow.showAsDropDown(viewGroup);
    }

    /**
     * Describes this screen for App Indexing as a completed view action on a named page with a
     * fixed URL; built anew for both the start and end calls.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("TransactionRecord Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.button_ok:
                DaoControler.getInstance(TransactionRecordActivity.this).checkTransactionOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);


        button_ok = findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        textView_sub_view_back_text = ((TextView) findViewById(R.id.textView_sub_view_back_text));
        textView_sub_view_back_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionRecordActivity.this.finish();
            }
        });
        textView_sub_next = ((RelativeLayout) findViewById(R.id.textView_sub_next));
        textView_sub_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow(v);
                // Dims the activity window to 30% opacity while the popup is open; onResume sets
                // it back to fully opaque.
                LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
            }
        });
        mXListView = (XListView) findViewById(R.id.xListView);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mTransRecordAdapter = new TransRecordAdapter();
        mXListView.setAdapter(mTransRecordAdapter);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), TransactionRecordDetailActivity.class);
                // position is shifted down by one to index listInfo; a row whose shifted index is
                // at or past the end of listInfo is ignored, e.g. with 10 records position 11
                // gives index 10 and returns without opening details.
                if (position - 1 >= listInfo.size()) {
                    return;
                }
                intent.putExtra("id", ((TransRecordResultInfo) listInfo.get(position - 1)).id);
                CMLog.d("position", position + "");
                startActivity(intent);
            }
        });
        mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        // Retrying from the error view shows the loading state again and reloads from page 1
        // through onRefresh.
        mErrorView.initErrorView(mXListView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
                        onRefresh();
                    }
                });

        // First load: loading state, then page 1 with the empty filter code.
        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_LOADING, null);
        DaoControler.getInstance(this).getTransRecord(1, fundsFlowCode);

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it; if that request fails, onResponseResult
        // steps the page back so the next load-more asks for the same page again.
        mLoadingDataPage++;
        DaoControler.getInstance(this).getTransRecord(mLoadingDataPage, fundsFlowCode);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with the current filter code; the adapter is not cleared here, and
        // a response with otherCode 1 replaces its contents.
        mLoadingDataPage = 1;
        listInfo.clear();
        DaoControler.getInstance(this).getTransRecord(mLoadingDataPage, fundsFlowCode);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int requestCode, int resultCode, int otherCode) {

        // Closes the progress dialog first, whatever the request code.
        CMDialogUtil.destoryDialog(mProgressDialog);
        if (requestCode == 9) {
            //刷新交易列表
            if (resultCode == 1) {
                TransRecordResultInfo resultInfo = null;
                if (resultInfoList != null && resultInfoList.size() > 0) {
                    resultInfo = (TransRecordResultInfo) resultInfoList.get(0);

                    CMLog.d(TAG, "resultInfoList size = " + resultInfoList.size());
                    // Every non-empty successful page is appended to listInfo, whether it replaces
                    // or extends the adapter below.
                    listInfo.addAll(resultInfoList);
                }
                // otherCode 1 replaces the adapter's list with this page, or shows the empty-state
                // message when the page is empty; any other value appends the page to the end.
                if (otherCode == 1) {
                    if (resultInfoList != null && resultInfoList.size() > 0) {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mTransRecordAdapter.refreshAll(resultInfoList);
                    } else {
                        mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, "我的账户当前还没有交易记录");
                    }
                } else {
                    mTransRecordAdapter.addResultListAtLast(resultInfoList);
                }
                onLoadOver();
                // A page shorter than ten items marks the footer as having no more data, e.g. a
                // page of 7 records; a full page of 10 leaves load-more enabled.
                if (resultInfoList != null && resultInfoList.size() >= 0 && resultInfoList.size() < 10) {
                    mXListView.setFooterStateNoData();
                }

            } else {
                onLoadOver();
                // On failure a page beyond the first is rolled back, e.g. from 3 to 2 so the next
                // onLoadMore retries page 3; a failed first page instead shows the no-network
                // message in the error view.
                if (mLoadingDataPage > 1) {
                    mLoadingDataPage--;
                } else {
                    mErrorView.refleshState(JalrodexErrorStateView.ErrorType.ERROR_TYPE_NO_DATA, getString(R.string.tips_error_no_net_connected));
                }
            }
        } else if (114 == requestCode){
            // Result 2 shows a no-network toast; result 1 with a first item whose code is 0 opens
            // YouYangWebActivity with that item's data as the url, and any other code shows the
            // item's message.
            if (resultCode == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (resultCode == 1) {
                if (resultInfoList.size() > 0) {
                    ResultBase baseInfo = resultInfoList.get(0);
                    if (baseInfo != null && baseInfo.code == 0) {
                        YouYangLoginResultInfo loginInfo = (YouYangLoginResultInfo) baseInfo;
                        final Intent intent = new Intent(TransactionRecordActivity.this, YouYangWebActivity.class);
                        intent.putExtra("url", loginInfo.data);
                        intent.putExtra("isHow", 8);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(baseInfo.msg);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores full window opacity after the dimming applied when the filter popup opens.
        LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the App Indexing view starts, and onStop ends the view
        // before disconnecting, so the two calls stay paired within the visible lifetime.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }


    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
