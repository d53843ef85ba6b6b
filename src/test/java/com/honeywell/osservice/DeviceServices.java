package com.honeywell.osservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.honeywell.osservice.sdk.PowerManager;

import org.robolectric.RuntimeEnvironment;

/** Installs the HoneywellOSService stand-in for the SDK's bind intent, as a device would have it. */
public class DeviceServices {
    /**
     * The intent the SDK binds with; its action is also used to make binding fail.
     */
    public static final Intent BIND_INTENT =
            new Intent("com.honeywell.osservice.HOS").setPackage("com.honeywell.osservice");

    /**
     * The SDK's binding outlives a test; it is closed and made again so that it reaches this
     * test's service.
     */
    public static HoneywellOSService installOSService() {
        return installOSService(new HoneywellOSService());
    }

    public static HoneywellOSService installOSService(HoneywellOSService service) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                BIND_INTENT, new ComponentName("com.honeywell.osservice", "HoneywellOSService"), service);
        // Binding replies arrive on the main looper, so it is idled after each getInstance.
        PowerManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.getInstance(RuntimeEnvironment.getApplication()).close();
        // After close, a new getInstance binds again, this time to the given service.
        PowerManager.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
