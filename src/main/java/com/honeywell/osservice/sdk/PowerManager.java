package com.honeywell.osservice.sdk;

import android.content.Context;

import com.honeywell.osservice.data.OSConstant;

/**
 * PowerManager is used to control the power state of the HonOS device
 */
public class PowerManager {

    private static final String TAG = PowerManager.class.getSimpleName();
    private static PowerManager sInstance = null;

    private OSSDKManager mOSSDKManager;

    /**
     * Create or get the existing PowerManager instance and connect to the
     * HoneywellOSService without a status callback.
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @except IllegalArgumentException If context is null, the IAE will be thrown
     */
    public synchronized static PowerManager getInstance(Context context) throws IllegalArgumentException {
        // Binds immediately without a listener; poll isReady before calling service methods.
        return getInstance(context, null);
    }

    /**
     * Create or get the existing PowerManager instance. context should be used only to connect
     * to the HoneywellOSService, the return status will be notified in the listener. If you don't
     * care about the callback, you cand use the getInstance(Context) method
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @param listener StatusListener, if null, no callback will be notified
     * @except IllegalArgumentException If context is null, the IAE will be thrown
     */
    private synchronized static PowerManager getInstance(Context context, StatusListener listener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        if (sInstance == null) {
            sInstance = new PowerManager(context);
        }
        // Every call binds again. When already connected, this only posts READY to a non-null
        // listener.
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     * Create or get the existing PowerManager instance. context should be used only to connect
     * to the HoneywellOSService, the return status will be notified in the listener.
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @param listener CreateListener, will be called to notify the result
     * @except IllegalArgumentException If callback is null or context is null, the IAE will be
     * thrown
     */
    public synchronized static void create(Context context, final CreateListener<PowerManager> listener)
            throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }
        if (sInstance == null) {
            sInstance = new PowerManager(context);
        }
        // Each call registers a fresh wrapper, so every pending create call receives its own
        // notification.
        sInstance.bind(new StatusListener() {
            @Override
            public void onReady() {
                // Runs later on the main thread, after sInstance has been set.
                listener.onCreate(sInstance);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    private PowerManager(Context context) {
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * check if the PowerManager is ready to be used.
     */
    public boolean isReady() {
        // Reports the shared OSSDKManager connection, which PeripheralManager uses too.
        return mOSSDKManager.isConnected();
    }

    /**
     * close the PowerManager and release the resources
     */
    public void close() {
        // Unbinds the shared OSSDKManager connection, so PeripheralManager also stops working
        // until bound again.
        mOSSDKManager.unbindOSService();
    }

    /**
     * let HonOS device go to sleep.
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized void goToSleep() throws HonOSException {
        // The result bundle is discarded; returning without an exception means success. The call
        // blocks until the service answers.
        mOSSDKManager.executeMethod("POWER", "goToSleep", null, OSConstant.METHOD_ID_GO_TO_SLEEP);
    }


    /**
     * reboot the HonOS device
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized void reboot() throws HonOSException {
        // Blocks until the service answers the request or reports failure.
        mOSSDKManager.executeMethod("POWER", "reboot", null, OSConstant.METHOD_ID_REBOOT);
    }

    /**
     * get the last shutdown reason
     * @return The last shutdown reason reported by the service
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized String getLastShutdownReason() throws HonOSException {
        // Throws ClassCastException if the value under "lastShutdownReason" is not a String.
        return (String)mOSSDKManager.executeMethodForSingleResult(
                "POWER", "getLastShutdownReason", null, OSConstant.METHOD_ID_GET_LAST_SHUTDOWN_REASON, "lastShutdownReason");
    }

    /**
     * wake up the HonOS device
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized void wakeUp() throws HonOSException {
        // The result bundle is discarded; returning without an exception means success.
        mOSSDKManager.executeMethod("POWER", "wakeUp", null, OSConstant.METHOD_ID_WAKE_UP);
    }
}
