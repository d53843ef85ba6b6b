/*
 * Input method service that offers two keyboards with the same key handling. Editors that set the
 * marker string in privateImeOptions get a transparent layout, and all other editors get the
 * normal layout. onCreateInputView inflates both and returns the matching one, and onStartInput
 * chooses again for each new editor. Key presses play a click sound and then edit text through the
 * current InputConnection, with one caps flag applied to both keyboards.
 */
package com.mitetix;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.cynenix.rhodes.extmanager.RhoExtManager;

import java.util.List;

public class TauKeyboard extends InputMethodService  implements KeyboardView.OnKeyboardActionListener {
	
	private KeyboardView keyboardViewT;
	private Keyboard keyboardT;
	private KeyboardView keyboardView;
	private Keyboard keyboard;
	/**
	 * Caps state shared by both keyboards; each shift press toggles it, and it uppercases letters
	 * committed afterwards.
	 */
	Boolean isCaps = false;		
	
	/**
	 * True when a running process has exactly the given name; a null process list counts as not
	 * running.
	 */
	public static boolean isTauBrowserAppRunning(Context context,
			String packageName) {

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> procInfos = null;
		
		procInfos = activityManager.getRunningAppProcesses();
		
		if (procInfos != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
				if (processInfo.processName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isTauBrowserForeground(Context ctx, String myPackage) {
        // Takes the first task from a list requested with a limit of one and compares the package
        // of its top activity.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        ComponentName componentInfo = foregroundTaskInfo.topActivity;
        
        if(componentInfo.getPackageName().equals(myPackage))
        	return true;
        
        return false;
    }
	
    /**
     * The editor marks itself by setting privateImeOptions to this exact string; a null value
     * yields false because equals is called on the literal.
     */
    private boolean isTauBrowser()
    {
    	EditorInfo editorInfo = getCurrentInputEditorInfo();
    	
    	if("tau browser!".equals(editorInfo.privateImeOptions))
    		return true;
    	
    	return false;
    }
    
	@Override
	public View onCreateInputView() {

		// Both views are built here so onStartInput can swap between them without inflating again.
		keyboardViewT = (KeyboardView) getLayoutInflater().inflate(RhoExtManager.getResourceId("layout", "keyboard_t"), null);
        keyboardT = new Keyboard(this, RhoExtManager.getResourceId("xml", "qwerty_transparent"));
		keyboardViewT.setKeyboard(keyboardT);
        keyboardViewT.setOnKeyboardActionListener(this);
		
		keyboardView = (KeyboardView) getLayoutInflater().inflate(RhoExtManager.getResourceId("layout", "keyboard"), null);
        keyboard = new Keyboard(this, RhoExtManager.getResourceId("xml", "qwerty"));
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(this);

        if(isTauBrowser())
        {
        	Log.i("TAU KEYBOARD", "tau browser is running - use transparency keyboard");
        	return keyboardViewT;
        }
    	
    	Log.i("TAU KEYBOARD", "tau browser is NOT running - use normal keyboard");
		
		return keyboardView;
	}
	
	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		
		// Errors while swapping views are logged and dropped, leaving whichever keyboard was
		// already shown.
		try
		{
	        if(isTauBrowser())
	        {
	        	// The null checks cover input starting before onCreateInputView has built the
	        	// views.
	        	if(keyboardViewT != null)
	        	{
			        setInputView(keyboardViewT);
		        	Log.i("TAU KEYBOARD", "tau browser is running - force transparency keyboard");
	        	}
	        }
	        else
	        {
	        	if(keyboardView != null)
	        	{
		        	Log.i("TAU KEYBOARD", "tau browser is NOT running - force normal keyboard");
		            setInputView(keyboardView);
	        	}
	        }
		}
		catch(Exception e)
		{
        	Log.e("TAU KEYBOARD", "error during set Input View");
		}
	}
	

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		
		InputConnection inputConnection = getCurrentInputConnection();

		// The click plays before the key's action, for every key.
		playClick(primaryCode);

        // Shift state is applied to both keyboards, so the one showing draws it.
        switch (primaryCode){
			case Keyboard.KEYCODE_SHIFT:
				isCaps = !isCaps;
				keyboard.setShifted(isCaps);
				keyboardView.invalidateAllKeys();
				keyboardT.setShifted(isCaps);
				keyboardViewT.invalidateAllKeys();
				break;
			case Keyboard.KEYCODE_DELETE:
				// Deletes one character before the cursor and none after it.
				inputConnection.deleteSurroundingText(1,0);
				break;
			case Keyboard.KEYCODE_DONE:
				// Done sends a full Enter press, down then up, so the editor receives a complete
				// key event.
				inputConnection.sendKeyEvent(
						new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
				inputConnection.sendKeyEvent(
						new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
				break;
			default:
				
				// Other codes are treated as character codes; only letters change case.
				char code = (char) primaryCode;
				if (Character.isLetter(code) && isCaps) {
				code = Character.toUpperCase(code);
				}
				inputConnection.commitText(String.valueOf(code), 1);
				 
				break;
		}
	}

	private void playClick(int keyCode){
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		switch(keyCode){
			// 32 is the space character and 10 is newline, which shares the return sound with
			// Done.
			case 32:
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
				break;
			case Keyboard.KEYCODE_DONE:
			case 10:
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
				break;
			case Keyboard.KEYCODE_DELETE:
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
				break;
			default:
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
		}
	}

	/**
	 * The press, release, text and swipe callbacks take no action; all input goes through onKey.
	 */
	@Override
	public void onPress(int primaryCode) {

	}

	@Override
	public void onRelease(int primaryCode) {

	}

	@Override
	public void onText(CharSequence text) {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}
	
	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeUp() {

	}

}
