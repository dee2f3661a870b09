/*
 * Runs a cash-withdrawal confirmation screen. It parses an order from the "jsondata" argument,
 * shows its details and up to three fees, reads a trade password through a PassGuardEdit keypad,
 * and posts the withdrawal to the server. When the order's query flag is "1", the user must also
 * pick a province and city from lists parsed out of the same JSON, then look up an opening branch;
 * branches are fetched page by page into a dialog with pull-to-refresh and load-more. Network
 * callbacks report through mHandler, which shows toasts, updates the branch list, opens the branch
 * dialog, or ends with an activity result or a failure page. onCreateView must have parsed the
 * order before onViewCreated reads it.
 */
package com.landania.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;

import com.alibaba.fastjson.JSON;
import com.landania.pay.adapter.Sdk_AreaAdapter;
import com.landania.pay.adapter.Sdk_OpenBranchAdapter;
import com.landania.pay.listener.Sdk_ResponseListener;
import com.landania.pay.model.SMSCheckEntity;
import com.landania.pay.model.Sdk_BankBranchEntity;
import com.landania.pay.model.Sdk_BankList;
import com.landania.pay.model.Sdk_FailureEntity;
import com.landania.pay.model.Sdk_ProvinceCity;
import com.landania.pay.model.Sdk_WithDrawCashEntity;
import com.landania.pay.model.Sdk_WithDrawCashSuccessEntity;
import com.landania.pay.model.Sdk_WithDrawCashSureEntity;
import com.landania.pay.ui.AutoListView.OnLoadListener;
import com.landania.pay.ui.AutoListView.OnRefreshListener;
import com.landania.pay.util.ConstantValue;
import com.landania.pay.util.Sdk_HttpTool;
import com.landania.pay.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the whole withdrawal flow. The shared branch list, the paging counters and the selected
 * branch are read and written both by click listeners and by mHandler cases, so changes to one
 * path usually affect the others.
 */
public class DrawCashFragment extends Fragment {

	private ArrayList<Sdk_BankList> listB;
	/**
	 * At most one loading dialog exists at a time: showDialog dismisses the old one before
	 * creating a new one, and hideDialog dismisses it and sets this back to null.
	 */
	private DialogLoading dialogLoading;

	/**
	 * Name of the last province picked in the dropdown; it is shown again beside each city the
	 * user picks.
	 */
	private String currentProvince;
	/**
	 * Cities of the chosen province, rebuilt by initCity on every province pick. The city box
	 * ignores taps while this is null or empty, so a province must be picked first.
	 */
	private ArrayList<Sdk_ProvinceCity> listC;
	/**
	 * Maps a province id to that province's cities, as parsed from jsondata. It is filled only
	 * when the query flag is "1".
	 */
	private HashMap<String, Object> mapC;
	/**
	 * Provinces parsed from jsondata for the province dropdown, filled only when the query flag is
	 * "1".
	 */
	private ArrayList<Sdk_ProvinceCity> listP;
	private String currentCity;

	private EditText edBindCardCity, edBindCardProvince, etBranch;

	private LinearLayout ll_withdrawcash_city, ll_withdrawcash_kaihujigou;
	/**
	 * Id of the picked city, sent as the "city" parameter of the branch query.
	 */
	private String cityId;
	private TextView  tv_quxian_xiugai;

	/**
	 * Raw argument JSON. It is kept because ResetPwdFragment receives the same string and because
	 * the province and city lists are parsed from it.
	 */
	String jsondata = "";
	private Activity mActivity;
	private Button btnSubmit;
	/**
	 * Parsed order. It supplies the displayed fields, the fees, the query flags and the encryption
	 * random; on submit its openBranch is overwritten with the selected branch code.
	 */
	private Sdk_WithDrawCashEntity withDrawCashEntity;
	private PassGuardEdit pgePay;
	private TextView tvOrder, tvRealName, tvFundAcc, tvBalance, tvBank,
			tvBankAcc, tvKind, tvAmt;
	/**
	 * Set by the submit callback; the success case in mHandler reads its context for the activity
	 * result.
	 */
	private Sdk_WithDrawCashSuccessEntity withDrawCashSuccessEntity;
	private TextView tvProjectName;
	private TextView tvResetPWD;
	private TextView tvTransferVol;
	/**
	 * Made visible while the secure keypad is shown and hidden again when it closes, through
	 * showAction and hideAction.
	 */
	private View pwdAdaptationView;

	private PopupWindow openBranchpWindow;
	private LinearLayout layout_feiyongmingcheng1,
			layout_feiyongmingcheng2, layout_feiyongmingcheng3;
	private TextView tv_feiyongmingcheng1, tv_feiyong1,
			tv_feiyongmingcheng2, tv_feiyong2,
			tv_feiyongmingcheng3, tv_feiyong3;
	private TextView tv_assgins_targFundAcc;
	private LinearLayout layout_feiyong1, layout_feiyong2, layout_feiyong3;
	/**
	 * The adapter, the dialog and the list are created in showOpenBranchDialog. The refresh and
	 * load cases in mHandler use them, so those messages are only posted after the dialog has been
	 * built.
	 */
	private Sdk_OpenBranchAdapter openBranchAdapter;
	private Dialog openBranchmdialog;
	private AutoListView lstv;
	private ImageView cmbc_backBtn;

	/** 是否已提交交易 **/
	public static Boolean isback;
	// 当前交易成功或者失败是否停留在当前界面
	private boolean contentShowing = true;
	// 是否交易成功
	private boolean isSuccess = false;
	/**
	 * Currently chosen branch. onViewCreated seeds it with the order's preset branch; each opening
	 * of the branch dialog replaces it with an empty entity; tapping a list item replaces it with
	 * that item. On submit its bankCde becomes the openBranch sent to the server.
	 */
	private Sdk_BankBranchEntity bankBranchEntity = new Sdk_BankBranchEntity();
	/**
	 * Holds the province or city dropdown that is currently showing, so its item handler can
	 * dismiss it.
	 */
	private PopupWindow pWindowAdress;

	/**
	 * Id of the chosen province, sent as the "province" parameter of the branch query and used as
	 * the key into mapC.
	 */
	private String pcode;
	/**
	 * Single backing list for the branch dialog. A first query or a refresh clears it before
	 * filling, load-more appends to it, and tapping the province or city box clears it.
	 */
	private List<Sdk_BankBranchEntity> Sdk_BankBranchEntityList = new ArrayList<Sdk_BankBranchEntity>();

