/*
 * Receives WeChat SDK callbacks: onCreate creates the API object, registers the app id and hands
 * the launching intent to handleIntent, which reports back through onReq or onResp. onResp picks a
 * string resource from the response error code, shows it as a short toast and closes the activity.
 */
package com.jalrodex.financial.client.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalrodex.financial.client.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("tag", "start");
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
		api.handleIntent(getIntent(), this);

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			// Any code other than success, user cancel or auth denied falls back to the
			// unknown-error message.
			result = R.string.errcode_unknown;
			break;
		}
		Log.e("tag", "result");

		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		finish();
	}
}
