package com.cynenix.rhodes.webview;

import android.webkit.WebSettings;

import com.cynenix.rhodes.extmanager.IRhoConfig;

/**
 * The base settings that the host's pages need: JavaScript on.
 */
public class WebSettingsProviderEclair implements IWebSettingsProvider {

	/**
	 * Only JavaScript is turned on; every other setting keeps the WebView's default.
	 */
	@Override
	public void fillSettings(WebSettings settings, IRhoConfig rhoConfig) {
		settings.setJavaScriptEnabled(true);
	}

}
