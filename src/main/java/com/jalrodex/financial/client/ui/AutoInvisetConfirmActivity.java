/*
 * Collects the settings for turning on automatic bidding and submits them. The user enters a
 * maximum amount and picks two yes/no options, held as "0"/"1" strings in hasRate and hasInvest.
 * The user also requests an SMS code and ticks the agreement box. The confirm button checks all of
 * these in order before calling DaoControler.autoInvest. In onResponseResult, the SMS branch
 * drives the get-code button's state. A successful enable reply opens the web page the server
 * returns and closes this screen.
 */
package com.jalrodex.financial.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.jalrodex.financial.client.info.SendSmsResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.JalrodexEditTextView;
import com.jalrodex.financial.client.view.JalrodexGetSmsButton;

import java.util.List;

/**
 * auto of next investActivity
 */
public class AutoInvisetConfirmActivity extends JalrodexBaseActivity{
    
    private RelativeLayout rl_back;
    private RadioButton radioButton_agree;//授权协议
    private RadioButton radioButton_rate;//优先高利率
    private TextView textView_invest_confirm_agreement;
    private EditText textView_edit_num;
    private RadioGroup radioGroup_rate;
    private RadioGroup radioGroup_invest;
    private Button button_ok;
    private JalrodexEditTextView mSubTileViewVerify;
    private JalrodexGetSmsButton mButtonGetSms;
    private SendSmsResultInfo mSendSmsResultInfo;
    private CheckBox checkBox_id_checked_agreement;
    /**
     * Starts as "1" to match the button checked in setRadioGroup. The listener sets "0" only for
     * radioButton_rate_no; any other checked id sets "1".
     */
    private String hasRate = "1";// 是否优先满足高利率  0-否 1-是 目前是1
	private String hasInvest = "1" ;//是否分散投标   0-否 1-是 目前是1
	private String borrowingRate = "9";//利率  没有用到目前随意
    /**
     * Must run after radioGroup_rate and radioGroup_invest are assigned, as onCreate does, or
     * attaching the listeners would hit null. The default buttons are checked before the listeners
     * are attached. So those two setChecked calls do not touch hasRate or hasInvest, which already
     * hold "1".
     */
    private void setRadioGroup() {
        radioButton_rate=(RadioButton) this.findViewById(R.id.radioButton_rate);
        radioButton_agree=(RadioButton) this.findViewById(R.id.radioButton_agree);
        radioButton_agree.setChecked(true);
        radioButton_rate.setChecked(true);
        radioGroup_rate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.radioButton_rate_no){
                    hasRate="0";
                }else{
                	hasRate="1";
                }
            }
        });
        radioGroup_invest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The "yes" button sets "1" and the "no" button "0".
                switch (group.getCheckedRadioButtonId()) {
                case R.id.radioButton_agree:
                	hasInvest="1";
                    break;
                case R.id.radioButton_agree_no:
                	hasInvest="0";
                    break;
                // Any other checked id leaves hasInvest as it was.
                default:
                    break;

                }
            }
        });
        
    }
	@Override
	protected void onClickView(View v) {
        switch(v.getId()){
        case R.id.button_get_sms_verfication:
        	// The phone number comes from the logged-in user data, not from a field on this
        	// screen.
        	DaoControler.getInstance(this).sendSms(CurrentUserLoginData.getInstance().getPhoneNum(), "90011");
            // Sets the button to state 2 right away, before any reply arrives. The SMS branch of
            // onResponseResult later moves it to 3 or back to 1.
            mButtonGetSms.setState(2);
        	break;
        case R.id.textview_about_auto_inviset:
        	JalroDexApplication.getInstance().startActivity(YouYangWebActivity.class, "url","https://a5.lender.example/static/about-auto-bid?requestSource=3");
        	break;
        case R.id.textView_invest_confirm_agreement://同意授权开启自动投标
        	// Records an analytics event through TCAgent before opening the agreement page.
        	TCAgent.onEvent(this, "投标-同意借款协议复选框");
        	JalroDexApplication.getInstance().startActivity(AgreementActivity.class, "ACTION_NAME",100);
        	break;
        case R.id.rl_back:
        	finish();
        	break;
        case R.id.button_ok://确认
        	// The checks stop at the first failure, each with its own toast, in this order: empty
        	// amount, non-decimal amount, empty code, unticked agreement, then the range. Parsing
        	// happens only after isDecimalNumber accepts the text. For the range, 1000 and 50000
        	// both pass, 999 fails the lower bound and 50001 fails the upper.
        	String verifyCode = mSubTileViewVerify.getInputString();
        	String invest=textView_edit_num.getText().toString();
        	if(invest==null||"".equals(invest)){//最大投标金额
                ToastUtil.show("请输入最大投标金额");
            }else if(!StringFormatUtil.isDecimalNumber(invest)){
                ToastUtil.show("请输入正确的最大投标金额");
            }else if(verifyCode==null||"".equals(verifyCode)){
            	ToastUtil.show("请输入短信验证码");
            }else if(!checkBox_id_checked_agreement.isChecked()){
                ToastUtil.show("请同意授权示例平台开启自动投标");
            }else if(Double.parseDouble(invest)<1000){
            	ToastUtil.show("最大自动投标金额应该大于等于1000元");	
            }else if(Double.parseDouble(invest)>50000){
            	ToastUtil.show("最大自动投标金额应该小于等于5万元");
            }else{
            	DaoControler.getInstance(this).autoInvest(invest, hasRate, hasInvest, verifyCode, hasInvest);
            }
        	break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest_confirm);
        button_ok=(Button) this.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
        rl_back=(RelativeLayout) this.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        textView_invest_confirm_agreement=(TextView) this.findViewById(R.id.textView_invest_confirm_agreement);
        textView_invest_confirm_agreement.setOnClickListener(this);
        this.findViewById(R.id.textview_about_auto_inviset).setOnClickListener(this);
        textView_edit_num=(EditText) findViewById(R.id.textView_edit_num);
        // Together with the range check, this limits what amount can be sent.
        textView_edit_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text starting with 0 is cleared entirely, so "0", "05" and "0.5" all leave
                // the field empty. The amount can never keep a leading zero.
                if (s.toString().startsWith("0")) {
                    s.clear();
                }
            }
        });
        radioGroup_rate=(RadioGroup) this.findViewById(R.id.radioGroup_rate);
        radioGroup_invest=(RadioGroup) this.findViewById(R.id.radioGroup_invest);
        checkBox_id_checked_agreement=(CheckBox) this.findViewById(R.id.checkBox_id_checked_agreement);
        setRadioGroup();
        mSubTileViewVerify = (JalrodexEditTextView)findViewById(R.id.jalrodex_edit_phone_sms);
        mSubTileViewVerify.initSubView(true, R.drawable.add_other_bank_icon, null,
                "手机验证码", this, 2);
        // Limits the code to 6 characters, with a message asking for no more than 6 digits.
        mSubTileViewVerify.setMaxLength(6, "输入验证码请不要超过6位");
        mSubTileViewVerify.setTitleNameGone();
        mButtonGetSms = (JalrodexGetSmsButton)findViewById(R.id.button_get_sms_verfication);
        mButtonGetSms.setOnClickListener(this);
    }
    @Override
    public void onResponseResult(List<ResultBase> result, int action,int code,int data) {
        switch(action){
        case 10://发送短信验证码
        	// A call code other than 1 sets the button back to state 1. That is the same state
        	// used when the reply itself carries an error.
        	if(code==1){
	    		if(null != result && result.size() > 0){
		    		ResultBase resultBase = result.get(0);
		    		if(null != resultBase){
		    			SendSmsResultInfo resultinfo = (SendSmsResultInfo)resultBase;
		    			if(resultinfo.code==0){
		    				// The reply is stored in both branches. On an error reply the server's
		    				// msg is shown in a prompt dialog.
		    				mSendSmsResultInfo=resultinfo;
		    				mButtonGetSms.setState(3);
		    				
		    			}else{
		    				mSendSmsResultInfo=resultinfo;
		    				mButtonGetSms.setState(1);
		    				CMDialogUtil.showPromptDialog(this, resultinfo.msg);
		    			}
		    		}
		    	}
        	}else{
        		mButtonGetSms.setState(1);
        	}
        	break;
        case 107://开启
        	if(code==1){
        		if(null != result && result.size() > 0){
		    		ResultBase resultBase = result.get(0);
		    		if(null != resultBase){
		    			BuyAuctingDebtResultInfo resultinfo = (BuyAuctingDebtResultInfo)resultBase;
		    			if(resultinfo.code==0){
		    				// On success the returned actionURL opens in YouYangWebActivity with
		    				// isHow set to 7. This screen then finishes, so it is removed from the
		    				// back stack.
		    				Intent intent=new Intent(this,YouYangWebActivity.class);
		    				intent.putExtra("url", resultinfo.actionURL);
		    				intent.putExtra("isHow", 7);
		    				startActivity(intent);
		    				finish();
		    			}else{
		    				ToastUtil.show(resultinfo.msg);
		    			}
		    		}
		    	}
        	}
        	break;
        default :
            break;
        }
    }
}
