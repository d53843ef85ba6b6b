/*
 * Applies the Froyo settings, then lets the static CookieManager accept file-scheme cookies, a
 * switch that affects every WebView in the process.
 */
package com.cynenix.rhodes.webview;

import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.cynenix.rhodes.extmanager.IRhoConfig;

public class WebSettingsProviderHoneycombMR1 extends WebSettingsProviderFroyo {
	
	@Override
	public void fillSettings(WebSettings settings, IRhoConfig rhoConfig) {
		super.fillSettings(settings, rhoConfig);
		
		CookieManager.setAcceptFileSchemeCookies(true);
	}

}
