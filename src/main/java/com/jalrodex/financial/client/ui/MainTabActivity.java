/*
 * Hosts the app's four bottom tabs in a FragmentTabHost, where each tab's label string also serves
 * as its tag. It watches three shared observables and receives DaoControler results through
 * onResponseResult, which drives a coupon badge on the account tab and a one-time info dialog. Tab
 * changes asked for by other code are kept in static fields and applied in onResume; each pending
 * value packs the main tab as tens, so 20 means tab 2. onResume also times the user's absence to
 * start auto-login or the gesture lock, and onDestroy removes the observers that onCreate
 * registers.
 */
package com.jalrodex.financial.client.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.common.tool.PersistTool;
import com.android.common.util.CMLog;
import com.android.common.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalroDexApplication;
import com.jalrodex.financial.client.constants.ConstantShare;
import com.jalrodex.financial.client.controler.AutoUserLoginControler;
import com.jalrodex.financial.client.controler.DaoControler;
import com.jalrodex.financial.client.controler.JalrodexAppUpdateControler;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.data.CurrentInvestmentListData;
import com.jalrodex.financial.client.info.AppUpdateResultInfo;
import com.jalrodex.financial.client.info.MyCouponCountInfo;
import com.jalrodex.financial.client.info.RechangeResultInfo;
import com.jalrodex.financial.client.listener.RequestResultListener;
import com.jalrodex.financial.client.observer.JalrodexObservable;
import com.jalrodex.financial.client.receiver.JalrodexBroadcastReceiver;
import com.jalrodex.financial.client.ui.fragment.news.InvestmentListFragment;
import com.jalrodex.financial.client.ui.fragment.news.MoreSetFragment;
import com.jalrodex.financial.client.ui.fragment.news.MyAccountNewFragment;
import com.jalrodex.financial.client.ui.fragment.news.JalrodexRecommendFragment;
import com.jalrodex.financial.client.util.LoginGestrueHelper;
import com.jalrodex.financial.client.util.badgeviewutils.Badge;
import com.jalrodex.financial.client.util.badgeviewutils.QBadgeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Click events come from the info dialog's views, network results arrive through
 * RequestResultListener, and app-update and recommend events arrive through Observer.update.
 */
public class MainTabActivity extends FragmentActivity implements View.OnClickListener, RequestResultListener, Observer {
	private static final String ACTION_IS_SHOW_ACTIVITY = "ACTION_IS_SHOW_ACTIVITY";
	private static final String TAG = MainTabActivity.class.getSimpleName();
	public static JalrodexObservable onExitAccount = new JalrodexObservable();

	private FragmentTabHost mTabHost;
	/**
	 * Both timestamps are reloaded in onResume, so these field initialisers only matter until the
	 * first resume; "time" is the persisted moment of the last stop or resume.
	 */
	private long nowTime = System.currentTimeMillis();// 打开程序时间
	private long time = PersistTool.getLong("time", 0);// 打开程序时间

	private boolean isExit = false;
	private AlertDialog alertDialog;
	private TextView tv_update_info;
	private TextView tv_updata_info_checkout;
	private LinearLayout llTab;
	private Button btn_borrow_sign_contract_has;
	private Badge badge;
	private boolean isHasNewCoupon;
	private boolean isActive;
	private String url;

	/** Tab切换参数 */
	private static int mSubTabIndexToShow_SubTab = 0;
	private static boolean mIsNeedToShowSubTab = false;
	private static boolean mIsNeedToShowSub_SubTab = false;
	/**
	 * These fields are static, so a request made through setCurrentTabToShow outlives this
	 * instance and is shared by every instance. mSubTabIndexToShow stores main tab × 10 + sub tab,
	 * and onResume selects mSubTabIndexToShow / 10.
	 */
	private static int mSubTabIndexToShow = 0;

