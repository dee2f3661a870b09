/*
 * Shows one investment's repayment record: totals, rate, periods, repayment method, the per-period
 * list, and a row that downloads the contract. onCreate reads the borrow id and display options
 * from the intent extras, shows a progress dialog, and asks DaoControler for the detail.
 * onResponseResult fills the views from the first result of action id 31 and hands the whole list
 * to the adapter. A click on the contract row requests the contract; a response with action id 122
 * then starts a DowmLoadFileUtil download, and its downloadBack callback re-enables the row. The
 * target extra "xmed" changes the layout, the period unit and the rate text throughout.
 */
package com.jalrodex.financial.client.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.info.GestureInfo;
import com.jalrodex.financial.client.info.PayBackRecordResultInfo;
import com.jalrodex.financial.client.ui.adapter.PaybackRecordAdapter;
import com.jalrodex.financial.client.util.DowmLoadFileUtil;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.PayBackListView;

import java.util.List;

/**
 *   回款记录
 *   
 */
public class PayBackRecordActivity extends JalrodexBaseActivity implements DowmLoadFileUtil.DownloadListener{
    
    private static final String TAG = "PayBackRecordActivity";

    private ProgressDialog mProgressDialog;

    /**
     * Borrow id from the BORROW_ID extra; onCreate throws if it is null or empty.
     */
    private String iid = null;

    private TextView textview_back;

    /**
     * 已经获取的收益
     */
    private TextView textView_accumulated_earnings_id;

    /**
     * 累计获取的收益
     */
    private TextView textView_accumulated_earned_id;

    /**
     * 回款记录列表
     */
    private PayBackListView mListView;

    /**
     * From the borrowStatus extra, default 0. When it is 1, both totals show 0.00 and the detail
     * fields stay unfilled.
     */
    private int borrowStatus;

    /**
     * listview 适配器
     */
    private PaybackRecordAdapter mAdapter;

    /**
     * 项目标题
     */
    private TextView textview_pay_back_title;

    /**
     *  从接口返回的值
     */
    private PayBackRecordResultInfo mInfo;

    /**
     * 预计收益利率
     */
    private TextView textview_pay_back_get_rate;

    /**
     * 已还借款期数
     */
    private TextView textview_has_repayment_periods;

    /**
     * 生息时间
     */
    private TextView textview_pay_back_get_time;

    /**
     * 还款方式
     */
    private TextView textview_pay_back_get_rement;

    /**
     * 投资金额
     */
    private TextView textview_pay_back_num;

    /**
     * 投保单号
     */
    private TextView textview_pay_back_policyno;

    /**
     * 投保单号标题
     */
    private TextView text_bdh;

    /**
     * The value "xmed" hides the policy views, shows rl_hdjl, leaves the title unclickable, shows
     * the period in days and appends the subsidy rate. Any other value, including null, takes the
     * default layout.
     */
    private String target;

    /**
     * Parsed as a double only on the xmed path, where it is appended to the rate text.
     */
    private String xmedSubsidyRate;

    /**
     * Contract row, disabled while a download runs and enabled again by downloadBack.
     */
    private LinearLayout ll_pay_back_jiekuan;

    private ImageView image_ytb_bg;

    private RelativeLayout rl_hdjl;
    
    public static final String INTENT_ACTION_CAN_USE_NUM = "INTENT_ACTION_CAN_USE_NUM";
    

