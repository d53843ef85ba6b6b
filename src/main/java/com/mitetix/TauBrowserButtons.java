/*
 * Builds a row or column of image buttons over a RhodesActivity and sends each tap to one
 * listener. Callers first store a ButtonParams for each button, along with the size, alignment and
 * listener, and then call show(). On the UI thread, show() creates an ImageButton for each visible
 * params entry and scales its drawable. It then places the button either in a shared LinearLayout
 * toolbar or, when the button has an explicit position, in its own AbsoluteLayout. A missing width
 * or height falls back to the shared size, and a missing coordinate falls back to zero. hide()
 * hides whatever show() last built, and the CipherLab ring button can switch between on and off
 * images that were scaled in advance.
 */
package com.mitetix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.extmanager.RhoExtManager;

/**
 * Holds one ButtonParams field and one ImageButton field per button kind. If a button's params are
 * null, or their visible flag is false, that button is neither built nor added.
 */
public class TauBrowserButtons {
	
	/**
	 * Implemented by the owner. Each method is called from its button's click handler on the UI
	 * thread, and only while a listener is set.
	 */
	public interface TauBrowserButtonListener {
		public void onTauBrowserButtonUrovoBTRing();
		public void onTauBrowserButtonCipherLabBLERing();
		public void onTauBrowserButtonCustomButtonsShowHide();
	    public void onTauBrowserButtonKeyboard();
	    public void onTauBrowserButtonPowerOff();
	    public void onTauBrowserButtonRefresh();
	    public void onTauBrowserButtonHome();
	    public void onTauBrowserButtonSettings();
	    public void onTauBrowserButtonExit();
	}		
	
	/**
	 * Sentinel from ButtonParams meaning that a width, height, placeX or placeY was not given.
	 * Each of those fields is compared against it before show() falls back to mSize or to zero.
	 */
	private final static int NO_PARAMS = ButtonParams.NO_PARAMS;

	/**
	 * Per-button settings read by show(). A null entry leaves that button out entirely.
	 */
	private ButtonParams mUrovoBTRingParams = null;
	private ButtonParams mCipherLabBLERingParams = null;
	private ButtonParams mKeyboardParams = null;
	private ButtonParams mCustomButtonsShowHideParams = null;
	private ButtonParams mPowerParams = null;
	private ButtonParams mRefreshParams = null;
	private ButtonParams mHomeParams = null;
	private ButtonParams mSettingsParams = null;
	private ButtonParams mExitParams = null;
	
	/**
	 * Set once in the constructor. It supplies resources, creates views, runs work on the UI
	 * thread and receives views through addContentViewInner.
	 */
	private RhodesActivity mActivity = null;
	/**
	 * Fallback bitmap side in pixels for any width or height left at NO_PARAMS. show() reads it on
	 * every call, but setCipherLabBLERingParams reads it only at the moment it runs.
	 */
	private int mSize = 64;
	/**
	 * show() matches this case-insensitively for both the toolbar orientation and its screen
	 * corner.
	 */
	private String mAlign = "right"; //left, right, top, bottom
	/**
	 * Replaced by a new layout on each show() that gets past its early return. hide() only reaches
	 * the latest one.
	 */
	private LinearLayout mToolbar = null;	
	
	/**
	 * Created by show() and kept so that hide() and setCipherLabBLERingStatus can reach the views
	 * later.
	 */
	private ImageButton mButtonUrovoBTRing = null;
	private ImageButton mButtonCipherLabBLERing = null;
	/**
	 * The ring's on and off images, built by setCipherLabBLERingParams and swapped in by
	 * setCipherLabBLERingStatus.
	 */
	private Bitmap mButtonCipherLabBLERingImgOn = null;
	private Bitmap mButtonCipherLabBLERingImgOff = null;
	private ImageButton mButtonCustomButtonsShowHide = null;
	private ImageButton mButtonKeyboard = null;
	private ImageButton mButtonPowerOff = null;
	private ImageButton mButtonRefresh = null;
	private ImageButton mButtonHome = null;
	private ImageButton mButtonSettings = null;
	private ImageButton mButtonExit = null;
	
