/*
 * Shares one static set of overlays (buttons, indicators, custom buttons), the start page and the
 * kiosk password among all static entry points. Each configuration call first runs attach(), which
 * builds fresh overlays whenever the current activity has changed. configIsReady then hooks the
 * custom buttons to the web view, registers the last constructed Browser as the buttons' listener
 * and shows all three overlays. After that, button taps come back through the listener methods,
 * and navigation events switch the loading indicator on and off.
 */
package com.mitetix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cynenix.rhodes.Logger;
import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.extmanager.IRhoExtension;
import com.cynenix.rhodes.extmanager.IRhoWebView;
import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.honeywell.osservice.sdk.CreateListener;
import com.honeywell.osservice.sdk.HonOSException;
import com.honeywell.osservice.sdk.PowerManager;

/**
 * The "taubrowser" extension: owns the overlay buttons, indicators and custom buttons of the
 * current activity, answers the buttons' taps and the web view's navigation, and keeps the start
 * page and the kiosk password. The Taubrowser API forwards to its static calls.
 */
public class Browser implements IRhoExtension, TauBrowserButtons.TauBrowserButtonListener {
	private static final String TAG = Browser.class.getSimpleName();

	/**
	 * The most recently constructed Browser; configIsReady registers it as the listener, so it
	 * stays null there if none has been built.
	 */
	private static Browser sInstance = null;
	/**
	 * The activity the current overlays were built for; attach compares the current activity with
	 * it.
	 */
	private static RhodesActivity sActivity = null;
	private static TauBrowserButtons sButtons = null;
	private static TauBrowserIndicators sIndicators = null;
	private static TauBrowserCustomButtons sCustomButtons = null;
	/**
	 * Set through setParameter("StartPage", ...); the Home button does nothing while it is null.
	 */
	private static String sStartPage = null;
	/**
	 * Kept from startKioskMode so that stopKioskMode can compare against it.
	 */
	private static String sKioskPassword = null;

	/**
	 * Each construction replaces the shared instance.
	 */
	public Browser() {
		sInstance = this;
	}

	/**
	 * The overlays belong to one activity; a new activity gets new ones.
	 */
	private static synchronized RhodesActivity attach() {
		RhodesActivity activity = RhodesActivity.safeGetInstance();
		// The comparison is by reference. The same activity keeps its overlays and their settings,
		// while a new one rebuilds all three, so any configuration made earlier is lost and must
		// be sent again.
		if (activity != sActivity) {
			sActivity = activity;
			sButtons = new TauBrowserButtons(activity);
			sIndicators = new TauBrowserIndicators(activity);
			sCustomButtons = new TauBrowserCustomButtons(activity);
		}
		return activity;
	}

	private static IRhoWebView webView() {
		return RhoExtManager.getInstance().getWebView();
	}

	public static void setIconSize(int size) {
		attach();
		// One size applies to both the buttons and the indicators.
		sButtons.setSize(size);
		sIndicators.setSize(size);
	}

	public static void setButtonConfig(String name, ButtonParams params) {
		attach();
		// Names must match exactly, including case. Battery, WiFi and Loading go to the indicators
		// and the rest to the buttons; an unknown name is only logged.
		if ("UrovoBTRing".equals(name)) sButtons.setUrovoBTRingParams(params);
		else if ("CipherLabBLERing".equals(name)) sButtons.setCipherLabBLERingParams(params);
		else if ("CustomButtonsShowHide".equals(name)) sButtons.setCustomButtonsShowHideParams(params);
		else if ("Keyboard".equals(name)) sButtons.setKeyboardParams(params);
		else if ("Power".equals(name)) sButtons.setPowerParams(params);
		else if ("Refresh".equals(name)) sButtons.setRefreshParams(params);
		else if ("Home".equals(name)) sButtons.setHomeParams(params);
		else if ("Settings".equals(name)) sButtons.setSettingsParams(params);
		else if ("Exit".equals(name)) sButtons.setExitParams(params);
		else if ("Battery".equals(name)) sIndicators.setBatteryParams(params);
		else if ("WiFi".equals(name)) sIndicators.setWiFiParams(params);
		else if ("Loading".equals(name)) sIndicators.setLoadingParams(params);
		else Logger.E(TAG, "setButtonConfig: unknown button " + name);
	}

	public static void setParameter(String name, String value) {
		attach();
		if ("StartPage".equals(name)) sStartPage = value;
		else if ("ButtonsAlign".equals(name)) sButtons.setAlign(value);
		else if ("IndicatorsAlign".equals(name)) sIndicators.setAlign(value);
		else Logger.E(TAG, "setParameter: unknown parameter " + name);
	}