	/**
	 * The three arrays are parallel by index: tab i uses fragmentArray[i], icon i and label i.
	 * Label i is also the tab's tag, which onTabChanged and setCurrentTabByTag compare against.
	 */
	private Class fragmentArray[] = { JalrodexRecommendFragment.class, InvestmentListFragment.class, MyAccountNewFragment.class, MoreSetFragment.class };
	private int mImageViewArray[] = { R.drawable.main_tab_new_jalrodex_recomment, R.drawable.main_tab_new_investment_list, R.drawable.main_tab_new_my_account, R.drawable.main_tab_get_more_fragment };
	private int mTextviewArray[] = { R.string.main_new_tab_jalrodex_recommend, R.string.main_new_tab_investment_list, R.string.main_new_tab_my_account, R.string.main_new_tab_get_more };
	/**
	 * Time of the last back press that showed the exit toast; 0 makes the first press always fall
	 * in the toast branch.
	 */
	private long exitTime = 0;
	private LayoutInflater layoutInflater;
	/**
	 * Holds the tag of the last selected tab among tabs 0 and 3; onSaveInstanceState stores it and
	 * setCurrentTab restores it.
	 */
	private String lastCurrentTag = null;
	/**
	 * onRequestPermissionsResult matches this value, and both request paths in checkPermissions
	 * use it.
	 */
	private int PERMISSION_REQUEST_CODE = 1;

