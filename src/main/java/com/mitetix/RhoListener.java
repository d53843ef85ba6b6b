/*
 * When the application is created, registers itself and the taubrowser extension with the
 * extension manager and installs the browser factory singleton. Afterwards, the activity's
 * creation intent and each later intent go through one handler. That handler opens VIEW-action
 * URLs in the browser, and skips null intents, missing or empty data, and a URL identical to the
 * one the current web view already shows.
 */
package com.mitetix;

import android.content.Intent;
import android.net.Uri;

import com.cynenix.rhodes.Logger;
import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.extmanager.AbstractRhoListener;
import com.cynenix.rhodes.extmanager.IRhoExtManager;
import com.cynenix.rhodes.extmanager.IRhoWebView;
import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.velmelia.taubrowser.TaubrowserFactory;
import com.velmelia.taubrowser.TaubrowserFactorySingleton;

public class RhoListener extends AbstractRhoListener {
	private static final String TAG = RhoListener.class.getSimpleName();

	@Override
	public void onCreateApplication(IRhoExtManager extManager) {
		Logger.T(TAG, "onCreateApplication -- START");
		extManager.addRhoListener(this);
		extManager.registerExtension("taubrowser", new Browser());
		TaubrowserFactorySingleton.setInstance(new TaubrowserFactory());
	}

	/**
	 * Yields null when no web view exists yet, and the duplicate check below then never matches.
	 */
	private String getCurrentWebViewUrl() {
		IRhoExtManager extManager = RhoExtManager.getInstance();
		IRhoWebView webView = extManager.getWebView();
		return (webView != null) ? webView.getUrl() : null;
	}

	private void handleIntent(RhodesActivity activity, Intent intent) {
		if (intent == null) {
			Logger.T(TAG, "handleIntent skipped null intent");
			return;
		}

		String action = intent.getAction();
		Uri data = intent.getData();

		if (Intent.ACTION_VIEW.equals(action) && data != null) {
			String url = data.toString();
			if (url.length() == 0) {
				Logger.T(TAG, "handleIntent skipped empty VIEW url");
				return;
			}

			String currentUrl = getCurrentWebViewUrl();
			// A relaunch with the URL already on screen is dropped instead of opening it again.
			if (url.equals(currentUrl)) {
				Logger.T(TAG, "handleIntent skipped duplicate VIEW url = " + url);
				return;
			}

			Browser.openURLfromIntent(url);
		}
	}

	@Override
	public void onCreate(RhodesActivity activity, Intent intent) {
		handleIntent(activity, intent);
	}

	@Override
	public void onNewIntent(RhodesActivity activity, Intent intent) {
		handleIntent(activity, intent);
	}
}
