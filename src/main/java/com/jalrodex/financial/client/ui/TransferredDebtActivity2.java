/*
 * Shows one of three paged debt lists in a pull-to-refresh list. A radio group switches between
 * them, and the choice is kept in mSELECTTYPE and shown in a list header. onRefresh and onLoadMore
 * send the request that matches mSELECTTYPE through DaoControler, and the reply comes back to
 * onResponseResult, which fills or extends TransferredDebtAdapter2 and drives the loading/error
 * view. Both paths share mLoadingPageNum and mIsLoadingDataFromNet to track the next page and a
 * pending load-more. Tapping a row's transfer action opens DeptActivity, and when DeptActivity's
 * observables report a finished or cancelled operation, update reloads page 1.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.TransferredDebtResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.adapter.TransferredDebtAdapter2;
import com.jalrodex.financial.client.view.XListView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView;
import com.jalrodex.financial.client.view.JalrodexErrorStateView.ErrorType;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

@Deprecated
public class TransferredDebtActivity2 extends JalrodexBaseActivity implements XListView.IXListViewListener, RequestResultListener, Observer {

    /**
     * Next page to request on load-more. onRefresh sets it to 1 and each successful reply adds
     * one, so after page 1 arrives the next onLoadMore asks for page 2. A failed reply leaves it
     * unchanged, so the same page is asked for again.
     */
    private int mLoadingPageNum;
    /**
     * Set only by onLoadMore and cleared when any reply for action ids 49 to 52 arrives. onRefresh
     * neither checks nor sets it, so a pull-down can be sent while a load-more is still waiting.
     */
    private boolean mIsLoadingDataFromNet = false;

    private JalrodexErrorStateView mErrorView = null;
    private XListView mXListView = null;
    private TransferredDebtAdapter2 mDebtAdapter;

    private View header_view_dept_list;
    private TextView debt_item_title;
    private TextView debt_item_title_bg;
    private ImageView back_btn;

    /**
     * The order of these values matters: the radio group listener picks one by child index, so
     * index 0 is SELECTTYPEONE, 1 is SELECTTYPETWO and 2 is SELECTTYPETHERE.
     */
    enum SELECTTYPE {
        SELECTTYPEONE, SELECTTYPETWO, SELECTTYPETHERE
    }

    SELECTTYPE mSELECTTYPE = SELECTTYPE.SELECTTYPEONE;
    private RadioGroup radioGroup_transferred_debt;

    @Override
    public void onLoadMore() {
        // While an earlier load-more is still waiting, a second swipe sends no request; it only
        // closes the footer spinner and marks the footer as having no more data.
        if (!mIsLoadingDataFromNet) {
            mIsLoadingDataFromNet = true;
            // Each case asks for page mLoadingPageNum of its own list: transferable, purchased or
            // transferred debts.
            switch (mSELECTTYPE) {
                case SELECTTYPEONE:
                    // 可转让
                    DaoControler.getInstance(this).getTransferableDebtList(mLoadingPageNum);
                    break;
                case SELECTTYPETWO:
                    // 已接手
                    DaoControler.getInstance(this).getPurchasedDebtList(mLoadingPageNum);
                    break;
                case SELECTTYPETHERE:
                    // 已转让
                    DaoControler.getInstance(this).getTransferredDebtList(mLoadingPageNum);
                    break;
            }
        } else {
            mXListView.stopLoadMore();
            mXListView.setFooterStateNoData();
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next successful reply moves it to 2. The adapter is emptied before
        // the request so that rows of the previously selected tab are not shown while the new list
        // loads.
        mLoadingPageNum = 1;
        mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
        mDebtAdapter.clearAll();

        switch (mSELECTTYPE) {
            case SELECTTYPEONE:
                DaoControler.getInstance(this).getTransferableDebtList(1);
                break;
            case SELECTTYPETWO:
                DaoControler.getInstance(this).getPurchasedDebtList(1);
                break;
            case SELECTTYPETHERE:
                DaoControler.getInstance(this).getTransferredDebtList(1);
                break;
        }
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int pageNum) {
        // Runs first for every reply, errors and unrelated actions included. It stops both the
        // pull-down and footer spinners and sets the refresh-time label.
        onLoadOver();
        // Any reply to this screen's own list requests, failures included, ends the pending load.
        if (actionId >= 49 && actionId <= 52) {
            mIsLoadingDataFromNet = false;
        }
        TransferredDebtResultInfo transferredDebtResultInfo = null;
        // Action 49 decides emptiness by the length of the list. Actions 50 to 52 instead cast the
        // first element to TransferredDebtResultInfo and test its size field.
        if (actionId == 49) {
            if (resultCode == 1) {
                mLoadingPageNum++;// 获取数据，页码递增
                mIsLoadingDataFromNet = false;
                // Page 1 replaces every row (the adapter was already emptied by onRefresh), and
                // later pages are appended.
                if (pageNum == 1) {
                    //true 是有历史记录  否没有历史记录
                    if (resultInfoList != null && resultInfoList.size() > 0) {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mDebtAdapter.refreshAll(resultInfoList);
                    } else {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    mDebtAdapter.addResultListAtLast(resultInfoList);
                    // A page shorter than 10 rows is taken as the last one. For example, 7 rows on
                    // page 3 switch the footer to no-data, while exactly 10 rows leave load-more
                    // open.
                    if (resultInfoList != null && resultInfoList.size() < 10) {
                        // 最后一页数据
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (resultCode == 5) {
                // Only result codes 5 and 2 show a toast and an error state; any other non-1 code
                // changes nothing here apart from the cleared load flag.
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR, null);
            }
        } else if (actionId == 50) {
            if (resultCode == 1) {
                // Reading element 0 relies on the list holding at least one item whenever the
                // result code is 1.
                transferredDebtResultInfo = (TransferredDebtResultInfo) resultInfoList.get(0);
                mLoadingPageNum++;// 获取数据，页码递增
                mIsLoadingDataFromNet = false;
                if (pageNum == 1) {
                    //true 是有历史记录  否没有历史记录
                    if (transferredDebtResultInfo.size != 0) {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mDebtAdapter.refreshAll(resultInfoList);
                    } else {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    mDebtAdapter.addResultListAtLast(resultInfoList);
                    if (resultInfoList != null && resultInfoList.size() < 10) {
                        // 最后一页数据
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR, null);
            }
        } else if (actionId == 51) {
            if (resultCode == 1) {
                transferredDebtResultInfo = (TransferredDebtResultInfo) resultInfoList.get(0);
                mLoadingPageNum++;// 获取数据，页码递增
                mIsLoadingDataFromNet = false;
                if (pageNum == 1) {
                    //true 是有历史记录  否没有历史记录
                    if (transferredDebtResultInfo.size != 0) {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mDebtAdapter.refreshAll(resultInfoList);
                    } else {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    mDebtAdapter.addResultListAtLast(resultInfoList);
                    if (resultInfoList != null && resultInfoList.size() < 10) {
                        // 最后一页数据
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR, null);
            }
        } else if (actionId == 52) {

            if (resultCode == 1) {
                mLoadingPageNum++;// 获取数据，页码递增
                mIsLoadingDataFromNet = false;
                if (pageNum == 1) {
                    // For action 52 the cast happens only on page 1, so later pages are appended
                    // without looking at element 0.
                    transferredDebtResultInfo = (TransferredDebtResultInfo) resultInfoList.get(0);
                    //true 是有历史记录  否没有历史记录
                    if (transferredDebtResultInfo.size != 0) {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
                        mDebtAdapter.refreshAll(resultInfoList);
                    } else {
                        mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_DATA, null);
                    }
                } else {
                    mDebtAdapter.addResultListAtLast(resultInfoList);
                    if (resultInfoList != null && resultInfoList.size() < 10) {
                        // 最后一页数据
                        mXListView.setFooterStateNoData();
                    }
                }
            } else if (resultCode == 5) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_OTHER_ERROR, null);
            } else if (resultCode == 2) {
                ToastUtil.show("网络异常，当前无可用网络");
                mErrorView.refleshState(ErrorType.ERROR_TYPE_CONNECT_SERVICE_ERROR, null);
            }
        } else if (actionId != 21) {
            mErrorView.refleshState(ErrorType.ERROR_TYPE_NO_ERROR, null);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Called by DeptActivity's onDeptCancelOK and onDeptOK observables. Only their two flag
        // strings trigger a reload of page 1; a null or different payload is ignored.
        if (data != null) {
            String tag = data.toString();
            if (tag.equals(DeptActivity.DEPT_CANCEL_OK_FLAG) || tag.equals(DeptActivity.DEPT_OK_FLAG)) {
                onRefresh();
            }
        }
    }

    /**
     * Sets the header label and colour bar to match mSELECTTYPE. It is called once at startup and
     * again on every tab change, before the reload.
     */
    private void configureHead() {
        switch (mSELECTTYPE) {
            case SELECTTYPEONE:
                debt_item_title.setText("可转让");
                debt_item_title_bg.setBackgroundColor(Color.parseColor("#2BADFF"));
                break;
            case SELECTTYPETWO:
                debt_item_title.setText("已接手");
                debt_item_title_bg.setBackgroundColor(Color.parseColor("#F84202"));
                break;
            case SELECTTYPETHERE:
                debt_item_title.setText("已转让");
                debt_item_title_bg.setBackgroundColor(Color.parseColor("#FFC23E"));
                break;
        }
    }

    private void initView() {
        JalrodexSubbackTitleView titleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        titleView.initSubView("我要转让", "已投产品");
        // 下拉刷新类
        mXListView = (XListView) findViewById(R.id.xListView_id);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);

        // The header is inflated without a parent and added before setAdapter, so it sits above
        // the rows and shows the current tab's label.
        header_view_dept_list = LayoutInflater.from(getApplicationContext()).inflate(R.layout.header_view_dept_list, null);
        debt_item_title = (TextView) header_view_dept_list.findViewById(R.id.debt_item_title);
        debt_item_title_bg = (TextView) header_view_dept_list.findViewById(R.id.debt_item_title_bg);
        mXListView.addHeaderView(header_view_dept_list);
        radioGroup_transferred_debt = (RadioGroup) findViewById(R.id.radioGroup_transferred_debt);
        radioGroup_transferred_debt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button's position among all of the group's children to the
                // enum, so every child in the group counts toward the index. A position of 3 or
                // more would fall outside SELECTTYPE.values().
                mSELECTTYPE = SELECTTYPE.values()[group.indexOfChild(group.findViewById(checkedId))];
                configureHead();
                onRefresh();
            }
        });
        back_btn = (ImageView) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        // 错误提示类
        mErrorView = (JalrodexErrorStateView) findViewById(R.id.jalrodex_error_view_id);
        // The click handler is the error view's retry action: it shows loading again and reloads
        // page 1.
        mErrorView.initErrorView(mXListView, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);
                onRefresh();
            }
        });
        mErrorView.refleshState(ErrorType.ERROR_TYPE_LOADING, null);

        mDebtAdapter = new TransferredDebtAdapter2();
        mXListView.setAdapter(mDebtAdapter);
        mDebtAdapter.setOnTransferListener(new TransferredDebtAdapter2.OnTransferListener() {
            @Override
            public void onClick(int debtId, String planServiceFee2, String investId) {
                Intent intent = new Intent(TransferredDebtActivity2.this, DeptActivity.class);
                intent.putExtra("investId", investId);
                intent.putExtra("debtId", "" + debtId);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        //itemClick
        mDebtAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity is started from the application context, so Android requires
                // FLAG_ACTIVITY_NEW_TASK because that context is not an Activity.
                Intent intent = new Intent(JalroDexApplication.getInstance(), InvestmentDetailActivity.class);
                intent.addFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("BORROW_ID", (long)mDebtAdapter.getItem(position).id);
                intent.putExtra("BORROW_STATUS", mDebtAdapter.getItem(position).borrowStatus);
                intent.putExtra("BORROW_NAME", mDebtAdapter.getItem(position).borrowTitle);
                JalroDexApplication.getInstance().startActivity(intent);
            }
        });

        // 添加注册监听
        DeptActivity.onDeptCancelOK.addObserver(this);
        DeptActivity.onDeptOK.addObserver(this);
        configureHead();
    }

    private void onLoadOver() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime("刚刚");
        CMLog.d(TAG, "onLoadOver()");
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferred_debt2);
        initView();
        // initView must run first, because onRefresh uses mErrorView, mDebtAdapter and mXListView,
        // which are created there; the first request is page 1.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // The observables are static, so without removal they would keep a reference to this
        // finished activity and keep calling its update.
        DeptActivity.onDeptCancelOK.deleteObserver(this);
        DeptActivity.onDeptOK.deleteObserver(this);
        super.onDestroy();
    }
}
