/*
 * Tests the input method service by starting input through the framework's hidden doStartInput,
 * reached by reflection, over a connection that keeps key events instead of sending them. A shadow
 * of AudioManager records each key sound into a static list. The tests compare which keyboard view
 * the browser's web view gets with the one other editors get, check what a run of key presses
 * commits and plays, and check how the browser process and foreground tests read the activity
 * manager.
 */
package com.mitetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.extmanager.RhoExtManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The input method, started as Android starts it, and its helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TauKeyboardTest.ClickRecorder.class)
public class TauKeyboardTest {
    /**
     * Static because Robolectric creates the shadow itself; the list persists across tests, so a
     * test clears it before counting.
     */
    static final List<Integer> clicks = new ArrayList<>();

    /** Keeps the sound effects played; Robolectric's own AudioManager plays none. */
    @Implements(AudioManager.class)
    public static class ClickRecorder extends ShadowAudioManager {
        @Implementation
        protected void playSoundEffect(int effect) {
            clicks.add(effect);
        }
    }

    private final List<KeyEvent> sentKeys = new ArrayList<>();

    /** Begins input in a view as the input method framework does. */
    private void startInput(TauKeyboard ime, View view, boolean restarting) throws Exception {
        EditorInfo info = new EditorInfo();
        // Wraps the view's own connection as mutable, so committed text reaches the editor while
        // key events are only recorded.
        InputConnection connection = new InputConnectionWrapper(view.onCreateInputConnection(info), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                sentKeys.add(event);
                return true;
            }
        };
        // doStartInput is not public on InputMethodService, so it is called by reflection; the
        // boolean is passed through as the framework's restarting flag.
        Method doStartInput = InputMethodService.class.getDeclaredMethod(
                "doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        doStartInput.setAccessible(true);
        doStartInput.invoke(ime, connection, info, restarting);
    }

    @Test
    public void browserWebViewGetsTheTransparentKeyboardOthersTheNormalOne() throws Exception {
        TauKeyboard ime = Robolectric.buildService(TauKeyboard.class).create().get();
        EditText editor = new EditText(Robolectric.buildActivity(RhodesActivity.class).setup().get());
        View browser = RhoExtManager.getInstance().getWebView().getView();
        startInput(ime, editor, false);
        // An ordinary editor gets a fully opaque keyboard view.
        assertEquals(1f, ime.onCreateInputView().getAlpha(), 0);

        startInput(ime, browser, false);
        View transparent = ime.onCreateInputView();
        // The browser's web view is expected to get a partly transparent view instead.
        assertTrue(transparent.getAlpha() < 1f);
        startInput(ime, browser, true);
        // Restarting in the web view keeps that view attached, while restarting in the editor
        // detaches it.
        assertNotNull(transparent.getParent());
        startInput(ime, editor, true);
        assertNull(transparent.getParent());
    }

    @Test
    public void keysCommitTheirCharactersShiftDeleteAndDone() throws Exception {
        TauKeyboard ime = Robolectric.buildService(TauKeyboard.class).create().get();
        EditText editor = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        startInput(ime, editor, false);
        ime.onCreateInputView();
        // Cleared after setup, so only the sounds of the presses below are counted.
        clicks.clear();
        // Shift makes the next letter upper case, and delete removes the c, so the text reads aB1
        // followed by a space.
        ime.onKey('a', null);
        ime.onKey(Keyboard.KEYCODE_SHIFT, null);
        ime.onKey('b', null);
        ime.onKey('1', null);
        ime.onKey(' ', null);
        ime.onKey('c', null);
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("aB1 ", editor.getText().toString());
        ime.onKey(Keyboard.KEYCODE_DONE, null);
        // Done commits nothing and sends an Enter down, then up, through the connection.
        assertEquals(2, sentKeys.size());
        assertEquals(KeyEvent.KEYCODE_ENTER, sentKeys.get(0).getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, sentKeys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, sentKeys.get(1).getAction());
        // One sound per press, eight in all: shift, letters and digits play the standard sound,
        // while space, delete and done each play their own.
        assertEquals(List.of(AudioManager.FX_KEYPRESS_STANDARD, AudioManager.FX_KEYPRESS_STANDARD,
                AudioManager.FX_KEYPRESS_STANDARD, AudioManager.FX_KEYPRESS_STANDARD,
                AudioManager.FX_KEYPRESS_SPACEBAR, AudioManager.FX_KEYPRESS_STANDARD,
                AudioManager.FX_KEYPRESS_DELETE, AudioManager.FX_KEYPRESS_RETURN), clicks);
    }

    @Test
    public void browserRunningAndForegroundAnswerFromProcessesAndTopTask() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // Running is decided by a process whose name equals the package, and foreground by the
        // package of the top task's activity.
        process.processName = "com.mitetix.taubrowser";
        shadowOf(am).setProcesses(List.of(process));
        assertTrue(TauKeyboard.isTauBrowserAppRunning(context, "com.mitetix.taubrowser"));
        assertFalse(TauKeyboard.isTauBrowserAppRunning(context, "com.other"));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.mitetix.taubrowser", "com.cynenix.rhodes.RhodesActivity");
        shadowOf(am).setTasks(List.of(task));
        assertTrue(TauKeyboard.isTauBrowserForeground(context, "com.mitetix.taubrowser"));
        assertFalse(TauKeyboard.isTauBrowserForeground(context, "com.other"));
    }
}
