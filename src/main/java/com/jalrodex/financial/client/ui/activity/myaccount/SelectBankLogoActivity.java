/*
 * Lets the user pick a bank from a list loaded from the server and returns the choice to the
 * caller. onCreate shows a progress dialog and calls DaoControler.queryAllBanksLogo. The activity,
 * as a RequestResultListener, receives the list in onResponseResult, appends it to
 * SelectBankLogoAdapter and closes the dialog. Tapping a row puts that row's
 * QueryBankLogoResultInfo into the result intent under SELECTED_QUERYBANKLOGORESULTINFO with
 * RESULT_OK and finishes, so the caller reads it in onActivityResult. The activity is removed from
 * DaoControler's listeners on selection and again in onDestroy.
 */
package com.jalrodex.financial.client.ui.activity.myaccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.NewUseBankCardResultInfo;
import com.jalrodex.financial.client.info.QueryBankLogoResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.ui.adapter.SelectBankLogoAdapter;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexSubbackTitleView;

import java.io.Serializable;
import java.util.List;

/**
 * 新增银行卡的界面
 */
@Deprecated
public class SelectBankLogoActivity extends Activity implements View.OnClickListener, RequestResultListener {
    private static final String TAG = "CashActivity";

    public static final int REQUEST_ONE_BANK_NAME_CODE = 25;

    //当在选择银行卡名称页面请选择了一个银行时,返回的携带的intent里.的捆绑键,用这个get数据.
    public static final String SELECTED_QUERYBANKLOGORESULTINFO = "SELECTED_QUERYBANKLOGORESULTINFO";

    private JalrodexEditTextView mCashView;
    private Button buttonCash;
    private ListView mListView;

    private NewUseBankCardResultInfo mBankCard;

    private SelectBankLogoAdapter mAdapter;

    /**
     * Shared by the list load and the ok-cash branch; onBackPressed and onResponseResult close
     * whichever dialog it holds at that moment.
     */
    private ProgressDialog mProgressDialog;

    private ScrollView sl_center;

    /**
     * Sizes the ListView so all rows show at once. Each row is built with a null convertView and
     * measured with zero specs (unspecified mode). The heights are summed, the dividers between
     * rows are added, and then a fixed 120 px. Example: 3 rows of 100 px with a 2 px divider give
     * 300 + 2×2 + 120 = 424. With an empty adapter the divider term is multiplied by −1, so the
     * result is 120 minus one divider height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+120;
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    @Override
    public void onBackPressed() {
        // A showing progress dialog takes the first back press. The dialog from
        // ProgressDialog.show in onClick is non-cancelable, so this is how it gets closed without
        // leaving the screen.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            CMDialogUtil.destoryDialog(mProgressDialog);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jalrodex_cash_num:
                CMLog.d(TAG, "click changeScrollView()");
                changeScrollView();
                break;
            case R.id.button_add_new_bank_card:
                CMLog.d(TAG, "click 选择银行");
                break;

            // An empty amount is reported before a missing card; the progress dialog appears only
            // when both checks pass.
            case R.id.button_ok_cash:
                String inputNum = mCashView.getInputString();
                if (TextUtils.isEmpty(inputNum)) {
                    CMDialogUtil.showPromptDialog(this, "请输入提现金额");
                    break;
                }
                if (null == mBankCard) {
                    CMDialogUtil.showPromptDialog(this, "请添加提现借记卡");
                    break;
                }
                mProgressDialog = ProgressDialog.show(this, null, "正在提现…", true, false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);    //统计时长
        TCAgent.onPause(this);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultInfoList, int actionId, int resultCode, int otherFlag) {
        // 18: 查询所有银行
        if (actionId == 18) {
            if (resultCode == 1) {
                CMLog.d(TAG, "size=" + resultInfoList.size());
                mAdapter.addResultListAtLast(resultInfoList);
                CMDialogUtil.destoryDialog(mProgressDialog);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   //统计时长
        TCAgent.onResume(this);
    }

    /**
     * The Handler is created on the UI thread, so after 300 ms the runnable runs there. It scrolls
     * sl_center to a y offset equal to buttonCash's height at that moment.
     */
    private void changeScrollView() {
        //在300毫秒后执行按钮滚到屏幕顶部的逻辑
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                sl_center.scrollTo(0, buttonCash.getHeight());
            }
        }, 300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_banklogo);
        final JalrodexSubbackTitleView mJalrodexSubbackTitleView = (JalrodexSubbackTitleView) findViewById(R.id.jalrodexSubbackTitleView);
        mJalrodexSubbackTitleView.initSubView("选择银行", "选择银行卡");

        sl_center = (ScrollView) findViewById(R.id.sl_center);

        mListView = (ListView) findViewById(R.id.listView_bank_list);
        mAdapter = new SelectBankLogoAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                QueryBankLogoResultInfo info = mAdapter.getItem(position);
                if (null == info) {
                    // A null row is treated as a programming error and crashes instead of
                    // returning an empty result.
                    throw new RuntimeException("get info from adapter is null!");
                }
                // Unregistering before finish keeps a late response from reaching a closing
                // activity.
                DaoControler.removeListener(SelectBankLogoActivity.this);
                Intent intent = new Intent();
                // The cast needs QueryBankLogoResultInfo to implement Serializable; otherwise it
                // throws ClassCastException.
                intent.putExtra(SELECTED_QUERYBANKLOGORESULTINFO, (Serializable) info);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载银行卡列表…", true);
        DaoControler.getInstance(this).queryAllBanksLogo();
    }

    @Override
    protected void onDestroy() {
        DaoControler.removeListener(this);
        super.onDestroy();
    }
}
