/*
 * Applies the whole Honeycomb MR1 chain first, then lets JavaScript in pages loaded from file URLs
 * reach content from any origin, logging that it does so.
 */
package com.cynenix.rhodes.webview;

import android.webkit.WebSettings;

import com.cynenix.rhodes.Logger;
import com.cynenix.rhodes.extmanager.IRhoConfig;

public class WebSettingsProviderJellyBean extends WebSettingsProviderHoneycombMR1 implements IWebSettingsProvider{

	@Override
	public void fillSettings(WebSettings settings, IRhoConfig rhoConfig) {
		super.fillSettings(settings, rhoConfig);
		Logger.I("WebSettingsProvider", "Allow universal access from file URL");
		settings.setAllowUniversalAccessFromFileURLs(true);
	}

}