    @Override
    public void downloadBack(int what) {
        // Only a callback value of 1 re-enables the contract row; other values leave its state as
        // it is.
        if(what == 1){
            ll_pay_back_jiekuan.setEnabled(true);
        }
        
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.textview_back:
                this.finish();
                break;
            case R.id.textview_pay_back_title://项目标题，点击可跳转到项目详情页
                // mInfo stays null until a successful action-31 response arrives, so clicks before
                // then do nothing.
                if (mInfo == null) {
                    break;
                }
                // Starts through the application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context.
                Intent in = new Intent(JalroDexApplication.getInstance(),
                        InvestmentDetailNewActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("BORROW_ID", mInfo.borrowId);
                if (mInfo.activity == 3) {
                    in.putExtra("isSpecial", "Y");
                } else {
                    in.putExtra("isSpecial", "N");
                }
                // canBuyInDetail 0 is sent along with the borrow id and the isSpecial flag, which
                // is "Y" only for activity 3.
                in.putExtra("canBuyInDetail", 0);
                JalroDexApplication.getInstance().startActivity(in);
                break;
            case R.id.ll_pay_back_jiekuan:
                if (mInfo == null) {
                    break;
                }
                // This only asks for the contract; the download itself starts when a response with
                // action id 122 arrives.
                DaoControler.getInstance(this).downLoadContract(mInfo.investId);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_back_record);
        borrowStatus = getIntent().getExtras().getInt("borrowStatus", 0);
        iid = getIntent().getExtras().getString("BORROW_ID", null);
        target = getIntent().getExtras().getString("target");
        xmedSubsidyRate = getIntent().getExtras().getString("xmedSubsidyRate");
        // An empty or missing BORROW_ID stops creation with a RuntimeException, because the detail
        // request below needs it.
        if (TextUtils.isEmpty(iid)) {
            throw new RuntimeException("intent iid can not be null!");
        }
        CMLog.d(TAG, "" + "iid=" + iid);
        textView_accumulated_earnings_id = (TextView) findViewById(R.id.textView_accumulated_earnings_id);
        image_ytb_bg = (ImageView)findViewById(R.id.image_ytb_bg);
        text_bdh = (TextView)findViewById(R.id.text_bdh);
        ll_pay_back_jiekuan = (LinearLayout) findViewById(R.id.ll_pay_back_jiekuan);
        ll_pay_back_jiekuan.setOnClickListener(this);
        textview_has_repayment_periods = (TextView) findViewById(R.id.textview_has_repayment_periods);
        textview_back = (TextView) this.findViewById(R.id.textview_back);
        textview_back.setOnClickListener(this);
        textView_accumulated_earned_id = (TextView) findViewById(R.id.textView_accumulated_earned_id);
        textview_pay_back_title = (TextView) findViewById(R.id.textview_pay_back_title);
        textview_pay_back_get_rate = (TextView) findViewById(R.id.textview_pay_back_get_rate);
        textview_pay_back_get_time = (TextView) findViewById(R.id.textview_pay_back_get_time);
        textview_pay_back_get_rement = (TextView) findViewById(R.id.textview_pay_back_get_rement);
        textview_pay_back_num = (TextView) findViewById(R.id.textview_pay_back_num);
        textview_pay_back_policyno = (TextView) findViewById(R.id.textview_pay_back_policyno);
        mListView = (PayBackListView) findViewById(R.id.listView_id);
        rl_hdjl = (RelativeLayout) findViewById(R.id.rl_hdjl);
        mAdapter = new PaybackRecordAdapter(false);
        mListView.setAdapter(mAdapter);
        // The title click listener is set only in the default branch, so on the xmed layout the
        // title does not open the detail screen. Both branches start with the policy number
        // hidden, and the response decides whether to show it.
        if(target!=null&&target.equals("xmed")){
            image_ytb_bg.setVisibility(View.GONE);
            text_bdh.setVisibility(View.GONE);
            textview_pay_back_policyno.setVisibility(View.GONE);
            rl_hdjl.setVisibility(View.VISIBLE);
        } else {
            image_ytb_bg.setVisibility(View.VISIBLE);
            text_bdh.setVisibility(View.VISIBLE);
            textview_pay_back_policyno.setVisibility(View.GONE);
            textview_pay_back_title.setOnClickListener(this);
            rl_hdjl.setVisibility(View.GONE);
        }
        // onResponseResult dismisses the dialog at its top, for any action id.
        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在加载…", true);
        DaoControler.getInstance(this).getHomeBorrowDetail(iid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops DaoControler from calling back into this destroyed activity.
        DaoControler.getInstance(this).removeListener(this);
    }

    @Override
    public void onResponseResult(List<ResultBase> resultList, int actionId, int resultCode, int refreshType) {
        CMLog.d(TAG, "actionId=" + actionId + "  resultCode=" + resultCode);
        CMDialogUtil.destoryDialog(mProgressDialog);
        if (actionId == 31) {// 借款回报
            if (resultCode == 1) {
                // Only the first result is read for the summary; the whole list still goes to the
                // adapter below.
                if (resultList.size() > 0) {
                    PayBackRecordResultInfo info = (PayBackRecordResultInfo) resultList.get(0);
                    mInfo = info;
                    CMLog.d(TAG, "code = " + info.code);
                    // A non-zero code leaves every view as onCreate set it.
                    if (info.code == 0) {
                        if (info.repayStatus == 0) {//还款状态为未还款
                            // INVISIBLE keeps the list's space in the layout while no repayment
                            // has been made.
                            mListView.setVisibility(View.INVISIBLE);
                        } else {
                            mListView.setVisibility(View.VISIBLE);
                        }
                        //存在保单时显示，否则不显示
                        if("1".equals(info.insuranceFlag)||"3".equals(info.insuranceFlag)){
                            // The policy views show only for insuranceFlag "1" or "3" outside the
                            // xmed target; every other case hides all three.
                            if(target!=null&&target.equals("xmed")){
                                text_bdh.setVisibility(View.GONE);
                                image_ytb_bg.setVisibility(View.GONE);
                                textview_pay_back_policyno.setVisibility(View.GONE);
                            } else {
                                text_bdh.setVisibility(View.VISIBLE);
                                image_ytb_bg.setVisibility(View.VISIBLE);
                                textview_pay_back_policyno.setVisibility(View.VISIBLE);
                            }
                        } else {
                            text_bdh.setVisibility(View.GONE);
                            textview_pay_back_policyno.setVisibility(View.GONE);
                            image_ytb_bg.setVisibility(View.GONE);
                        }
                        // Details fill only when recivedSum is present and borrowStatus is not 1;
                        // otherwise only the two totals are set, to 0.00.
                        if (!TextUtils.isEmpty(info.recivedSum) && borrowStatus != 1) {
                            textView_accumulated_earnings_id.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.recivedSum));
                          // 已收金额 hasRecivedAll
                          textView_accumulated_earned_id.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.hasRecivedAll));
                          textview_pay_back_title.setText(info.subjectName + "");
                          // A rate with a fractional part prints as the double, so 8.5 gives
                          // "8.5%". A whole rate is cast to int, so 8.0 gives "8%" rather than
                          // "8.0%".
                          if (info.borrowingRate > (int) info.borrowingRate){
                              if(target!=null&&target.equals("xmed")){
                                  // The subsidy string is printed as given when it has a fraction,
                                  // so "3.5" gives "+ 3.5%". When it is whole it is printed as an
                                  // int, so "3.0" gives "+ 3%".
                                  if(Double.parseDouble(xmedSubsidyRate) > (int) Double.parseDouble(xmedSubsidyRate)){//返回3.5%，保留一位小数
                                      textview_pay_back_get_rate.setText("预期年化利率" + info.borrowingRate+"% + "+ xmedSubsidyRate +"%");
                                  } else {//返回3，保留整数
                                      textview_pay_back_get_rate
                                      .setText("预期年化利率" + info.borrowingRate+"% + "+ (int) Double.parseDouble(xmedSubsidyRate)+"%");
                                  }
                                  
                              } else {
                                  textview_pay_back_get_rate
                                  .setText("预期年化利率" + info.borrowingRate+ "%");
                              }
                              
                          } else {
                              // Same subsidy rule, with the base rate cast to int; for example,
                              // 8.0 and "3.5" give "8% + 3.5%".
                              if(target!=null&&target.equals("xmed")){
                                  if(Double.parseDouble(xmedSubsidyRate) > (int) Double.parseDouble(xmedSubsidyRate)){//返回3.5%，保留一位小数
                                      textview_pay_back_get_rate.setText("预期年化利率" + (int) info.borrowingRate+"% + "+ xmedSubsidyRate +"%");
                                  } else {//返回3，保留整数
                                      textview_pay_back_get_rate
                                      .setText("预期年化利率" + (int) info.borrowingRate+"% + "+ (int) Double.parseDouble(xmedSubsidyRate)+"%");
                                  }
                                  
                              } else {
                                  textview_pay_back_get_rate
                                  .setText("预期年化利率" + (int) info.borrowingRate+ "%");
                              }
                              
                          }
                            // For example, 2 paid out of 12 periods shows as "已还款2期(共12期)".
                            textview_has_repayment_periods.setText("已还款" + info.hasRepaymentPeriods + "期(" + "共" + info.totalPeriods + "期" + ")");
                            if(target!=null&&target.equals("xmed")){
                                // The xmed period is shown in days, all others in months.
                                textview_pay_back_get_time.setText(info.borrowingPeriod + "天");
                            } else {
                                textview_pay_back_get_time.setText(info.borrowingPeriod + "个月");
                            }
                            
                            textview_pay_back_get_rement.setText(info.repaymentStr);
                            textview_pay_back_num.setText(StringFormatUtil.getMoneyValueFromBigDecimal(info.investmentAmount));
                            textview_pay_back_policyno.setText(info.policyNo);
                        } else {
                            textView_accumulated_earnings_id.setText("0.00");
                            textView_accumulated_earned_id.setText("0.00");
                        }
                        // Rows are appended rather than replaced, so each action-31 response adds
                        // to the list.
                        mAdapter.addResultListAtLast(resultList, target);
                    } 
                }
               
            }
        }
        // A successful action-122 response carries the contract path in the first result's data
        // field.
        if (actionId == 122 && resultCode == 1) {
            if (resultList.size() > 0) {
                GestureInfo info = (GestureInfo) resultList.get(0);
                if (info.code == 0) {
                    String path = info.data;
                    // Disabling the row blocks repeated downloads until downloadBack reports 1.
                    ll_pay_back_jiekuan.setEnabled(false);
                    DowmLoadFileUtil mDowmLoadFileUtil = new DowmLoadFileUtil();
                    mDowmLoadFileUtil.setDownloadListener(this);
                    mDowmLoadFileUtil.DownLoadContract(this, path,"");
                } else {
                    // A non-zero code shows the server message instead of downloading.
                    ToastUtil.showShortTime(info.msg);
                }
            }
        }

    }

}
