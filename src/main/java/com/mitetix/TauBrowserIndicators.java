/*
 * Shows a Wi-Fi signal icon, a battery icon and a loading spinner as overlays on a RhodesActivity.
 * Callers set size, alignment and per-indicator ButtonParams before show(), whose Runnable reads
 * them when it builds the views on the UI thread; an indicator whose params are null or not
 * visible is never created. For Wi-Fi and battery, show() starts a Timer that hands each tick to
 * the main looper. There onWiFiTick and onBatteryTick read the current level, map it to a drawable
 * id and redraw only when that id changes. hide() stops both timers and hides the views.
 */
package com.mitetix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.extmanager.RhoExtManager;

import java.util.Timer;
import java.util.TimerTask;

public class TauBrowserIndicators
{	
	/**
	 * Marks a width, height or placement as unset, which falls back to mSize for sizes and to 0
	 * for coordinates.
	 */
	private static final int NO_PARAMS = ButtonParams.NO_PARAMS;
	/**
	 * Sentinel returned by getWiFiLevel when Wi-Fi is not connected; it lies outside the 0..5
	 * range of real levels, so getImageIDbyWiFiLevel can tell it apart.
	 */
	private static final int WIFI_NO = 99999;
	/**
	 * Sentinel for a charging battery, above the 0..100 capacity range so it cannot collide with a
	 * real percentage.
	 */
	private static final int BATTERY_CHARGING = 99999;
	private ButtonParams mBatteryParams = null;
	private ButtonParams mWiFiParams = null;
	private ButtonParams mLoadingParams = null;
	
	private RhodesActivity mActivity = null;
    private LinearLayout mToolbar = null;
    private LinearLayout mLoadingToolbar = null;
    
    /**
     * Default edge in pixels for an indicator whose params leave width or height unset; the icon
     * is drawn at this width and half of this height.
     */
    private int 	mSize = 64;
    /**
     * Read only inside show(), where it picks the container's gravity and whether icons sit in a
     * row or a column.
     */
    private String 	mAlign = "right";
    
    private ImageView mWiFi = null;
    private ImageView mBattery = null;
    private ProgressBar mLoading = null;
    
	/**
	 * Last reading and last drawable id seen by the tick methods; starting at -1 lets the first
	 * poll with a real reading get past both checks and redraw.
	 */
	private int mBatteryLastStatus = -1;
	private int mBatteryLastStatusImage = -1;
	private int mWiFiLastStatus = -1;
	private int mWiFiLastStatusImage = -1;
    
	/**
	 * Each show() cancels and replaces these, and hide() cancels them, so repeated show() calls do
	 * not stack pollers.
	 */
	private Timer mBatteryTimer = null;
	private Timer mWiFiTimer = null;
	
	/**
	 * The activity must be a RhodesActivity because views are added through its
	 * addContentViewInner; any other Activity type fails this cast.
	 */
	public TauBrowserIndicators(Activity activity)
	{
		mActivity = (RhodesActivity)activity;
	}
	
	public void setSize(int size)
	{
		mSize = size;
	}
	
	public void setAlign(String align)
	{
		mAlign = align;
	}
	
	public void setBatteryParams(ButtonParams params)
	{
		mBatteryParams = params;
	}
	
	public void setWiFiParams(ButtonParams params)
	{
		mWiFiParams = params;
	}
	
	public void setLoadingParams(ButtonParams params)
	{
		mLoadingParams = params;
	}
	
