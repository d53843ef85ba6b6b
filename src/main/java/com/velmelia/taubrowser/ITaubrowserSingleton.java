/*
 * Declares the module-wide browser API: page options by URL mask, toolbar and custom button
 * layout, kiosk mode, and stored demo state. Every method ends with an IMethodResult, through
 * which implementations report a value or an error instead of returning one.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.IMethodResult;

import java.util.Map;

public interface ITaubrowserSingleton {
					/**
					 * Interface fields are implicitly public static final, so these strings are
					 * constants shared by every implementer.
					 */
					String HK_INJECT_META_VIEWPORT = "InjectMetaViewport";
					String HK_DISABLE_KEYBOARD     = "DisableKeyboard";
                    String HK_DISABLE_SCROLL       = "DisableScroll";


			    /**
			     * options may mix value types; the implementation in this package keeps only the
			     * String entries.
			     */
			    void addUrlOptions(String mask, Map<String, Object> options, IMethodResult result);
 
			    void setParameter(String  name, String value, IMethodResult result);
 
			    void setIconSize(int  size, IMethodResult result);
 
			    void setButtonConfig(String  btnName, boolean  visible, int  place_x, int  place_y, int  width, int  height, IMethodResult result);
 
			    void setCustomButtonOptions(String  size, String  halign, String  valign, String  orientation, IMethodResult result);
 
			    void addCustomButton(String  text, String  type, String  scancode, String  bkgcolor, String  textcolor, String  image, String  size, String  x, String  y, String  width, String  height, String  isVisibleByShowHideButton, IMethodResult result);
  
			    void configIsReady(IMethodResult result);
 
			    void startKioskMode(String  password, IMethodResult result);
 
			    void stopKioskMode(String  password, IMethodResult result);
 
			    void isKioskMode(IMethodResult result);
 
			    void GetInfoDemoTimeLeftFromSharedPreferences(IMethodResult result);
 
			    void SetInfoDemoTimeLeftFromSharedPreferences(String  info, IMethodResult result);
 
			    void isAvailableAdvancedDemo(IMethodResult result);
 
			    void SetAvailableAdvancedDemo(boolean  status, IMethodResult result);
}
