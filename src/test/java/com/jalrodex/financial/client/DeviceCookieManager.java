package com.jalrodex.financial.client;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCookieManager;

/**
 * Replaces Robolectric's cookie manager, which throws on a null cookie value, with one that ignores it as a
 * device's WebView cookie manager does (the web screens set the session cookie, null while logged out).
 */
@Implements(CookieManager.class)
public class DeviceCookieManager extends ShadowCookieManager {
	private static CookieManager manager;

	@Implementation
	protected static CookieManager getInstance() {
		if (manager == null) {
			manager = new RoboCookieManager() {
				@Override
				public void setCookie(String url, String value) {
					if (value != null) {
						super.setCookie(url, value);
					}
				}
			};
		}
		return manager;
	}

	@Resetter
	public static void reset() {
		manager = null;
	}
}
