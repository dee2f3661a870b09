/*
 * Collects a bank choice from a spinner and a card number from a text field, then posts a JSON
 * card-binding request through HttpUtils under the tag "CardBind" when the commit button is
 * pressed. The spinner listener keeps mPosition up to date, and getUserRequsetInfo turns it into
 * the two-digit bankNo. The click handler copies the field into card_no just before building the
 * request, so the body carries the values present at click time. This class's onResponseResult is
 * empty, so outcomes are only reported in onActivityResult, which maps result codes 1, 2 and 3 to
 * toasts and logs any "context" or "msg" extras.
 */
package com.jalrodex.financial.client.share;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.base.ResultBase;
import com.jalrodex.financial.client.base.JalrodexBaseActivity;
import com.jalrodex.financial.client.constants.TGTransCode;
import com.jalrodex.financial.client.net.HttpUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBindActivity extends JalrodexBaseActivity {
	private EditText edittext_bank_no;
	private Button button_commit;
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	/**
	 * userId and MFundAccNo are read from PersistTool once, when the activity object is
	 * constructed, so values stored later are not seen by this instance.
	 */
	private String userId = PersistTool.getString("MuserId", "");
	
	private String card_no = "";
	/**
	 * The index of each label, after the shift applied in the selection listener, becomes the bank
	 * code sent as bankNo.
	 */
	private String[] modes = { "民生银行", "工商银行", "中国银行", "建设银行", "农业银行",
			"交通银行", "招商银行", "兴业银行", "中信银行", "光大银行", "平安银行", "华夏银行",
			"邮储银行", "北京银行", "广发银行", "浦发银行", "浙商银行", "徽商银行", "江苏银行",
			"上海银行", "南京银行", "杭州银行", "苏州银行", "宁波银行", "温州银行", "台州银行",
			"包商银行", "哈尔滨银行", "渤海银行", "东亚银行", "上海农商行", "北京农商行" };
	/**
	 * Stays 0 until a selection event arrives, which matches the spinner's first entry.
	 */
	private int mPosition = 0;
	private String MFundAccNo = PersistTool.getString("MFundAccNo",
			"0");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p2p_card_bind);

		edittext_bank_no = (EditText) findViewById(R.id.edittext_bank_no);
		button_commit = (Button) findViewById(R.id.button_commit);
		spinner = (Spinner) findViewById(R.id.spinner);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, modes);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// bank codes skip one value from the 19th entry on
				if (position >= 18) {
					// For example, position 17 stays 17 and position 18 becomes 19, so code 18 is
					// never produced.
					mPosition = position + 1;
				} else {
					mPosition = position;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		button_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				card_no = edittext_bank_no.getText().toString();
				// The request is built and sent from the click callback, with this activity passed
				// as the context.
				HttpUtils.sendPost(getUserRequsetInfo().toString(),CardBindActivity.this, "CardBind");
			}
		});
	}

	/**
	 * Builds a two-level body: the outer object carries the client type, channel, bank code, card
	 * number and bind mode, and the nested transInput carries the order id, fund account, callback
	 * URLs, transaction code, date, time and user id. If a put throws JSONException, the stack
	 * trace is printed and the partly filled object is still returned.
	 */
	private JSONObject getUserRequsetInfo() {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject();
			SecureRandom rand = new SecureRandom();
			// The order id is "xmjr" followed by a value from 0 to 99999998 with no padding, so
			// its length varies.
			int ran = rand.nextInt(99999999);
			jsonObj.put("clientType", "1");
			JSONObject jo = new JSONObject();
			jo.put("orderId", "xmjr" + ran);
			jo.put("fundAcc", MFundAccNo);
			jo.put("notifyUrl","http://app.lender.example/backP2PHome.html");
			jo.put("returnUrl","http://app.lender.example/backP2PHome.html");
			jo.put("secuNo", "0019");
			jo.put("transCode", TGTransCode.cardBindForPrivateClient);
			jo.put("channel", "");
			// Date and time come from two separate new Date() calls and use the default time zone,
			// formatted as yyyyMMdd and HHmmss.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
			jo.put("transDate", sdf.format(new Date()));
			jo.put("transTime", sdf2.format(new Date()));
			jo.put("usrId", userId);

			jsonObj.put("transInput", jo);
			jsonObj.put("channel", "");
			String p = null;
			// Zero-pads single digits: mPosition 5 gives "05", and 19 gives "19".
			if (mPosition < 10) {
				p = "0" + mPosition;
			} else {
				p = mPosition + "";
			}
			jsonObj.put("bankNo", p);
			jsonObj.put("bankAcc", card_no);
			jsonObj.put("bindMode", "1");

			Log.i("info", "JSONObject built, bankNo==" + p);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	@Override
	public void onResponseResult(List<ResultBase> resultInfoList, int actionId,
			int requestResultCode, int otherFlag) {

	}

	@Override
	protected void onClickView(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnIntent) {
		Log.i("info", "requestCode==" + requestCode + "; resultCode=="
				+ resultCode);

		// Result codes other than 1, 2 and 3 show no toast but are still logged above.
		if (resultCode == 1) {
			Toast.makeText(this, "操作成功", Toast.LENGTH_LONG).show();
		} else if (resultCode == 2) {
			Toast.makeText(this, "操作失败", Toast.LENGTH_LONG).show();
		} else if (resultCode == 3) {
			Toast.makeText(this, "未作交易返回", Toast.LENGTH_LONG).show();
		}
		if (returnIntent != null) {
			// 得到新 Activity 关闭后返回的数据
			if (returnIntent.hasExtra("context")) {
				String context = returnIntent.getStringExtra("context");
				Log.i("info", "context==========" + context);
			}
			// 得到新 Activity 关闭后返回的数据
			if (returnIntent.hasExtra("msg")) {
				String context = returnIntent.getStringExtra("msg");
				Log.i("info", "msg==========" + context);
			}

		}
		super.onActivityResult(requestCode, resultCode, returnIntent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
