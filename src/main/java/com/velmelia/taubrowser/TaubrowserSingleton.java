/*
 * Implements the singleton API by delegating most calls straight to static Browser methods, adding
 * only argument reshaping: URL options are narrowed to String values, and button geometry is
 * bundled into ButtonParams. Kiosk-state queries read the running RhodesActivity, while the two
 * demo values live in a private SharedPreferences file named DEMO_PARAMS that the get and set
 * methods share. Exceptions thrown here propagate to the caller; the task wrappers in
 * TaubrowserSingletonBase turn them into result errors.
 */
package com.velmelia.taubrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;

import com.cynenix.rhodes.Logger;
import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.api.IMethodResult;
import com.cynenix.rhodes.kioskservices.IKioskMode;
import com.cynenix.rhodes.webview.TauWebViewOptions;
import com.mitetix.Browser;
import com.mitetix.ButtonParams;

import java.util.HashMap;
import java.util.Map;

class TaubrowserSingleton extends TaubrowserSingletonBase implements ITaubrowserSingleton {
	private static final String TAG = TaubrowserSingleton.class.getSimpleName();
	private int mSize = 64;
	private Activity mActivity = null;
	private IKioskMode kioskMode = null;
	private Button btnKiosk = null;
	private Button btnOverlay = null;

	public TaubrowserSingleton(TaubrowserFactory factory) {
		super();
	}

	public void addUrlOptions(String mask, Map<String, Object> options, IMethodResult result) {
		Logger.T(TAG, "$$$ addUrlOptions with mask = " + mask);
		Map<String, String> newMap = new HashMap<String, String>();
		// Entries whose value is not a String, including null values, are dropped; for example
		// {"a":"x","b":5} becomes {"a":"x"}. A null options map throws here.
		for (Map.Entry<String, Object> e : options.entrySet()) {
			if (e.getValue() instanceof String)
				newMap.put(e.getKey(), (String)e.getValue());
		}

		TauWebViewOptions.getInstance().addUrlOptions(mask, newMap);
	}

	public void setParameter(String  name, String value, IMethodResult result) {
		Browser.setParameter(name, value);
	}
 
	public void setIconSize(int  size, IMethodResult result) {
		Browser.setIconSize(size);
	}
 
	public void setButtonConfig(String  btnName, boolean  visible, int  place_x, int  place_y, int  width, int  height, IMethodResult result) {
		Log.d("myLogButton","name: "+btnName+",visible: "+visible+",place_x: "+place_x+",place_y: "+place_y+",width: "+width+",height: "+height);
		// ButtonParams packs the five layout values in the order they arrive, visible first.
		ButtonParams params = new ButtonParams(visible, place_x, place_y, width, height);
		Browser.setButtonConfig(btnName, params);
	}
 
	public void setCustomButtonOptions(String  size, String  halign, String  valign, String  orientation, IMethodResult result) {
		Browser.setCustomButtonOptions(size, halign, valign, orientation);
	}
 
	public void addCustomButton(String text, String type, String scancode, String bkgcolor, String textcolor, String image, String size, String  x, String  y, String width, String height, String isVisibleByShowHideButton, IMethodResult result) {
		Browser.addCustomButton(text, type, scancode, bkgcolor, textcolor, image, size, x, y, width, height, isVisibleByShowHideButton);
	}
  
	public void configIsReady(IMethodResult result) {
		Browser.configIsReady();
	}
 
	public void startKioskMode(String  password, IMethodResult result) {
		Browser.startKioskMode(password);
	}
 
	public void stopKioskMode(String  password, IMethodResult result) {
		Browser.stopKioskMode(password);
	}
 
	public void isKioskMode(IMethodResult result) {
		// This local variable shadows the kioskMode field; the result is the live activity's own
		// kiosk flag.
		IKioskMode kioskMode = RhodesActivity.safeGetInstance();
		result.set(kioskMode.isKioskMode());
	}
 
	public void GetInfoDemoTimeLeftFromSharedPreferences(IMethodResult result) {
		SharedPreferences sp = RhodesActivity.getContext().getSharedPreferences("DEMO_PARAMS", Context.MODE_PRIVATE);
		// A key never written yields the empty default rather than null.
		result.set(sp.getString("DEMO_TIME_LEFT", ""));
	}
 
	public void SetInfoDemoTimeLeftFromSharedPreferences(String  info, IMethodResult result) {
		SharedPreferences sp = RhodesActivity.getContext().getSharedPreferences("DEMO_PARAMS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("DEMO_TIME_LEFT", info);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a following read already sees the new value.
		editor.apply();
		result.set();
	}
 
	public void isAvailableAdvancedDemo(IMethodResult result) {
		SharedPreferences sp = RhodesActivity.getContext().getSharedPreferences("DEMO_PARAMS", Context.MODE_PRIVATE);
		// Defaults to true, so the advanced demo counts as available until false has been stored.
		boolean isAvailable = sp.getBoolean("IS_AVAILABLE_ADVANCED_DEMO", true);
		result.set(isAvailable);
	}
 
	public void SetAvailableAdvancedDemo(boolean  status, IMethodResult result) {
		SharedPreferences sp = RhodesActivity.getContext().getSharedPreferences("DEMO_PARAMS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_AVAILABLE_ADVANCED_DEMO", status);
		editor.apply();
		result.set();
	}
}