	/**
	 * May stay null. Every click handler checks it before calling, so taps made while no listener
	 * is set do nothing.
	 */
	private TauBrowserButtonListener mListener = null;	
	
	/**
	 * Only stores the activity; no views exist until show() runs.
	 */
	public TauBrowserButtons(Activity activity) {
		
		// The cast throws ClassCastException for any other Activity type, because show() needs
		// addContentViewInner.
		mActivity = (RhodesActivity) activity;		
	}
	
	/**
	 * Affects buttons built by later show() calls. Call it before setCipherLabBLERingParams so the
	 * on and off images use the same size.
	 */
	public void setSize(int size) {
		
		mSize = size; 
	}
	
	public void setAlign(String align) {
		
		mAlign = align;
	}
	
	/**
	 * The listener is read at click time, not at show() time, so a listener set after show() still
	 * receives taps.
	 */
	public void setListener(TauBrowserButtonListener listener) {
		
		mListener = listener;
	}
	
	/**
	 * Like the other params setters, this only stores the value. A change made after show() takes
	 * effect at the next show().
	 */
	public void setUrovoBTRingParams(ButtonParams params) {
		
		mUrovoBTRingParams = params;
	}
	
	/**
	 * Besides storing the params, this decodes and scales both ring images right away, so later
	 * status changes only swap bitmaps. With null params the field is cleared, but images built
	 * earlier are kept.
	 */
	public void setCipherLabBLERingParams(ButtonParams params) {
		
		mCipherLabBLERingParams = params;
		
		if (params != null) {
			// Both ids are looked up by drawable name through the extension manager.
			int img_id_on = RhoExtManager.getResourceId("drawable", "taubutton_cipherlab_ble_ring_on");
			int img_id_off = RhoExtManager.getResourceId("drawable", "taubutton_cipherlab_ble_ring_off");
			
			//img_on
	        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id_on);
	        
	        // Example: width 48, height NO_PARAMS and mSize 64 give a 48 by 64 bitmap. The true
	        // flag asks for filtered scaling.
	        mButtonCipherLabBLERingImgOn = Bitmap.createScaledBitmap(b, 
	        		mCipherLabBLERingParams.width  != NO_PARAMS ? mCipherLabBLERingParams.width : mSize, 
	        		mCipherLabBLERingParams.height != NO_PARAMS ? mCipherLabBLERingParams.height : mSize,
	        		true);

	        //img_off
	        b = BitmapFactory.decodeResource(mActivity.getResources(), img_id_off);
	        
	        mButtonCipherLabBLERingImgOff = Bitmap.createScaledBitmap(b, 
	        		mCipherLabBLERingParams.width  != NO_PARAMS ? mCipherLabBLERingParams.width : mSize, 
	        		mCipherLabBLERingParams.height != NO_PARAMS ? mCipherLabBLERingParams.height : mSize,
	        		true);
		}
	}
	
	/**
	 * Posts to the UI thread, so it may be called from any thread. It expects show() to have built
	 * the ring button and setCipherLabBLERingParams to have made both images.
	 */
	public void setCipherLabBLERingStatus(final boolean isConnected) {
		
		mActivity.runOnUiThread(new Runnable() {
			
			public void run() {
				
				// A connected ring shows the on image; otherwise the off image is shown.
				if (isConnected) {
					mButtonCipherLabBLERing.setImageBitmap(mButtonCipherLabBLERingImgOn);
				}
				else {
					mButtonCipherLabBLERing.setImageBitmap(mButtonCipherLabBLERingImgOff);	
				}
			}
		});
	}
	
	public void setCustomButtonsShowHideParams(ButtonParams params) {
		
		mCustomButtonsShowHideParams = params;
	}
	
	public void setKeyboardParams(ButtonParams params) {
		
		mKeyboardParams = params;
	}
	
	public void setRefreshParams(ButtonParams params) {
		
		mRefreshParams = params;
	}
	
	public void setHomeParams(ButtonParams params) {
		
		mHomeParams = params;
	}
	
	public void setSettingsParams(ButtonParams params) {
		
		mSettingsParams = params;
	}	
	
	public void setExitParams(ButtonParams params) {
		
		mExitParams = params;
	}
	
	public void setPowerParams(ButtonParams params) {
		
		mPowerParams = params;
	}
	
	/**
	 * Stores ButtonParams(visible) with no position or size of its own.
	 */
	public void setPowerParams(boolean visible) {
		
		mPowerParams = new ButtonParams(visible);
	}
	
	/**
	 * Works in two passes on the UI thread. The first pass builds and wires every visible button.
	 * Then, if at least one button is visible, the second pass makes the toolbar, attaches it and
	 * places each button. Each call creates new views, and nothing here removes the views from an
	 * earlier call.
	 */
	public void show() {
		
		mActivity.runOnUiThread(new Runnable() {
			
			public void run() {
		        
				// Fallback size taken once from mSize for this run.
				int select_width = mSize;
				int select_height = mSize;
				
				// Each of the following blocks repeats one pattern. It creates the button and
				// looks up its drawable by name, then scales the drawable to its own width and
				// height or to the fallback. Finally it centres the image with no padding and a
				// transparent background and routes the click to the matching listener method.
				if (isParamsNotNullAndVisible(mUrovoBTRingParams)) {
					mButtonUrovoBTRing = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_urovo_bt_ring");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);
			        
			        b = Bitmap.createScaledBitmap(b, 
			        		mUrovoBTRingParams.width  != NO_PARAMS ? mUrovoBTRingParams.width : select_width, 
			        		mUrovoBTRingParams.height != NO_PARAMS ? mUrovoBTRingParams.height : select_height,
			        		true);
					
			        mButtonUrovoBTRing.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonUrovoBTRing.setImageBitmap(b);
					mButtonUrovoBTRing.setPadding(0, 0, 0, 0);
					mButtonUrovoBTRing.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonUrovoBTRing.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonUrovoBTRing();
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mCipherLabBLERingParams)) {
					mButtonCipherLabBLERing = new ImageButton(mActivity);
					
					// The button always starts with the off image, whatever the last status was;
					// setCipherLabBLERingStatus swaps it later.
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_cipherlab_ble_ring_off");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mCipherLabBLERingParams.width  != NO_PARAMS ? mCipherLabBLERingParams.width : select_width,
			        		mCipherLabBLERingParams.height != NO_PARAMS ? mCipherLabBLERingParams.height : select_height, 
			        		true);
					
			        mButtonCipherLabBLERing.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonCipherLabBLERing.setImageBitmap(b);
					mButtonCipherLabBLERing.setPadding(0,  0,  0,  0);
					mButtonCipherLabBLERing.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonCipherLabBLERing.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
						{
								mListener.onTauBrowserButtonCipherLabBLERing();
						}
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mCustomButtonsShowHideParams)) {
					mButtonCustomButtonsShowHide = new ImageButton(mActivity);
							
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_custom_buttons");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mCustomButtonsShowHideParams.width  != NO_PARAMS ? mCustomButtonsShowHideParams.width : select_width,
			        		mCustomButtonsShowHideParams.height != NO_PARAMS ? mCustomButtonsShowHideParams.height : select_height,
			        		true);
			        
					mButtonCustomButtonsShowHide.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonCustomButtonsShowHide.setImageBitmap(b);
					mButtonCustomButtonsShowHide.setPadding(0, 0, 0, 0);
					mButtonCustomButtonsShowHide.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonCustomButtonsShowHide.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonCustomButtonsShowHide();
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mKeyboardParams)) {
					mButtonKeyboard = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_keyboard");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mKeyboardParams.width != NO_PARAMS ? mKeyboardParams.width : select_width,
			        		mKeyboardParams.height != NO_PARAMS ? mKeyboardParams.height : select_height,
			        		true);
			        
					mButtonKeyboard.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonKeyboard.setImageBitmap(b);
					mButtonKeyboard.setPadding(0, 0, 0, 0);
					mButtonKeyboard.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonKeyboard.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonKeyboard();
					    }
				    });
				}
				
				// The power button is built here but is placed first in the second pass below.
				if (isParamsNotNullAndVisible(mPowerParams)) {
					mButtonPowerOff = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_poweroff");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mPowerParams.width != NO_PARAMS ? mPowerParams.width : select_width,
			        		mPowerParams.height != NO_PARAMS ? mPowerParams.height : select_height,
			        		true);
			        
			        mButtonPowerOff.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonPowerOff.setImageBitmap(b);
					mButtonPowerOff.setPadding(0, 0, 0, 0);
					mButtonPowerOff.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonPowerOff.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonPowerOff();
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mRefreshParams)) {
					mButtonRefresh = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_refresh");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mRefreshParams.width != NO_PARAMS ? mRefreshParams.width : select_width,
			        		mRefreshParams.height != NO_PARAMS ? mRefreshParams.height : select_height,
			        		true);
			        
			        mButtonRefresh.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonRefresh.setImageBitmap(b);
					mButtonRefresh.setPadding(0, 0, 0, 0);
					mButtonRefresh.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonRefresh.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonRefresh();
					    }
				    });
				}
								
				if (isParamsNotNullAndVisible(mHomeParams)) {
					mButtonHome = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_home");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mHomeParams.width != NO_PARAMS ? mHomeParams.width : select_width,
			        		mHomeParams.height != NO_PARAMS ? mHomeParams.height : select_height,
			        		true);
			        
			        mButtonHome.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonHome.setImageBitmap(b);
					mButtonHome.setPadding(0, 0, 0, 0);
					mButtonHome.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonHome.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonHome();
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mSettingsParams)) {
					mButtonSettings = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_settings");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mSettingsParams.width != NO_PARAMS ? mSettingsParams.width : select_width,
			        		mSettingsParams.height != NO_PARAMS ? mSettingsParams.height : select_height,
			        		true);
			        
			        mButtonSettings.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonSettings.setImageBitmap(b);
					mButtonSettings.setPadding(0, 0, 0, 0);
					mButtonSettings.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonSettings.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonSettings();
					    }
				    });
				}
				
				if (isParamsNotNullAndVisible(mExitParams)) {
					mButtonExit = new ImageButton(mActivity);
					
					int img_id = RhoExtManager.getResourceId("drawable", "taubutton_exit");
			        Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), img_id);			        
			        
			        b = Bitmap.createScaledBitmap(b,
			        		mExitParams.width != NO_PARAMS ? mExitParams.width : select_width,
			        		mExitParams.height != NO_PARAMS ? mExitParams.height : select_height,
			        		true);
			        
			        mButtonExit.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mButtonExit.setImageBitmap(b);
					mButtonExit.setPadding(0, 0, 0, 0);
					mButtonExit.setBackgroundColor(Color.TRANSPARENT);
					
					mButtonExit.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (mListener != null)
								mListener.onTauBrowserButtonExit();
					    }
				    });
				}
				
				// When no button is visible, returns before making a toolbar. No views are added,
				// and mToolbar keeps whatever an earlier call left in it.
				if (!isParamsNotNullAndVisible(mCipherLabBLERingParams) && 
					!isParamsNotNullAndVisible(mUrovoBTRingParams) && 
					!isParamsNotNullAndVisible(mCustomButtonsShowHideParams) && 
					!isParamsNotNullAndVisible(mKeyboardParams) && 
					!isParamsNotNullAndVisible(mRefreshParams) && 
					!isParamsNotNullAndVisible(mHomeParams) && 
					!isParamsNotNullAndVisible(mSettingsParams) && 
					!isParamsNotNullAndVisible(mExitParams) && 
					!isParamsNotNullAndVisible(mPowerParams)) {
					return;
				}

				mToolbar = new LinearLayout(mActivity);

				// Top and bottom alignment give a horizontal toolbar; left, right and any other
				// value give a vertical one.
				if (mAlign.equalsIgnoreCase("top") || mAlign.equalsIgnoreCase("bottom"))
					mToolbar.setOrientation(LinearLayout.HORIZONTAL);
				else
					mToolbar.setOrientation(LinearLayout.VERTICAL);

				mToolbar.setPadding(0, 0, 0, 0);
				mToolbar.setBackgroundColor(Color.TRANSPARENT);

				// The toolbar wraps its buttons and sits in the content frame with 8-pixel margins
				// on every side.
				FrameLayout.LayoutParams frame_params = 
						new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				frame_params.topMargin = 8;
				frame_params.bottomMargin = 8;
				frame_params.leftMargin = 8;
				frame_params.rightMargin = 8;

				// Gravity picks the corner: right and bottom both give bottom-right, top gives
				// top-right and left gives bottom-left. Any other value sets no gravity here.
				if (mAlign.equalsIgnoreCase("right"))
					frame_params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

				if (mAlign.equalsIgnoreCase("top"))
					frame_params.gravity = Gravity.RIGHT | Gravity.TOP;

				if (mAlign.equalsIgnoreCase("left"))
					frame_params.gravity = Gravity.LEFT | Gravity.BOTTOM;

				if (mAlign.equalsIgnoreCase("bottom"))
					frame_params.gravity = Gravity.RIGHT | Gravity.BOTTOM;

				// Default params for linear layout
				LinearLayout.LayoutParams lparams = 
						new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// Each toolbar button gets its own 8-pixel margins, so neighbouring buttons end up
				// 16 pixels apart.
				lparams.topMargin = 8;
				lparams.bottomMargin = 8;
				lparams.leftMargin = 8;
				lparams.rightMargin = 8;

				// The toolbar is attached while still empty; the buttons are added to it
				// afterwards as its children.
				mActivity.addContentViewInner(mToolbar, frame_params);

				// A button with an explicit position gets its own absolute layout instead of the toolbar
				if (isParamsNotNullAndVisible(mPowerParams)) {
					// The second pass runs in this fixed order: power, Urovo ring, CipherLab ring,
					// custom buttons, keyboard, refresh, home, settings, exit. This order, not the
					// build order above, sets the sequence inside the toolbar. Setting either
					// coordinate alone is enough to take a button out of the toolbar.
					if (mPowerParams.placeX != NO_PARAMS || mPowerParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						// A coordinate left at NO_PARAMS becomes zero. For example, placeX 100
						// with placeY unset puts the button at (100, 0) inside its own layout.
						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mPowerParams.placeX != NO_PARAMS ? mPowerParams.placeX : 0, 
												mPowerParams.placeY != NO_PARAMS ? mPowerParams.placeY : 0);

						// The per-button layout goes to addContentViewInner with wrap-content
						// params and ignores mAlign and the toolbar margins.
						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonPowerOff, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						// Without a position, the button joins the toolbar using the shared
						// margins.
						mToolbar.addView(mButtonPowerOff, lparams);
					}
				}

				// The same placement rule applies to each remaining button.
				if (isParamsNotNullAndVisible(mUrovoBTRingParams)) {
					if (mUrovoBTRingParams.placeX != NO_PARAMS || mUrovoBTRingParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mUrovoBTRingParams.placeX != NO_PARAMS ? mUrovoBTRingParams.placeX : 0, 
												mUrovoBTRingParams.placeY != NO_PARAMS ? mUrovoBTRingParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonUrovoBTRing, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonUrovoBTRing, lparams);
					}
				}

				if (isParamsNotNullAndVisible(mCipherLabBLERingParams)) {
					if (mCipherLabBLERingParams.placeX != NO_PARAMS || mCipherLabBLERingParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mCipherLabBLERingParams.placeX != NO_PARAMS ? mCipherLabBLERingParams.placeX : 0, 
												mCipherLabBLERingParams.placeY != NO_PARAMS ? mCipherLabBLERingParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonCipherLabBLERing, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonCipherLabBLERing, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mCustomButtonsShowHideParams)) {
					if (mCustomButtonsShowHideParams.placeX != NO_PARAMS || mCustomButtonsShowHideParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mCustomButtonsShowHideParams.placeX != NO_PARAMS ? mCustomButtonsShowHideParams.placeX : 0, 
												mCustomButtonsShowHideParams.placeY != NO_PARAMS ? mCustomButtonsShowHideParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonCustomButtonsShowHide, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonCustomButtonsShowHide, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mKeyboardParams)) {
					if (mKeyboardParams.placeX != NO_PARAMS || mKeyboardParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mKeyboardParams.placeX != NO_PARAMS ? mKeyboardParams.placeX : 0, 
												mKeyboardParams.placeY != NO_PARAMS ? mKeyboardParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonKeyboard, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonKeyboard, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mRefreshParams)) {
					if (mRefreshParams.placeX != NO_PARAMS || mRefreshParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mRefreshParams.placeX != NO_PARAMS ? mRefreshParams.placeX : 0, 
												mRefreshParams.placeY != NO_PARAMS ? mRefreshParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonRefresh, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonRefresh, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mHomeParams)) {
					if (mHomeParams.placeX != NO_PARAMS || mHomeParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mHomeParams.placeX != NO_PARAMS ? mHomeParams.placeX : 0, 
												mHomeParams.placeY != NO_PARAMS ? mHomeParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonHome, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonHome, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mSettingsParams)) {
					if (mSettingsParams.placeX != NO_PARAMS || mSettingsParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mSettingsParams.placeX != NO_PARAMS ? mSettingsParams.placeX : 0, 
												mSettingsParams.placeY != NO_PARAMS ? mSettingsParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonSettings, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonSettings, lparams);
					}
				}
				
				if (isParamsNotNullAndVisible(mExitParams)) {
					if (mExitParams.placeX != NO_PARAMS || mExitParams.placeY != NO_PARAMS) {
						AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);

						AbsoluteLayout.LayoutParams alparams = 
								new AbsoluteLayout.LayoutParams(
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
										mExitParams.placeX != NO_PARAMS ? mExitParams.placeX : 0, 
												mExitParams.placeY != NO_PARAMS ? mExitParams.placeY : 0);

						LinearLayout.LayoutParams llparams = 
								new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

						bLayout.addView(mButtonExit, alparams);
						mActivity.addContentViewInner(bLayout, llparams);
					}
					else {					
						mToolbar.addView(mButtonExit, lparams);
					}
				}
			}
		});	
	}
	
	/**
	 * Hides the views that show() added; show() builds them anew.
	 */
	public void hide() {
		
		// Posts to the UI thread and sets each view to GONE, which keeps it attached but takes no
		// space. Only views from the latest show() are referenced, and for a positioned button
		// only the button itself is hidden, not its AbsoluteLayout.
		mActivity.runOnUiThread(new Runnable() {
			
			public void run() {
				View[] views = {mToolbar, mButtonUrovoBTRing, mButtonCipherLabBLERing,
						mButtonCustomButtonsShowHide, mButtonKeyboard, mButtonPowerOff,
						mButtonRefresh, mButtonHome, mButtonSettings, mButtonExit};
				// Null entries are buttons that were never built, or a toolbar that show() never
				// made, and are skipped.
				for (View v : views) {
					if (v != null)
						v.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Treats null params as not visible, so every check in show() also guards against null before
	 * the width, height or place fields are read.
	 */
	private boolean isParamsNotNullAndVisible(ButtonParams params) {
		
		if (params == null)
			return false;
		
		return params.visible;
	}	
}