	/**
	 * Does nothing until show() has created the spinner, which only happens when the loading
	 * params are visible.
	 */
	public void setLoadingVisible(boolean visible)
	{
		if(mLoading != null)
		{
			if(visible)
				mLoading.setVisibility(View.VISIBLE);
			else
				mLoading.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Null params count as hidden, so an indicator with no params is skipped everywhere.
	 */
	private boolean isParamsNotNullAndVisible(ButtonParams params)
	{
		if(params == null)
			return false;
		return params.visible;
	}
	
	public void show()
	{
		Runnable r = new Runnable(){
            public void run() {

                FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(
                		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The same 8-pixel margins are used on the outer frame and on each icon inside the
                // toolbar.
                frame_params.topMargin = 8;
                frame_params.bottomMargin = 8;
                frame_params.leftMargin = 8;
                frame_params.rightMargin = 8;
                
                // "right" pins the toolbar top-right, "top" and "left" top-left, and "bottom"
                // bottom-left; any other value leaves the params' default gravity.
                if(mAlign.equalsIgnoreCase("right"))
                	frame_params.gravity = Gravity.TOP|Gravity.RIGHT;
                if(mAlign.equalsIgnoreCase("top"))
                	frame_params.gravity = Gravity.TOP|Gravity.LEFT;
                if(mAlign.equalsIgnoreCase("left"))
                	frame_params.gravity = Gravity.TOP|Gravity.LEFT;
                if(mAlign.equalsIgnoreCase("bottom"))
                	frame_params.gravity = Gravity.BOTTOM|Gravity.LEFT;
                
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.topMargin = 8;
                lparams.bottomMargin = 8;
                lparams.leftMargin = 8;
                lparams.rightMargin = 8;
                
                // One shared toolbar holds both icons unless an icon has its own placement.
                if(isParamsNotNullAndVisible(mWiFiParams) || 
                   isParamsNotNullAndVisible(mBatteryParams))
                {
	                mToolbar = new LinearLayout(mActivity);
	                // Top and bottom alignments lay the icons in a row; every other alignment
	                // stacks them in a column.
	                if(mAlign.equalsIgnoreCase("top") || mAlign.equalsIgnoreCase("bottom"))
	                	mToolbar.setOrientation(LinearLayout.HORIZONTAL);
	                else
	                	mToolbar.setOrientation(LinearLayout.VERTICAL);
	                	
	                mToolbar.setPadding(0, 0, 0, 0);
	                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                }
                
                if(isParamsNotNullAndVisible(mWiFiParams))
                {
	                mWiFi = new ImageView(mActivity);
		            
		    		// The first image reflects the level at creation time; later ticks swap the
		    		// bitmap in place.
		    		Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), 
		    				getImageIDbyWiFiLevel(getWiFiLevel()));
		    		
		        	// Height is halved: with no params and mSize 64 the icon is 64 by 32 pixels.
		        	Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 
		        			(mWiFiParams.width != NO_PARAMS) ? mWiFiParams.width : mSize, 
		        			((mWiFiParams.height != NO_PARAMS) ? mWiFiParams.height : mSize)/2, 
		        			true);
		        	
	                
	                mWiFi.setScaleType(ImageView.ScaleType.FIT_CENTER);
	                mWiFi.setImageBitmap(scaled);
	                mWiFi.setPadding(0, 0, 0, 0);
	                mWiFi.setBackgroundColor(Color.TRANSPARENT);
                }
                
                if(isParamsNotNullAndVisible(mBatteryParams))
                {
	                mBattery = new ImageView(mActivity);
	            	
		    		Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), 
		    				getImageIDbyBatteryPercentage(getBatteryPercentage()));
		    		
		        	// Scaled the same way as the Wi-Fi icon, so params of width 80 and height 40
		        	// give an 80 by 20 bitmap.
		        	Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 
		        			(mBatteryParams.width != NO_PARAMS) ? mBatteryParams.width : mSize, 
		        			((mBatteryParams.height != NO_PARAMS) ? mBatteryParams.height : mSize)/2, 
		        			true);
		          
	                mBattery.setScaleType(ImageView.ScaleType.FIT_CENTER);
	                mBattery.setImageBitmap(scaled);
	                mBattery.setPadding(0, 0, 0, 0);
	                mBattery.setBackgroundColor(Color.TRANSPARENT);
                }
                
                if(isParamsNotNullAndVisible(mLoadingParams))
                {
	                // The large spinner gets its own centered container, separate from the icon
	                // toolbar.
	                mLoading = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleLarge);
	                
	                mLoadingToolbar = new LinearLayout(mActivity);
	                mLoadingToolbar.setOrientation(LinearLayout.VERTICAL);
	            	
	            	mLoadingToolbar.setPadding(0, 0, 0, 0);
	            	mLoadingToolbar.setBackgroundColor(Color.TRANSPARENT);
	            	
