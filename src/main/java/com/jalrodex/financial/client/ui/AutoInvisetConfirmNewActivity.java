/*
 * Collects and submits automatic-bidding settings: a maximum amount, a second amount, product
 * type, term, repayment method, an authorization expiry date and, when required, an SMS code.
 * Option lists arrive asynchronously in onResponseResult and fill paired label lists and
 * label-to-code maps. The drop-down pickers show those lists, and the submit step uses the maps to
 * turn the chosen labels back into codes. The pickers cascade: choosing a product type clears the
 * term and repayment options and requests fresh ones, and each later picker opens only after the
 * fields before it are filled. onResume fetches smsResult and axqId, which decide whether the SMS
 * row is shown and what submit sends.
 */
package com.jalrodex.financial.client.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.BuyAuctingDebtResultInfo;
import com.jalrodex.financial.client.info.QueryAutoInfo;
import com.jalrodex.financial.client.info.QueryProInfoInfo;
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.util.DropDownChoiseUtils;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.KCalendar;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description :自动投标写入界面 (新版)
 */

public class AutoInvisetConfirmNewActivity extends JalrodexBaseActivity {

    /**
     * Its state is set to 2 when a code is requested, then to 3 or 1 depending on the send
     * response handled in onResponseResult.
     */
    private JalrodexGetSmsButton mButtonGetSms;
    private Button button_ok;
    private EditText textView_edit_num;//最大投标金额
    /**
     * Second amount field; submit requires it to be non-empty and passes its raw text as the
     * second argument of autoInvestNew, with no range check in this class.
     */
    private EditText edLjtbsxje;

    /**
     * Tapping it records a TCAgent event and opens AgreementActivity.
     */
    private TextView textView_invest_confirm_agreement;
    private RelativeLayout rl_back;

    private JalrodexEditTextView mSubTileViewVerify;  //验证码
    private SendSmsResultInfo mSendSmsResultInfo; //短信验证结果

    private RadioGroup radioGroup_rate,radioGroup_invest;
    private RadioButton radioButton_rate, radioButton_agree;

    /**
     * Set to "0" or "1" by the rate radio group; it starts as "1" to match the button checked in
     * setRadioGroup.
     */
    private String hasRate = "1";
    /**
     * Mirrors radioGroup_invest as "1" or "0"; it starts as "1" because radioButton_agree is
     * checked during setup.
     */
    private String hasInvest = "1";
    private String borrowingRate = "9";
    private CheckBox checkBox_id_checked_agreement;
    private RelativeLayout rlCplx,rlXmqx,rlHkfs,rl_sqyxq;
    private TextView tvCplx,tvXmqx,tvHkfs,tvSqyxq;
    private LinearLayout llSms;
    /**
     * Id sent as the last argument of autoInvestNew; it comes from the auto-info response and,
     * while SMS is still required, is replaced by a non-zero id from the SMS send response.
     */
    private int axqId;
    /**
     * When true, the SMS row is hidden and submit sends "0" in the code slot instead of a typed
     * code.
     */
    private boolean smsResult;
    private double maxAmount;
    /**
     * Each list holds the labels shown in one picker, in server order, and the map beside it turns
     * a chosen label back into its numeric code for submit. Both are refilled together in
     * onResponseResult, so a duplicate label appears twice in the list but leaves one map entry
     * holding the last code.
     */
    private ArrayList<String> proLxList = new ArrayList<>();
    private HashMap<String,Integer> proLxMap = new HashMap<>();
    private ArrayList<String> proXmqxList = new ArrayList<>();
    private HashMap<String,Integer> proXmqxMap = new HashMap<>();
    private ArrayList<String> proHkfsList = new ArrayList<>();
    private HashMap<String,Integer> proHkfsMap = new HashMap<>();

    /**
     * Shared picker helper; each use calls getOptions to bind a list and a target TextView, then
     * showPvOptions to display it.
     */
    private DropDownChoiseUtils dropDownChoiseUtils = DropDownChoiseUtils.getInstance();

    /**
     * date and isDaty are set only when a day in the currently shown month is picked in yjDialog.
     */
    String date = null;
    private boolean isDaty;
    private String nowDate = null;

