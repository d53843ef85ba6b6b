/*
 * Builds a row of custom on-screen buttons over a Rhodes activity and turns taps on them into
 * emulated keystrokes for a web view. addButton parses string options into CustomButton records
 * held in mButtons, and setOptions sets the shared size, alignment and orientation. show() then
 * renders each button to a bitmap on the UI thread and places it either in one aligned
 * LinearLayout toolbar or at its own absolute position. A tap on a keyboard button queues key
 * down/up events in mKeyEventList, and a background thread started by the constructor drains that
 * list and posts each event to the UI thread for the view given to setWebView.
 */
package com.mitetix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynenix.rhodes.RhodesActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class TauBrowserCustomButtons {

    /**
     * Must be a RhodesActivity by the time show() runs, because show() casts it.
     */
    private Activity mActivity = null;
    /**
     * Target of the emulated key events; events taken from the queue while this is null are
     * dropped by KeyEventCommand.
     */
    private View mWebView = null;

    /**
     * Default button size in pixels; addButton copies it into any button given no size or an
     * unparsable one, and setOptions can change it.
     */
    private int mSize = 128;
    private int mHAlign = ALIGN_H_LEFT;
    private int mVAlign = ALIGN_V_BOTTOM;
    private int mOrientation = ORIENTATION_HORIZONTAL;

    /**
     * The alignment codes are distinct bit values, but mHAlign and mVAlign each hold only one of
     * them, and show() maps each to a Gravity flag.
     */
    public static final int ALIGN_H_LEFT = 1;
    public static final int ALIGN_H_CENTER = 2;
    public static final int ALIGN_H_RIGHT = 4;

    public static final int ALIGN_V_TOP = 8;
    public static final int ALIGN_V_CENTER = 16;
    public static final int ALIGN_V_BOTTOM = 32;

    public static final int ORIENTATION_HORIZONTAL =1;
    public static final int ORIENTATION_VERTICAL =2;

    private LinearLayout mToolbar = null;
    /**
     * Queue shared between click handlers on the UI thread and the input thread; every access
     * synchronizes on the list itself, which is also the monitor that onClick notifies.
     */
    private ArrayList<KeyEvent> mKeyEventList = new ArrayList<KeyEvent>() ;

    private EmulateKeyboardInputThread mEmulateKeyboardInputThread = null;
    private ArrayList<CustomButton> mButtons = new ArrayList<CustomButton>();

    /**
     * The input thread starts polling at construction and runs until it is interrupted or the
     * activity is destroyed.
     */
    public TauBrowserCustomButtons(Activity activity) {
        mActivity = activity;

        mEmulateKeyboardInputThread = new EmulateKeyboardInputThread();
        mEmulateKeyboardInputThread.start();
    }

    /**
     * Holds the parsed settings for one button; mView stays null until makeButton runs inside
     * show(), so the visibility code depends on show() having run first.
     */
    public class CustomButton {
        public static final int TYPE_NOTHING = 0;
        public static final int TYPE_KBD = 1;
        public static final int TYPE_INFO = 2;

        public static final int NO_PARAMS = ButtonParams.NO_PARAMS;
        public static final int RENDER_RADIUS_PERCENT = 20;

        public String text=null;
        public int bkgcolor = Color.GRAY;
        public int textcolor = Color.WHITE;

        /**
         * NO_PARAMS marks an unset value; addButton always sets size, so drawTextToBitmap can fall
         * back to it when height is unset.
         */
        public int size = NO_PARAMS;
        public Bitmap image = null;
        public int x = NO_PARAMS;
        public int y = NO_PARAMS;
        public int width = NO_PARAMS;
        public int height = NO_PARAMS;

        public int type = TYPE_NOTHING;
        public int[] scancodes= new int[1];

        /**
         * Flagged buttons start hidden and are the only ones that doShowHide toggles.
         */
        public boolean isVisibleByShowHideButton = false;
        public boolean isVisible = true;

        public View mView = null;

        /**
         * Height comes from height, or from size if height is unset; the font is 40% of that
         * height, and the width is the text width plus three corner radii unless width is set.
         * Example: size 128 with no height or width gives text size 51, radius 25 and width equal
         * to the text width plus 75.
         */
        public Bitmap drawTextToBitmap(Context gContext, String gText) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textcolor);
            paint.setFakeBoldText(true);
            int s = this.size;
            if (this.height != NO_PARAMS)
            	s = this.height;
            paint.setTextSize(s*40/100);
            Rect bounds = new Rect();
            paint.getTextBounds(gText, 0, gText.length(), bounds);
            int bitmap_w = bounds.width();
            int bitmap_h = s;
            int radius = (bitmap_h * RENDER_RADIUS_PERCENT)/100;
            bitmap_w += radius*3;
            
            if (this.width != NO_PARAMS)
            	bitmap_w = this.width;
            
            Bitmap bitmap = Bitmap.createBitmap(bitmap_w,bitmap_h, Bitmap.Config.ARGB_8888);
            // Subtracting bounds.left and bounds.top centres the measured text box rather than the
            // baseline; bounds.top is negative for glyphs above the baseline, so ty moves the
            // baseline down.
            int tx = -bounds.left + ((bitmap_w - bounds.width()) / 2);
            int ty = -bounds.top + ((bitmap_h - bounds.height()) / 2);
            Canvas canvas = new Canvas(bitmap);

            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(0, 0, bitmap_w, bitmap_h, paint);

            paint.setColor(this.bkgcolor);
            // The area outside the rounded rectangle stays transparent, so only the pill shape
            // shows on screen.
            canvas.drawRoundRect(0, 0, bitmap_w, bitmap_h, radius, radius, paint);

            paint.setColor(this.textcolor);
            canvas.drawText(gText, tx, ty, paint);

            return bitmap;
        }

    	/**
    	 * Both coordinates are required; a button with only x or only y goes into the toolbar.
    	 */
    	public boolean isCustomPosition() {
    		return x != NO_PARAMS && y != NO_PARAMS;
    	}
    	
    	/**
    	 * The transparent background and zero padding leave only the drawn pill visible; show()
    	 * calls this again every time it runs, creating a new view each time.
    	 */
    	public void makeButton() {
            ImageButton button = new ImageButton(mActivity);

            Bitmap b = drawTextToBitmap(mActivity, text);
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);

            button.setImageBitmap(b);
            button.setPadding(0, 0, 0, 0);
            button.setBackgroundColor(Color.TRANSPARENT);

            mView = button;
    	}
    	
    	public void onClick() {
        	// The loop reads a snapshot of the codes, so replacing or changing the public array
        	// does not affect this click.
        	int[] scodes = scancodes.clone();
        	
    		if (this.type == TYPE_KBD)
    		{
            	// Holding the lock for the whole batch keeps one click's events together in the
            	// queue, and notifyAll wakes the input thread from its timed wait instead of
            	// leaving it idle for up to a second.
            	synchronized (mKeyEventList) {
                	for (int i = 0; i < scodes.length; i++) {
                		
                        // codes of 1000 and above are sent with Shift held
                        if (scodes[i] >= 1000)
                        {
                            // Example: 1066 queues key 66 down with META_SHIFT_ON, then key 66 up;
                            // the up event carries no meta state.
                            mKeyEventList.add(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, scodes[i]-1000, 0, KeyEvent.META_SHIFT_ON));
                            mKeyEventList.add(new KeyEvent(KeyEvent.ACTION_UP, scodes[i]-1000));
                        }
                		else
                		{
                            mKeyEventList.add(new KeyEvent(KeyEvent.ACTION_DOWN, scodes[i]));
                            mKeyEventList.add(new KeyEvent(KeyEvent.ACTION_UP, scodes[i]));
                		}                        
                	}
                	mKeyEventList.notifyAll();
            	}
    		}
    		
    		// Info buttons queue no key events; they only call Browser.showInfoAlert.
    		if (this.type == TYPE_INFO)
    		{
    			Browser.showInfoAlert();
    		}    		
    	}    	
    }    
    
    /**
     * Runs on the UI thread; it reads mWebView when it runs, not when it is created, so a later
     * setWebView still takes effect for events already queued.
     */
    private class KeyEventCommand implements Runnable {
    	private KeyEvent mKE = null;

    	public KeyEventCommand(KeyEvent event) {
    		mKE = event;
    	}

    	public void run() {
            if (mWebView != null)
            {
            	mWebView.dispatchKeyEvent(mKE);
            }
    	}
    }

    /**
     * Drains mKeyEventList one event at a time and posts each to the UI thread, pausing 25 ms
     * after each event so down/up pairs reach the web view spaced apart; with an empty list it
     * waits until onClick queues more, and ends once the activity is destroyed.
     */
    private class EmulateKeyboardInputThread extends Thread {

        public void run() {
        	super.run();

        	KeyEvent ke = null;

        	while (!isInterrupted() && !mActivity.isDestroyed()) {

        		ke = null;

                synchronized (mKeyEventList) {
                    if (mKeyEventList.isEmpty()) {
                        try {
                            // The timed wait makes the destroyed check run again about once a
                            // second even when there are no clicks; an interrupt during the wait
                            // ends the thread.
                            mKeyEventList.wait(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    } else {
                        // Taking from the head keeps the events in order, so each down event
                        // reaches the view before its matching up event.
                        ke = mKeyEventList.get(0);
                        mKeyEventList.remove(0);
                    }
                }

                if (ke != null) {
                    KeyEventCommand command = new KeyEventCommand(ke);
                    // Dispatch happens after the lock is released, so onClick does not block while
                    // the UI thread handles the event.
                    mActivity.runOnUiThread(command);
                    
                    try {
                        sleep(25);
                    } catch (Exception ex) {}
                }
            }
        }
    }

    /**
     * Appends one down/up pair to the list it is given, and adds META_SHIFT_ON only to the down
     * event when withShift is set.
     */
    private void addKeyEvents(ArrayList<KeyEvent> keys, int code, boolean withShift) {
    	if (withShift) {
    		keys.add(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, KeyEvent.META_SHIFT_ON));
    	}
    	else {
    		keys.add(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    	}
    	keys.add(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

	public void setWebView(View webview) {
		mWebView = webview;
	}

    /**
     * Null or empty arguments keep the current values, and unrecognised words are ignored; the
     * comparisons ignore case. A non-numeric size throws NumberFormatException to the caller.
     * addButton reads mSize when a button is added, so call this first for the size to apply to
     * buttons that have no size of their own.
     */
    public void setOptions(String size, String halign, String valign,
			String orientation) {
		
		if (size != null && size.length() > 0) {
			this.mSize = Integer.parseInt(size);
		}
		
		if (halign != null && halign.length() > 0) {
			if (halign.equalsIgnoreCase("left"))
				mHAlign = ALIGN_H_LEFT;
			if (halign.equalsIgnoreCase("center"))
				mHAlign = ALIGN_H_CENTER;
			if (halign.equalsIgnoreCase("right"))
				mHAlign = ALIGN_H_RIGHT;
		}
		
		if (valign != null && valign.length() > 0) {
			if (valign.equalsIgnoreCase("top"))
				mVAlign = ALIGN_V_TOP;
			if (valign.equalsIgnoreCase("center"))
				mVAlign = ALIGN_V_CENTER;
			if (valign.equalsIgnoreCase("bottom"))
				mVAlign = ALIGN_V_BOTTOM;
		}

		if (orientation != null && orientation.length() > 0) {
			if (orientation.equalsIgnoreCase("horizontal"))
				mOrientation = ORIENTATION_HORIZONTAL;
			
			if (orientation.equalsIgnoreCase("vertical"))
				mOrientation = ORIENTATION_VERTICAL;
		}
	}

	/**
	 * Every argument is a string. An empty or unparsable number or colour keeps its default
	 * (NO_PARAMS, gray or white) instead of throwing, except size, which falls back to mSize.
	 * Views are built only on the next show().
	 */
	public void addButton(String text, String bkgcolor, String textcolor,
			String size, String image, String x, String y, String width,
			String height, String type, String scancode, String isVisibleByShowHideButton) {
    	
    	CustomButton button = new CustomButton();
    	button.text = text;
    	
    	// size, x,y,width,height are set equal NO_PARAMS by default 
    	if (size != null && size.length() >0) {
    		try {
    			button.size = Integer.parseInt(size);
			} catch (Exception e) {
				button.size = mSize;
			}
    	}
    	else {
    		button.size = mSize;
    	}

    	// standard renderer
    	if (textcolor != null && textcolor.length() > 0) {
			try {
				// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or colour names,
				// and throws IllegalArgumentException otherwise, which is caught here.
				button.textcolor = Color.parseColor(textcolor);
			} catch (Exception e) {}
		}
    	
    	if (bkgcolor != null && bkgcolor.length() > 0) {
			try {
				button.bkgcolor = Color.parseColor(bkgcolor);
			} catch (Exception e) {}
		}

		// custom position
    	if (x != null && x.length() > 0) {
    		try {
    			button.x = Integer.parseInt(x);
			} catch (Exception e) {}
    	}
    	
    	if (y != null && y.length() > 0) {
    		try {
    			button.y = Integer.parseInt(y);
			} catch (Exception e) {}
    	}

    	if (width != null && width.length() > 0) {
    		try {
    			button.width = Integer.parseInt(width);
			} catch (Exception e) {}
    	}
    	
    	if (height != null && height.length() > 0) {
    		try {
    			button.height = Integer.parseInt(height);
			} catch (Exception e) {}
    	}

		// parse visibility
    	if (isVisibleByShowHideButton != null && isVisibleByShowHideButton.length() > 0) {
			try {
				// Only the integer 1 turns the flag on; a value such as "true" fails parseInt and
				// leaves it false.
				button.isVisibleByShowHideButton = Integer.parseInt(isVisibleByShowHideButton) == 1;
			} catch (Exception e) {}
		}
    	if (button.isVisibleByShowHideButton)
    		button.isVisible = false;

		// parse button type: kbd - default or info
    	if ("info".equals(type))
    		button.type = CustomButton.TYPE_INFO;
    	else
    		button.type = CustomButton.TYPE_KBD;    		
    
    	// examples: 65;66;1066 
    	if (scancode != null && scancode.length() > 0) {
    		// Example: "65;66;1066" becomes {65, 66, 1066}, with each entry trimmed. A non-numeric
    		// entry stops parsing, and the array keeps zeros from that entry on.
    		try {			
    			String[] scodes = scancode.split(";");
        		button.scancodes = new int[scodes.length];
        		for (int i=0; i<scodes.length; i++) {
        			button.scancodes[i] = Integer.parseInt(scodes[i].trim());
        		}
			} catch (Exception e) {}
    	}

    	// add button to list
		this.mButtons.add(button);
	}

	/**
	 * Runs on the UI thread because it creates views. Each call adds a new toolbar, wrapped to its
	 * content with 8-pixel margins, through addContentViewInner, and builds new views for every
	 * button.
	 */
	public void show() {
		mActivity.runOnUiThread(new Runnable() {
			
			public void run() {
		    	int toolBarButtonWidthScaled = mSize;
		    	int toolBarButtonHeightScaled = mSize;
		    	
		        mToolbar = new LinearLayout(mActivity);
				if (mOrientation == ORIENTATION_HORIZONTAL)
					mToolbar.setOrientation(LinearLayout.HORIZONTAL);
				else
					mToolbar.setOrientation(LinearLayout.VERTICAL);
				
				mToolbar.setPadding(0, 0, 0, 0);
				mToolbar.setBackgroundColor(Color.TRANSPARENT);
				FrameLayout.LayoutParams frame_params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				frame_params.topMargin = 8;
				frame_params.bottomMargin = 8;
				frame_params.leftMargin = 8;
				frame_params.rightMargin = 8;
				
				// Example: ALIGN_H_RIGHT with ALIGN_V_BOTTOM gives Gravity.RIGHT | Gravity.BOTTOM,
				// which puts the toolbar in the lower right corner.
				int gravity = 0;
				if (mHAlign == ALIGN_H_LEFT)
					gravity = gravity | Gravity.LEFT;
				if (mHAlign == ALIGN_H_CENTER)
					gravity = gravity | Gravity.CENTER_HORIZONTAL;
				if (mHAlign == ALIGN_H_RIGHT)
					gravity = gravity | Gravity.RIGHT;
				if (mVAlign == ALIGN_V_TOP)
					gravity = gravity | Gravity.TOP;
				if (mVAlign == ALIGN_V_CENTER)
					gravity = gravity | Gravity.CENTER_VERTICAL;
				if (mVAlign == ALIGN_V_BOTTOM)
					gravity = gravity | Gravity.BOTTOM;

				frame_params.gravity = gravity;
				
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lparams.topMargin = 8;
				lparams.bottomMargin = 8;
				lparams.leftMargin = 8;
				lparams.rightMargin = 8;

            	// Throws ClassCastException if the constructor was given an activity that is not a
            	// RhodesActivity.
            	final RhodesActivity ra = (RhodesActivity) mActivity;
            	
				ra.addContentViewInner(mToolbar, frame_params);
        	            	
				// Buttons are added in the order addButton received them, which sets their order
				// in the toolbar.
				Iterator<CustomButton> iterator = mButtons.iterator();				
        		while(iterator.hasNext()) {
        			final CustomButton button = iterator.next();

        			button.makeButton();			

    				button.mView.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						button.onClick();
    					}
    				});
    				
        			if (button.isCustomPosition())
        			{
        	        	// Each custom-positioned button gets its own AbsoluteLayout, added as
        	        	// separate content, with x and y as pixel offsets inside it; it ignores
        	        	// the toolbar's alignment and orientation.
        	        	AbsoluteLayout bLayout = new AbsoluteLayout(mActivity);
        	        	AbsoluteLayout.LayoutParams alparams = new AbsoluteLayout.LayoutParams(
        	            AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, button.x, button.y);
        	        	LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
                		LinearLayout.LayoutParams.WRAP_CONTENT,
                		LinearLayout.LayoutParams.WRAP_CONTENT);
        	        	bLayout.addView(button.mView, alparams);        	        	
        	        	ra.addContentViewInner(bLayout, llparams);
        			}
        			else
        			{
  						
        			mToolbar.addView(button.mView, lparams);
        			}
        			
        			// GONE rather than INVISIBLE, so hidden toolbar buttons take no space and the
        			// visible ones close up.
        			if (button.isVisible) {
        				button.mView.setVisibility(View.VISIBLE);
        			}
        			else {
        				button.mView.setVisibility(View.GONE);
        			}
        		}
        	}
        });
    }

    /**
     * Hides the toolbar and every button view that show() added; show() builds them anew.
     */
    public void hide() {
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                // Covers a call to hide() before any show(), when the toolbar and views do not
                // exist yet.
                if (mToolbar != null)
                    mToolbar.setVisibility(View.GONE);
                for (CustomButton button : mButtons) {
                    if (button.mView != null)
                        button.mView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Flips isVisible only for flagged buttons; the flag persists, so a later show() creates new
     * views in the toggled state. It expects show() to have run so that each mView is set.
     */
    public void doShowHide() {
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                Iterator<CustomButton> iterator = mButtons.iterator();

                while (iterator.hasNext()) {
                    final CustomButton button = iterator.next();

                    if (!button.isVisibleByShowHideButton)
                        continue;

                    button.isVisible = !button.isVisible;

                    if (button.isVisible) {
                        button.mView.setVisibility(View.VISIBLE);
                    } else {
                        button.mView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

}
