package com.elrivia.windflower_doctor.util;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Hands the doctor's token to the web pages as a cookie on the app's web domain.
 */
public class TokenHelper {

	private static final String COOKIE_DOMAIN = ".medapp.example";

	public static void setTokenCookie(String token) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(COOKIE_DOMAIN, "token=" + token + ";domain=" + COOKIE_DOMAIN + ";path=/");
		CookieSyncManager.getInstance().sync();
	}
}
