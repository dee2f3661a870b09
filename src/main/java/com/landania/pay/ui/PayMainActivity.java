/*
 * Hosts one payment or account step in a single screen: the int extra "type" picks which fragment
 * and title to show, and the "jsondata" extra is handed to that fragment as its "jsondata"
 * argument. A three-page banner at the top advances every five seconds; a background thread posts
 * to mHandler, and the main thread moves the pager and lights the matching dot. When the bank-card
 * payment screen returns "fail" or "cancel", requestPhone posts the saved bind-card data to the
 * server. mHandler then swaps in a result page. The outcome reaches the caller through setResult,
 * using the static flags isSuccess and isback.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.Cmbc_AdAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.Sdk_BindCardEntity;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_RequestPhoneSmsEntity;
import com.landania.pay.model.Sdk_RequestPhoneSuccessEntity;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.commons.httpclient.NameValuePair;

public class PayMainActivity extends Activity {
	/**
	 * Static, so these flags are shared by every instance and keep their values after the activity
	 * is destroyed; isSuccess is set only after a "success" pay result, and contentShowing is
	 * cleared by the handler and by setResultAnswer.
	 */
	public static boolean isSuccess = false,contentShowing=true;
	private ImageView cmbc_backBtn;
	private TextView cmbc_titletTxtView;
	private LinearLayout cmbc_points; 
	private ViewPager cmbc_vp_viewPager;
	private Cmbc_AdAdapter adAdapter;
	private List<Bitmap> bs;
	private ImageView[] points; 
	private int currentIndex; 
	private Bitmap on,off,bm1,bm2,bm3;
	
	private Activity mActivity;
	private int type = 0;
	private String jsondata = "";
	/**
	 * Static and shared: showDialog and hideDialog both replace and clear this one reference, so
	 * at most one loading dialog is tracked at a time.
	 */
	public static DialogLoading dialogLoading;
	public static Boolean isback;
	Timer timer = new Timer();
	private Thread adThread;
	/**
	 * Filled only by the BINDCARD case of init; requestPhone reads its order, account and token
	 * fields to build the request.
	 */
	private Sdk_BindCardEntity bindCardEntity;
	/**
	 * Replaced with the parsed reply in requestPhone's onSuccess, and read by the handler's
	 * accepted-page case to get the masked phone number.
	 */
	private Sdk_RequestPhoneSuccessEntity phoneSuccessEntity = new Sdk_RequestPhoneSuccessEntity();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Layouts and views are looked up by name at run time through getIdentifier, not through
		// generated R constants. setContentView must come first, because initAd and the
		// findViewById calls below need the inflated views.
		setContentView(getResources().getIdentifier(
				"cmbc_activity_main", "layout", getPackageName()));
		// When an extra is missing, type stays 0 and jsondata stays "", and init then receives
		// those defaults.
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("type")) {
				type = intent.getIntExtra("type", 0);
			}
			if (intent.hasExtra("jsondata")) {
				jsondata = intent.getStringExtra("jsondata");
			}
		}
		initAd();
		cmbc_backBtn = (ImageView)findViewById(getResources().getIdentifier("cmbc_backBtn", "id", getPackageName()));
		cmbc_titletTxtView = (TextView)findViewById(getResources().getIdentifier("cmbc_titletTxtView", "id", getPackageName()));
		// Tapping the on-screen back arrow is the only direct way out that this activity defines;
		// it reports BACKCODECANCEL, because onKeyDown swallows the hardware back key.
		cmbc_backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(ConstantValue.BACKCODECANCEL);
				finish();
			}
		});
		//Fragment 切换
		init(type,jsondata);
	}
	
	/**
	 * 顶部广告栏初始化
	 */
	private void initAd(){
		cmbc_vp_viewPager = (ViewPager) findViewById(getResources().getIdentifier("cmbc_vp_viewPager", "id", getPackageName()));  
		
		// on and off are the dot images for the selected page and the other pages; onDestroy
		// recycles them.
		on = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("cmbc_point_1", "drawable", getPackageName()));
		off = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("cmbc_point_2", "drawable", getPackageName()));
		
		initViewPager();
		initPoints(); 
		viewPager5sChange();
		
	}
	
	/**
	 * 设置滚动间隔5秒
	 */
	private void viewPager5sChange() {
		// Loops while the shared ConstantValue.isRunning flag is true, sleeping 5000 ms and then
		// posting VIEWPAGE_CHANGE_DUR_TIME. The pager is never touched from this thread; mHandler
		// does that on the main thread. Interrupting it from onDestroy throws InterruptedException
		// out of sleep, which ends the loop.
		adThread = new Thread() {
			public void run() {
				try {
					while (ConstantValue.isRunning) {
						sleep(5000);
						mHandler.sendEmptyMessage(ConstantValue.VIEWPAGE_CHANGE_DUR_TIME);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		adThread.start();

		
	}
	

	
	//ViewPager初始化
	private void initViewPager() {
		InputStream isone=this.getResources().openRawResource(getResources().getIdentifier("cmbc_shouye", "drawable", getPackageName()));
		bm1=Tool.readBitMap(isone);
		InputStream istwo=getResources().openRawResource(getResources().getIdentifier("cmbc_fengxian","drawable",getPackageName()));
		bm2=Tool.readBitMap(istwo);
		InputStream isthree=getResources().openRawResource(getResources().getIdentifier("cmbc_guanli","drawable", getPackageName()));
		bm3=Tool.readBitMap(isthree);
		bs=new ArrayList<Bitmap>();
		// The page order is bm2, bm1, bm3, so page 0 shows the "cmbc_fengxian" image and not
		// "cmbc_shouye".
		bs.add(bm2); bs.add(bm1); bs.add(bm3);
		
		adAdapter=new Cmbc_AdAdapter(PayMainActivity.this,bs);
		cmbc_vp_viewPager.setAdapter(adAdapter);
		// onPageSelected feeds setPointColor, which also keeps currentIndex in step with the
		// visible page; viewPagerChange depends on that index.
		cmbc_vp_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				//设置当前圆点的值
				setPointColor(position);
			}
		});
		// The streams are closed only after the bitmaps have been read from them.
		try {
			isone.close();
			istwo.close();
			isthree.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//初始化圆点数字
	private void initPoints() { 
		cmbc_points = (LinearLayout) findViewById(getResources().getIdentifier("cmbc_points", "id", getPackageName())); 
		// The count of 3 matches the three bitmaps in bs. The 10x10 layout size is in pixels, not
		// dp, and all the dots share one LayoutParams object.
		points = new ImageView[3];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10,10);
		lp.setMargins(6, 0, 6, 0);
		for (int i = 0; i < points.length; i++) { 
			points[i] = new ImageView(this); 
			points[i].setLayoutParams(lp);
			points[i].setImageBitmap(off);
			cmbc_points.addView(points[i]); 
		} 
		currentIndex = 0; 
		points[currentIndex].setImageBitmap(on);

	} 
	
	//设置当前圆点数字
	private void setPointColor(int position) { 
		// Ignores positions outside bs and repeat selections. Example: with currentIndex 0 and
		// position 1, dot 1 is set to on, dot 0 to off, and currentIndex becomes 1.
		if (position < 0 || position > bs.size() - 1 || currentIndex == position) { 
			return; 
		} 
		points[position].setImageBitmap(on); 
		points[currentIndex].setImageBitmap(off); 
		
		currentIndex = position; 
		
	} 
	
	//切换ViewPager的页面
	public void viewPagerChange(){
		// Wraps around the three pages in the order 0→1→2→0. Page 2 is hard-coded as the last one,
		// so this must change if bs changes size.
		if (currentIndex==2) {
			cmbc_vp_viewPager.setCurrentItem(0);
		}else{
			cmbc_vp_viewPager.setCurrentItem(currentIndex+1);
		}
	}
	
	/**
	 * @param type
	 *            跳转类型
	 * @param jsondata
	 *            接收json数据
	 */
	private void init(int type, String jsondata) {
		Bundle data = new Bundle();
		data.putString("jsondata", jsondata);
		// An unmatched type sets no title and adds no fragment. Each case sets the title, attaches
		// the shared data bundle, and replaces the container's fragment.
		switch (type) {
		
		case ConstantValue.OPENACCOUNT:// 个人开户
			cmbc_titletTxtView.setText("个人开户");
			OpenAccountPriFragment accountPriFragment = new OpenAccountPriFragment();
			accountPriFragment.setArguments(data);
			changeFragment(accountPriFragment);
			break;
		case ConstantValue.OPENCOMPANYACCOUNT:// 单位开户
			cmbc_titletTxtView.setText("单位开户");
			OpenAccountPubFragment accountPubFragment = new OpenAccountPubFragment();
			accountPubFragment.setArguments(data);
			changeFragment(accountPubFragment);
			break;


		case ConstantValue.BINDCARD:// 银行卡绑定(对私)	
			// Only this case parses jsondata into bindCardEntity, and requestPhone needs that
			// object after a failed or cancelled card payment.
			bindCardEntity = JSON.parseObject(jsondata, Sdk_BindCardEntity.class);
			cmbc_titletTxtView.setText("银行卡绑定(对私)");
			BindCardPriFragment bindCardPriFragment = new BindCardPriFragment();
			bindCardPriFragment.setArguments(data);
			changeFragment(bindCardPriFragment);
			break;
		case ConstantValue.BINDCARDCOMPANY:// 银行卡绑定(对公)
			cmbc_titletTxtView.setText("银行卡绑定(对公)");
			BindCardPubFragment bindCardPubFragment = new BindCardPubFragment();
			bindCardPubFragment.setArguments(data);
			changeFragment(bindCardPubFragment);
			break;
		case ConstantValue.NOTBINDCARD:// 银行卡解绑
			cmbc_titletTxtView.setText("银行卡解绑");
			UnbindCardFragment unbindCardFragment = new UnbindCardFragment();
			unbindCardFragment.setArguments(data);
			changeFragment(unbindCardFragment);
			break;
		case ConstantValue.RECHARGE:// 充值
			cmbc_titletTxtView.setText("充值");
			RechargeFragment rechargeFragment = new RechargeFragment();
			rechargeFragment.setArguments(data);
			changeFragment(rechargeFragment);
			break;
		case ConstantValue.INVESTMENT:// 投资
			cmbc_titletTxtView.setText("投资");
			InvestmentFragment investmentFragment = new InvestmentFragment();
			investmentFragment.setArguments(data);
			changeFragment(investmentFragment);
			break;

		case ConstantValue.ASSGINS:// 受让交易
			cmbc_titletTxtView.setText("受让交易");
			AssginsFragment assginsFragment = new AssginsFragment();
			assginsFragment.setArguments(data);
			changeFragment(assginsFragment);
			break;

		case ConstantValue.TRANSACTIONUNDO:// 交易撤销
			cmbc_titletTxtView.setText("交易撤销");
			TransactionUndoFragment transactionUndoFragment = new TransactionUndoFragment();
			transactionUndoFragment.setArguments(data);
			changeFragment(transactionUndoFragment);
			break;

		case ConstantValue.DRAWCASH:// 提现
			cmbc_titletTxtView.setText("提现");
			DrawCashFragment drawCashFragment = new DrawCashFragment();
			drawCashFragment.setArguments(data);
			changeFragment(drawCashFragment);
			break;


		case ConstantValue.AUCTIONPROTOCOL:// 自动投标授权
			cmbc_titletTxtView.setText("开通自动投标授权");
			AuctionProtocolFragment auctionProtocolFragment = new AuctionProtocolFragment();
			auctionProtocolFragment.setArguments(data);
			changeFragment(auctionProtocolFragment);
			break;
	
		case ConstantValue.CREATEPASSWORDPRI://对个人密码设置
			cmbc_titletTxtView.setText("密码设置(对私)");
			CreatePasswordPriFragment createPasswordFragment = new CreatePasswordPriFragment();
			createPasswordFragment.setArguments(data);
			changeFragment(createPasswordFragment);
			break;
		case ConstantValue.CREATEPASSWORDPUB://对公密码设置
			cmbc_titletTxtView.setText("密码设置(对公)");
			CreatePasswordPubFragment passwordPubFragment = new CreatePasswordPubFragment();
			passwordPubFragment.setArguments(data);
			changeFragment(passwordPubFragment);
			break;
		case ConstantValue.TRANSAPPLY://客户发起交易
			cmbc_titletTxtView.setText("客户发起交易");
			TransApplyFragment transApplyFragment = new TransApplyFragment();
			transApplyFragment.setArguments(data);
			changeFragment(transApplyFragment);
			break;
		case ConstantValue.BATCHTRANFERTRADE://客户转让申请
			cmbc_titletTxtView.setText("客户转让申请");
			BatchTranferTradeFragment batchTranferTradeFragment=new BatchTranferTradeFragment();
			batchTranferTradeFragment.setArguments(data);
			changeFragment(batchTranferTradeFragment);
			break;
		case ConstantValue.TRANSFAIL://交易失败
			cmbc_titletTxtView.setText("交易失败");
			FailFragment cmbc_Fragment3 = new FailFragment();
			cmbc_Fragment3.setArguments(data);
			changeFragment(cmbc_Fragment3);
			break;
		}
	}

	/**
	 * The Handler is created while the activity is built on the main thread, so handleMessage runs
	 * there. That lets the ad thread and the HTTP callbacks safely cause title and fragment
	 * changes through it.
	 */
	Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConstantValue.TO_NET_TIMEOUT:
				// msg.obj must be non-null; requestPhone sends the no-network text here.
				Toast.makeText(mActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
			case ConstantValue.VIEWPAGE_CHANGE_DUR_TIME: 
				if(cmbc_vp_viewPager!=null){
					viewPagerChange();
				}
				break;
			case ConstantValue.TRANSFAIL://接口调用失败
				// Comes from requestPhone's onFail, with a serialized Sdk_FailureEntity whose
				// fields are empty strings as obj.
				String jsondata1 = (String)msg.obj;
				Bundle failbundle = new Bundle();
				failbundle.putString("jsondata", jsondata1);
				cmbc_titletTxtView.setText("绑卡失败");
				failbundle.putString("transName", "绑卡失败,请重新绑定");
				FailFragment cmbc_Fragment3 = new FailFragment();
				cmbc_Fragment3.setArguments(failbundle);
				changeFragment(cmbc_Fragment3);
				break;
			case ConstantValue.TO_UPPAY_GET_REQUESTPHONE_SUCCESS:
			    cmbc_titletTxtView.setText("绑卡申请已受理");
				// phoneSuccessEntity was set by requestPhone's onSuccess just before this message
				// was sent. The page built here is a FailFragment, marked as a success by the two
				// boolean flags below, with the masked phone number placed in the instruction
				// text.
				String phone = phoneSuccessEntity.getMobileStar();
					Sdk_FailureEntity failmsg = new Sdk_FailureEntity();
					failmsg.setRetMsg("");
					failmsg.setContext("");
					contentShowing=false;
					String jsondata2 = JSON.toJSONString(failmsg);
					Bundle uupaydata = new Bundle();
					uupaydata.putString("jsondata", jsondata2);
					uupaydata.putString("transName", "\t\t请查收"+phone+"手机收到的短信按短信指定金额进行线下转账(柜台、网银、手机银行均可)," +
							"进而完成相应银行卡的绑定操作。\n\t\t未绑定前，如需更换其他银行卡，可直接重新发起绑卡操作。");
					uupaydata.putBoolean("uupayflag", true);
					uupaydata.putBoolean("uupayflagsuccess", true);
					FailFragment uupayfailFragment = new FailFragment();
					uupayfailFragment.setArguments(uupaydata);
					changeFragment(uupayfailFragment);
				break;
			case ConstantValue.TO_UPPAY_GET_REQUESTPHONE_FAIL:
				cmbc_titletTxtView.setText("绑卡失败");
				Sdk_FailureEntity fe = new Sdk_FailureEntity();
				fe.setRetMsg("");
				fe.setContext("");
				contentShowing=false;
				String jsondata4 = JSON.toJSONString(fe);
				Bundle uupaydata1 = new Bundle();
				uupaydata1.putString("jsondata", jsondata4);
				uupaydata1.putString("transName", "绑卡失败,请重新绑定");
				FailFragment failFragment = new FailFragment();
				failFragment.setArguments(uupaydata1);
				changeFragment(failFragment);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/** 结束 加载 hud 动画 */
	void hideDialog(Activity activity) {
		// activity is unused; the dismissal runs on mHandler 1000 ms later, so a dialog shown in
		// that gap by showDialog would be the one dismissed.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		}, 1000);
	}
	
	/**
	 * 加载 hud 动画
	 * 
	 * @param msg
	 */
	void showDialog(final Activity activity, final String msg) {
		// Any dialog already shown is dismissed first, so repeated calls do not stack dialogs. The
		// new one cannot be cancelled by back or by an outside touch, so it stays until hideDialog
		// runs.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				dialogLoading = new DialogLoading(activity, msg);
				dialogLoading
						.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();

			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 支付接口返回结果
		 */
		if (data != null && data.getExtras() != null
				&& data.getExtras().containsKey("pay_result")) {
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// 支付成功
				Tool.showLog("UUPAYsuccess");
				// setResultAnswer reads isSuccess, so it must be set before that call to get
				// BACKCODESUCCESS (when isback is true).
				isSuccess = true;
				setResultAnswer("");
				finish();
			} else if (str.equalsIgnoreCase("fail")) {
				// 支付失败
				Tool.showLog("UUPAYfail");
				// A failed or cancelled card payment falls back to requesting the phone/SMS route.
				// That needs bindCardEntity, which is set only when the screen opened with type
				// BINDCARD.
				requestPhone();
			} else if (str.equalsIgnoreCase("cancel")) {
				// 取消支付
				Tool.showLog("UUPAYCANCEL");
				requestPhone();
			}
			super.onActivityResult(requestCode, resultCode, data);
		} 
	}

	private void requestPhone() {
		// Offline, the no-network toast is shown and no request is sent; any open loading dialog
		// is dismissed after the usual one-second delay.
		if (!Tool.isConnectedNow(PayMainActivity.this)) {
			hideDialog(mActivity);
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msgfail);
		} else {
			// The base address comes from the app's properties under the key "URL", and the
			// endpoint path is appended to it.
			String phoneurl =Tool.getPropertiesURL(mActivity.getApplicationContext(), "URL")+ "tradeBank/trans/messageResendByCust.json";
			Tool.showLog("绑卡发送验证码url="+phoneurl);
			Sdk_RequestPhoneSmsEntity entity = new Sdk_RequestPhoneSmsEntity(
					bindCardEntity.getOrderId(), bindCardEntity.getFundAcc(),
					bindCardEntity.getSecuNo(), bindCardEntity.getToken(),
					bindCardEntity.getTransCode(),
					bindCardEntity.getTransDate(),
					bindCardEntity.getTransTime(), bindCardEntity.getUsrId());
			NameValuePair[] parametersBody = {

					new NameValuePair("secuNo", entity.getSecuNo()),
					new NameValuePair("usrId", entity.getUsrId()),
					new NameValuePair("token", entity.getToken()),
					new NameValuePair("orderId", entity.getOrderId()),
					new NameValuePair("fundAcc", entity.getFundacc()),
					new NameValuePair("transCode", entity.getTransCode()),
					new NameValuePair("transDate", ""),
					new NameValuePair("transTime", ""),
					new NameValuePair("channel","1401")};
			// Both callbacks hand their result to mHandler instead of touching views directly, so
			// the page change happens on the main thread.
			Sdk_HttpTool.doPost(phoneurl, parametersBody,
					new Sdk_ResponseListener() {
						
						@Override
						public void onSuccess(String t) {
							hideDialog(mActivity);
							phoneSuccessEntity = Tool.parseReply(t, Sdk_RequestPhoneSuccessEntity.class);
							// A type of "S" shows the accepted page. Any other type, or an empty or
							// unreadable reply, sends 117 with the raw response, which the 117 case
							// does not read.
							if (phoneSuccessEntity != null && "S".equals(phoneSuccessEntity.getType())) {
								mHandler.sendEmptyMessage(ConstantValue.TO_UPPAY_GET_REQUESTPHONE_SUCCESS);
							}else{
								Message msg1 = new Message();
								msg1.what = ConstantValue.TO_UPPAY_GET_REQUESTPHONE_FAIL;
								msg1.obj= t;
								mHandler.sendMessage(msg1);
							}
						}

						@Override
						public void onFail(String code, String msg) {
							// The server's code and msg are dropped; the failure page gets an
							// entity whose fields are all empty strings, serialized to JSON.
							Sdk_FailureEntity fe = new Sdk_FailureEntity();
							fe.setRetMsg("");
							fe.setRetCode("");
							fe.setContext("");
							String jsondata4 = JSON.toJSONString(fe);
							Message message = new Message();
							message.what = ConstantValue.TRANSFAIL;
							message.obj = jsondata4;
							mHandler.sendMessage(message);
						}
					});
		}
	}

	/**
	 * 设置返回值
	 * 
	 * @param cmbc_data
	 */
	public void setResultAnswer(String cmbc_data) {
		// The caller receives cmbc_data under the "context" extra.
		Intent intent = new Intent();
		intent.putExtra("context", cmbc_data);

		if (contentShowing) {
			contentShowing = false;
		}
		// Result code: isback false gives BACKCODECANCEL. isback true gives BACKCODESUCCESS when
		// isSuccess is set, otherwise BACKCODEFAIL. isback is a static set outside this class.
		if (isback) {
			if (isSuccess) {
				mActivity.setResult(ConstantValue.BACKCODESUCCESS, intent);
			} else {
				mActivity.setResult(ConstantValue.BACKCODEFAIL, intent);
			}
		} else {
			mActivity.setResult(ConstantValue.BACKCODECANCEL, intent);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back-key handling, so the
		// hardware back key does not close the screen.
		if (keyCode==KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
		     return false;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	private void changeFragment(Fragment fragment) {
		FragmentManager fm = PayMainActivity.this.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whatever fragment the container held, so only one step page is shown at
		// a time.
		ft.replace(getResources().getIdentifier("main_layout_375930324", "id", getPackageName()),
				fragment);
		// commitAllowingStateLoss does not throw when it runs after the activity's state is saved,
		// which can happen when a delayed handler message lands. The change may then be lost if
		// the activity is later restored.
		ft.commitAllowingStateLoss();
	}
	@Override
	protected void onDestroy() {
		// After these bitmaps are recycled, the pager adapter and dots must not draw them again,
		// so this runs only in onDestroy.
		if (on!= null && !on.isRecycled()) {
			on.recycle();
		}
		if (off!= null && !off.isRecycled()) {
			off.recycle();
		}
		if (bm1 != null && !bm1.isRecycled()) {
			bm1.recycle();
		}
		if (bm2 != null && !bm2.isRecycled()) {
			bm2.recycle();
		}
		if (bm3 != null && !bm3.isRecycled()) {
			bm3.recycle();
		}
		timer.cancel();
		if (adThread != null) {
			// Stopping the ad thread and then removing queued page-change messages keeps
			// viewPagerChange from running on a destroyed activity.
			adThread.interrupt();
		}
		mHandler.removeMessages(ConstantValue.VIEWPAGE_CHANGE_DUR_TIME);
		super.onDestroy();
	}
}
