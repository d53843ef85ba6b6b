package com.honeywell.osservice.sdk;

import android.content.Context;

import com.honeywell.osservice.data.OSConstant;

/**
 * PeripheralManager is used to get information related to peripherals
 */
public class PeripheralManager {

    private static final String TAG = PeripheralManager.class.getSimpleName();
    private static PeripheralManager sInstance = null;
    private OSSDKManager mOSSDKManager;

    /**
     * Create or get the existing PeripheralManager instance and connect to the
     * HoneywellOSService without a status callback.
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @except IllegalArgumentException If context is null, the IAE will be thrown
     */
    public static synchronized PeripheralManager getInstance(Context context) throws IllegalArgumentException {
        // Binds immediately; use isReady to learn when calls can be made.
        return getInstance(context, null);
    }

    /**
     * Create or get the existing PeripheralManager instance. context should be used only to connect
     * to the HoneywellOSService, the return status will be notified in the listener. If you don't
     * care about the callback, you cand use the getInstance(Context) method
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @param listener StatusListener, if null, no callback will be notified
     * @except IllegalArgumentException If context is null, the IAE will be thrown
     */
    private synchronized static PeripheralManager getInstance(Context context, StatusListener listener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        if (sInstance == null) {
            sInstance = new PeripheralManager(context);
        }
        // Every call binds again. When already connected, this only posts READY to a non-null
        // listener.
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     * Create or get the existing PeripheralManager instance. context should be used only to connect
     * to the HoneywellOSService, the return status will be notified in the listener.
     * @param context It is recommended to pass in Application Context, otherwise it may lead to
     *                memory leaks.
     * @param listener CreateListener, will be called to notify the result
     * @except IllegalArgumentException If callback is null or context is null, the IAE will be
     * thrown
     */
    public static synchronized void create(Context context, final CreateListener<PeripheralManager> listener)
            throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }
        if (sInstance == null) {
            sInstance = new PeripheralManager(context);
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

    private PeripheralManager(Context context) {
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * check if the PeripheralManager is ready to be used.
     */
    public boolean isReady() {
        // Reports the shared OSSDKManager connection, so every manager built on it shows the same
        // state.
        return mOSSDKManager.isConnected();
    }

    /**
     * close the PeripheralManager and release the resources
     */
    public void close() {
        // Unbinds the shared OSSDKManager connection, which PowerManager uses too.
        mOSSDKManager.unbindOSService();
    }

    /**
     * Get the dock type
     * @return The dock type reported by the service
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized String getDockType() throws HonOSException {
        // Throws ClassCastException if the service returns something other than a String under
        // "dockType".
        return (String)mOSSDKManager.executeMethodForSingleResult(
                "PERIPHERAL", "getDockType", null, OSConstant.METHOD_ID_GET_DOCK_TYPE, "dockType");
    }

    /**
     * Get the list of serial ports on this device
     * @return The array of serial ports supported by this device
     * @throws HonOSException if the service is not connected or the call fails
     */
    public synchronized String[] getSerialPortInfo() throws HonOSException {
        // Throws ClassCastException unless the value under "serialPortInfo" is a String array.
        return (String[])mOSSDKManager.executeMethodForSingleResult(
                "PERIPHERAL", "getSerialPortInfo", null, OSConstant.METHOD_ID_GET_SERIAL_PORT_INFO, "serialPortInfo");
    }
}
