/*
 * Wraps each singleton API call in its own Runnable, so the call can be built now and run later by
 * whoever executes it. Every task stores its target singleton, the call's arguments and the
 * IMethodResult at construction, and run() passes them unchanged to the like-named
 * ITaubrowserSingleton method. Any Throwable from that call, Errors included, is caught and handed
 * to the same result with set(e), so failures reach the caller instead of escaping from run().
 * Tasks share no state with one another, and the base class itself holds none.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.IMethodResult;

import java.util.Map;

public abstract class TaubrowserSingletonBase {
	
		/**
		 * Carries one name/value pair; run() forwards both untouched, so a null name or value
		 * reaches setParameter as is.
		 */
		public static class setParameterTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String name;
		private String value;
		private IMethodResult mResult;
		
		public setParameterTask(ITaubrowserSingleton obj, String name, String value, IMethodResult result){
			mApiSingleton = obj;
			this.name = name;
 			this.value = value;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.setParameter(name, value, mResult);
			}
			catch (Throwable e) {
				// Without this catch the Throwable would leave run(), and the caller's result
				// would receive no error from this task.
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Holds the size as a primitive int captured at construction, so later changes to the caller's
	 * variable do not affect it.
	 */
	public static class setIconSizeTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private int size;
		private IMethodResult mResult;
		
		public setIconSizeTask(ITaubrowserSingleton obj, int size, IMethodResult result){
			mApiSingleton = obj;
			this.size = size;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.setIconSize(size, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Snapshots the button name, visibility and four int layout values; run() passes them in the
	 * same order that setButtonConfig declares.
	 */
	public static class setButtonConfigTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String btnName;
		private boolean visible;
		private int place_x;
		private int place_y;
		private int width;
		private int height;
		private IMethodResult mResult;
		
		public setButtonConfigTask(ITaubrowserSingleton obj, String btnName, boolean visible, int place_x, int place_y, int width, int height, IMethodResult result){
			mApiSingleton = obj;
			this.btnName = btnName;
 			this.visible = visible;
 			this.place_x = place_x;
 			this.place_y = place_y;
 			this.width = width;
 			this.height = height;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.setButtonConfig(btnName, visible, place_x, place_y, width, height, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * All four layout options travel as Strings; no parsing or checking happens before
	 * setCustomButtonOptions sees them.
	 */
	public static class setCustomButtonOptionsTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String size;
		private String halign;
		private String valign;
		private String orientation;
		private IMethodResult mResult;
		
		public setCustomButtonOptionsTask(ITaubrowserSingleton obj, String size, String halign, String valign, String orientation, IMethodResult result){
			mApiSingleton = obj;
			this.size = size;
 			this.halign = halign;
 			this.valign = valign;
 			this.orientation = orientation;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.setCustomButtonOptions(size, halign, valign, orientation, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Twelve String arguments are kept in declared order; swapping any two in the constructor or
	 * run() would silently misplace values, since all share one type.
	 */
	public static class addCustomButtonTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String text;
		private String type;
		private String scancode;
		private String bkgcolor;
		private String textcolor;
		private String image;
		private String size;
		private String x;
		private String y;
		private String width;
		private String height;
		private String isVisibleByShowHideButton;
		private IMethodResult mResult;
		
		public addCustomButtonTask(ITaubrowserSingleton obj, String text, String type, String scancode, String bkgcolor, String textcolor, String image, String size, String x, String y, String width, String height, String isVisibleByShowHideButton, IMethodResult result){
			mApiSingleton = obj;
			this.text = text;
 			this.type = type;
 			this.scancode = scancode;
 			this.bkgcolor = bkgcolor;
 			this.textcolor = textcolor;
 			this.image = image;
 			this.size = size;
 			this.x = x;
 			this.y = y;
 			this.width = width;
 			this.height = height;
 			this.isVisibleByShowHideButton = isVisibleByShowHideButton;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.addCustomButton(text, type, scancode, bkgcolor, textcolor, image, size, x, y, width, height, isVisibleByShowHideButton, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
	 
	/**
	 * Argument-free task: only the singleton and result are stored, and run() just invokes
	 * configIsReady on the stored singleton.
	 */
	public static class configIsReadyTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private IMethodResult mResult;
		
		public configIsReadyTask(ITaubrowserSingleton obj, IMethodResult result){
			mApiSingleton = obj;
			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.configIsReady(mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Keeps the password string in a field until run() passes it to startKioskMode.
	 */
	public static class startKioskModeTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String password;
		private IMethodResult mResult;
		
		public startKioskModeTask(ITaubrowserSingleton obj, String password, IMethodResult result){
			mApiSingleton = obj;
			this.password = password;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.startKioskMode(password, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Same shape as startKioskModeTask, but run() calls stopKioskMode with the stored password.
	 */
	public static class stopKioskModeTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String password;
		private IMethodResult mResult;
		
		public stopKioskModeTask(ITaubrowserSingleton obj, String password, IMethodResult result){
			mApiSingleton = obj;
			this.password = password;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.stopKioskMode(password, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * The answer, the current kiosk flag, is set on mResult by isKioskMode itself; the task adds
	 * only error capture.
	 */
	public static class isKioskModeTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private IMethodResult mResult;
		
		public isKioskModeTask(ITaubrowserSingleton obj, IMethodResult result){
			mApiSingleton = obj;
			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.isKioskMode(mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
	 
	/**
	 * run() asks the singleton for the stored demo time text, which arrives through mResult rather
	 * than as a return value.
	 */
	public static class GetInfoDemoTimeLeftFromSharedPreferencesTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private IMethodResult mResult;
		
		public GetInfoDemoTimeLeftFromSharedPreferencesTask(ITaubrowserSingleton obj, IMethodResult result){
			mApiSingleton = obj;
			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.GetInfoDemoTimeLeftFromSharedPreferences(mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Stores the info text; the singleton's write sets an empty result once the preference edit is
	 * applied.
	 */
	public static class SetInfoDemoTimeLeftFromSharedPreferencesTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String info;
		private IMethodResult mResult;
		
		public SetInfoDemoTimeLeftFromSharedPreferencesTask(ITaubrowserSingleton obj, String info, IMethodResult result){
			mApiSingleton = obj;
			this.info = info;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.SetInfoDemoTimeLeftFromSharedPreferences(info, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Reads the advanced-demo flag through the singleton; in this package an unset flag reports
	 * true.
	 */
	public static class isAvailableAdvancedDemoTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private IMethodResult mResult;
		
		public isAvailableAdvancedDemoTask(ITaubrowserSingleton obj, IMethodResult result){
			mApiSingleton = obj;
			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.isAvailableAdvancedDemo(mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
	/**
	 * Captures the boolean status to persist; a later isAvailableAdvancedDemoTask sees it because
	 * the write updates memory at once.
	 */
	public static class SetAvailableAdvancedDemoTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private boolean status;
		private IMethodResult mResult;
		
		public SetAvailableAdvancedDemoTask(ITaubrowserSingleton obj, boolean status, IMethodResult result){
			mApiSingleton = obj;
			this.status = status;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.SetAvailableAdvancedDemo(status, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}
 
		/**
		 * Holds a reference to the caller's options map, not a copy, so entries changed before
		 * run() executes are the ones forwarded.
		 */
		public static class addUrlOptionsTask implements Runnable {
		private ITaubrowserSingleton mApiSingleton;
		private String mask;
		private Map<String, Object> options;
		private IMethodResult mResult;
		
		public addUrlOptionsTask(ITaubrowserSingleton obj, String mask, Map<String, Object> options, IMethodResult result){
			mApiSingleton = obj;
			this.mask = mask;
 			this.options = options;
 			mResult = result;
		}
		
		public void run() {
			try {
				mApiSingleton.addUrlOptions(mask, options, mResult);
			}
			catch (Throwable e) {
				mResult.set(e);
			}
		}
		
	}

}
