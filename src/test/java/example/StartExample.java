package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.api.MethodResult;
import com.honeywell.osservice.HoneywellOSService;
import com.honeywell.osservice.sdk.DeviceManager;
import com.mitetix.TauKeyboard;
import com.velmelia.taubrowser.ITaubrowserSingleton;
import com.velmelia.taubrowser.TaubrowserFactorySingleton;
import com.velmelia.taubrowser.TaubrowserSingletonBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Does the host's part of starting the app under Robolectric, then uses it as the page's
 * JavaScript, the input method framework and a device would. Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private static void call(String what, Runnable task, MethodResult result) {
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(what + " -> " + result);
    }

    private static void printViews(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view instanceof WebView ? "WebView" : view.getClass().getSimpleName();
        System.out.println(indent + name + " at " + (int) view.getX() + "," + (int) view.getY()
                + " size " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof ImageButton ? " (button)" : ""));
        if (view instanceof ViewGroup && !name.equals("WebView")) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("== Browser: the activity opens the url of its VIEW intent");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/start"));
        ActivityController<RhodesActivity> controller = Robolectric.buildActivity(RhodesActivity.class, view).setup();
        RhodesActivity activity = controller.get();
        com.cynenix.rhodes.extmanager.IRhoWebView webView =
                com.cynenix.rhodes.extmanager.RhoExtManager.getInstance().getWebView();
        System.out.println("web view url: " + webView.getUrl());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/other")));
        System.out.println("after a new VIEW intent: " + webView.getUrl());

        System.out.println("== The page's JavaScript configures the browser through the Taubrowser API");
        ITaubrowserSingleton api = TaubrowserFactorySingleton.getInstance().getApiSingleton();
        MethodResult r = new MethodResult();
        call("setIconSize(64)", new TaubrowserSingletonBase.setIconSizeTask(api, 64, r), r);
        r = new MethodResult();
        call("setParameter(StartPage)", new TaubrowserSingletonBase.setParameterTask(api, "StartPage", "https://example.com/home", r), r);
        String[] buttons = {"Refresh", "Home", "Exit", "Battery", "WiFi", "Loading"};
        for (String name : buttons) {
            r = new MethodResult();
            call("setButtonConfig(" + name + ")", new TaubrowserSingletonBase.setButtonConfigTask(api, name, true, -55555, -55555, -55555, -55555, r), r);
        }
        r = new MethodResult();
        call("setCustomButtonOptions", new TaubrowserSingletonBase.setCustomButtonOptionsTask(api, "96", "left", "bottom", "horizontal", r), r);
        r = new MethodResult();
        call("addCustomButton(Tab)", new TaubrowserSingletonBase.addCustomButtonTask(api, "Tab", "kbd", "61", "#1565C0", "#FFFFFF", "", "", "", "", "", "", "", r), r);
        r = new MethodResult();
        call("addCustomButton(Info)", new TaubrowserSingletonBase.addCustomButtonTask(api, "Info", "info", "", "#2E7D32", "#FFFFFF", "", "", "", "", "", "", "", r), r);
        r = new MethodResult();
        call("configIsReady", new TaubrowserSingletonBase.configIsReadyTask(api, r), r);
        r = new MethodResult();
        call("startKioskMode", new TaubrowserSingletonBase.startKioskModeTask(api, "1234", r), r);
        r = new MethodResult();
        call("isKioskMode", new TaubrowserSingletonBase.isKioskModeTask(api, r), r);
        r = new MethodResult();
        call("SetInfoDemoTimeLeftFromSharedPreferences(12:30)", new TaubrowserSingletonBase.SetInfoDemoTimeLeftFromSharedPreferencesTask(api, "12:30", r), r);
        r = new MethodResult();
        call("GetInfoDemoTimeLeftFromSharedPreferences", new TaubrowserSingletonBase.GetInfoDemoTimeLeftFromSharedPreferencesTask(api, r), r);

        System.out.println("== On screen");
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printViews(activity.findViewById(android.R.id.content), "");
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-example.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        System.out.println("== TauKeyboard, started as Android starts an input method");
        TauKeyboard ime = Robolectric.buildService(TauKeyboard.class).create().get();
        EditText editor = new EditText(activity);
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        Method startInput = android.inputmethodservice.InputMethodService.class.getDeclaredMethod(
                "doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        startInput.setAccessible(true);
        startInput.invoke(ime, connection, info, false);
        System.out.println("input view: " + ime.onCreateInputView().getClass().getSimpleName());
        ime.onKey('h', null);
        ime.onKey('i', null);
        System.out.println("committed: " + editor.getText());
        EditorInfo browserInfo = new EditorInfo();
        InputConnection browserConnection = webView.getView().onCreateInputConnection(browserInfo);
        startInput.invoke(ime, browserConnection, browserInfo, false);
        System.out.println("browser's web view (privateImeOptions \"" + browserInfo.privateImeOptions
                + "\") gets the " + (ime.onCreateInputView().getAlpha() < 1f ? "transparent" : "normal") + " keyboard");

        System.out.println("== Honeywell SDK against the HoneywellOSService stand-in");
        HoneywellOSService service = new HoneywellOSService();
        service.setProperty("DEVICE", "serialNumber", "SN-0042");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.honeywell.osservice.HOS").setPackage("com.honeywell.osservice"),
                new ComponentName("com.honeywell.osservice", "HoneywellOSService"), service);
        DeviceManager deviceManager = DeviceManager.getInstance(activity);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DeviceManager.getSerialNumber() -> " + deviceManager.getSerialNumber());
    }
}
