/*
 * Checks two account screens against the inherited server. The first is the personal info screen,
 * whose logout must reach the server with the user's token and clear the local login. The second
 * is the more page, which requests an update check and dials the hotline. The first test logs in
 * by saving a token and the login flag directly, without any login screen.
 */
package com.jalrodex.financial.client.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allator.security.Encrypt;
import com.android.common.tool.PersistTool;
import com.jalrodex.financial.client.AppTestBase;
import com.jalrodex.financial.client.R;
import com.jalrodex.financial.client.dao.LoginDao;
import com.jalrodex.financial.client.ui.MainTabActivity;
import com.jalrodex.financial.client.util.IConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Personal info and the account "more" page. */
public class AccountTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void personalInfoShowsTheUserAndLogsOut() {
		// This builds an 11-digit phone. nanoTime modulo 10^8 plus 10^8 lies in 100000000 to
		// 199999999, and dividing by 10 leaves eight digits, so a remainder of 23456789 gives
		// 13912345678.
		String phone = "139" + (System.nanoTime() % 100000000 + 100000000L) / 10;
		String userId = server.addUser(phone, "abc12345", "");
		LoginDao.saveToken(server.tokenFor(userId));
		PersistTool.saveBoolean("isYYJRLogin", true); // no gesture lock in front of the screen
		Robolectric.buildActivity(MainTabActivity.class).setup(); // the account tab opens this screen
		// The mask keeps the last four digits from substring(7), so 13912345678 is passed as
		// 139****5678.
		PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()
				.putExtra("phoneNum", phone).putExtra("mobilephoneMask", "139****" + phone.substring(7))
				.putExtra("trustAccountStatus", "1").putExtra("unionpayNoStatus", 1)).setup().get();
		// The checks start once the assessment line reads 未评测, the text for a new user who has not
		// been assessed.
		waitFor(() -> "未评测".equals(text(a, R.id.textivew_ceping)));
		assertEquals("139****" + phone.substring(7), text(a, R.id.textView_setting_phone_no));
		assertEquals("立即实名认证", text(a, R.id.textView_setting_user_confirm));
		assertEquals("去开户", text(a, R.id.textview_bsb_account));

		a.findViewById(R.id.button_ok).performClick();
		assertEquals("确认退出当前账号吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
		waitFor(a::isFinishing);
		assertFalse(LoginDao.isUserLogin());
		String token = server.lastParams("/user/login/logout.json").get("token");
		// The logout token decrypts with the app's key to text starting with the user id and a
		// comma, which ties it to the logged-in user.
		assertTrue(Encrypt.decrypt3DES(token, IConstants.PASS_KEY).startsWith(userId + ","));
	}

	@Test
	public void morePageChecksTheVersionAndDialsTheHotline() {
		// No login is done for this page.
		JalrodexMyAccountMoreActivity a = Robolectric.buildActivity(JalrodexMyAccountMoreActivity.class).setup().get();
		TextView version = a.findViewById(R.id.textView_is_has_new_version_app);
		waitFor(() -> version.getVisibility() == View.VISIBLE);
		assertNotNull(server.lastParams("/app/apk/checkUpdate.json"));
		assertEquals("已是最新版本", version.getText().toString()); // the manifest's 134 against the stand-in's 30
		a.findViewById(R.id.layout_hotline_id).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}
}