	public static void setCustomButtonOptions(String size, String halign, String valign, String orientation) {
		attach();
		sCustomButtons.setOptions(size, halign, valign, orientation);
	}

	public static void addCustomButton(String text, String type, String scancode, String bkgcolor,
			String textcolor, String image, String size, String x, String y, String width,
			String height, String isVisibleByShowHideButton) {
		attach();
		// The argument order differs from this method's signature, so the mapping here must be
		// kept aligned if either side changes.
		sCustomButtons.addButton(text, bkgcolor, textcolor, size, image, x, y, width, height, type,
				scancode, isVisibleByShowHideButton);
	}

	public static void configIsReady() {
		attach();
		IRhoWebView webView = webView();
		// Without a web view, the custom buttons are shown without being hooked to it.
		if (webView != null)
			sCustomButtons.setWebView(webView.getView());
		// Taps reach this class only from here on, because the listener is set nowhere else.
		sButtons.setListener(sInstance);
		sButtons.show();
		sIndicators.show();
		sCustomButtons.show();
	}

	public static void startKioskMode(String password) {
		RhodesActivity activity = attach();
		// A second start while kiosk mode is on is refused and keeps the first password.
		if (activity.isKioskMode()) {
			Logger.E(TAG, "startKioskMode: kiosk mode is already on");
			return;
		}
		// Stored before the switch so that a later stopKioskMode can be checked against it.
		sKioskPassword = password;
		activity.startKioskMode();
	}

	public static void stopKioskMode(String password) {
		RhodesActivity activity = attach();
		// For example, after startKioskMode("1234"), stopKioskMode("123") is refused and only
		// logged, while stopKioskMode("1234") clears the password and leaves kiosk mode. If kiosk
		// mode was started with null, it can never be stopped here.
		if (!activity.isKioskMode() || sKioskPassword == null || !sKioskPassword.equals(password)) {
			Logger.E(TAG, "stopKioskMode: wrong password, kiosk mode stays");
			return;
		}
		sKioskPassword = null;
		activity.stopKioskMode();
	}

	public static void openURLfromIntent(String url) {
		// Does not attach; the URL is dropped when there is no web view.
		IRhoWebView webView = webView();
		if (webView != null)
			webView.loadUrl(url);
	}

	public static void showInfoAlert() {
		RhodesActivity activity = attach();
		// The dialog belongs to the attached activity.
		new AlertDialog.Builder(activity)
				.setTitle("Info")
				.setMessage("Bluetooth MAC: " + BTMacReader.getBTMac(activity))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	@Override
	public void onNavigateStarted(IRhoWebView webView, String url) {
		// The null check covers navigation that happens before any attach has built the
		// indicators.
		if (sIndicators != null)
			sIndicators.setLoadingVisible(true);
	}

	@Override
	public void onNavigateComplete(IRhoWebView webView, String url) {
		if (sIndicators != null)
			sIndicators.setLoadingVisible(false);
	}

	private static void startSettings(String action) {
		Intent intent = new Intent(action);
		// Settings screens open in a task of their own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sActivity.startActivity(intent);
	}

	@Override
	public void onTauBrowserButtonUrovoBTRing() {
		startSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
	}

	@Override
	public void onTauBrowserButtonCipherLabBLERing() {
		startSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
	}

	@Override
	public void onTauBrowserButtonCustomButtonsShowHide() {
		sCustomButtons.doShowHide();
	}

	@Override
	public void onTauBrowserButtonKeyboard() {
		View view = webView().getView();
		// Focus comes first so the input method targets the web view; SHOW_FORCED keeps the
		// keyboard up until the user closes it.
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) sActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onTauBrowserButtonPowerOff() {
		// The manager is delivered asynchronously once the service connects; a sleep failure or a
		// connection failure is only logged.
		PowerManager.create(sActivity, new CreateListener<PowerManager>() {
			@Override
			public void onCreate(PowerManager manager) {
				try {
					manager.goToSleep();
				} catch (HonOSException e) {
					Logger.E(TAG, "goToSleep failed: " + e.getErrorCode() + " " + e.getMessage());
				}
			}

			@Override
			public void onError(String errorMessage) {
				Logger.E(TAG, "PowerManager: " + errorMessage);
			}
		});
	}

	@Override
	public void onTauBrowserButtonRefresh() {
		webView().reload();
	}

	@Override
	public void onTauBrowserButtonHome() {
		if (sStartPage != null)
			webView().loadUrl(sStartPage);
	}

	@Override
	public void onTauBrowserButtonSettings() {
		startSettings(Settings.ACTION_SETTINGS);
	}

	@Override
	public void onTauBrowserButtonExit() {
		sActivity.finish();
	}
}