    /**
     * 初始化监听
     */
    private void initListener() {
        // When the product type label changes, the hint icon is toggled. For one of three known
        // series labels, option info for that series (1, 2 or 3) is requested, and the term and
        // repayment lists are emptied so stale options cannot be picked before the response
        // arrives.
        tvCplx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty label drops the right-side drawable, and an empty one restores
                // help_center_e. The bounds are set because setCompoundDrawables draws nothing
                // without them.
                if (!s.toString().isEmpty()) {
                    tvCplx.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.help_center_e);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCplx.setCompoundDrawables(null, null, drawable, null);
                }
                // Labels other than the three listed leave the option lists and requests
                // untouched.
                if (s.toString().equals("天马系列")) {
                    DaoControler.getInstance(AutoInvisetConfirmNewActivity.this).queryProInfo(1);
                    proXmqxList.clear();
                    proXmqxMap.clear();
                    proHkfsList.clear();
                    proHkfsMap.clear();
                } else if (s.toString().equals("信马系列")) {
                    DaoControler.getInstance(AutoInvisetConfirmNewActivity.this).queryProInfo(2);
                    proXmqxList.clear();
                    proXmqxMap.clear();
                    proHkfsList.clear();
                    proHkfsMap.clear();
                } else if (s.toString().equals("快马系列")) {
                    DaoControler.getInstance(AutoInvisetConfirmNewActivity.this).queryProInfo(3);
                    proXmqxList.clear();
                    proXmqxMap.clear();
                    proHkfsList.clear();
                    proHkfsMap.clear();
                }
            }
        });

        // The term and repayment watchers only toggle the hint icon; the response handler's
        // setText("") on these fields also fires them, which restores the icon.
        tvXmqx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    tvXmqx.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.help_center_e);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvXmqx.setCompoundDrawables(null, null, drawable, null);
                }

            }
        });

        tvHkfs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    tvHkfs.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.help_center_e);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHkfs.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    /**
     * The default buttons are checked before the listeners are attached, so those initial
     * setChecked calls do not reach the listeners; hasRate and hasInvest already hold the matching
     * "1".
     */
    private void setRadioGroup() {
        radioButton_rate = (RadioButton) findViewById(R.id.radioButton_rate);
        radioButton_agree = (RadioButton) findViewById(R.id.radioButton_agree);

        radioButton_agree.setChecked(true);
        radioButton_rate.setChecked(true);

        radioGroup_rate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only radioButton_rate_no yields "0"; any other checked id, including -1 when the
                // group is cleared, yields "1".
                if (checkedId == R.id.radioButton_rate_no) {
                    hasRate = "0";
                } else {
                    hasRate = "1";
                }
            }
        });

        radioGroup_invest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than checkedId; an unknown id leaves
                // hasInvest unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioButton_agree:
                        hasInvest = "1";
                        break;
                    case R.id.radioButton_agree_no:
                        hasInvest = "0";
                        break;
                    default:
                        break;
                }
            }
        });

        // The picker watchers are attached here, so setRadioGroup must run after tvCplx, tvXmqx
        // and tvHkfs are looked up in onCreate.
        initListener();
    }

    /**
     * 当点击View的时候响应该方法
     *
     * @param v
     */
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {

            case R.id.textView_invest_confirm_agreement:
                TCAgent.onEvent(this,"投标-同意借款协议复选框");
                JalroDexApplication.getInstance().startActivity(AgreementActivity.class,"ACTION_NAME",100);
                break;
            case R.id.button_ok:
                String amount = textView_edit_num.getText().toString();
                String ljtbsxje = edLjtbsxje.getText().toString();
                String xmqx = tvXmqx.getText().toString();
                String hkfs = tvHkfs.getText().toString();
                String cplx = tvCplx.getText().toString();
                String verifyCode = "";
                // "0" doubles as the no-code marker, so a typed code of exactly "0" is treated as
                // missing in the submit branch below.
                if (mSubTileViewVerify != null) {
                    verifyCode = mSubTileViewVerify.getInputString();
                } else {
                    verifyCode = "0";
                }
                String sqyxq = tvSqyxq.getText().toString();
                // The checks run in this order and show only the first failure: empty, not a
                // decimal, agreement unchecked, below 1000, above 50000. For example, "800" stops
                // at the 1000 check, while "1000" and "50000" both pass because the bounds are
                // inclusive.
                if(amount == null || "".equals(amount))
                {
                    ToastUtil.show("请输入最大投标金额");
                }
                else if(!StringFormatUtil.isDecimalNumber(amount)){
                    ToastUtil.show("请输入正确的最大投标金额");
                }
                else if(!checkBox_id_checked_agreement.isChecked()){
                    ToastUtil.show("请同意授权示例平台开启自动投标");
                }
                else if(Double.parseDouble(amount)<1000.0)
                {
                    ToastUtil.show("最大自动投标金额应该大于等于1000元");
                }
                else if(Double.parseDouble(amount)>50000.0)
                {
                    ToastUtil.show("最大自动投标金额应该小于等于5万元");
                } else if (!amount.isEmpty() && !ljtbsxje.isEmpty() && !xmqx.isEmpty() && !hkfs.isEmpty() && !cplx.isEmpty() && !sqyxq.isEmpty()) {
                    // When smsResult is true, "0" goes in the verification slot; otherwise a typed
                    // code that is neither empty nor "0" is required before the request is sent.
                    if (smsResult) {
                        DaoControler.getInstance(this).autoInvestNew(amount+"", ljtbsxje, proXmqxMap.get(xmqx)+"", proHkfsMap.get(hkfs)+"", proLxMap.get(cplx)+"", "0", sqyxq, axqId+"");
                    } else {
                        if (!verifyCode.equals("0") && !verifyCode.isEmpty()) {
                            DaoControler.getInstance(this).autoInvestNew(amount+"", ljtbsxje, proXmqxMap.get(xmqx)+"", proHkfsMap.get(hkfs)+"", proLxMap.get(cplx)+"", verifyCode, sqyxq, axqId+"");
                        } else {
                            ToastUtil.show("请输入验证码");
                        }
                    }
                } else {
                    ToastUtil.show("请填写完整");
                }

               break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.textview_about_auto_inviset:
                JalroDexApplication.getInstance().startActivity(YouYangWebActivity.class,"url","https://app.example/static/about-auto-bid?requestSource=3");
                break;
            case R.id.button_get_sms_verfication://获取短信验证码
                // Requests an SMS to the logged-in user's phone with a fixed template value and
                // puts the button into state 2 at once; onResponseResult later moves it to 3 or
                // back to 1.
                DaoControler.getInstance(this).sendSms(CurrentUserLoginData.getInstance().getPhoneNum(), "90011");
                mButtonGetSms.setState(2);
                break;
            case R.id.rl_cplx:
                if (proLxList != null) {
                    dropDownChoiseUtils.getOptions(this,proLxList,tvCplx,"产品类型");
                    dropDownChoiseUtils.showPvOptions();
                } else {
                    ToastUtil.showShortTime("没有可选择的产品类型");
                }
                break;
            case R.id.rl_xmqx:
                // Term options are cleared and re-requested whenever the product type changes, so
                // this picker is opened only after a type is chosen.
                if (!tvCplx.getText().toString().isEmpty()) {
                    if (proXmqxList != null) {
                        dropDownChoiseUtils.getOptions(this,proXmqxList,tvXmqx,"项目期限");
                        dropDownChoiseUtils.showPvOptions();
                    } else {
                        ToastUtil.show("没有可选择的项目期限");
                    }
                } else {
                    ToastUtil.show("请先选择产品类型");
                }
                break;
            case R.id.rl_hkfs:
                // Repayment requires both earlier picks, which keeps the selection order to type,
                // then term, then repayment.
                if (!tvCplx.getText().toString().isEmpty()) {
                    if (!tvXmqx.getText().toString().isEmpty()) {
                        if (proHkfsList != null) {
                            dropDownChoiseUtils.getOptions(this,proHkfsList,tvHkfs,"还款方式");
                            dropDownChoiseUtils.showPvOptions();
                        } else {
                            ToastUtil.show("没有可选的项目期限");
                        }
                    } else {
                        ToastUtil.show("请先选择项目期限");
                    }
                } else {
                    ToastUtil.show("请先选择产品类型");
                }
                break;
            case R.id.rl_sqsxq:
                // Opens the calendar dialog that writes the chosen expiry date into tvSqyxq.
                yjDialog(this);
                break;
        }
    }


    /**
     * 设置显示布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest_confirm_new);

        button_ok = (Button) findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        textView_invest_confirm_agreement = (TextView) findViewById(R.id.textView_invest_confirm_agreement);
        textView_invest_confirm_agreement.setOnClickListener(this);

        findViewById(R.id.textview_about_auto_inviset).setOnClickListener(this);

        textView_edit_num = (EditText) findViewById(R.id.textView_edit_num);
        textView_edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text starting with 0 is wiped entirely, so "0", "05" or "0.5" empties the
                // field. Clearing fires the watcher again with empty text, which passes through
                // unchanged.
                if(s.toString().startsWith("0")){
                    s.clear();
                }
            }
        });
        edLjtbsxje = (EditText) findViewById(R.id.ed_ljtbsxje);
        rlCplx = (RelativeLayout) findViewById(R.id.rl_cplx);
        tvCplx = (TextView) findViewById(R.id.tv_cplx);
        rlCplx.setOnClickListener(this);
        rlXmqx = (RelativeLayout) findViewById(R.id.rl_xmqx);
        tvXmqx = (TextView) findViewById(R.id.tv_xmqx);
        rlXmqx.setOnClickListener(this);
        rlHkfs = (RelativeLayout) findViewById(R.id.rl_hkfs);
        tvHkfs = (TextView) findViewById(R.id.tv_hkfs);
        rlHkfs.setOnClickListener(this);
        rl_sqyxq = (RelativeLayout) findViewById(R.id.rl_sqsxq);
        tvSqyxq = (TextView) findViewById(R.id.tv_sqyxq);
        rl_sqyxq.setOnClickListener(this);
        llSms = (LinearLayout) findViewById(R.id.ll_sms);

        radioGroup_rate = (RadioGroup) findViewById(R.id.radioGroup_rate);
        radioGroup_invest = (RadioGroup) findViewById(R.id.radioGroup_invest);

        checkBox_id_checked_agreement = (CheckBox) findViewById(R.id.checkBox_id_checked_agreement);
        // setRadioGroup also attaches the picker watchers, so it must run after the picker
        // TextViews above are bound.
        setRadioGroup();


        mSubTileViewVerify = (JalrodexEditTextView) findViewById(R.id.jalrodex_edit_phone_sms);
        mSubTileViewVerify.initSubView(true, R.drawable.add_other_bank_icon, null, "手机验证码", this, 2);
        mSubTileViewVerify.setMaxLength(6, "输入验证码请不要超过6位");
        mSubTileViewVerify.setTitleNameGone();

        mButtonGetSms = (JalrodexGetSmsButton) findViewById(R.id.button_get_sms_verfication);
        mButtonGetSms.setOnClickListener(this);
        // Requests the full option set with argument 0; the response handler fills whichever of
        // the three picker lists it contains.
        DaoControler.getInstance(this).queryProInfo(0);
    }

    /**
     * 返回结果处理
     *
     * @param taskResultList 返回的结果
     * @param taskId         当前任务id
     * @param resultNum      结果状态
     * @param innerTaskId    内部任务id
     */
    @Override
    public void onResponseResult(List<ResultBase> taskResultList, int taskId, int resultNum, int innerTaskId) {
        // Responses are dispatched by taskId, and each branch reads only the first list element.
        // Only resultNum 1 is processed, except that a failed SMS task resets the button to state
        // 1.
        if (10 == taskId) {
            if (resultNum == 1) {
                if (taskResultList != null && taskResultList.size() > 0) {
                    final ResultBase resultBase = taskResultList.get(0);
                    if (resultBase != null) {
                        SendSmsResultInfo sendSmsResultInfo = (SendSmsResultInfo) resultBase;
                        // While SMS is still required, a non-zero data value from the send
                        // response replaces axqId; a zero keeps the value from the auto-info
                        // query.
                        if (!smsResult) {
                            if (sendSmsResultInfo.data != 0) {
                                axqId = sendSmsResultInfo.data;
                            }
                        }
                        // code 0 marks success and sets state 3. Any other code re-enables the
                        // button with state 1 and shows the server message in a dialog. The result
                        // object is stored in both cases.
                        if (sendSmsResultInfo.code == 0) {
                            mSendSmsResultInfo = sendSmsResultInfo;
                            mButtonGetSms.setState(3);
                        } else {
                            mSendSmsResultInfo = sendSmsResultInfo;
                            mButtonGetSms.setState(1);
                            CMDialogUtil.showPromptDialog(this, sendSmsResultInfo.msg);
                        }
                    }
                }
            } else {
                mButtonGetSms.setState(1);
            }
        } else if (taskId == 107) {
            if (resultNum == 1) {
                if (taskResultList != null && taskResultList.size() > 0) {
                    ResultBase resultBase = taskResultList.get(0);
                    if (resultBase != null) {
                        // On code 0, the returned actionURL is opened in YouYangWebActivity with
                        // isHow 7, and this screen finishes, so Back does not return to the form.
                        // Any other code toasts the server message.
                        BuyAuctingDebtResultInfo resultInfo = (BuyAuctingDebtResultInfo) resultBase;
                        if (resultInfo.code == 0) {
                            Intent intent = new Intent(this, YouYangWebActivity.class);
                            intent.putExtra("url", resultInfo.actionURL);
                            intent.putExtra("isHow", 7);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(resultInfo.msg);
                        }
                    }
                }
            }
        }else if (taskId == 1000) {
            if (resultNum == 1) {
                if (taskResultList != null && taskResultList.size() > 0) {
                    // Each of the three lists is replaced only when the response contains it; a
                    // missing list keeps its previous entries. Afterwards the term and repayment
                    // fields are emptied, so a label left over from an earlier product type is not
                    // submitted.
                    QueryProInfoInfo queryProInfoInfo = (QueryProInfoInfo) taskResultList.get(0);
                    if (queryProInfoInfo.getData().getProList() != null) {
                        proLxList.clear();
                        proLxMap.clear();
                        // Labels keep server order in the list, and the map keys each label to its
                        // getTypeCode value.
                        for (int i = 0; i< queryProInfoInfo.getData().getProList().size(); i++) {
                            proLxList.add(queryProInfoInfo.getData().getProList().get(i).getTypeMsg());
                            proLxMap.put(queryProInfoInfo.getData().getProList().get(i).getTypeMsg(),queryProInfoInfo.getData().getProList().get(i).getTypeCode());
                        }
                    }
                    if (queryProInfoInfo.getData().getTermList() != null) {
                        proXmqxList.clear();
                        proXmqxMap.clear();
                        for (int i = 0; i<queryProInfoInfo.getData().getTermList().size(); i++) {
                            proXmqxList.add(queryProInfoInfo.getData().getTermList().get(i).getTypeMsg());
                            proXmqxMap.put(queryProInfoInfo.getData().getTermList().get(i).getTypeMsg(),queryProInfoInfo.getData().getTermList().get(i).getTypeCode());
                        }
                    }

                    if (queryProInfoInfo.getData().getRepayList() != null) {
                        proHkfsList.clear();
                        proHkfsMap.clear();
                        for (int i = 0; i < queryProInfoInfo.getData().getRepayList().size(); i++) {
                            proHkfsList.add(queryProInfoInfo.getData().getRepayList().get(i).getTypeMsg());
                            proHkfsMap.put(queryProInfoInfo.getData().getRepayList().get(i).getTypeMsg(),queryProInfoInfo.getData().getRepayList().get(i).getTypeCode());
                        }
                    }
                    // Clearing these texts fires their watchers, which restore the hint icons.
                    tvXmqx.setText("");
                    tvHkfs.setText("");
                }
            }
        } else if (taskId == 108) {
            if (resultNum == 1) {
                if (taskResultList != null && taskResultList.size() > 0) {
                    ResultBase resultBase = taskResultList.get(0);
                    if (resultBase != null) {
                        // smsResult and axqId from this response drive the submit branch and the
                        // SMS row's visibility; maxAmount is stored alongside them.
                        QueryAutoInfo queryAutoInfo = (QueryAutoInfo) resultBase;
                        smsResult = queryAutoInfo.isSmsResult();
                        axqId = queryAutoInfo.getAxqId();
                        maxAmount = queryAutoInfo.getMaxAmount();
                        if (smsResult) {
                            llSms.setVisibility(View.GONE);
                        } else {
                            llSms.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including after returning from the agreement or web pages, so
        // smsResult, axqId and the SMS row are refreshed each time.
        DaoControler.getInstance(this).queryAutoInfo();
        super.onResume();
    }

    //点击弹出一个时间选择框
    public void yjDialog(Context context){
        // show() comes first so that the custom layout set on the window is not replaced when the
        // dialog builds its own content; the views are then looked up through the window.
        final AlertDialog dialog =new AlertDialog.Builder(context).create();
        dialog.show();
        Window window=dialog.getWindow();
        window.setContentView(R.layout.calendar_utils);
        final TextView tvLrftMonth=(TextView)window.findViewById(R.id.tv_lrft_month);
        final TextView tvRightMonth=(TextView)window.findViewById(R.id.tv_right_month);
        final TextView tvPopupwindowCalendarMonth=(TextView)window.findViewById(R.id.tv_popupwindow_calendar_month);
        final KCalendar kcCalendar=(KCalendar) window.findViewById(R.id.kc_calendar);
        tvPopupwindowCalendarMonth.setText(kcCalendar.getCalendarYear()+"年"+kcCalendar.getCalendarMonth()+"月");
        // The neighbour-month labels wrap around the year: shown month 1 gives "＜12月" on the left,
        // month 12 gives "1月>" on the right, and month 7 gives 6 and 8.
        if(kcCalendar.getCalendarMonth()==1)
        {
            tvLrftMonth.setText("＜12月");
        }else
        {
            tvLrftMonth.setText("＜"+(kcCalendar.getCalendarMonth()-1)+"月");
        }
        if(kcCalendar.getCalendarMonth()==12)
        {
            tvRightMonth.setText("1月>");
        }else
        {
            tvRightMonth.setText((kcCalendar.getCalendarMonth()+1)+"月>");
        }
        tvLrftMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arrows change the month and clear the highlights; the header and arrow
                // labels are rewritten only in the OnCalendarDateChangedListener registered below.
                kcCalendar.lastMonth();
                kcCalendar.removeAllBgColor();
            }
        });
        tvRightMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kcCalendar.nextMonth();
                kcCalendar.removeAllBgColor();
            }
        });
        kcCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                // Repeats the wrap-around labelling from the dialog setup for the newly shown year
                // and month.
                tvPopupwindowCalendarMonth.setText(year + "年" + month + "月");
                if (kcCalendar.getCalendarMonth() == 1) {
                    tvLrftMonth.setText("＜12月");
                } else {
                    tvLrftMonth.setText("＜" + (kcCalendar.getCalendarMonth() - 1) + "月");
                }
                if (kcCalendar.getCalendarMonth() == 12) {
                    tvRightMonth.setText("1月>");
                } else {
                    tvRightMonth.setText((kcCalendar.getCalendarMonth() + 1) + "月>");
                }
            }
        });
        kcCalendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            public void onCalendarClick(int row, int col, String dateFormat) {
                // getThisday and the tapped date are both reduced to digits and compared as
                // integers; equal values pass, so today itself is accepted.
                Date d = kcCalendar.getThisday();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String s = sdf.format(d);
                String a = dateFormat.replace("-", "");
                if(Integer.parseInt(s) <= Integer.parseInt(a)){
                    tvSqyxq.setText(dateFormat);
                    // 所选月份与当前显示月份相邻时不标记选中背景
                    int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                    // Month differences of 1 or -11 cover the previous month, including the
                    // December cell seen from January (1 - 12 = -11). The next check covers the
                    // following month, such as January seen from December. Such cells still set
                    // tvSqyxq and close the dialog, but they get no highlight and leave date and
                    // isDaty unchanged.
                    if (kcCalendar.getCalendarMonth() - month == 1 || kcCalendar.getCalendarMonth() - month == -11) {

                    } else {
                        if (month - kcCalendar.getCalendarMonth() == 1 || month - kcCalendar.getCalendarMonth() == -11) {

                        } else {
                            kcCalendar.removeAllBgColor();
                            kcCalendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                            date = dateFormat;
                            isDaty = true;
                        }
                    }
                    // The dialog closes only for accepted dates; a date before today shows a toast
                    // and keeps the dialog open.
                    dialog.dismiss();
                }else{
                    ToastUtil.show("授权有效期不得小于当前日期");
                }
            }
        });
    }


}