                    FrameLayout.LayoutParams frame_params_loading = new FrameLayout.LayoutParams(
                    		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    frame_params_loading.gravity = Gravity.CENTER;
                    
                    LinearLayout.LayoutParams lparams_loading = new LinearLayout.LayoutParams(
                    		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    
	        		mActivity.addContentViewInner(mLoadingToolbar,
	                        frame_params_loading);
	        		
	        		mLoadingToolbar.addView(mLoading, lparams_loading);
	        		
	        		// Added hidden; setLoadingVisible shows or hides it later.
	        		mLoading.setVisibility(View.GONE);
                }
         			
                
        		// The toolbar is added before its icons are attached to it.
        		if(isParamsNotNullAndVisible(mWiFiParams) || 
        		   isParamsNotNullAndVisible(mBatteryParams))
        		{
	        		mActivity.addContentViewInner(mToolbar,
	                        frame_params);
        		}
        		
        		if(isParamsNotNullAndVisible(mWiFiParams))
        		{
	        		// With both coordinates unset the icon joins the toolbar; otherwise it sits in
	        		// its own AbsoluteLayout at the given point, an unset coordinate taken as 0,
	        		// so placeX 100 with placeY unset gives (100, 0).
	        		if(mWiFiParams.placeX == NO_PARAMS && mWiFiParams.placeY == NO_PARAMS)
	        			mToolbar.addView(mWiFi, lparams);
	        		else
	        		{
	        			AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);
	        			AbsoluteLayout.LayoutParams alparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
	        					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
	        					(mWiFiParams.placeX != NO_PARAMS) ? mWiFiParams.placeX:0,
			        			(mWiFiParams.placeY != NO_PARAMS) ? mWiFiParams.placeY:0);
	        			LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
	                    		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        			bLayout.addView(mWiFi, alparams);
	        			mActivity.addContentViewInner(bLayout, llparams);
	        		}
	        		
	        		// Poll the wifi level periodically
	        		if(mWiFiTimer != null)
	        			mWiFiTimer.cancel();
	        		
