/*
 * Checks three helpers under Robolectric: the order of sources the Bluetooth MAC reader falls back
 * through, which object each context factory getter returns once a service and an activity exist,
 * and which settings the web settings provider switches on.
 */
package com.mitetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.RhodesService;
import com.cynenix.rhodes.util.ContextFactory;
import com.cynenix.rhodes.webview.WebSettingsProviderJellyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/** The Bluetooth MAC reader, the context factory and the web settings providers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void btMacComesFromAdapterThenSettingThenPropertyThenDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // With no valid source set, the reader returns 02:00:00:00:00:00.
        assertEquals("02:00:00:00:00:00", BTMacReader.getBTMac(activity));

        ShadowSystemProperties.override("persist.sys.device.btmac", "AA:BB:CC:00:00:03");
        assertEquals("AA:BB:CC:00:00:03", BTMacReader.getBTMac(activity));
        // AB:CD is too short to count, so the property still wins; a full address in the secure
        // setting then takes priority over it.
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_address", "AB:CD");
        assertEquals("AA:BB:CC:00:00:03", BTMacReader.getBTMac(activity));
        Settings.Secure.putString(activity.getContentResolver(), "bluetooth_address", "AA:BB:CC:00:00:02");
        assertEquals("AA:BB:CC:00:00:02", BTMacReader.getBTMac(activity));
        // The adapter's 02:00:00:00:00:00 is treated as no address, and only a real adapter
        // address overrides the setting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        assertEquals("AA:BB:CC:00:00:02", BTMacReader.getBTMac(activity));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("AA:BB:CC:00:00:01");
        assertEquals("AA:BB:CC:00:00:01", BTMacReader.getBTMac(activity));
    }

    @Test
    public void contextFactoryAnswersServiceApplicationAndActivity() {
        RhodesService service = Robolectric.buildService(RhodesService.class).create().get();
        RhodesActivity activity = Robolectric.buildActivity(RhodesActivity.class).setup().get();
        // Each getter returns the same instance: the created service, the application, and the
        // set-up activity.
        assertSame(service, ContextFactory.getContext());
        assertSame(RuntimeEnvironment.getApplication(), ContextFactory.getAppContext());
        assertSame(activity, ContextFactory.getUiContext());
    }

    @Test
    public void webSettingsProvidersTurnOnWhatTheirLevelNeeds() {
        WebSettings settings = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        // Turned off first, so the assertion proves the provider switched it on.
        settings.setAllowUniversalAccessFromFileURLs(false);
        new WebSettingsProviderJellyBean().fillSettings(settings, null);
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowUniversalAccessFromFileURLs());
    }
}
