/*
 * Applies the Eclair settings first, then switches on DOM storage, so each subclass in the chain
 * adds to what its parent set.
 */
package com.cynenix.rhodes.webview;

import android.webkit.WebSettings;

import com.cynenix.rhodes.extmanager.IRhoConfig;

public class WebSettingsProviderEclairMR1 extends WebSettingsProviderEclair implements IWebSettingsProvider {

	@Override
	public void fillSettings(WebSettings settings, IRhoConfig rhoConfig) {
		super.fillSettings(settings, rhoConfig);
		settings.setDomStorageEnabled(true);
	}

}