	        		// A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
	        		mWiFiTimer = new Timer();
	        		TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
						    // Polling ends with the activity.
						    if(mActivity.isDestroyed()) {
						        mWiFiTimer.cancel();
						        return;
						    }
						    // The Timer thread may not touch views, so each tick is handed to the
						    // main looper.
						    new Handler(Looper.getMainLooper()).post(new Runnable() {
						        @Override
								public void run() {
						        	onWiFiTick();
						        }
						    });
			}};
	        		// First poll after 100 ms, then one every second.
	        		mWiFiTimer.schedule(timerTask, 100, 1000);
        		}

        		if(isParamsNotNullAndVisible(mBatteryParams))
        		{
	        		// Placed by the same rule as the Wi-Fi icon.
	        		if(mBatteryParams.placeX == NO_PARAMS && mBatteryParams.placeY == NO_PARAMS)
	        			mToolbar.addView(mBattery, lparams);
	        		else
	        		{
	        			AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);
	        			AbsoluteLayout.LayoutParams alparams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
	        					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
	        					(mBatteryParams.placeX != NO_PARAMS) ? mBatteryParams.placeX:0,
	        					(mBatteryParams.placeY != NO_PARAMS) ? mBatteryParams.placeY:0);
	        			LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
	                    		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        			bLayout.addView(mBattery, alparams);
	        			mActivity.addContentViewInner(bLayout, llparams);
	        		}
	        		
	        		// Poll the battery level periodically
	        		if(mBatteryTimer != null)
	        			mBatteryTimer.cancel();
	        		
	        		mBatteryTimer = new Timer();
	        		TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
						    // Stops polling once the activity is destroyed, as the Wi-Fi timer
						    // does.
						    if(mActivity.isDestroyed()) {
						        mBatteryTimer.cancel();
						        return;
						    }
						    new Handler(Looper.getMainLooper()).post(new Runnable() {
						        @Override
								public void run() {
						        	onBatteryTick();
						        }
						    });
			}};
	        		// Battery is polled every 500 ms, twice as often as Wi-Fi.
	        		mBatteryTimer.schedule(timerTask, 100, 500);
	        		
        		}
			}};
			
		// All view work above runs on the UI thread, so show() may be called from any thread.
		mActivity.runOnUiThread(r);
	}
	
	/**
	 * Hides the views that show() added and stops polling; show() builds them anew.
	 */
	public void hide()
	{
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if(mWiFiTimer != null)
					mWiFiTimer.cancel();
				if(mBatteryTimer != null)
					mBatteryTimer.cancel();
				// Views that were never created stay null and are skipped.
				View[] views = {mToolbar, mLoadingToolbar, mWiFi, mBattery};
				for(View v : views)
				{
					if(v != null)
						v.setVisibility(View.GONE);
				}
			}});
	}
	

	/**
	 * Filters changes in two stages: an unchanged reading returns at once, and a changed reading
	 * that maps to the same image only updates the stored reading. For example, readings of 70
	 * then 68 both map to taubattery_05, so no bitmap is decoded.
	 */
	private void onBatteryTick()
	{
		int status = getBatteryPercentage();

		if(mBatteryLastStatus == status)
			return;
		
		mBatteryLastStatus = status;

		int statusImage = getImageIDbyBatteryPercentage(status);

		if(mBatteryLastStatusImage == statusImage)
			return;
		
		mBatteryLastStatusImage = statusImage;
			
        // Ticks already run on the main looper, so runOnUiThread runs this at once; it reads the
        // stored image id set just above.
        Runnable redraw = new Runnable(){
            public void run() {

        		Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), 
        				mBatteryLastStatusImage);
        		
        		// Uses the same width and half height as show(), so the icon keeps its size across
        		// redraws.
        		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 
        				(mBatteryParams.width != NO_PARAMS) ? mBatteryParams.width : mSize, 
        				((mBatteryParams.height != NO_PARAMS) ? mBatteryParams.height : mSize)/2, 
        				true);
        		
                mBattery.setImageBitmap(scaled);
            }};
            
        mActivity.runOnUiThread(redraw);
	}
	
    /**
     * Returns the capacity percentage, or BATTERY_CHARGING when the status property is
     * BATTERY_STATUS_CHARGING, so a charging device shows the charge image whatever its level.
     */
    private int getBatteryPercentage()
    {
        BatteryManager bm = (BatteryManager)mActivity.getSystemService(Context.BATTERY_SERVICE);
        int status = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        
        if(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) == BatteryManager.BATTERY_STATUS_CHARGING)
        	return BATTERY_CHARGING;
        
        return status;
    }    
    
    /**
     * Maps 0..100 to six images in steps of about a sixth: 84 and above gives 06, 83 gives 05, 17
     * gives 02, and 16 or less gives 01; the charging sentinel is checked first.
     */
    private int getImageIDbyBatteryPercentage(int batterylevel)
    {
    	if(batterylevel == BATTERY_CHARGING)
    		return RhoExtManager.getResourceId("drawable", "taubattery_charge");
    	
    	if(batterylevel > 83)
    		return RhoExtManager.getResourceId("drawable", "taubattery_06");
    	if(batterylevel > 66)
    		return RhoExtManager.getResourceId("drawable", "taubattery_05");
    	if(batterylevel > 50)
    		return RhoExtManager.getResourceId("drawable", "taubattery_04");
    	if(batterylevel > 33)
    		return RhoExtManager.getResourceId("drawable", "taubattery_03");
    	if(batterylevel > 16)
    		return RhoExtManager.getResourceId("drawable", "taubattery_02");
    	
    	return RhoExtManager.getResourceId("drawable", "taubattery_01");
    }

    /**
     * Same two-stage change check as onBatteryTick, applied to the Wi-Fi level.
     */
    private void onWiFiTick()
    {
    	int status = getWiFiLevel();

    	if(mWiFiLastStatus == status)
    		return;
		
		mWiFiLastStatus = status;

		int statusImage = getImageIDbyWiFiLevel(status);

		if(mWiFiLastStatusImage == statusImage)
			return;
		
		mWiFiLastStatusImage = statusImage;
		
        Runnable redraw = new Runnable(){
            public void run() {

        		Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), 
        				mWiFiLastStatusImage);
        		
        		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 
        				(mWiFiParams.width != NO_PARAMS) ? mWiFiParams.width : mSize, 
        				((mWiFiParams.height != NO_PARAMS) ? mWiFiParams.height : mSize)/2, 
        				true);
        		
                mWiFi.setImageBitmap(scaled);
            }};
            
        mActivity.runOnUiThread(redraw);
		
    }
    
    /**
     * Reports only whether the Wi-Fi network is connected, not its signal strength.
     */
    private boolean checkWifiOnAndConnected() {
    	
        ConnectivityManager connManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi.isConnected()) {
            return true;

        } else {
            return false;
        }
    }    
    
    private int getWiFiLevel()
    {
    	if(!checkWifiOnAndConnected())
    		return WIFI_NO;
    	
    	WifiManager wifiManager = (WifiManager)mActivity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Six levels give results 0 to 5, which getImageIDbyWiFiLevel maps to tauwifi_01 through
        // tauwifi_06.
        int numberOfLevels = 6;
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
    }
    
    /**
     * Level 5, or any other value outside WIFI_NO and 0..4, falls through to tauwifi_06.
     */
    private int getImageIDbyWiFiLevel(int wifilevel)
    {
    	if(wifilevel == WIFI_NO)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_no");
    	if(wifilevel == 0)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_01");
    	if(wifilevel == 1)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_02");
    	if(wifilevel == 2)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_03");
    	if(wifilevel == 3)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_04");
    	if(wifilevel == 4)
    		return RhoExtManager.getResourceId("drawable", "tauwifi_05");
    	
    	return RhoExtManager.getResourceId("drawable", "tauwifi_06");
    }

}