	/**
	 * Random value from the order, later set as the keypad's cipher key.
	 */
	private String random;
	/**
	 * Password output read from the keypad only after encryptOnly has passed; it is sent as
	 * tradePwd.
	 */
	private String payStr = "";
	/**
	 * Page of branch results last asked for. Refresh and a new query reset it to 1; load-more
	 * raises it.
	 */
	private int pageNo = 1;
	/**
	 * Page size sent with every branch query.
	 */
	private int pageCount =20;
	
	private int currentPageSize =20;// 当前页结果集大小
	/**
	 * Total pages reported by the last branch response. It starts at 0 and keeps its old value
	 * whenever a response omits it. For example, if no response carries it, the first load-more
	 * makes pageNo 2, which is more than 0, so the user is told that everything is loaded.
	 */
	private int totalPage =0;// 当前查询总页数
	
	/**
	 * Branch-name filter taken from the branch box when query is pressed. A first query gets it
	 * through the message bundle; refresh and load-more read this field.
	 */
	private String organText = "";
	/**
	 * Inflates the layout by resource name and parses the order. The "jsondata" argument is
	 * required in practice, because onViewCreated reads the parsed entity with no null check.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mActivity = this.getActivity();
		// Resources are looked up by name at runtime with getIdentifier, so each layout, id and
		// style name used in this class must exist in the host app's package.
		View view = inflater
				.inflate(
						getResources().getIdentifier(
								"cmbc_draw_cash_fragment", "layout",
								mActivity.getPackageName()), null);
		if (getArguments() != null) {
			Bundle data = getArguments();
			if (data.containsKey("jsondata")) {
				jsondata = data.getString("jsondata");
				// fastjson maps the argument string straight onto the entity; fields absent from
				// the JSON stay null, which is what the fee checks below rely on.
				withDrawCashEntity = (Sdk_WithDrawCashEntity) JSON.parseObject(
						jsondata, Sdk_WithDrawCashEntity.class);
			}
		}

		return view;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Taken first because InitGuardEdit, further down, sets this value as the cipher key.
		random = withDrawCashEntity.getRandomForEnc();
		tvOrder = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_order", "id", mActivity.getPackageName()));
		tvRealName = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_name", "id", mActivity.getPackageName()));
		tvFundAcc = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_cashnumber", "id", mActivity.getPackageName()));
		tvBalance = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_restofaccount", "id",
				mActivity.getPackageName()));
		tvBank = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_bank", "id", mActivity.getPackageName()));
		tvBankAcc = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_cardnumber", "id", mActivity.getPackageName()));
		tvKind = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_kind", "id", mActivity.getPackageName()));
		tvAmt = (TextView) view.findViewById(getResources().getIdentifier(
				"tv_withdrawcash_money", "id", mActivity.getPackageName()));
		btnSubmit = (Button) view.findViewById(getResources().getIdentifier(
				"btn_withdrawcash_sure", "id", mActivity.getPackageName()));
		pgePay = (PassGuardEdit) view.findViewById(getResources()
				.getIdentifier("pge_withdrawcash_pay", "id",
						mActivity.getPackageName()));
		ll_withdrawcash_city = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("ll_withdrawcash_city", "id",
						mActivity.getPackageName()));
		ll_withdrawcash_kaihujigou = (LinearLayout) view
				.findViewById(getResources()
						.getIdentifier("ll_withdrawcash_kaihujigou", "id",
								mActivity.getPackageName()));

		etBranch = (EditText) view.findViewById(getResources().getIdentifier(
				"ed_withdrawcash_openbranch", "id", mActivity.getPackageName()));
		edBindCardProvince = (EditText) view.findViewById(getResources()
				.getIdentifier("ed_withdrawcash_province", "id",
						mActivity.getPackageName()));
		edBindCardCity = (EditText) view.findViewById(getResources()
				.getIdentifier("ed_withdrawcash_city", "id",
						mActivity.getPackageName()));
		tv_quxian_xiugai = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_quxian_xiugai", "id",
						mActivity.getPackageName()));

		pwdAdaptationView = view.findViewById(getResources().getIdentifier(
				"pwdAdaptationView", "id", mActivity.getPackageName()));
		// Found in the activity's view tree, not in this fragment's layout, because the back
		// button belongs to the hosting screen's title bar.
		cmbc_backBtn = (ImageView) mActivity.findViewById(mActivity
				.getResources().getIdentifier("cmbc_backBtn", "id",
						mActivity.getPackageName()));
		// Flag "0" hides both the city row and the branch row, so no branch is needed. Flag "1"
		// shows the branch row; if isHidden is "1" the city row stays invisible but keeps its
		// space and the action text is "修改" (modify), otherwise the city row shows and the text is
		// "查询" (query). Any other flag leaves the rows as inflated.
		if ("0".equals(withDrawCashEntity.getQueryFlag())) {
			Tool.showLog("QueryFlag():0");
			ll_withdrawcash_city.setVisibility(View.GONE);

			ll_withdrawcash_kaihujigou.setVisibility(View.GONE);
		} else if ("1".equals(withDrawCashEntity.getQueryFlag())) {
			Tool.showLog("QueryFlag():1");
			if ("1".equals(withDrawCashEntity.getIsHidden())) {
				Tool.showLog("IsHidden():1");
				ll_withdrawcash_city.setVisibility(View.INVISIBLE);
				etBranch.setEnabled(true);
				ll_withdrawcash_kaihujigou.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setText("修改");
			} else {
				Tool.showLog("IsHidden():0");
				ll_withdrawcash_city.setVisibility(View.VISIBLE);
				ll_withdrawcash_kaihujigou.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setVisibility(View.VISIBLE);
				tv_quxian_xiugai.setText("查询");
				
			}
			// The order's preset branch is copied into the branch box and into bankBranchEntity,
			// so submit can pass the branch checks without a lookup when the server already
			// supplied one.
			etBranch.setText(withDrawCashEntity.getOpenBranchName());
			bankBranchEntity.setBankCde(withDrawCashEntity.getOpenBranch());
			bankBranchEntity.setBankBchNam(withDrawCashEntity.getOpenBranchName());
			if ("1".equals(withDrawCashEntity.getQueryFlag())) {
				// Provinces and the province-to-city map are parsed from the same JSON; both are
				// needed before the province or city dropdown opens.
				listP = (ArrayList<Sdk_ProvinceCity>) Tool.getListP(jsondata);
				mapC = (HashMap<String, Object>) Tool.getMapC(jsondata);
			}

		}
		// 费用名称及费用
		tv_feiyongmingcheng1 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyongmingcheng1", "id",
						mActivity.getPackageName()));
		tv_feiyong1 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyong1", "id",
						mActivity.getPackageName()));
		tv_feiyongmingcheng2 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyongmingcheng2", "id",
						mActivity.getPackageName()));
		tv_feiyong2 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyong2", "id",
						mActivity.getPackageName()));
		tv_feiyongmingcheng3 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyongmingcheng3", "id",
						mActivity.getPackageName()));
		tv_feiyong3 = (TextView) view.findViewById(getResources()
				.getIdentifier("tv_withdrawcash_feiyong3", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng1 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyongmingcheng1", "id",
						mActivity.getPackageName()));
		layout_feiyong1 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyong1", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng2 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyongmingcheng2", "id",
						mActivity.getPackageName()));
		layout_feiyong2 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyong2", "id",
						mActivity.getPackageName()));
		layout_feiyongmingcheng3 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyongmingcheng3", "id",
						mActivity.getPackageName()));
		layout_feiyong3 = (LinearLayout) view.findViewById(getResources()
				.getIdentifier("layout_withdrawcash_feiyong3", "id",
						mActivity.getPackageName()));
		// 重置密码按钮
		tvResetPWD = (TextView) view.findViewById(getResources().getIdentifier(
				"tvResetPWD", "id", mActivity.getPackageName()));
		// Each fee name and each amount row shows only when its field is non-null; amounts get the
		// "元" (yuan) suffix. A fee with a name but a null amount shows only its name row.
		if (withDrawCashEntity.getFeeName1() != null) {
			layout_feiyongmingcheng1.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng1.setText(withDrawCashEntity
					.getFeeName1());
		} else {
			layout_feiyongmingcheng1.setVisibility(View.GONE);
		}
		if (withDrawCashEntity.getFee1() != null) {
			layout_feiyong1.setVisibility(View.VISIBLE);
			tv_feiyong1.setText(withDrawCashEntity.getFee1()
					+ "元");
		} else {
			layout_feiyong1.setVisibility(View.GONE);
		}
		if (withDrawCashEntity.getFeeName2() != null) {
			layout_feiyongmingcheng2.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng2.setText(withDrawCashEntity
					.getFeeName2());
		} else {
			layout_feiyongmingcheng2.setVisibility(View.GONE);
		}
		if (withDrawCashEntity.getFee2() != null) {
			layout_feiyong2.setVisibility(View.VISIBLE);
			tv_feiyong2.setText(withDrawCashEntity.getFee2()
					+ "元");
		} else {
			layout_feiyong2.setVisibility(View.GONE);
		}
		if (withDrawCashEntity.getFeeName3() != null) {
			layout_feiyongmingcheng3.setVisibility(View.VISIBLE);
			tv_feiyongmingcheng3.setText(withDrawCashEntity
					.getFeeName3());
		} else {
			layout_feiyongmingcheng3.setVisibility(View.GONE);
		}
		if (withDrawCashEntity.getFee3() != null) {
			layout_feiyong3.setVisibility(View.VISIBLE);
			tv_feiyong3.setText(withDrawCashEntity.getFee3()
					+ "元");
		} else {
			layout_feiyong3.setVisibility(View.GONE);
		}
		// Must run after random is read; the keypad has to be configured before the user can type
		// a password.
		InitGuardEdit(pgePay, random);
		tvOrder.setText(withDrawCashEntity.getOrderId());
		tvRealName.setText(withDrawCashEntity.getClientName());
		tvFundAcc.setText(withDrawCashEntity.getFundAcc());
		// Balance and amount go through Tool.decimalFormat before display; the amount also gets
		// the yuan suffix.
		String b = Tool.decimalFormat(withDrawCashEntity.getBalance());
		tvBalance.setText(b);
		tvBank.setText(withDrawCashEntity.getBankName());
		tvBankAcc.setText(withDrawCashEntity.getBankAcc());
		tvKind.setText(withDrawCashEntity.getTransName());
		String amt = Tool.decimalFormat(withDrawCashEntity.getAmt());
		tvAmt.setText(amt + "元");
		btnSubmit.setClickable(true);

		// Leaving by the back button always sets the cancel code and finishes, even while a
		// withdrawal request is still running.
		cmbc_backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.setResult(ConstantValue.BACKCODECANCEL);
				mActivity.finish();
			}
		});

		// Submit first disables the button so a second tap cannot send a second withdrawal. Every
		// early return enables it again, and both network callbacks enable it when the request
		// ends.
		btnSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSubmit.setClickable(false);
				if (Tool.isConnectedNow(mActivity)) {
					// 交易密码处理

					if (!encryptOnly(pgePay)) {
						btnSubmit.setClickable(true);
						return;

					} else {
						// With flag "1" two checks run in order: the branch box must have text,
						// then a branch code must be selected. A typed name alone is not enough,
						// because a code only comes from the preset branch or a tapped list item;
						// opening the branch dialog and closing it without a pick leaves an empty
						// code and shows "请选择开户机构" (choose a branch).
						if ("1".equals(withDrawCashEntity.getQueryFlag())) {
							Tool.showLog("1");
							if ((etBranch.getText() == null)
									|| ("".equals(etBranch.getText()
											.toString()))) {
								Message msg = new Message();
								msg.what = ConstantValue.TO_NET_TIMEOUT;
								msg.obj = "请根据省份城市获取开户机构";
								mHandler.sendMessage(msg);
								btnSubmit.setClickable(true);
								return;
							}
							if ((bankBranchEntity.getBankCde() == null)
									|| (bankBranchEntity.getBankCde()
											.equals(""))) {
								Message msg = new Message();
								msg.what = ConstantValue.TO_NET_TIMEOUT;
								msg.obj = "请选择开户机构";
								mHandler.sendMessage(msg);
								btnSubmit.setClickable(true);
								return;
							}

							// The chosen code is written into the order so that it is carried into
							// the request entity below as openBranch.
							withDrawCashEntity
									.setOpenBranch(bankBranchEntity
											.getBankCde());
						}
						payStr = pgePay.getOutput1();
						
						showDialog(mActivity, "提现中，请稍候！");
						// Set before posting, so from here on setResultAnswer reports success or
						// failure instead of cancel.
						isback = true;
						// The request entity copies the order fields, the password output and the
						// chosen branch; messageCode is sent as an empty string.
						Sdk_WithDrawCashSureEntity entity = new Sdk_WithDrawCashSureEntity(
								withDrawCashEntity.getSecuNo(),
								withDrawCashEntity.getUsrId(),
								withDrawCashEntity.getToken(),
								withDrawCashEntity.getOrderId(),
								withDrawCashEntity.getBussNo(), payStr,
								withDrawCashEntity.getTransCode(), "",
								withDrawCashEntity.getFundAcc(),
								withDrawCashEntity.getFeeName1(),
								withDrawCashEntity.getFee1(),
								withDrawCashEntity.getFeeName2(),
								withDrawCashEntity.getFee2(),
								withDrawCashEntity.getFeeName3(),
								withDrawCashEntity.getFee3(),withDrawCashEntity.getOpenBranch());

						NameValuePair[] parametersBody = {
								new NameValuePair("secuNo", entity.getSecuNo()),
								new NameValuePair("usrId", entity.getUsrId()),
								new NameValuePair("token", entity.getToken()),
								new NameValuePair("orderId", entity.getOrderId()),
								new NameValuePair("bussNo", entity.getBussNo()),
								new NameValuePair("tradePwd", entity
										.getTradePwd()),
								new NameValuePair("fundAcc", entity.getFundAcc()),
								new NameValuePair("channel", "1401"),
								new NameValuePair("transCode", entity
										.getTransCode()),
								new NameValuePair("messageCode", entity.getMessageCode()),
								new NameValuePair("feeName1", entity
										.getFeeName1()),
								new NameValuePair("fee1", entity.getFee1()),
								new NameValuePair("feeName2", entity
										.getFeeName2()),
								new NameValuePair("fee2", entity.getFee2()),
								new NameValuePair("feeName3", entity
										.getFeeName3()),
								new NameValuePair("fee3", entity.getFee3()),
								new NameValuePair("openBranch", entity.getOpenBranch()) };
						// The server base address comes from the app properties under "URL"; the
						// endpoint path is appended.
						String url = Tool.getPropertiesURL(mActivity, "URL")
								+ "tradeBank/trans/doWithdrawCashApplyByCust.json";
						Tool.showLog("durl=" + url);
						// An "S" type goes to 114 (success). A retCode equal to PERR or MERR only
						// shows a toast and keeps the user here to retry. Any other result goes to
						// 115, which shows the failure page with the raw response; an empty or
						// unreadable response goes to 115 as an unknown result.
						Sdk_HttpTool.doPost(url, parametersBody,
								new Sdk_ResponseListener() {

									@Override
									public void onSuccess(String t) {
										// Both callbacks re-enable submit and hide the loading
										// dialog first; hideDialog waits one second on this
										// callback's thread before posting the dismissal.
										btnSubmit.setClickable(true);
										hideDialog(mActivity);
										contentShowing = false;
										// Tool.parseReply returns null for a reply it cannot read;
										// that case goes to the failure page with the
										// unknown-result text.
										withDrawCashSuccessEntity = Tool.parseReply(t, Sdk_WithDrawCashSuccessEntity.class);
										Tool.showLog("withDrawCashSuccessEntity="
												+ t);
										if (withDrawCashSuccessEntity == null) {
											Message msg = new Message();
											msg.what = ConstantValue.TRANSFAIL;
											msg.obj = Tool.unknownResult();
											mHandler.sendMessage(msg);
											return;
										}
										if (!"S"
												.equals(withDrawCashSuccessEntity
														.getType())) {
											// 交易失败
											

											Sdk_FailureEntity failureEntity = JSON
													.parseObject(
															t,
															Sdk_FailureEntity.class);
											if ((ConstantValue.PERR.equals(failureEntity.getRetCode())) || (ConstantValue.MERR.equals(failureEntity.getRetCode()))) {
												// For these two codes retMsg is shown as a toast and
												// the form stays open, so the user can correct the
												// input and submit again.
												isSuccess = false;
												Message msg = new Message();
												msg.what = ConstantValue.TO_NET_TIMEOUT;
												msg.obj = failureEntity
														.getRetMsg();
												mHandler.sendMessage(msg);
											} else {
												Message msg = new Message();
												msg.what = ConstantValue.TRANSFAIL;
												msg.obj = t;
												mHandler.sendMessage(msg);
											}
										} else {
											// 交易成功

											mHandler.sendEmptyMessage(ConstantValue.TRANSSUCCESS);

										}

									}

									@Override
									public void onFail(String code, String msg) {
										btnSubmit.setClickable(true);
										hideDialog(mActivity);
										Message msgfail = new Message();
										if ((code!=null)&&(code.equals("connectTimeoutException"))) {
											msgfail.what = ConstantValue.TO_NET_TIMEOUT;
											msgfail.obj = "网络连接失败，请确认网络后重新发起交易！";
										} else if ((code!=null)&&code.equals("ioException")) {
											msgfail.what = ConstantValue.TRANSFAIL;
											msgfail.obj = Tool.unknownResult();
										} else {
											msgfail.what = ConstantValue.TO_NET_TIMEOUT;
											msgfail.obj = code + ":" + msg;
										}
										mHandler.sendMessage(msgfail);
									}
								});
					}
				} else {
					// No network: a toast is shown and nothing is sent.
					Message msg = new Message();
					msg.what = ConstantValue.TO_NET_TIMEOUT;
					msg.obj = "当前无网络，请您联网！";
					mHandler.sendMessage(msg);
					btnSubmit.setClickable(true);
				}
			}

		});
		// Replaces this fragment in the shared container with the password-reset screen. It passes
		// the same jsondata and the DRAWCASH flag, so the reset screen works on the same order.
		tvResetPWD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				Bundle data = new Bundle();
				data.putString("jsondata", jsondata);
				data.putInt("transFlag", ConstantValue.DRAWCASH);
				resetPwdFragment.setArguments(data);
				FragmentTransaction ft = mActivity.getFragmentManager()
						.beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()),
						resetPwdFragment);
				ft.commit();
			}
		});
		// Tapping the province box clears the branch list and the branch text before showing the
		// provinces. Clearing the text makes submit demand a new lookup even though
		// bankBranchEntity may still hold an earlier code, because the text is checked first.
		edBindCardProvince.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sdk_BankBranchEntityList.clear();
				popWindowContact(
						getResources().getIdentifier("cmbc_drop_down",
								"layout", mActivity.getPackageName()), listP,
						"province");
				etBranch.setText("");
			}
		});
		// City taps are ignored until a province pick has filled listC; the branch list is cleared
		// before the city dropdown opens.
		edBindCardCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listC == null || listC.size() == 0) {
					return;
				}
				if (edBindCardProvince.getText().equals("")
						|| edBindCardProvince.getText().equals(null)) {
					return;
				}
				Sdk_BankBranchEntityList.clear();
				popWindowContact(
						getResources().getIdentifier("cmbc_drop_down",
								"layout", mActivity.getPackageName()), listC,
						"city");
			}
		});
		// Works as a two-state button. In "修改" (modify) state a tap reveals the city row and
		// switches to "查询" (query). In query state the province and city boxes must both be
		// non-empty, otherwise the branch text is cleared and a toast is shown; when both are
		// filled, the branch text is sent as the filter for a first branch query through mHandler.
		tv_quxian_xiugai.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tv_quxian_xiugai.getText().toString().equals("修改")) {
					ll_withdrawcash_city.setVisibility(View.VISIBLE);
					etBranch.setEnabled(true);
					tv_quxian_xiugai.setVisibility(View.VISIBLE);
					tv_quxian_xiugai.setText("查询");
				} else {
					organText =  etBranch.getText().toString() + "";
					String provice = edBindCardProvince.getText()
							.toString();
					String city = edBindCardCity.getText().toString();
					if ((provice.equals(""))	|| (provice == null)) {
						etBranch.setText("");
						Message msgfail = new Message();
						msgfail.what = ConstantValue.TO_NET_TIMEOUT;
						msgfail.obj = "请选择开户城市";
						mHandler.sendMessage(msgfail);
					} else if ((city.equals("")) || (provice == null)) {
						etBranch.setText("");
						Message msgfail2 = new Message();
						msgfail2.what = ConstantValue.TO_NET_TIMEOUT;
						msgfail2.obj = "请选择开户城市";
						mHandler.sendMessage(msgfail2);
					} else {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putString("organText", organText);
						msg.setData(bundle);
						msg.what = ConstantValue.TO_SELECT_OPENBTANCH;
						mHandler.sendMessage(msg);
					}
				}
			}

		});
		// The superclass call comes last, after all views are bound and listeners set.
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 显示分支机构列表对话框
	 */
	public void showOpenBranchDialog(List<Sdk_BankBranchEntity> Sdk_BankBranchEntityList) {
		// Each call builds a new dialog. The adapter is given the shared branch list, so later
		// refresh and load-more results reach the same adapter through mHandler.
		openBranchmdialog = new Dialog(mActivity, getResources()
				.getIdentifier("cmbc_mApplyDialogStyle", "style",
						mActivity.getPackageName()));
		View mView = LayoutInflater
				.from(mActivity)
				.inflate(
						getResources().getIdentifier("cmbc_branch_list_dialog",
								"layout", mActivity.getPackageName()), null);
		// Tapping outside does not close the dialog; it closes only through the close button or a
		// list pick.
		openBranchmdialog.setCanceledOnTouchOutside(false);
		openBranchmdialog.setContentView(mView);
		ImageView closeBtn = (ImageView) mView.findViewById(getResources()
				.getIdentifier("closeBtn", "id", mActivity.getPackageName()));
		lstv = (AutoListView) mView.findViewById(getResources()
				.getIdentifier("pull_refresh_list", "id",
						mActivity.getPackageName()));
		openBranchAdapter = new Sdk_OpenBranchAdapter(mActivity,
				Sdk_BankBranchEntityList, getResources().getIdentifier(
						"cmbc_drop_down_item", "layout",
						mActivity.getPackageName()));
		// The list is told how many rows it holds at the start; the refresh and load cases in
		// mHandler update this count.
		lstv.setResultSize(Sdk_BankBranchEntityList.size());
        
		lstv.setAdapter(openBranchAdapter);
		// pageNo is reset to 1 inside the call, and the refresh mode makes a successful reply
		// clear the list before the first page is added again.
		lstv.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				getBankBranch(pcode, cityId, organText, pageNo = 1, pageCount, ConstantValue.GET_OPENBRANCH_REFRESH);					
			}
		});
		lstv.setOnLoadListener(new OnLoadListener() {
			@Override
			public void onLoad() {
				// pageNo is raised before the check. Example: with totalPage 3, after page 3 is
				// loaded the next pull makes pageNo 4, which is more than 3, so the user gets a
				// toast and the footer is stopped with 1104. pageNo stays at 4 until message 14 or a
				// refresh resets it to 1.
				pageNo++;
				// 容错
				if (pageNo > totalPage) {
					Message msgfail = new Message();
					msgfail.what = ConstantValue.TO_NET_TIMEOUT;
					msgfail.obj = "已经加载所有数据";
					mHandler.sendMessage(msgfail);
					mHandler
					.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE);
				} else if (pageNo == 1) {
					mHandler
							.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE);
				} else {
					// Asks for the next page in load mode, so a successful reply is appended to
					// the list.
					getBankBranch(pcode, cityId, organText, pageNo, pageCount, ConstantValue.GET_OPENBRANCH_LOAD);
				}
			}
		});
		// Selection is reset each time the dialog opens, so a branch chosen earlier does not
		// survive a new lookup unless it is picked again.
		bankBranchEntity = new Sdk_BankBranchEntity();
		lstv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter item is taken from the tapped position; only a non-null item becomes
				// the selection, fills the branch box and closes the dialog.
				if (((Adapter) parent.getAdapter()).getItem(position) != null) {
					bankBranchEntity = (Sdk_BankBranchEntity) ((Adapter) parent
							.getAdapter()).getItem(position);

					etBranch.setText(bankBranchEntity.getBankBchNam()
							+ "");
					openBranchmdialog.dismiss();
				}

			}

		});

		closeBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBranchmdialog.dismiss();
			}
		});

		openBranchmdialog.show();
	}

	/**
	 * 获取省份城市的PopupWindow
	 *
	 * @param viewId
	 * @param list
	 * @param which
	 */
	private void popWindowContact(int viewId,
			final List<Sdk_ProvinceCity> list, final String which) {
		View view = LayoutInflater.from(mActivity).inflate(viewId, null);
		// The popup is given the width of the box it drops from, so it lines up under that box.
		int width;
		if (which == "city") {
			width = edBindCardCity.getWidth();
			pWindowAdress = new PopupWindow(view, width,
					LayoutParams.WRAP_CONTENT);
		} else {
			width = edBindCardProvince.getWidth();
			pWindowAdress = new PopupWindow(view, width,
					LayoutParams.WRAP_CONTENT);
		}

		ListView drop_down_contact_lv = (ListView) view.findViewById(
				getResources().getIdentifier("drop_down_lv", "id",
						mActivity.getPackageName()));
		// Rows come from the passed list, but the item handler indexes listP or listC directly;
		// this works because the list passed in is that same list.
		Sdk_AreaAdapter areaAdapter = new Sdk_AreaAdapter(mActivity, list);
		drop_down_contact_lv.setAdapter(areaAdapter);
		drop_down_contact_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a province stores its id and name, rebuilds the city list, and empties
				// the city box. cityId keeps its old value, but the query button checks the city
				// box text, so a new city must be picked before querying.
				if (which == "province") {
					pcode = listP.get(position).getId();
					currentProvince = listP.get(position).getName();
					initCity(pcode);
					setEdit(currentProvince, "");
					pWindowAdress.dismiss();
				} else if (which == "city") {
					currentCity = listC.get(position).getName();
					cityId = listC.get(position).getId();
					pWindowAdress.dismiss();
					setEdit(currentProvince, currentCity);
				}
			}
		});
		// Focusable plus a background drawable and outside touch let a tap outside the popup
		// dismiss it, as PopupWindow requires.
		pWindowAdress.setFocusable(true);
		pWindowAdress.setBackgroundDrawable(new BitmapDrawable());
		pWindowAdress.setOutsideTouchable(true);
		pWindowAdress.update();
		if (which == "province") {
			pWindowAdress.showAsDropDown(edBindCardProvince);
		} else if (which == "city") {
			pWindowAdress.showAsDropDown(edBindCardCity);
		}
	}

	/**
	 * 获取分行机构列表
	 *
	 * isRefresh: 1101 首次查询, 1102 下拉刷新, 1103 加载更多
	 */
	private void getBankBranch(final String pcode,  String cityId,  String organText,final int pageNo,int pageCount ,final int isRefresh) {
		// The parameters shadow the same-named fields; callers pass the fields' current values.
		// The order's credentials and bank number go with every page request.
		NameValuePair[] parametersBody = {
				new NameValuePair("secuNo", withDrawCashEntity.getSecuNo()),
				new NameValuePair("usrId", withDrawCashEntity.getUsrId()),
				new NameValuePair("token", withDrawCashEntity.getToken()),
				new NameValuePair("city",cityId),
				new NameValuePair("province",pcode),
				new NameValuePair("bankNo", withDrawCashEntity.getBankNo()),
				new NameValuePair("organText", organText),
				new NameValuePair("pageNo", String.valueOf(pageNo)),
				new NameValuePair("pageCount", String.valueOf(pageCount)) };
		String url = Tool.getPropertiesURL(mActivity, "URL")
				+ "tradeBank/trans/fetchOrgan.json";
		Tool.showLog("durl=" + url);
		// Only a first query shows the blocking loading dialog; refresh and load-more rely on the
		// list's own indicators.
		if(ConstantValue.GET_OPENBRANCH_INIT == isRefresh){
			showDialog(mActivity, "正在获取分支机构列表，请稍候！");
		}
		Sdk_HttpTool.doPost(url, parametersBody, new Sdk_ResponseListener() {

			@Override
			public void onSuccess(String t) {
				// Called on every reply, even when no dialog was shown, so each reply waits one
				// second before it is handled.
				hideDialog(mActivity);
				Tool.showLog("分支机构=" + t);
				JSONObject info;
				try {
					info = new JSONObject(t);
					//当前结果集大小
					if (info.has("currentPageSize")) {
						currentPageSize= info.getInt("currentPageSize");
					}
					//当前查询总页数
					if (info.has("totalPage")) {
						totalPage=info.getInt("totalPage");
					}	
					// If there is no "organs" key, only the list's spinner is stopped. An empty array
					// shows a toast, stops the spinner and leaves the list as it was.
					if (info.has("organs")) {
						JSONArray organsArray = info.getJSONArray("organs");
						if ((organsArray == null)
								|| (organsArray.length() <= 0)) {
							Message msgfail = new Message();
							msgfail.what = ConstantValue.TO_NET_TIMEOUT;
							msgfail.obj = "没有您要查询的结构信息";
							mHandler.sendMessage(msgfail);
							if (ConstantValue.GET_OPENBRANCH_REFRESH == isRefresh) {
								mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_REFRESH_COMPLETE);
							} else if (ConstantValue.GET_OPENBRANCH_LOAD == isRefresh) {
								mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE);
							}
							return;
						}

						// A first query or a refresh replaces the list; load-more keeps the
						// earlier pages and appends.
						if ((ConstantValue.GET_OPENBRANCH_INIT == isRefresh) || (ConstantValue.GET_OPENBRANCH_REFRESH == isRefresh)) {
							Sdk_BankBranchEntityList.clear();
						}
						JSONObject Sdk_BankBranchEntityinfo;
						// Each organ entry is copied field by field and trimmed; a key missing
						// from an entry leaves that field unset.
						for (int i = 0; i < organsArray.length(); ++i) {
							Sdk_BankBranchEntity BankBranchEntityTemp = new Sdk_BankBranchEntity();
						    Sdk_BankBranchEntityinfo = (JSONObject) organsArray.get(i);
							if (Sdk_BankBranchEntityinfo.has("bankCde")) {
								BankBranchEntityTemp.setBankCde(Sdk_BankBranchEntityinfo
									.getString("bankCde").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("mainBankCde")) {
								BankBranchEntityTemp.setMainBankCde(Sdk_BankBranchEntityinfo
									.getString("mainBankCde").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("bankCityCde")) {
								BankBranchEntityTemp.setBankCityCde(Sdk_BankBranchEntityinfo
									.getString("bankCityCde").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("bankProvCde")) {
								BankBranchEntityTemp.setBankProvCde(Sdk_BankBranchEntityinfo
									.getString("bankProvCde").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("bankBchNam")) {
								BankBranchEntityTemp.setBankBchNam(Sdk_BankBranchEntityinfo
									.getString("bankBchNam").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("txt1")) {
								BankBranchEntityTemp.setTxt1(Sdk_BankBranchEntityinfo.getString("txt1").trim());
							}
							if (Sdk_BankBranchEntityinfo.has("fatherBankCde")) {
								BankBranchEntityTemp.setFatherBankCde(Sdk_BankBranchEntityinfo.getString(
												"fatherBankCde").trim());
							}
							
							
							Sdk_BankBranchEntityList.add(BankBranchEntityTemp);
						}
						// The mode decides the follow-up: a first query opens the dialog, a
						// refresh or a load updates the dialog's list.
						if (ConstantValue.GET_OPENBRANCH_INIT == isRefresh) {
							mHandler.sendEmptyMessage(ConstantValue.TO_SELECT_OPENBTANCH_SUCCESS);
						} else if (ConstantValue.GET_OPENBRANCH_REFRESH == isRefresh) {
							mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_REFRESH);
						} else {
							mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD);
						}
					} else if (ConstantValue.GET_OPENBRANCH_REFRESH == isRefresh) {
						mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_REFRESH_COMPLETE);
					} else if (ConstantValue.GET_OPENBRANCH_LOAD == isRefresh) {
						mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFail(String code, String msg) {
				// A failed request shows the server message as a toast and stops the refresh or
				// load indicator that matches the mode.
				hideDialog(mActivity);
				Message msgfail = new Message();
				msgfail.what = ConstantValue.TO_NET_TIMEOUT;
				msgfail.obj = msg;
				mHandler.sendMessage(msgfail);
				if (ConstantValue.GET_OPENBRANCH_REFRESH == isRefresh) {
					mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_REFRESH_COMPLETE);
					
				}else if (ConstantValue.GET_OPENBRANCH_LOAD == isRefresh) {
					mHandler.sendEmptyMessage(ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE);
				}
			}
		});
	}


	/*
	 * 初始化城市
	 */
	private void initCity(String pcode) {
		// mapC must hold an entry for the province id; the entry is a map of cities that
		// Tool.map2List turns into the dropdown list.
		Object o = mapC.get(pcode);
		Tool.showLog("绑卡 城市初始化===" + o.toString());
		@SuppressWarnings("unchecked")
		Map<String, String> mapCity = (Map<String, String>) o;
		listC = (ArrayList<Sdk_ProvinceCity>) Tool.map2List(mapCity);
	}

	/*
	 * 省份城市显示
	 */
	private void setEdit(String currentProvince, String currentCity) {
		edBindCardProvince.setText(currentProvince);
		edBindCardCity.setText(currentCity);
	}

	/**
	 * 校验交易密码格式
	 *
	 * @param openAccountPay
	 * @return 格式是否正确
	 */
	public boolean encryptOnly(PassGuardEdit openAccountPay) {
		// All three checks show the same toast. They fail on a null widget or a zero from
		// getOutput3, on fewer than six characters, or on a mismatch with the match regex from
		// InitGuardEdit. For example "123456" has no letter and is rejected, while "abc123"
		// passes.
		if ((openAccountPay == null) || (openAccountPay.getOutput3() == 0)) {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		if (openAccountPay.getInputLength() < 6) {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}

		boolean isCheckMatch1 = openAccountPay.checkMatch();
		if (!isCheckMatch1) {
			Message msg = new Message();
			msg.what = ConstantValue.TO_NET_TIMEOUT;
			msg.obj = "交易密码格式不对！ 最少6位且数字和字母的组合";
			mHandler.sendMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * 发送验证码请求
	 *
	 * @param entity
	 */
	public void sendSmsCheckRequest(final SMSCheckEntity entity) {
		// Without a network the loading dialog is hidden and a toast shown; nothing is posted.
		if (!Tool.isConnectedNow(mActivity)) {
			hideDialog(mActivity);
			Message msgfail = new Message();
			msgfail.what = ConstantValue.TO_NET_TIMEOUT;
			msgfail.obj = "当前无网络，请您联网！";
			mHandler.sendMessage(msgfail);
		} else {
			Tool.showLog("绑卡发送验证码url="
					+ Tool.getPropertiesURL(mActivity.getApplicationContext(),
							"URL") + "tradeBank/trans/sendMsgCode.json");
			// This message is sent to the handler before the loading dialog appears and before the
			// request is posted.
			mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START_FRONT);
			showDialog(mActivity, "发送验证码，请稍候！");
			NameValuePair[] parametersBody = {
					new NameValuePair("secuNo", entity.getSecuNo()),
					new NameValuePair("usrId", entity.getUsrId()),
					new NameValuePair("token", entity.getToken()),
					new NameValuePair("orderId", entity.getOrderId()),
					new NameValuePair("bussNo", entity.getBussNo()),
					new NameValuePair("mobile", entity.getMobile()),
					new NameValuePair("transCode", entity.getTransCode()),
					new NameValuePair("fundAcc", entity.getFundAcc()),
					new NameValuePair("issueMode", entity.getIssueMode()) };
			Sdk_HttpTool.doPost(Tool.getPropertiesURL(
					mActivity.getApplicationContext(), "URL")
					+ "tradeBank/trans/sendMsgCode.json", parametersBody,
					new Sdk_ResponseListener() {
						@Override
						public void onSuccess(String t) {
							hideDialog(mActivity);
							// A null, "null" or empty body is reported with the same no-network
							// toast.
							if ((t != null) && (!"null".equals(t))
									&& (!"".equals(t))) {
								String retCode = "";
								JSONObject jo;
								try {
									jo = new JSONObject(t);
									// If parsing fails, retCode stays empty and the reply is
									// treated like any code other than "0000".
									retCode = jo.getString("retCode");
									jo.getString("retMsg");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if ("0000".equals(retCode)) {
									mHandler.sendEmptyMessage(ConstantValue.TO_SMS_START);
								} else {
									mHandler.sendEmptyMessage(ConstantValue.TO_SMS_TIMEOUT);
								}
							} else {
								Message msgfail = new Message();
								msgfail.what = ConstantValue.TO_NET_TIMEOUT;
								msgfail.obj = "当前无网络，请您联网！";
								mHandler.sendMessage(msgfail);
							}
						}

						@Override
						public void onFail(String code, String msg) {
							hideDialog(mActivity);
							Message msgfail = new Message();
							msgfail.what = ConstantValue.TO_NET_TIMEOUT;
							msgfail.obj = code + ":" + msg;
							mHandler.sendMessage(msgfail);

						}
					});
		}
	}

	/*
	 * handler处理
	 */
	Handler mHandler = new Handler() {
		// The handler is created with the fragment and handles messages on that thread's looper;
		// network callbacks post here to show toasts, update the branch dialog, or end the
		// transaction.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A refresh or load that brought rows stops its indicator, updates the row count, and
			// hands the shared list back to the adapter before redrawing.
			case ConstantValue.GET_OPENBRANCH_REFRESH:
				lstv.onRefreshComplete();
				lstv.setResultSize(Sdk_BankBranchEntityList.size());
				openBranchAdapter.setSdk_BankBranchEntityList(Sdk_BankBranchEntityList);
				openBranchAdapter.notifyDataSetChanged();
				break;
			case ConstantValue.GET_OPENBRANCH_REFRESH_COMPLETE:
				lstv.onRefreshComplete();
				break;
			case ConstantValue.GET_OPENBRANCH_LOAD:
				lstv.onLoadComplete();
				lstv.setResultSize(Sdk_BankBranchEntityList.size());
				openBranchAdapter.setSdk_BankBranchEntityList(Sdk_BankBranchEntityList);
				openBranchAdapter.notifyDataSetChanged();
				break;
			case ConstantValue.GET_OPENBRANCH_LOAD_COMPLETE:
				lstv.onLoadComplete();
				break;
			case ConstantValue.TO_NET_TIMEOUT:
				Toast.makeText(mActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;

			// A new query always starts from page 1 and uses the filter taken when the query
			// button was pressed.
			case ConstantValue.TO_SELECT_OPENBTANCH:
				Bundle bundle = msg.getData();
				String organText = bundle.getString("organText");
				pageNo = 1;
				getBankBranch(pcode, cityId, organText, pageNo, pageCount, ConstantValue.GET_OPENBRANCH_INIT);
				break;
			// The dialog opens only when the first query left rows in the list; otherwise the user
			// is asked to query by province and city.
			case ConstantValue.TO_SELECT_OPENBTANCH_SUCCESS:
				if (Sdk_BankBranchEntityList.size() == 0) {
					Message msgfail = new Message();
					msgfail.what = ConstantValue.TO_NET_TIMEOUT;
					msgfail.obj = "请根据省份城市查询开户机构";
					mHandler.sendMessage(msgfail);
				} else {
					showOpenBranchDialog(Sdk_BankBranchEntityList);
				}
				break;
			case ConstantValue.TRANSSUCCESS:
				// 交易成功
				contentShowing = false;
				// isSuccess must be set before setResultAnswer so that the success code is chosen.
				// The success entity is non-null here, since this message is only posted after the
				// null check in the submit callback.
				isSuccess = true;
				setResultAnswer(withDrawCashSuccessEntity.getContext());
				mActivity.finish();
				break;
			case ConstantValue.TRANSFAIL:
				// 交易失败
				contentShowing = false;
				if (!isAdded()) { // the page was left while the request ran
					break;
				}
				// The failure page gets the raw reply, or the unknown-result text, as its
				// jsondata. It replaces this fragment in the shared container;
				// commitAllowingStateLoss lets the replace go through even if the activity state
				// has already been saved.
				TextView titleView = (TextView) mActivity
						.findViewById(getResources().getIdentifier(
								"cmbc_titletTxtView", "id",
								mActivity.getPackageName()));
				titleView.setText("交易失败");
				Bundle data = new Bundle();
				data.putString("jsondata", (String) msg.obj);
				data.putString("transName", "取现交易失败！");
				FailFragment failFragment = new FailFragment();
				failFragment.setArguments(data);
				FragmentTransaction ft = mActivity.getFragmentManager()
						.beginTransaction();
				ft.replace(
						getResources().getIdentifier("main_layout_375930324",
								"id", mActivity.getPackageName()),
						failFragment);
				ft.commitAllowingStateLoss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * loading dialog
	 * 
	 * @param activity
	 * @param message
	 */
	void showDialog(final Activity activity, final String message) {
		// Runs on the UI thread, so it may be called from any thread; any earlier dialog is
		// dismissed first, so only one is shown at a time.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
				// 获取读取中的对话框
				dialogLoading = new DialogLoading(activity, message);
				dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The dialog cannot be cancelled by back or outside taps; only hideDialog or a new
				// showDialog removes it.
				dialogLoading.setCancelable(false);
				dialogLoading.setCanceledOnTouchOutside(false);
				dialogLoading.show();
			}
		});
	}

	/**
	 * 隐藏loading dialog
	 * 
	 * @param activity
	 */
	void hideDialog(final Activity activity) {

		// Waits one second on the calling thread, then posts the dismissal to the UI thread; the
		// loading dialog therefore stays up at least that long after a reply arrives.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
					dialogLoading = null;
				}
			}
		});
	}

	/*
	 * 安全控件的初始化
	 */
	public void InitGuardEdit(PassGuardEdit guardEdit, String random) {
		// The input regex limits each keystroke to letters and digits; the match regex, which
		// needs a digit and a letter next to each other, is only checked later by checkMatch in
		// encryptOnly.
		guardEdit.setButtonPress(true);
		guardEdit.setInputRegex("[0-9a-zA-Z]");
		guardEdit.setMatchRegex("(([0-9]+[a-zA-Z])|([a-zA-Z]+[0-9]))[0-9a-zA-Z]{0,}");

		// The common settings, including the cipher key taken from the random field, are applied
		// before the keypad is initialised.
		SetGuardEditOther(guardEdit);
		guardEdit.initPassGuardKeyBoard();
	}

	/*
	 * 安全控件公用设置
	 */
	private void SetGuardEditOther(PassGuardEdit guardEdit) {
		// The public key and its signature come from the app properties, through the same lookup
		// used for server URLs.
		guardEdit.setPublicKey(0,
				Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY"),
				Tool.getPropertiesURL(mActivity, "RSA_PUBLIC_KEY_SIG"));
		guardEdit.setEncrypt(true);
		guardEdit.setCipherKey(random);
		guardEdit.setIsBlankSpace(false);
		guardEdit.setKeyBoardShowAction(showAction);
		guardEdit.setKeyBoardHideAction(hideAction);
	}

	/**
	 * Both actions are field initialisers, so they exist before onViewCreated hands them to the
	 * keypad; they only toggle pwdAdaptationView.
	 */
	final doAction showAction = new doAction() {
		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.VISIBLE);
		}
	};
	final doAction hideAction = new doAction() {
		@Override
		public void doActionFunction() {
			pwdAdaptationView.setVisibility(View.GONE);
		}
	};

	/**
	 * 设置用户放回信息
	 *
	 * @param context
	 */
	public void setResultAnswer(String context) {
		// Picks the result code: isback true with isSuccess true gives success, isback true alone
		// gives failure, anything else gives cancel. The only caller, the success case in
		// mHandler, sets isSuccess true first, and submit has already set isback, so it reports
		// success with the reply's context.
		Intent intent = new Intent();
		intent.putExtra("context", context);
		if (contentShowing)	 {
			contentShowing = false;
		}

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

	@Override
	public void onDestroyView() {
		// The keypad widget is released with its own destory call and the field cleared, so a
		// later call skips it.
		if (pgePay != null) {
			pgePay.destory();
			pgePay = null;
		}
		super.onDestroyView();
	}

}
