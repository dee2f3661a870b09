/*
 * Shows the detail screen for one investment listing, identified by borrowId, or for a combination
 * product when the launch extra target is "ema", and decides what the invest button says and does.
 * onCreate reads the launch extras and registers with four static observables, which onDestroy
 * removes again. Each onResume sends the detail and account requests, and onResponseResult sorts
 * the replies by requestTag to fill the views, store the trust account status, open a web or bank
 * card screen, or move on to the confirm screen. When the detail carries both timestamps, a
 * background thread counts the elapsed raising time and posts the text to the main-thread handler
 * once a second. Swiping up hands the loaded info to a second detail screen.
 */
package com.jalrodex.financial.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common.util.CMDialogUtil;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentUserLoginData;
import com.jalrodex.financial.client.info.InvestmentDetailResultInfo;
import com.jalrodex.financial.client.info.MyAccountResultInfo;
import com.jalrodex.financial.client.info.OrderCheckCodeInfo;
import com.jalrodex.financial.client.info.YouYangLoginResultInfo;
import com.jalrodex.financial.client.util.StringFormatUtil;
import com.jalrodex.financial.client.view.CircleProgress1;

import java.text.ParseException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class InvestmentDetailNewActivity extends JalrodexBaseActivity implements Observer{
    /**
     * Extra key for the listing id; onCreate reads it as a long and narrows it to int.
     */
    public static final String BORROW_ID = "BORROW_ID";
    private int borrowId;
    private TextView textview_maney, textview_title, textview_last_maney, textview_time, textview_type,textView_annual_rate;
    private TextView button_ok_id;
    private ProgressBar progressBar1;
    private ImageView imageview_back;
    private RelativeLayout rl_move_view;
    private ImageView imageview_progress,imageview_progress_bg;
    private CircleProgress1 mCircleProgress;
    private InvestmentDetailResultInfo mInfo;
    
    /**
     * Copies of mInfo fields, filled by addIntent after each successful detail reply and forwarded
     * as extras when the user swipes up.
     */
    private String borrowCodeId, username, annualRate ,deadline,borrowAmount,repaymentType,workCity,borrowInfo;

    /**
     * Touch coordinates saved on ACTION_DOWN and ACTION_UP; onTouchEvent compares them to detect a
     * swipe.
     */
    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;
    /**
     * Refreshed from LoginDao on every onResume; both updateOkButton and onClickView branch on it.
     */
    private boolean mIsLogin;
    /**
     * Reservation-code dialog from showDialog; a successful reply under request tag 99 dismisses
     * it.
     */
    private Dialog mDialog;
    /**
     * From the launch extras; when true, an open listing's button asks for a reservation code
     * instead of going straight to confirmation.
     */
    private boolean isOrder;
    /**
     * From the launch extras, 0 when absent; 0 lets the button open the confirm screen, 1 and 2
     * override the button text, and any other value ends in the "stay tuned" toast.
     */
    private int canBuyInDetail = 0;
    /**
     * Copied from each successful detail reply; 2 is the only status that allows buying, and other
     * values choose a label in updateOkButton.
     */
    private int borrowStatus;
    private String isSpecial;
    private String target;
    private String combinationName;//组合产品的名称

    private TextView tvEmaInfo, tvraiseLimitTime, tvRaiseTime1;
    private String insuranceFlag;//保险标示
    /**
     * Set from a successful reply to request tag 7 and null until then; any non-null value other
     * than "0" makes the button show the account-opening prompt.
     */
    private String trustAccountStatus ;
    /**
     * Counter thread for the elapsed raising time; a new detail reply interrupts the old one
     * before starting another, and onDestroy interrupts it too.
     */
    private Thread raiseTimeThread;
    /**
     * Created while the activity is built, so it is bound to the main looper; handleMessage can
     * therefore update tvRaiseTime1 for the counter thread, which sends what = 1 with the finished
     * text as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tvRaiseTime1.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies detail fields into the activity's own strings for the swipe intent; workCity joins
     * province and city with no separator, so "A" and "B" give "AB".
     */
    private void addIntent() {
        borrowCodeId = mInfo.borrowCodeId;
        username = mInfo.username;
        annualRate = mInfo.annualRate;
        deadline = mInfo.deadline;
        borrowAmount = mInfo.borrowAmount;
        repaymentType = mInfo.repaymentType;
        workCity = mInfo.accountProvince+mInfo.workCity;
        borrowInfo = mInfo.borrowInfo;
        
    }
    /**
     * Builds the reservation-code dialog, vertically centred and closed by a touch outside it. The
     * help link opens HowToOrderActivity, and the OK button sends the entered code with the
     * listing id to DaoControler.
     */
    private void showDialog() {
        mDialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout obj = (LinearLayout) ((LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.jalrodex_new_nomal_edit_dialog, null);
        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Applies the edited x, y and gravity to the dialog window before it is shown.
        mDialog.onWindowAttributesChanged(mLayoutParams);
        mDialog.setCanceledOnTouchOutside(true);
        final EditText edittext_dialog_content = (EditText) obj.findViewById(R.id.edittext_dialog_content);
        final TextView button_ok = (TextView) obj.findViewById(R.id.dialog_ok_button);
        TextView tv = (TextView) obj.findViewById(R.id.textview_how_to_order);
        // Underlines the help link's text so it reads as a link.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvestmentDetailNewActivity.this,HowToOrderActivity.class);
                startActivity(intent);
                // Closes the dialog once the help screen is started, so returning from help shows
                // the detail screen without it.
                mDialog.cancel();
                
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as empty and no
                // request is sent.
                String codeStr = edittext_dialog_content.getText().toString().trim();
                if (codeStr.isEmpty()) {
                    ToastUtil.show("预约码不能为空");
                } else {
                    // The request takes the id as a string; borrowId 42 is sent as "42".
                    DaoControler.getInstance(InvestmentDetailNewActivity.this).checkOrderCode(borrowId + "", codeStr, true);
                }

            }
        });
        mDialog.setContentView(obj);
        mDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail);
        button_ok_id = (TextView) findViewById(R.id.button_ok_id);
        textview_maney = (TextView) findViewById(R.id.textview_maney);
        textview_title = (TextView) findViewById(R.id.textview_title);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        textview_last_maney = (TextView) findViewById(R.id.textview_last_maney);
        textview_time = (TextView) findViewById(R.id.textview_time);
        textview_type = (TextView) findViewById(R.id.textview_type);
        rl_move_view = (RelativeLayout) findViewById(R.id.rl_move_view);
        imageview_progress = (ImageView) findViewById(R.id.imageview_progress);
        imageview_progress_bg = (ImageView) findViewById(R.id.imageview_progress_bg);
        imageview_back = (ImageView) findViewById(R.id.imageview_back);
        mCircleProgress = (CircleProgress1) findViewById(R.id.circleProgress);
        textView_annual_rate = (TextView) findViewById(R.id.textView_annual_rate);
        button_ok_id.setOnClickListener(this);
        imageview_back.setOnClickListener(this);

        tvEmaInfo = (TextView) findViewById(R.id.tv_ema_info);
        tvraiseLimitTime = (TextView) findViewById(R.id.tv_raise_limit_time);
        tvRaiseTime1 = (TextView) findViewById(R.id.tv_raise_time1);
        tvRaiseTime1.setVisibility(View.VISIBLE);


        isOrder = this.getIntent().getBooleanExtra("isOrder", false);
        // getExtras() is read directly, and getInt gives 0 for a missing key, which selects the
        // direct-confirm path in onClickView.
        canBuyInDetail = this.getIntent().getExtras().getInt("canBuyInDetail");
        // The id arrives as a long and is cast to int; the int is what later requests and intents
        // receive.
        borrowId = (int) this.getIntent().getExtras().getLong(BORROW_ID);
        isSpecial = this.getIntent().getExtras().getString("isSpecial");
        target = this.getIntent().getStringExtra("target");
        combinationName = this.getIntent().getStringExtra("combinationName");
        insuranceFlag = this.getIntent().getStringExtra("insuranceFlag");
        // The same "ema" test also chooses the combination detail request in onResume and the
        // combination screens on swipe and click.
        if(target!=null && target.equals("ema")){
            tvEmaInfo.setVisibility(View.GONE);
        }
        // These registrations let update() close this screen when the account, web or invest flows
        // send their signals; onDestroy removes each one.
        ValidateUserAndPhoneActivity.gotoAccount.addObserver(this);
        RegisterSecondStepActivity.gotoAccout.addObserver(this);
        YouYangWebActivity.onInvestSuccess.addObserver(this);
        MyWebView.onOpenSuccess.addObserver(this);     
    }

    @Override
    public void onResponseResult(List<ResultBase> datas, int requestTag, int indexAction, int action) {
        CMLog.d(TAG, "onResponseResult()");
        CMDialogUtil.destoryDialog(mProgressDialog);
        // Tag 7 carries account info: code 0 stores trustAccountStatus, code 9999 is ignored
        // silently, and any other code shows the server message.
        if(requestTag==7) {
        	if (indexAction == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (indexAction == 1) {
            	if(datas.size()>0){
            		
            	ResultBase result =datas.get(0);
            	
                if(result!=null&&result.code==0){
                	trustAccountStatus = ((MyAccountResultInfo)result).trustAccountStatus;
                }else if(result.code!=9999){
                	ToastUtil.show(result.msg);
                }
            	}
            }
        }
        else if(requestTag==11114){
            if (indexAction == 2) {
                ToastUtil.show(JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected));
            } else if (indexAction == 1) {
                if(datas.size()>0){
                    
                ResultBase result =datas.get(0);
                
                if(result!=null&&result.code==0){
                    
                    YouYangLoginResultInfo info = (YouYangLoginResultInfo)result;
                    Intent intent =new Intent(this,MyWebView.class);
                    intent.putExtra("url", info.data);
                    startActivity(intent);
                    
                }else if(result!=null&&result.code==1){
                    Intent intent=new Intent(this, BankCardActivity.class);
                    intent.putExtra("target", "MyAccountNewFragment");
                    startActivity(intent);
                    
                }else{
                    ToastUtil.show(result.msg);
                }
                }
            }
        }
        // Starts a new if chain, but since the tags differ, at most one branch of each chain runs
        // for a reply.
        if (requestTag == 4) {
            if (indexAction == 1) {
                // 按接口要求得到JSON 的第一组数据, 这样就可以转成实体
                if (datas.size() >= 1) {
                    mInfo = (InvestmentDetailResultInfo) datas.get(0);
                    if (mInfo.code == 0) {
                        borrowStatus = mInfo.borrowStatus;
                        // An empty rate is replaced by "0" before it is shown, so the rate view is
                        // not left blank.
                        if(mInfo.annualRate.isEmpty()){
                            mInfo.annualRate = "0";
                        }
                        textView_annual_rate.setText(mInfo.annualRate);
                        textview_title.setText(mInfo.borrowTitle);
                        // investAmount is what is still open to invest (the status-2 text labels
                        // it as the remaining amount), so borrowAmount "10000" with investAmount
                        // "2500" gives 7500 already raised out of 10000. The same percent from
                        // getPercent drives the circle, the bar and the marker offsets.
                        double moneyCurrent = Double.parseDouble(mInfo.borrowAmount) - Double.parseDouble(mInfo.investAmount);
                        double moneyTotal = Double.parseDouble(mInfo.borrowAmount);
                        mCircleProgress.setmSubCurProgress(StringFormatUtil.getPercent(moneyCurrent, moneyTotal));
                        progressBar1.setProgress(StringFormatUtil.getPercent(moneyCurrent, moneyTotal));
                        // Shifts the progress image right by the filled part of the bar, using
                        // integer math: a 600 px bar at 75 percent gives 600 * 75 / 100 = 450 px
                        // of left padding.
                        imageview_progress.setPadding(progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100, 0, 0, 0);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // If the space right of the fill point is narrower than the marker, the
                        // marker is pinned to the bar's right end with a right-pointing
                        // background. For example, a 600 px bar at 90 percent leaves 60 px, so a
                        // 120 px marker gets margin 480; at 50 percent the margin is 300 with the
                        // left-pointing background.
                        if ((progressBar1.getWidth() - progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100) < rl_move_view.getWidth()) {
                            mLayoutParams.setMargins(progressBar1.getWidth() - rl_move_view.getWidth(), 0, 0, 0);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right);
                        } else {
                            mLayoutParams.setMargins(progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100, 0, 0, 0);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_left);
                        }
                        rl_move_view.setLayoutParams(mLayoutParams);
                        textview_time.setText(mInfo.deadline);
                        // Final copies so the anonymous thread can read the two timestamps.
                        final String serverTime=mInfo.serverTime;
                        final String raiseStartTime=mInfo.raiseStartTime;
                        if(serverTime!=null&&raiseStartTime!=null) {
                            // 计算已募集时长，之后每秒递增一次
                            if (raiseTimeThread != null) {
                                // Interrupting ends the old counter while it sleeps, because its
                                // InterruptedException catch leaves run(); only one counter then
                                // posts text.
                                raiseTimeThread.interrupt();
                            }
                            raiseTimeThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both timestamps must match this pattern; if either fails to
                                    // parse, the thread prints the trace and ends without posting
                                    // any text.
                                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        long raisetime = s.parse(raiseStartTime).getTime();
                                        long s1=s.parse(serverTime).getTime();
                                        // Splits the elapsed milliseconds into days, hours,
                                        // minutes and seconds: 90,061,000 ms gives 1 day, 1 hour,
                                        // 1 minute and 1 second.
                                        long l1 = (s1 - raisetime);
                                        long day = l1 / (1000 * 60 * 60 * 24);
                                        long hour = (l1 - day * (1000 * 60 * 60 * 24))
                                                / (1000 * 60 * 60);
                                        long min = (l1 - day * (1000 * 60 * 60 * 24) - hour
                                                * (1000 * 60 * 60))
                                                / (1000 * 60);
                                        long s2 = (l1 - day * (1000 * 60 * 60 * 24) - hour
                                                * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
                                        Message msg = handler.obtainMessage(1);
                                        msg.obj = "已募集:" + day + "天" + hour + "小时" + min + "分" + s2 + "秒";
                                        handler.sendMessage(msg);
                                        // After the first display, it counts forward locally each
                                        // second instead of reading the server again; 59 seconds
                                        // rolls to 0 and adds a minute, and minutes and hours roll
                                        // over the same way. The loop runs until the thread is
                                        // interrupted.
                                        while (true) {
                                            Thread.sleep(1000);
                                            s2 = s2 + 1;
                                            if (s2 >= 60) {
                                                s2 = 0;
                                                min = min + 1;
                                            }
                                            if (min >= 60) {
                                                min = 0;
                                                hour = hour + 1;
                                            }
                                            if (hour >= 24) {
                                                hour = 0;
                                                day = day + 1;
                                            }

                                            Message msg1 = handler.obtainMessage(1);
                                            msg1.obj = "已募集:" + day + "天" + hour + "小时" + min + "分" + s2 + "秒";
                                            handler.sendMessage(msg1);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            raiseTimeThread.start();
                        }
                        // Shows the longest raising period, in days, from raiseTerm.
                        tvraiseLimitTime.setText("标的募集起止时间不超过" + mInfo.raiseTerm + "天");

                        textview_type.setText(mInfo.repaymentType);

                        // Status 2 shows the remaining investable amount and hides the
                        // full-listing overlay; any other status shows the full-listing text,
                        // shows the overlay and swaps the marker background.
                        if (mInfo.borrowStatus == 2) {
                            textview_last_maney.setText("  剩余可投：" + mInfo.investAmount+"元  ");
                            imageview_progress_bg.setVisibility(View.GONE);
                        } else {
                            textview_last_maney.setText("  已满标  ");
                            imageview_progress_bg.setVisibility(View.VISIBLE);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right_mail);
                        }
                        textview_maney.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.borrowAmount));
                        // Runs after borrowStatus was set above, so the button reflects the new
                        // status.
                        addIntent();
                        updateOkButton();
                    } else {
                        CMDialogUtil.showPromptDialog(this, mInfo.msg);
                    }
                }
            }
        } else if (requestTag == 99) {
            if (indexAction == 1) {
                // 按接口要求得到JSON 的第一组数据, 这样就可以转成实体
                // A reply with code 0 closes the reservation dialog if one is open and moves to
                // the confirm screen. The returned data goes along as codeId.
                OrderCheckCodeInfo borrowOverInfo = (OrderCheckCodeInfo) datas.get(0);
                // The title, amount and deadline sent on come from mInfo, the last detail reply;
                // isSpecial "Y" is passed as "Y" and any other value as "N".
                if (borrowOverInfo.code == 0) {
                    TCAgent.onEvent(this, "投标成功");
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog.cancel();
                    }
                    Intent intent = new Intent(InvestmentDetailNewActivity.this, InvestConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
                    intent.putExtra("codeId", borrowOverInfo.data);
                    intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
                    intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
                    intent.putExtra("ordid", "1");
                    intent.putExtra("deadline", mInfo.deadline);
                    intent.putExtra("insuranceFlag", insuranceFlag);
                    if (isSpecial.equals("Y")) {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "Y");
                    } else {
                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");
                    }
                    startActivity(intent);
                } else {
                    ToastUtil.show(borrowOverInfo.msg);
                }
            } else if (indexAction != 0) {
                TCAgent.onEvent(this, "投标失败 ");
            }
        } else if (requestTag == 400) {
            if (indexAction == 1) {
                // 按接口要求得到JSON 的第一组数据, 这样就可以转成实体
                if (datas.size() >= 1) {
                    mInfo = (InvestmentDetailResultInfo) datas.get(0);
                    if (mInfo.code == 0) {
                        borrowStatus = mInfo.borrowStatus;
                        if(mInfo.annualRate.isEmpty()){
                            mInfo.annualRate = "0";
                        }
                        textView_annual_rate.setText(mInfo.annualRate);
                        textview_title.setText(mInfo.borrowTitle);
                        double moneyCurrent = Double.parseDouble(mInfo.borrowAmount) - Double.parseDouble(mInfo.investAmount);
                        double moneyTotal = Double.parseDouble(mInfo.borrowAmount);
                        mCircleProgress.setmSubCurProgress(StringFormatUtil.getPercent(moneyCurrent, moneyTotal));
                        progressBar1.setProgress(StringFormatUtil.getPercent(moneyCurrent, moneyTotal));
                        imageview_progress.setPadding(progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100, 0, 0, 0);
                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if ((progressBar1.getWidth() - progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100) < rl_move_view.getWidth()) {
                            mLayoutParams.setMargins(progressBar1.getWidth() - rl_move_view.getWidth(), 0, 0, 0);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right);
                        } else {
                            mLayoutParams.setMargins(progressBar1.getWidth() * StringFormatUtil.getPercent(moneyCurrent, moneyTotal) / 100, 0, 0, 0);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_left);
                        }
                        rl_move_view.setLayoutParams(mLayoutParams);
                        textview_time.setText(mInfo.deadline);

                        textview_type.setText(mInfo.repaymentType);

                        if (mInfo.borrowStatus == 2) {
                            textview_last_maney.setText("  剩余可投：" + mInfo.investAmount+"元  ");
                            imageview_progress_bg.setVisibility(View.GONE);
                        } else {
                            textview_last_maney.setText("  已满标  ");
                            imageview_progress_bg.setVisibility(View.VISIBLE);
                            rl_move_view.setBackgroundResource(R.drawable.jalrodex_investment_detail_right_mail);
                        }
                        textview_maney.setText(StringFormatUtil.getMoneyValueFromBigDecimal(mInfo.borrowAmount));


                        addIntent();
                        updateOkButton();
                    } else {
                        CMDialogUtil.showPromptDialog(this, mInfo.msg);
                    }
                }
            }
        }
    }

    /**
     * The button state is set in three stages, and later stages overwrite earlier ones: listing
     * status, then login, then canBuyInDetail. A logged-out user with canBuyInDetail 2 therefore
     * sees the sold-out text. Statuses 3, 4, 5, 6, 8 and 9 have their own labels, and any other
     * status other than 2, including 0 before the first reply, keeps the default "can no longer be
     * bought" text.
     */
    private void updateOkButton() {
        if (borrowStatus != 2) {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            String str = "该标已经不能购买";
            switch (borrowStatus) {
                case 3:
                    str = "已满标";
                    break;
                case 4:
                    str = "回款中";
                    break;
                case 5:
                    str = "已完结";
                    break;
                case 6:
                    str = "已流标";
                    break;
                case 8:
                    str = "满标审核中";
                    break;
                case 9:
                    str = "满标审核中";
                    break;
            }
            button_ok_id.setText(str);
            CMLog.d(TAG, "该标已经不能购买");
        } else {
            if (isOrder) {
                button_ok_id.setText("输入预约码   立即投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            } else {
                button_ok_id.setText("投标");
                button_ok_id.setBackgroundResource(R.drawable.setting_item_bg_blue);
            }

        }

        if (!mIsLogin) {
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
            button_ok_id.setText("请您登录后，再进行购买");
            CMLog.d(TAG, "请您登录后，再进行购买");
        }
        if (canBuyInDetail == 1) {
            button_ok_id.setText("投标");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        } else if (canBuyInDetail == 2) {
            button_ok_id.setText("已抢光");
            button_ok_id.setBackgroundResource(R.drawable.jalrodex_button_bg_enbale);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mIsLogin = LoginDao.isUserLogin();
        mProgressDialog = CMDialogUtil.showProgressDialog(this, "正在获取详情…", true);
        if(target!=null && target.equals("ema")){
            DaoControler.getInstance(this).getCombinationDetailInfo(combinationName);
        }else {
            DaoControler.getInstance(this).getInvestmentInfoDetail(borrowId, true);
        }
        DaoControler.getInstance(this).getMyAccountInfomation();
        updateOkButton();
    }
    @Override
    protected void onDestroy() {
        ValidateUserAndPhoneActivity.gotoAccount.deleteObserver(this);
        RegisterSecondStepActivity.gotoAccout.deleteObserver(this);
        YouYangWebActivity.onInvestSuccess.deleteObserver(this);
        MyWebView.onOpenSuccess.deleteObserver(this);
        if (raiseTimeThread != null) {
            raiseTimeThread.interrupt();
        }
        super.onDestroy();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            if (y1 - y2 > 50) {
                if (mInfo != null) {
                    Intent intent=new Intent();
                    if(target!=null && target.equals("ema")){
                        intent.setClass(this, InvestmentDetailNew3Activity.class);
                    }else {
                        intent.setClass(this, InvestmentDetailNew2Activity.class);
                    }
                    // The cast requires the detail object to be Parcelable; without a loaded
                    // detail the else branch only shows a "no data" toast.
                    intent.putExtra("mInfo", (Parcelable) mInfo);
                    intent.putExtra("deadline", mInfo.deadline);
                    String idNoStr = mInfo.borrowerIdno;
                    intent.putExtra("borrowCodeId", borrowCodeId);
                    intent.putExtra("username", username);
                    intent.putExtra("annualRate", annualRate);
                    intent.putExtra("deadline", deadline);
                    intent.putExtra("borrowAmount", borrowAmount);
                    intent.putExtra("repaymentType", repaymentType);
                    intent.putExtra("workCity", workCity);
                    intent.putExtra("borrowInfo", borrowInfo);
                    intent.putExtra("borrowTitle", mInfo.borrowTitle);
                    intent.putExtra("borrowStatus", borrowStatus);
                    intent.putExtra("investAmount", mInfo.investAmount);
                    intent.putExtra("isSpecial", isSpecial);
                    intent.putExtra("productCode", mInfo.productCode);
                    intent.putExtra("borrowId", borrowId);
                    intent.putExtra("isOrder", isOrder);
                    intent.putExtra("actualSalesChannels", mInfo.actualSalesChannels);
                    intent.putExtra("insuranceFlag", insuranceFlag);
                    intent.putExtra("combinationName", combinationName);
                    intent.putExtra("trustAccountStatus",trustAccountStatus);
                    startActivity(intent);
                    overridePendingTransition(R.anim.out_to_left, R.anim.in_from_right);
                } else {
                    ToastUtil.show("无数据");
                }

            } else if (y2 - y1 > 50) {
            } else if (x1 - x2 > 50) {
            } else if (x2 - x1 > 50) {
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.button_ok_id:
                TCAgent.onEvent(InvestmentDetailNewActivity.this, "项目详情-投标按钮 ");
                CMLog.d(TAG, "mIsLogin=" + mIsLogin + "  fromInfo.borrowStatus=" + borrowStatus);
                if (!mIsLogin) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("ACTION_NAME", 1);
                    startActivityForResult(intent, 22);
                } else {
                    if (borrowStatus == 2) {
                    	// Without an ID number on file, the validation screen opens and the method
                    	// returns, so none of the later steps run.
                    	boolean hasIDNO = CurrentUserLoginData.getInstance().isHasIdNO();
                    	if(!hasIDNO){
                    		JalroDexApplication.getInstance().startActivity(ValidateUserAndPhoneActivity.class);
                    		return;
                    	}
                    	
                    	// A null status, from an account reply that has not yet arrived, passes
                    	// this test and goes on to the buying paths.
                    	if(trustAccountStatus!=null && !trustAccountStatus.equals("0")){
                    	CMDialogUtil.showDialogNewOne(InvestmentDetailNewActivity.this, "您还没有开户！", new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								// The dialog's button sends the account-opening request with
								// argument 3.
								DaoControler.getInstance(InvestmentDetailNewActivity.this).bsbOpen4(3);
							}
						},true,"马上去开户");
                    	// This break and the one after showDialog skip the listener call below;
                    	// only the direct-confirm and toast paths reach it.
                    	break;
                    	}else{
		                    if (isOrder) {
		                        showDialog();
		                        break;
		                    } else if(canBuyInDetail == 0 && mInfo != null) { 
		            			Intent intent = new Intent();
		            			if(target!=null && target.equals("ema")){
		            				intent.setClass(InvestmentDetailNewActivity.this, InvestConfirmNewActivity.class);
		            				intent.putExtra("target", "InvestmentDetailNew3Activity");
		            			}else {
		            				intent.setClass(InvestmentDetailNewActivity.this, InvestConfirmActivity.class);
		            			}
		                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                        intent.putExtra("INFO_ACTION_BORROW_ID", borrowId);
		                        intent.putExtra("INFO_ACTION_TITLE", mInfo.borrowTitle);
		                        intent.putExtra("INFO_ACTION_CAN_INVEST_NUM", mInfo.investAmount);
		                        intent.putExtra("ordid", "1");
		                        intent.putExtra("deadline", mInfo.deadline);
		                        intent.putExtra("insuranceFlag", insuranceFlag);
		                        intent.putExtra("actualSalesChannels", mInfo.actualSalesChannels);
		                        if (isSpecial.equals("Y")) {
		                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "Y");
		                        } else {
		                            intent.putExtra("INFO_ACTION_CAN_INVEST_NUM_SPECIAL", "N");
		                        }
		                        intent.putExtra("combinationName", combinationName);
		                        startActivity(intent);
		                    }else{
		                        ToastUtil.show("敬请期待");
		                    }
                    	}
                        // Reports the page event once the purchase step has been handled.
                        DaoControler.getInstance(this).listenerMD("20127", "", "");//页面监听--线上指标
                    }
                }
                break;
        }
    }
    @Override
	public void update(Observable observable, Object data) {
		if (data instanceof String) {
			String signal = (String) data;
			if (signal.equals("GOTO_ACCOUNT")) {
				finish();
			} else if (signal.equals("GOTO_ACCOUNT")) {
				finish();
			}else if (signal.equals(YouYangWebActivity.ON_YOUYANG_WEB_FAIL)||signal.equals(MyWebView.ONOPENSUCCESS)) {
				finish();
			}
			
		}
		
	}
}