	/**
	 * Stops at the first result that is not granted. An empty array counts as all granted, because
	 * the loop never runs.
	 */
	private boolean allPermissionGranted(int[] grantResults) {
		boolean isAllGranted = true;
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				isAllGranted = false;
				break;
			}
		}
		return isAllGranted;
	}

	// 权限申请
	private void checkPermissions() {
		// Splits the denied permissions into two lists. Permissions whose rationale should be
		// shown were denied before, so they are requested only after the user taps OK in the
		// rationale dialog. All others are requested at once; the system answers "never ask again"
		// permissions with a denial, which then leads to the settings dialog in
		// onRequestPermissionsResult.
		String[] allNeedRequestPermissions = new String[]{
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		List<String> needRequestPermissionList = new ArrayList<>();
		// Declared final because the anonymous dialog listener captures it and requests these
		// permissions later.
		final List<String> permissions = new ArrayList<>();
		for (String permission : allNeedRequestPermissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					permissions.add(permission);
				} else {
					needRequestPermissionList.add(permission);
				}
			}
		}

		// 直接请求
		if (needRequestPermissionList.size() > 0) {
			ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), PERMISSION_REQUEST_CODE);
		}

		//对于被拒绝但没有勾选再也不提醒的权限进行用户宣传教育
		// 需要提示之后再请求
		if (permissions.size() > 0) {
			String msg = "应用所必需权限未打开，请打开权限";
			showRationaleDialog(msg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityCompat.requestPermissions(MainTabActivity.this, permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_CODE);
				}
			});
		}
	}

	/**
	 * Inflates the tab indicator with no parent, so the tab widget supplies its layout. Only index
	 * 2 keeps its ll_tab container in llTab, which changeUi uses as the badge anchor, so the badge
	 * can only ever appear on that tab.
	 */
	private View getTabItemView(int index) {
		View view = layoutInflater.inflate(R.layout.fragment_main_tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(getResources().getString(mTextviewArray[index]));
		if (index == 2) {
			llTab = (LinearLayout) view.findViewById(R.id.ll_tab);
		}
		return view;
	}

	private void initFragmentView() {
		CMLog.d("SettingTabFragment", "initFragmentView()");
		mTabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
		// setup must run before any addTab; it ties the host to the support FragmentManager and to
		// the realtabcontent container where tab fragments are placed.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		mTabHost.getTabWidget().setDividerDrawable(null);

		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getResources().getString(mTextviewArray[i])).setIndicator(getTabItemView(i));
			// 将Tab按钮添加进Tab选项卡中
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			// getChildAt(i) is valid here because each addTab has just added the i-th indicator to
			// the widget.
			mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.main_tab_bottom_bg);
		}

		// Only tabs 0 and 3 update lastCurrentTag. Moving to tab 1 or 2 leaves the previous value,
		// so setCurrentTab returns to whichever of tabs 0 or 3 was shown last.
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				String mainFragmentTag = getResources().getString(mTextviewArray[0]);
				String thirdPartyFragmentTag = getResources().getString(mTextviewArray[3]);
				boolean isShowMainFragment = tabId.equals(mainFragmentTag);
				boolean isShowThirdPartFragment = tabId.equals(thirdPartyFragmentTag);
				if (isShowMainFragment || isShowThirdPartFragment) {
					lastCurrentTag = tabId;
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit. For example, a press at 5000 ms shows the toast, a
		// press at 6500 ms exits, and a press at 8000 ms would toast again.
		long currentTime = System.currentTimeMillis();
		if ((currentTime - exitTime) > 2000) {
			ToastUtil.show("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			JalroDexApplication.getInstance().exitApp();
			// Clears the cached investment list as well, so the next launch does not show data
			// left over from this session.
			CurrentInvestmentListData.getInstance().clearAllData();
		}
	}

	/** 显示提示dialog */
	private void showAlertDialog(String info) {
		// The custom layout is installed on the dialog's window after show(), so it replaces the
		// default alert content.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alert_dialog_contract_msg);
		window.setWindowAnimations(R.style.myAlertDialog);
		tv_update_info = (TextView) window.findViewById(R.id.tv_update_info);
		tv_update_info.setText(info);
		tv_update_info.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Right after setText, the line count may not be known until layout runs, so the
				// height is recomputed on every layout change. For example, 3 lines × 40 px gives
				// a 120 px height.
				int lineCount = tv_update_info.getLineCount();
				int lineHeight = tv_update_info.getLineHeight();
				int height = lineCount * lineHeight;
				tv_update_info.setHeight(height);
			}
		});
		int lineCount = tv_update_info.getLineCount();
		int lineHeight = tv_update_info.getLineHeight();
		int height = lineCount * lineHeight;
		tv_update_info.setHeight(height);
		btn_borrow_sign_contract_has = (Button) window.findViewById(R.id.btn_borrow_sign_contract_has);
		btn_borrow_sign_contract_has.setOnClickListener(this);
		tv_updata_info_checkout = (TextView) window.findViewById(R.id.tv_updata_info_checkout);
		// Underlines the text so it reads as a link; it leads to the page opened in onClick.
		tv_updata_info_checkout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_updata_info_checkout.setOnClickListener(this);
		alertDialog.setCanceledOnTouchOutside(false);
		// Clears the alt-focusable flag on the dialog window so that it can interact with the
		// input method.
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	/**
	 * OK runs the given listener; Cancel has no listener, so it only closes the dialog.
	 */
	private void showRationaleDialog(String msg, DialogInterface.OnClickListener dialog) {
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("OK", dialog).setNegativeButton("Cancel", null).create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_updata_info_checkout:
			// url is set in onResponseResult just before the dialog is shown. A value of "#" or an
			// empty string leaves the dialog open and opens nothing.
			if (!url.isEmpty() && !url.equals("#")) {
				alertDialog.dismiss();
				Intent intent = new Intent(MainTabActivity.this, TopUpActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}

			break;
		case R.id.btn_borrow_sign_contract_has:
			alertDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Lazily creates one badge and binds it to llTab with empty text. Type 1 also persists the
	 * new-coupon flag. Hiding does nothing if no badge was ever created.
	 */
	public void changeUi(boolean isShow, int type) {
		if (isShow) {
			if (type == 1) {
				PersistTool.saveBoolean(ConstantShare.IS_HAS_NEW_COUPON, true);
			}

			if (badge == null) {
				badge = new QBadgeView(this);
			}
			badge.bindTarget(llTab).setBadgeText("").setGravityOffset(20, 8, true);
		} else {
			if (badge != null) {
				badge.hide(true);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaoControler.getInstance(this).getCouponPastCount2();
		setContentView(R.layout.main_tab_layout);
		lastCurrentTag = getResources().getString(mTextviewArray[0]);
		CMLog.d(TAG, "onCreate()");
		layoutInflater = LayoutInflater.from(this);
		// layoutInflater must be assigned before this call, because getTabItemView inflates each
		// indicator with it.
		initFragmentView();
		JalroDexApplication.getInstance().saveActivity(this);
		LoginGestrueHelper helper = LoginGestrueHelper.getInstance();
		helper.runCheckTopActivity();
		boolean isLogin = helper.isUserLogin();
		if (savedInstanceState != null) {
			boolean isRestore = savedInstanceState.getBoolean(ACTION_IS_SHOW_ACTIVITY, false);
			// Only the tag is restored here; the restore flag is just logged, and the tag takes
			// effect when setCurrentTab is called.
			lastCurrentTag = savedInstanceState.getString("lastCurrentTag", getResources().getString(mTextviewArray[0]));
			CMLog.d(TAG, "isShow=" + isRestore + "   lastCurrentTag =" + lastCurrentTag);
		} else {
			CMLog.d(TAG, "savedInstanceState == null");
		}
		// This must run after initFragmentView. setCurrentTabToShow(80) selects tab 1 at once
		// through mTabHost, and it also queues tab 1 (10 / 10) with sub tab 0 for onResume and
		// getSubTabIndex.
		boolean isShowRechargeCoupon = this.getIntent().getBooleanExtra("isCoupon", false);
		if (isShowRechargeCoupon) {
			ConstantShare.TIAMMA_AND_XINMA = 0;
			setCurrentTabToShow(80);
		}

		// The gesture screen opens only for a logged-in user when isYYJRLogin is not set. Mode 1
		// is used when shouShiGoBack is set, otherwise mode 2.
		if (isLogin && !PersistTool.getBoolean("isYYJRLogin", false)) {
			CMLog.d(TAG, "MainTabActivity，第一次进入时 打开判断");
			if (PersistTool.getBoolean("shouShiGoBack", false)) {
				GestureActivity.ShowGestureActivity(1, "MainTabActivity，onResume()   判断");
			} else {
				GestureActivity.ShowGestureActivity(2, "MainTabActivity，第一次进入时 打开判断", true);
			}
		}

		Intent intent = getIntent();
		if (intent != null) {
			boolean isShow = intent.getBooleanExtra("mIsNeedToShowSubTab", false);
			if (isShow) {
				// defaultPage uses the same × 10 packing, so a stored 23 selects tab 2.
				int currentTab = PersistTool.getInt("defaultPage", 0);
				mTabHost.setCurrentTab(currentTab / 10);
			}
		}

		// 检测更新请求服务器
		JalrodexAppUpdateControler.onAppUpdate.addObserver(this);
		// 监控升级取消的地方
		PersistTool.saveBoolean("isMainTab", true);
		// 权限申请
		int sdkInt = Build.VERSION.SDK_INT;
		// Runtime permission checks exist only from API 23; on older versions, install-time grants
		// apply.
		if (sdkInt >= Build.VERSION_CODES.M) {
			checkPermissions();
		}
		// The observer is added before the check is started, so update() receives the result
		// through onAppUpdate.
		JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_USER).executeCheckUpdate();
		InvestSuccessActivity.onInvestSuccessShowAccount.addObserver(this);
		JalrodexRecommendFragment.onRecommendObservable.addObserver(this);
		// The request is made only while the marker is empty. onResponseResult sets the marker
		// after the dialog is shown, so the info dialog appears once per install.
		if (PersistTool.getString("HAS_DISPLAY_UPDATA_INFO", "").isEmpty()) {
			DaoControler.getInstance(this).getShadeInfo();
		}
	}

	@Override
	protected void onDestroy() {
		mTabHost.clearAllTabs();
		CMLog.d(TAG, "MainTabActivity，onDestroy() ");
		// This unregisters from the app's activity list and every observable joined in onCreate.
		// Observers added in onCreate would otherwise keep this activity referenced.
		JalroDexApplication.getInstance().deleteActivity(this);
		DaoControler.removeListener(this);
		JalrodexAppUpdateControler.onAppUpdate.deleteObserver(this);
		InvestSuccessActivity.onInvestSuccessShowAccount.deleteObserver(this);
		JalrodexRecommendFragment.onRecommendObservable.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// 权限回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// On any denial, OK opens this app's system details settings page. That is the only way to
		// grant a permission after "never ask again" has been checked.
		if (requestCode == PERMISSION_REQUEST_CODE) {
		    if (allPermissionGranted(grantResults)) {
				ToastUtil.show("授权成功！");
		    } else {
				String rationaleMsg = "请打开应用所需权限";
				showRationaleDialog(rationaleMsg, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent mainIntent = new Intent();
						mainIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
						Uri uri = Uri.parse("package:" + getPackageName());
						mainIntent.setData(uri);
						startActivity(mainIntent);
					}
				});
		    }
		}
	}

	@Override
	public void onResponseResult(final List<ResultBase> resultBaseList, int requestCode, int resultStatus, int method) {
		// Request 115 shows the info dialog when the server code is 1. Request 882 updates the
		// coupon badge on status 1, or shows a no-network toast on status 2.
		if (requestCode == 115 && resultStatus == 1) {
			if (resultBaseList != null && resultBaseList.size() > 0) {
				RechangeResultInfo resultInfo = (RechangeResultInfo) resultBaseList.get(0);
				int code = resultInfo.code;
				String msg = resultInfo.msg;
				if (resultInfo.code == 1) {
					this.url = resultInfo.link_url;
					String content = resultInfo.content;
					showAlertDialog(content);
					// Any non-empty marker is enough, because onCreate only tests whether it is
					// empty.
					PersistTool.saveString("HAS_DISPLAY_UPDATA_INFO", "haha");
				}
			}
		}
		if (requestCode == 882) {
			if (resultStatus == 2) {
				String toastError = JalroDexApplication.getInstance().getResources().getString(R.string.tips_error_no_net_connected);
				ToastUtil.show(toastError);
			} else if (resultStatus == 1 && resultBaseList.size() > 0) {
				MyCouponCountInfo myCouponCount = (MyCouponCountInfo) resultBaseList.get(0);
				if (myCouponCount != null && myCouponCount.code == 0) {
					String couponSize = myCouponCount.getViewSize();
					if (couponSize != null && !couponSize.isEmpty()) {
						try {
							// A count of "3" turns the badge on, "0" turns it off, and non-numeric
							// text counts as none. A null or empty count keeps the previous
							// isHasNewCoupon value.
							int size = Integer.parseInt(couponSize);

							if (size > 0) {
								isHasNewCoupon = true;
							} else {
								isHasNewCoupon = false;
							}
						} catch (Exception e) {
							isHasNewCoupon = false;
							e.printStackTrace();
						}
					}

					// A login count of 1 or less passes type 1, which also makes changeUi persist
					// IS_HAS_NEW_COUPON.
					if (myCouponCount.getLoginTime() <= 1) {
						changeUi(isHasNewCoupon, 1);
					} else {
						changeUi(isHasNewCoupon, 2);
					}

				} else if (myCouponCount != null) {
					ToastUtil.show(myCouponCount.msg);
				}
				
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		CMLog.d(TAG, "onResume ");
		nowTime = System.currentTimeMillis();
		time = PersistTool.getLong("time", 0);

		// 25 minutes is 1,500,000 ms. Both branches store nowTime, so the gap measures the time
		// since the last stop or resume. A stored 0 on first run always triggers auto-login.
		long inteval = 25 * 60 * 1000;
		if (nowTime - time < inteval) {// 打开时间二十五分钟之内
			PersistTool.saveLong("time", nowTime);
		} else {// 中间操作时间超过二十五分钟
			PersistTool.saveLong("time", nowTime);
			AutoUserLoginControler.getInstance().userLoginAuto();
		}

		boolean isChange = JalrodexBroadcastReceiver.isSwitchScreen();
		boolean isLogin = LoginDao.isUserLogin();
		boolean isSwitchScreen = isChange && isLogin;
		CMLog.d(TAG, "MainTabActivity  isChange=" + isChange + "  isLogin=" + isLogin + "   mSubTabIndexToShow=" + mSubTabIndexToShow);
		// The gesture lock is shown after a screen switch reported by the receiver, only for a
		// logged-in user who has not set isYYJRLogin.
		if (isSwitchScreen) {
			if (!PersistTool.getBoolean("isYYJRLogin", false)) {
				GestureActivity.ShowGestureActivity(2, "MainTabActivity，onResume()   判断");
			}
		}

		CMLog.d(TAG, "onResume() mIsNeedToShowSubTab=" + mIsNeedToShowSubTab + "   mSubTabIndexToShow=" + mSubTabIndexToShow);
		if (mIsNeedToShowSubTab) {
			// The flag is reset before switching, so the pending tab is applied only once; a
			// pending 20 selects tab 2.
			mIsNeedToShowSubTab = false;
			int mainTab = mSubTabIndexToShow / 10;
			mTabHost.setCurrentTab(mainTab);

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The restore flag is only logged in onCreate; lastCurrentTag is what is actually
		// restored.
		outState.putBoolean(ACTION_IS_SHOW_ACTIVITY, true);
		outState.putString("lastCurrentTag", lastCurrentTag);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stamping the stop time lets the next onResume measure how long the app was away.
		PersistTool.saveLong("time", nowTime);

		if (!isAppOnForeground()) {
			isActive = true;
		}

	}

	/**
	 * Uses lastCurrentTag, which is either tab 0's label or the tag last recorded by onTabChanged
	 * or onCreate.
	 */
	public void setCurrentTab() {
		mTabHost.setCurrentTabByTag(lastCurrentTag);
		CMLog.d(TAG, "show current tab = " + lastCurrentTag);
	}

	/**
	 * Returns true only when a process named after this package has foreground importance. A null
	 * process list counts as not in the foreground.
	 */
	private boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 设置显示Tab
	 */
	public void setCurrentTabToShow(int subTabIndexToShow) {
		// Every branch queues a main tab that onResume applies through mSubTabIndexToShow / 10:
		// 80, 90 and 91 queue tab 1, 20 queues tab 2, and 10 queues tab 0. Only 80 and 91 also
		// switch the tab at once, to tab 1 and tab 2.
		if (subTabIndexToShow == 80) {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = 10;
			mIsNeedToShowSub_SubTab = true;
			mSubTabIndexToShow_SubTab = 0;
			mTabHost.setCurrentTab(1);
		} else if (subTabIndexToShow == 90) {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = 10;
			mSubTabIndexToShow_SubTab = 0;
			mIsNeedToShowSub_SubTab = true;
		} else if (subTabIndexToShow == 20) {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = 20;
			mSubTabIndexToShow_SubTab = 0;
			mIsNeedToShowSub_SubTab = true;
		} else if (subTabIndexToShow == 91) {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = 10;
			mSubTabIndexToShow_SubTab = 0;
			mIsNeedToShowSub_SubTab = true;
			mTabHost.setCurrentTab(2);
		} else if (subTabIndexToShow == 10) {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = 0;
			mSubTabIndexToShow_SubTab = 0;
			mIsNeedToShowSub_SubTab = true;
		} else {
			mIsNeedToShowSubTab = true;
			mSubTabIndexToShow = subTabIndexToShow;
			// Any other value is kept as it is. The sub-tab flag is raised only for values 10–19,
			// so 35 queues tab 3 and leaves getSubTabIndex at -1.
			if (mSubTabIndexToShow / 10 == 1) {
				mIsNeedToShowSub_SubTab = true;
			}
			CMLog.d(TAG, "setCurrentTabToShow() mSubTabIndexToShow= " + mSubTabIndexToShow);
		}
	}

	/**
	 * Returns the pending sub tab only once and clears the flag, so a second call returns -1 until
	 * setCurrentTabToShow raises the flag again.
	 */
	public int getSubTabIndex() {
		int result = -1;
		if (mIsNeedToShowSub_SubTab) {
			mIsNeedToShowSub_SubTab = false;
			result = mSubTabIndexToShow_SubTab;
		}
		return result;
	}

	@Override
	public void update(Observable observable, Object data) {
		// The update prompt appears only for code 0 and only while isMainTab is persisted as true.
		// Auto-check defaults to on when the setting was never saved.
		if (data instanceof AppUpdateResultInfo) {
			AppUpdateResultInfo resultInfo = (AppUpdateResultInfo) data;
			if (resultInfo.code == 0) {
				// 判断app是否在前台
				boolean isMainTab = PersistTool.getBoolean("isMainTab", false);
				if (isMainTab) {
					boolean isAutoCheck = PersistTool.getBoolean("IS_AUTO_CHECK_UPDATE_ON", true);
					JalrodexAppUpdateControler.getInstance(JalrodexAppUpdateControler.UpdateType.UPDATE_BY_AUTO).showPromptDialog(MainTabActivity.this, resultInfo, isAutoCheck);
				}

			}
		} else if (data instanceof String) {
			if (data.equals(JalrodexRecommendFragment.ON_SHOW_INVEST_FLAG)) {// 进入到立即投资界面

			} else if (data.equals(JalrodexRecommendFragment.ON_SHOW_HUOQI_FLAG)) {// 进入到创富界面

			}
		}
	}
}
