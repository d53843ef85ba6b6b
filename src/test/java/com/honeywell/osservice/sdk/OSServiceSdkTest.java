package com.honeywell.osservice.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.honeywell.osservice.DeviceServices;
import com.honeywell.osservice.HoneywellOSService;
import com.honeywell.osservice.IOSCallback;
import com.honeywell.osservice.data.KeyInfo;
import com.honeywell.osservice.data.KeyRemappedInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The Honeywell SDK's jobs against the HoneywellOSService stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OSServiceSdkTest {
    private Application app;
    private HoneywellOSService service;

    @Before
    public void install() {
        app = RuntimeEnvironment.getApplication();
        service = DeviceServices.installOSService();
    }

    /**
     * Runs all queued main-looper work, including bind completion and callback delivery.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The entry added by the most recent manager call.
     */
    private JSONObject lastRequest() {
        return service.requests.get(service.requests.size() - 1);
    }

    /**
     * Checks the envelope and the handler selection in params, but not the id.
     */
    private void assertRequest(String module, String method, int methodId) throws Exception {
        JSONObject request = lastRequest();
        assertEquals("2.0", request.getString("jsonrpc"));
        assertEquals(method, request.getString("method"));
        assertEquals(module, request.getJSONObject("params").getString("moduleName"));
        assertEquals(methodId, request.getJSONObject("params").getInt("methodId"));
    }

    /**
     * Passes only if the call throws HonOSException with this code; a normal return fails the
     * test.
     */
    private static void assertCode(int code, ThrowingRunnable call) {
        try {
            call.run();
            fail("no HonOSException");
        } catch (HonOSException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    interface ThrowingRunnable {
        void run() throws HonOSException;
    }

    @Test
    public void createBindsAndReportsReadyOrErrorAndCloseUnbinds() {
        List<Object> created = new ArrayList<>();
        CreateListener<DeviceManager> listener = new CreateListener<DeviceManager>() {
            public void onCreate(DeviceManager manager) { created.add(manager); }
            public void onError(String message) { created.add(message); }
        };
        DeviceManager.create(app, listener);
        // create reports asynchronously, so nothing is in created until the looper idles.
        idle();
        assertTrue(created.get(0) instanceof DeviceManager);
        DeviceManager manager = (DeviceManager) created.get(0);
        assertTrue(manager.isReady());
        manager.close();
        assertFalse(manager.isReady());

        // Makes the bind fail, so the second create reports the error string through onError.
        shadowOf(app).declareActionUnbindable(DeviceServices.BIND_INTENT.getAction());
        DeviceManager.create(app, listener);
        idle();
        // The error is at index 1 because the first manager stays at index 0.
        assertEquals("HoneywellOSService not connected", created.get(1));

        try {
            DeviceManager.getInstance(null);
            fail();
        } catch (IllegalArgumentException expected) { }
        try {
            DeviceManager.create(app, null);
            fail();
        } catch (IllegalArgumentException expected) { }
    }

    @Test
    public void synchronousCallsSendTheirRequestAndReturnTypedAnswers() throws Exception {
        service.setProperty("DEVICE", "serialNumber", "SN-1");
        service.setProperty("DEVICE", "touchscreenStatus", true);
        service.setProperty("DEVICE", "touchProfiles", new String[] {"finger", "glove"});
        service.setProperty("BATTERY", "batteryCheckAuthentication", 7);
        // 5000000000 exceeds the int range, so it travels as a JSON long and must be read back
        // with getLong.
        service.setProperty("BATTERY", "batteryVoltage", 5000000000L);
        service.setProperty("BATTERY", "batteryTemperature", 21.5);
        service.setProperty("SYSTEMCONFIG", "batteryOptimizationWhitelistInfo", new boolean[] {true, false});
        service.setProperty("HEATER", "heater_temperature", 253);

        DeviceManager device = DeviceManager.getInstance(app);
        assertEquals("SN-1", device.getSerialNumber());
        assertRequest("DEVICE", "getSerialNumber", 6000);
        assertTrue(device.getTouchscreenStatus());
        assertArrayEquals(new String[] {"finger", "glove"}, device.getTouchProfiles());
        device.setAssetNumber("A-7");
        assertEquals("A-7", lastRequest().getJSONObject("params").getString("assetNumber"));
        assertEquals("A-7", device.getAssetNumber());

        BatteryManager battery = BatteryManager.getInstance(app);
        assertEquals(7, battery.checkAuthentication());
        Bundle gauge = battery.getBatteryGaugeInfo("batteryVoltage");
        // Asking for one key returns the whole result Bundle, so batteryTemperature comes back as
        // well, as a double.
        assertEquals(5000000000L, gauge.getLong("batteryVoltage"));
        assertEquals(21.5, gauge.getDouble("batteryTemperature"), 0);
        assertEquals("batteryVoltage", lastRequest().getJSONObject("params").getString("batteryInfoKey"));

        boolean[] whitelist = SystemConfigManager.getInstance(app).setBatteryOptimizationsModesWhitelist(
                new String[] {"a.b", "c.d"}, new boolean[] {true, false});
        assertArrayEquals(new boolean[] {true, false}, whitelist);
        JSONObject params = lastRequest().getJSONObject("params");
        // Both arrays go out as JSON arrays; index 1 checks that order and values survive.
        assertEquals("c.d", params.getJSONArray("batteryOptimizePackageNames").getString(1));
        assertFalse(params.getJSONArray("batteryOptimizeEnbale").getBoolean(1));

        // The stored 253 is expected back as 25.3.
        assertEquals(25.3f, HeaterManager.getInstance(app).getTemperature(1), 0.0001f);
        assertEquals(1, lastRequest().getJSONObject("params").getInt("thermal_type"));
    }

    @Test
    public void errorsReachTheCallerWithTheirCodes() {
        DeviceManager device = DeviceManager.getInstance(app);
        // A service error object reaches the caller with its own code and message unchanged.
        service.nextResponse = "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":12345,\"message\":\"no such key\"}}";
        try {
            device.getIMEI();
            fail();
        } catch (HonOSException e) {
            assertEquals(12345, e.getErrorCode());
            assertEquals("no such key", e.getMessage());
        }
        service.nextResponse = "not json";
        // Text that is not JSON leaves neither result nor error and surfaces as 10004.
        assertCode(10004, device::getIMEI);
        // A module name the service does not know gives 10005.
        assertCode(10005, () -> OSSDKManager.getInstance(app).executeMethod("NOSUCH", "getX", null, 1));
        device.close();
        // After close, calls fail with 10001.
        assertCode(10001, device::getSerialNumber);
    }

    @Test
    public void keyboardManagerParsesListsAndSendsRemaps() throws Exception {
        service.setProperty("KEYREMAP", "supportKeyInfo", "[{\"keyname\":\"F1\",\"keycode\":131}]");
        JSONObject remaps = new JSONObject()
                .put("131", "{\"ORG_KEY\":\"F1\",\"ORG_KEY_CODE\":131,\"TYPE\":101,\"NEW_KEY\":\"F2\",\"NEW_KEY_CODE\":132}")
                .put("133", "{\"ORG_KEY\":\"F3\",\"ORG_KEY_CODE\":133,\"TYPE\":100,\"APP\":\"com.x/.Main\"}")
                .put("134", "{\"ORG_KEY\":\"F4\",\"ORG_KEY_CODE\":134,\"TYPE\":102}")
                .put("135", "");
        // The map values are JSON strings. Only TYPE 101 (new key) and TYPE 100 (activity) entries
        // are expected back; the TYPE 102 entry and the empty string are left out, so two remain.
        service.setProperty("KEYREMAP", "keyRemappedList", remaps.toString());
        // This single stored value is expected as the only wakeup key code.
        service.setProperty("DEVICE", "SCAN", 200);

        KeyboardManager keyboard = KeyboardManager.getInstance(app);
        List<KeyInfo> supported = keyboard.getSupportKeyInfo();
        assertEquals("F1", supported.get(0).name);
        assertEquals(131, supported.get(0).code);

        List<KeyRemappedInfo> remapped = keyboard.getKeyRemappedInfo();
        assertEquals(2, remapped.size());
        for (KeyRemappedInfo info : remapped) {
            if (info.orgKey.code == 131) assertEquals(132, info.newKey.code);
            else assertEquals("com.x/.Main", info.activityName);
        }

        keyboard.remapToKey(131, 132);
        assertRequest("KEYREMAP", "setKeyremap", 1000);
        assertEquals(132, lastRequest().getJSONObject("params").getInt("newKeyCode"));
        int sent = service.requests.size();
        // An empty activity name is rejected with 10002 before any request is sent, so the count
        // stays the same.
        assertCode(10002, () -> keyboard.remapToActivity(131, ""));
        assertEquals(sent, service.requests.size());
        keyboard.remapToActivity(131, "com.x/.Main");
        assertEquals("com.x/.Main", lastRequest().getJSONObject("params").getString("activityName"));
        keyboard.clearKeyRemap(131);
        assertRequest("KEYREMAP", "clearKeyremap", 1004);

        List<KeyInfo> wakeup = keyboard.getWakeupKeyList();
        assertEquals(1, wakeup.size());
        assertEquals(200, wakeup.get(0).code);
    }

    @Test
    public void asyncCallsReportProgressTheFinalAnswerAndErrors() throws Exception {
        List<Bundle> answers = new ArrayList<>();
        OSSDKCallback callback = answers::add;
        // The first answer comes back through the callback after idle, not as a return value.
        service.nextResponse = "{\"jsonrpc\":\"2.0\",\"result\":{\"status\":\"inProgress\",\"progress\":40}}";
        SystemConfigManager.getInstance(app).installPackage("/sdcard/app.apk", "abc", callback);
        idle();
        assertRequest("SYSTEMCONFIG", "installPackage", 7013);
        assertEquals("inProgress", answers.get(0).getString("status"));
        assertEquals(40, answers.get(0).getInt("progress"));
        service.callbacks.get(service.callbacks.size() - 1).onResult("{\"jsonrpc\":\"2.0\",\"result\":{\"status\":\"ok\"}}");
        // The late answer after the final ok is not delivered, so the count stays at two.
        service.callbacks.get(service.callbacks.size() - 1).onResult("{\"jsonrpc\":\"2.0\",\"result\":{\"status\":\"late\"}}");
        idle();
        assertEquals(2, answers.size());
        assertEquals("ok", answers.get(1).getString("status"));

        service.nextResponse = "{\"jsonrpc\":\"2.0\",\"error\":{\"code\":777,\"message\":\"bad key\"}}";
        MiscManager.getInstance(app).doCryption(1, "data", callback);
        idle();
        // Errors of async calls reach the callback as a Bundle with status error and errorCode,
        // instead of being thrown.
        assertEquals(777, answers.get(2).getInt("errorCode"));
        assertEquals("error", answers.get(2).getString("status"));

        FileManager files = FileManager.getInstance(app);
        File source = File.createTempFile("copy", ".txt");
        files.copyToIPSM(source, "/storage/IPSM/copy.txt", callback);
        idle();
        assertRequest("SYSTEMCONFIG", "copyToIPSM", 7027);
        int sent = service.requests.size();
        // A missing source file and a target outside /storage/IPSM are both rejected with
        // IllegalArgumentException before sending.
        for (Object[] bad : new Object[][] {{new File("/no/such/file"), "/storage/IPSM/x"}, {source, "/sdcard/x"}}) {
            try {
                files.copyToIPSM((File) bad[0], (String) bad[1], callback);
                fail();
            } catch (IllegalArgumentException expected) { }
        }
        assertEquals(sent, service.requests.size());
    }

    @Test
    public void aRefusedAsyncCallKeepsItsCodeAndADyingServiceFreesTheWaitingCaller() throws Exception {
        List<IBinder.DeathRecipient> recipients = new ArrayList<>();
        // Seen as a binder of another process: refuses the async call, and dies after accepting a
        // synchronous one.
        HoneywellOSService dying = new HoneywellOSService() {
            @Override
            public IInterface queryLocalInterface(String descriptor) { return null; }

            @Override
            public void linkToDeath(DeathRecipient recipient, int flags) { recipients.add(recipient); }

            @Override
            public int execute(String request, IOSCallback callback) {
                // A non-zero return from execute refuses the call; for an async call this reaches
                // the caller as a thrown HonOSException with that code, unlike the 777 error
                // above.
                if (request.contains("doCryption")) return 10003;
                // Iterates over a copy, so a recipient that calls linkToDeath while handling
                // binderDied cannot disturb the loop.
                for (IBinder.DeathRecipient recipient : new ArrayList<>(recipients)) recipient.binderDied();
                return 0;
            }
        };
        DeviceServices.installOSService(dying);
        assertCode(10003, () -> MiscManager.getInstance(app).doCryption(1, "data", bundle -> { }));
        // executeMethod blocks while waiting for the answer, so it runs on another thread and the
        // test thread stays free.
        FutureTask<Integer> call = new FutureTask<>(() -> {
            try {
                OSSDKManager.getInstance(app).executeMethod("DEVICE", "getSerialNumber", null, 6000);
                return 0;
            } catch (HonOSException e) {
                return e.getErrorCode();
            }
        });
        Thread caller = new Thread(call);
        // With a daemon thread and a five-second limit, a caller that never wakes fails the test
        // without keeping the JVM alive.
        caller.setDaemon(true);
        caller.start();
        // The death notice releases the waiting call with 10001 instead of leaving it blocked.
        assertEquals(10001, (int) call.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void sdkVersionIsTheServicePackagesVersionName() throws Exception {
        SystemConfigManager config = SystemConfigManager.getInstance(app);
        // The version is read from the installed service package, so it fails with 10001 until
        // that package exists.
        assertCode(10001, config::getOSExtensionSDKVersion);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.honeywell.osservice";
        info.versionName = "01.00.05";
        shadowOf(app.getPackageManager()).installPackage(info);
        // The package's versionName is returned unchanged.
        assertEquals("01.00.05", config.getOSExtensionSDKVersion());
    }

    @Test
    public void otherManagersSendTheirRequests() throws Exception {
        // Each call is checked for its manager's module, method name and method id.
        PowerManager.getInstance(app).goToSleep();
        assertRequest("POWER", "goToSleep", 3000);
        MiscManager misc = MiscManager.getInstance(app);
        misc.setPowerMode(2);
        assertEquals(2, misc.getPowerMode());
        assertRequest("MISC", "getPowerMode", 4000);
        service.setProperty("PERIPHERAL", "dockType", "desk");
        assertEquals("desk", PeripheralManager.getInstance(app).getDockType());
        assertRequest("PERIPHERAL", "getDockType", 8000);
        DeveloperManager.getInstance(app).activateSelfDiagnostic();
        assertRequest("DEVELOPER", "activateSelfDiagnostic", 5000);
        WatermarkManager.getInstance(app).add("k", "Confidential");
        assertRequest("WATERMARK", "addWaterMark", 10001);
        assertEquals("Confidential", lastRequest().getJSONObject("params").getString("watermarkMsg"));
        HeaterManager.getInstance(app).heaterPowerOn(true);
        assertTrue(HeaterManager.getInstance(app).isHeaterPowerOn());
    }
}
