/*
 * Exercises the browser extension inside a real activity under Robolectric, either by sending
 * intents to the activity or by running the API's task objects as page calls would. It then checks
 * the views, web view calls and stored values that result. start() builds a fresh activity and
 * fetches the API singleton before every test. call() runs one task against a new result and
 * drains the main looper, so UI work the task posted is done before any assertion. Overlay buttons
 * are told apart by the drawable resource their scaled bitmap came from.
 */
package com.mitetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.api.MethodResult;
import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.cynenix.rhodes.webview.TauWebViewOptions;
import com.honeywell.osservice.DeviceServices;
import com.honeywell.osservice.HoneywellOSService;
import com.velmelia.taubrowser.ITaubrowserSingleton;
import com.velmelia.taubrowser.TaubrowserFactorySingleton;
import com.velmelia.taubrowser.TaubrowserSingletonBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The browser extension's jobs, from the started activity and the API as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Alias for ButtonParams.NO_PARAMS, given for any of x, y, width or height left unset. The
     * tests expect unset x and y to put a button in the toolbar, and unset width and height to
     * give it the icon size.
     */
    private static final int NO = ButtonParams.NO_PARAMS;
    private ActivityController<RhodesActivity> controller;
    private RhodesActivity activity;
    private ITaubrowserSingleton api;

    /** A web view that keeps the urls it loads and the key events it receives. */
    static class RecordingWebView extends WebView {
        final List<String> loads = new ArrayList<>();
        final List<KeyEvent> keys = new ArrayList<>();

        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            // Records each requested url in call order, so a repeat would show up twice; this is
            // how the intent test proves a repeat was skipped.
            loads.add(url);
            super.loadUrl(url);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Records the event and reports it handled without calling the superclass, so nothing
            // else receives the key and the list holds every event in the order sent.
            keys.add(event);
            return true;
        }
    }

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // content views exist before any test looks for them.
        controller = Robolectric.buildActivity(RhodesActivity.class).setup();
        activity = controller.get();
        api = TaubrowserFactorySingleton.getInstance().getApiSingleton();
    }

    /**
     * The function gets the new result and returns the task bound to it. The task runs on the test
     * thread, and idling the looper afterwards lets work it posted to the main thread finish;
     * without the idle, view changes would not yet show.
     */
    private MethodResult call(Function<MethodResult, Runnable> task) {
        MethodResult result = new MethodResult();
        task.apply(result).run();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private void configure(String name, boolean visible, int x, int y, int w, int h) {
        call(r -> new TaubrowserSingletonBase.setButtonConfigTask(api, name, visible, x, y, w, h, r));
    }

    private void configIsReady() {
        call(r -> new TaubrowserSingletonBase.configIsReadyTask(api, r));
    }

    private WebView webView() {
        return RhoExtManager.getInstance().getWebView().getView();
    }

    /**
     * Depth-first collection of root and its descendants that are instances of the type, in child
     * order. A WebView is a ViewGroup but is treated as a leaf here, so nothing inside it is
     * returned.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * isShown() is true only when the view and all its ancestors are visible, so buttons set GONE
     * or inside a hidden container are left out.
     */
    private List<ImageView> shown(Class<? extends ImageView> type) {
        List<ImageView> shown = new ArrayList<>();
        for (ImageView v : find(activity.findViewById(android.R.id.content), type)) {
            if (v.isShown()) shown.add(v);
        }
        return shown;
    }

    /** The drawable that an overlay's scaled bitmap was made from. */
    private static int imageOf(ImageView view) {
        // The shown bitmap was made by scaling another bitmap, and that one was decoded from a
        // resource; following both links through the shadows gives the resource id.
        Bitmap scaled = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shadowOf(shadowOf(scaled).getCreatedFromBitmap()).getCreatedFromResId();
    }

    private static int drawable(String name) {
        return RhoExtManager.getResourceId("drawable", name);
    }

    /**
     * Returns the first shown overlay button whose image came from the named drawable, and fails
     * the test when none matches, so a hidden or unconfigured button fails here.
     */
    private ImageView button(String image) {
        for (ImageView v : shown(ImageButton.class)) {
            if (imageOf(v) == drawable(image)) return v;
        }
        throw new AssertionError("no button " + image);
    }

    @Test
    public void viewIntentOpensItsUrlAndSkipsNullEmptyAndShownOnes() {
        RecordingWebView web = new RecordingWebView(activity);
        RhoExtManager.getInstance().setWebView(web);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        // The same url a second time is expected to load nothing, because that page is already the
        // one shown.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        // An empty Uri, and on the next line a null intent passed straight to the listener, must
        // also load nothing, leaving exactly one recorded load.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
        new RhoListener().onNewIntent(activity, null);
        assertEquals(List.of("https://example.com/a"), web.loads);

        // A VIEW intent given at launch, rather than through onNewIntent, must also be opened; the
        // url is read from the extension manager's current web view.
        ActivityController<RhodesActivity> second = Robolectric.buildActivity(RhodesActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b"))).setup();
        assertEquals("https://example.com/b", RhoExtManager.getInstance().getWebView().getUrl());
    }

    @Test
    public void addUrlOptionsKeepsOnlyStringValues() {
        Map<String, Object> options = new HashMap<>();
        options.put("a", "1");
        options.put("b", 2);
        // The Integer under b is expected to be dropped, and only the String entry kept under the
        // pattern.
        call(r -> new TaubrowserSingletonBase.addUrlOptionsTask(api, "*.example.com", options, r));
        assertEquals(Map.of("a", "1"), TauWebViewOptions.getInstance().getUrlOptions("*.example.com"));
    }

    @Test
    public void configuredButtonsAppearAtIconSizeInToolbarOrAtTheirPosition() {
        call(r -> new TaubrowserSingletonBase.setIconSizeTask(api, 48, r));
        call(r -> new TaubrowserSingletonBase.setParameterTask(api, "ButtonsAlign", "top", r));
        // Refresh takes every default, Settings only a size, Home only a position, and Exit is
        // configured but not visible, so three of the four are shown.
        configure("Refresh", true, NO, NO, NO, NO);
        configure("Settings", true, NO, NO, 100, 50);
        configure("Home", true, 10, 20, NO, NO);
        configure("Exit", false, NO, NO, NO, NO);
        configIsReady();

        assertEquals(3, shown(ImageButton.class).size());
        Bitmap refresh = ((BitmapDrawable) button("taubutton_refresh").getDrawable()).getBitmap();
        // No width is given, so the icon size 48 applies; Settings keeps its own 100 by 50.
        assertEquals(48, refresh.getWidth());
        Bitmap settings = ((BitmapDrawable) button("taubutton_settings").getDrawable()).getBitmap();
        assertEquals(100, settings.getWidth());
        assertEquals(50, settings.getHeight());

        // Buttons without a position share one horizontal toolbar under top alignment, while Home,
        // which has a position, sits in an AbsoluteLayout at exactly 10, 20.
        LinearLayout toolbar = (LinearLayout) button("taubutton_refresh").getParent();
        assertEquals(LinearLayout.HORIZONTAL, toolbar.getOrientation());
        assertEquals(toolbar, button("taubutton_settings").getParent());
        AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) button("taubutton_home").getLayoutParams();
        assertEquals(10, at.x);
        assertEquals(20, at.y);
    }

    @Test
    public void powerButtonShowsWhenSetVisibleAndOverlaysHide() {
        // Built directly rather than through the API, so show and hide can be called on this one
        // overlay; each needs a looper idle before the views change.
        TauBrowserButtons buttons = new TauBrowserButtons(activity);
        buttons.setPowerParams(true);
        buttons.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(drawable("taubutton_poweroff"), imageOf(shown(ImageButton.class).get(0)));

        buttons.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(ImageButton.class).isEmpty());

        TauBrowserCustomButtons custom = new TauBrowserCustomButtons(activity);
        // A kbd button labelled A with 29, every other argument empty, is enough for one button to
        // show.
        custom.addButton("A", "", "", "", "", "", "", "", "", "kbd", "29", "");
        custom.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(ImageButton.class).size());
        custom.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(ImageButton.class).isEmpty());
    }

    @Test
    public void tappingButtonsDoesTheirActions() {
        HoneywellOSService device = DeviceServices.installOSService();
        call(r -> new TaubrowserSingletonBase.setParameterTask(api, "StartPage", "https://example.com/home", r));
        String[] names = {"Refresh", "Home", "Keyboard", "Settings", "UrovoBTRing", "CipherLabBLERing", "Power", "Exit"};
        for (String name : names) configure(name, true, NO, NO, NO, NO);
        configIsReady();

        button("taubutton_refresh").performClick();
        assertEquals(1, shadowOf(webView()).getReloadInvocations());
        button("taubutton_home").performClick();
        assertEquals("https://example.com/home", webView().getUrl());
        button("taubutton_keyboard").performClick();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        button("taubutton_settings").performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started by the tap just before it.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        button("taubutton_urovo_bt_ring").performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        button("taubutton_cipherlab_ble_ring_off").performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        button("taubutton_poweroff").performClick();
        // The power request is expected only after the main looper runs, and the newest recorded
        // request is the one checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("goToSleep", device.requests.get(device.requests.size() - 1).optString("method"));
        button("taubutton_exit").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customButtonsShowTextSendKeysOpenInfoAndToggle() throws Exception {
        RecordingWebView web = new RecordingWebView(activity);
        RhoExtManager.getInstance().setWebView(web);
        // The 80 shows up below as the height of a button's bitmap, and vertical as the
        // orientation of the layout holding the buttons.
        call(r -> new TaubrowserSingletonBase.setCustomButtonOptionsTask(api, "80", "", "", "vertical", r));
        // Go sends 29 and 1030 as two separate tokens. Its second colour is not a valid colour
        // string, and the button is expected to be made anyway.
        call(r -> new TaubrowserSingletonBase.addCustomButtonTask(api, "Go", "kbd", "29;1030", "#00FF00", "not a colour", "", "", "", "", "", "", "", r));
        call(r -> new TaubrowserSingletonBase.addCustomButtonTask(api, "Info", "info", "", "", "", "", "x", "", "", "", "", "", r));
        // The last argument 1 on More is expected to make it start hidden and be toggled by the
        // CustomButtonsShowHide overlay button.
        call(r -> new TaubrowserSingletonBase.addCustomButtonTask(api, "More", "kbd", "31", "", "", "", "", "", "", "", "", "1", r));
        configure("CustomButtonsShowHide", true, NO, NO, NO, NO);
        configIsReady();

        // Custom buttons draw their text into a bitmap of their own; overlay buttons scale a drawable.
        List<ImageView> custom = new ArrayList<>();
        for (ImageView v : find(activity.findViewById(android.R.id.content), ImageButton.class)) {
            if (shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromBitmap() == null) custom.add(v);
        }
        // That check excludes the scaled overlay buttons, leaving exactly the three added above,
        // in the order they were added.
        assertEquals(3, custom.size());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) custom.get(0).getParent()).getOrientation());
        assertEquals(80, ((BitmapDrawable) custom.get(1).getDrawable()).getBitmap().getHeight());
        assertEquals(View.GONE, custom.get(2).getVisibility());

        custom.get(0).performClick();
        // Keys are sent asynchronously, so the test polls for up to three seconds, sleeping and
        // draining the looper, until all four events arrive.
        long end = System.currentTimeMillis() + 3000;
        while (web.keys.size() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, web.keys.size());
        // 29 gives a down and an up with no meta state; the second token becomes code 30, pressed
        // with shift and released with no meta state.
        int[][] expected = {{KeyEvent.ACTION_DOWN, 29, 0}, {KeyEvent.ACTION_UP, 29, 0},
                {KeyEvent.ACTION_DOWN, 30, KeyEvent.META_SHIFT_ON}, {KeyEvent.ACTION_UP, 30, 0}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], web.keys.get(i).getAction());
            assertEquals(expected[i][1], web.keys.get(i).getKeyCode());
            assertEquals(expected[i][2], web.keys.get(i).getMetaState());
        }

        custom.get(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The first tap shows the hidden More and leaves the others visible; the second tap hides
        // More again.
        button("taubutton_custom_buttons").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, custom.get(2).getVisibility());
        assertEquals(View.VISIBLE, custom.get(0).getVisibility());
        button("taubutton_custom_buttons").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, custom.get(2).getVisibility());
    }

    @Test
    public void parametersTakeEffectAndUnknownOnesChangeNothing() {
        call(r -> new TaubrowserSingletonBase.setParameterTask(api, "IndicatorsAlign", "bottom", r));
        call(r -> new TaubrowserSingletonBase.setParameterTask(api, "ButtonsAlign", "left", r));
        call(r -> new TaubrowserSingletonBase.setParameterTask(api, "Unknown", "top", r));
        configure("Home", true, NO, NO, NO, NO);
        configure("Battery", true, NO, NO, NO, NO);
        configIsReady();
        LinearLayout buttons = (LinearLayout) button("taubutton_home").getParent();
        // Left alignment is expected to give a vertical column placed at LEFT with BOTTOM gravity
        // in its frame layout.
        assertEquals(LinearLayout.VERTICAL, buttons.getOrientation());
        assertEquals(android.view.Gravity.LEFT | android.view.Gravity.BOTTOM,
                ((android.widget.FrameLayout.LayoutParams) buttons.getLayoutParams()).gravity);
        // The indicator row is the parent of the first shown ImageView that is not a button, and
        // bottom alignment lays it out horizontally.
        LinearLayout indicators = (LinearLayout) shown(ImageView.class).stream()
                .filter(v -> !(v instanceof ImageButton)).findFirst().get().getParent();
        assertEquals(LinearLayout.HORIZONTAL, indicators.getOrientation());
    }

    @Test
    public void kioskModeStopsOnlyWithItsPassword() {
        // A second start with another password is expected not to replace the first, so stopping
        // with that password leaves kiosk mode on, and only the first password ends it.
        call(r -> new TaubrowserSingletonBase.startKioskModeTask(api, "secret", r));
        assertEquals(true, call(r -> new TaubrowserSingletonBase.isKioskModeTask(api, r)).getValue());
        call(r -> new TaubrowserSingletonBase.startKioskModeTask(api, "other", r));
        call(r -> new TaubrowserSingletonBase.stopKioskModeTask(api, "other", r));
        assertEquals(true, call(r -> new TaubrowserSingletonBase.isKioskModeTask(api, r)).getValue());
        call(r -> new TaubrowserSingletonBase.stopKioskModeTask(api, "secret", r));
        assertEquals(false, call(r -> new TaubrowserSingletonBase.isKioskModeTask(api, r)).getValue());
    }

    @Test
    public void demoValuesAreStoredAndRead() {
        // Empty before anything is stored; advanced demo reads true until it is set false.
        assertEquals("", call(r -> new TaubrowserSingletonBase.GetInfoDemoTimeLeftFromSharedPreferencesTask(api, r)).getValue());
        call(r -> new TaubrowserSingletonBase.SetInfoDemoTimeLeftFromSharedPreferencesTask(api, "12:30", r));
        assertEquals("12:30", call(r -> new TaubrowserSingletonBase.GetInfoDemoTimeLeftFromSharedPreferencesTask(api, r)).getValue());
        assertEquals(true, call(r -> new TaubrowserSingletonBase.isAvailableAdvancedDemoTask(api, r)).getValue());
        call(r -> new TaubrowserSingletonBase.SetAvailableAdvancedDemoTask(api, false, r));
        assertEquals(false, call(r -> new TaubrowserSingletonBase.isAvailableAdvancedDemoTask(api, r)).getValue());
    }

    @Test
    public void aTaskWhoseCallThrowsPassesTheErrorToItsResult() {
        // With the activity destroyed, the task's work throws; the exception must come back in the
        // result instead of escaping run(), with no value set.
        controller.pause().stop().destroy();
        MethodResult result = call(r -> new TaubrowserSingletonBase.isKioskModeTask(api, r));
        assertTrue(result.getError() instanceof NullPointerException);
        assertNull(result.getValue());
    }

    @Test
    public void indicatorsShowLevelsFollowChangesLoadingAndHide() throws Exception {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        // With capacity 50 the battery icon is expected to show taubattery_03 and the Wi-Fi icon
        // tauwifi_no; in layout order Wi-Fi comes first.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        configure("Battery", true, NO, NO, NO, NO);
        configure("WiFi", true, NO, NO, NO, NO);
        configure("Loading", true, NO, NO, NO, NO);
        configIsReady();
        ImageView[] icons = shown(ImageView.class).toArray(new ImageView[0]);
        assertEquals(drawable("tauwifi_no"), imageOf(icons[0]));
        assertEquals(drawable("taubattery_03"), imageOf(icons[1]));

        // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING. The change is noticed
        // asynchronously, so the test polls for up to three seconds for the charge image.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, 2);
        long end = System.currentTimeMillis() + 3000;
        while (imageOf(icons[1]) != drawable("taubattery_charge") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(drawable("taubattery_charge"), imageOf(icons[1]));

        // The first progress bar found is the loading indicator, hidden until the web view client
        // sees a page start and hidden again when the page finishes.
        ProgressBar loading = find(activity.findViewById(android.R.id.content), ProgressBar.class).get(0);
        assertFalse(loading.isShown());
        shadowOf(webView()).getWebViewClient().onPageStarted(webView(), "https://example.com/", null);
        assertTrue(loading.isShown());
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), "https://example.com/");
        assertFalse(loading.isShown());

        // A second indicator overlay holding just the battery; hiding it must remove exactly one
        // shown image.
        TauBrowserIndicators indicators = new TauBrowserIndicators(activity);
        indicators.setBatteryParams(new ButtonParams(true));
        indicators.show();
        shadowOf(Looper.getMainLooper()).idle();
        int before = shown(ImageView.class).size();
        indicators.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 1, shown(ImageView.class).size());
    }

    @Test
    public void ringStatusSwapsTheRingImage() {
        TauBrowserButtons buttons = new TauBrowserButtons(activity);
        buttons.setCipherLabBLERingParams(new ButtonParams(true));
        buttons.show();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView ring = shown(ImageButton.class).get(0);
        // Status changes swap the image of the same view at once, with no looper idle needed.
        buttons.setCipherLabBLERingStatus(true);
        assertEquals(drawable("taubutton_cipherlab_ble_ring_on"), imageOf(ring));
        buttons.setCipherLabBLERingStatus(false);
        assertEquals(drawable("taubutton_cipherlab_ble_ring_off"), imageOf(ring));
    }
}
