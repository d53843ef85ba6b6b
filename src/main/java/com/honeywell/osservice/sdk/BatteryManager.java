package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import com.honeywell.osservice.data.OSConstant;

/**
 *  Used to access battery information and functions of the device.
 */
public class BatteryManager {
    private static final String TAG = BatteryManager.class.getSimpleName();
    private static BatteryManager sInstance = null;
    private OSSDKManager mOSSDKManager;

    /**
     *  get BatteryManager instance
     *
     * @param context The context of source app.
     *
     * @return the shared BatteryManager instance.
     *
     * @throws IllegalArgumentException if the context is null
     */
    public static synchronized BatteryManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Every call binds again, even when the shared instance already exists, so repeated
     * getInstance calls each request a service bind.
     */
    private static synchronized BatteryManager getInstance(Context context,
                                                           StatusListener statusListener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        // The instance is created once per process; a later call with a different context keeps
        // the first one's OSSDKManager.
        if (sInstance == null) {
            sInstance = new BatteryManager(context);
        }
        sInstance.bind(statusListener);

        return sInstance;
    }

    /**
     * create BatteryManager instance
     * It is an asynchronous operation, the instance is delivered through the given createListener
     *
     * @param context The context of source app
     * @param createListener the listener to get BatteryManager instance and service error when create instance
     *
     * @throws IllegalArgumentException if the context or createListener is null
     */
    public static synchronized void create(Context context, CreateListener<BatteryManager> createListener)
            throws IllegalArgumentException {
        if (context == null || createListener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        if (sInstance == null) {
            sInstance = new BatteryManager(context);
        }

        StatusListener statusListener = new StatusListener() {
            @Override
            public void onReady() {
                // The shared instance is read when the callback fires, not when create was called.
                createListener.onCreate(sInstance);
            }

            @Override
            public void onError(String errorMessage) {
                createListener.onError(errorMessage);
            }
        };

        sInstance.bind(statusListener);
    }

    /**
     * All battery calls go through the OSSDKManager obtained for this context.
     */
    private BatteryManager(Context context) {
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener statusListener) {
        mOSSDKManager.bindOSService(statusListener);
    }

    /**
     * Return whether the HoneywellOSService is connected.
     *
     * @return true if HoneywellOSService is connected; false if HoneywellOSService is not connected.
     */
    public boolean isReady() {
        return mOSSDKManager.isConnected();
    }

    /**
     * turn off the service connection.
     * User needs to call getInstance again to reconnect the BatteryManager
     */
    public void close() {
        // The instance stays cached after unbinding, so a later getInstance reuses it and binds it
        // again.
        mOSSDKManager.unbindOSService();
    }

    /**
     * Read various battery gauging properties.
     * @param propertyName indicate the specific battery property that you want to read
     *
     * @return Bundle includes the battery gauge value
     * @throws HonOSException's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized Bundle getBatteryGaugeInfo(String propertyName) throws HonOSException {
        // A null propertyName is still placed in the bundle; any check on it happens in the
        // service.
        Bundle parameters = new Bundle();
        parameters.putString("batteryInfoKey", propertyName);

        // The method ID 2000 must match the service side for "getBatteryGaugeInfo" in module
        // "BATTERY".
        return mOSSDKManager.executeMethod("BATTERY",
                "getBatteryGaugeInfo",
                parameters,
                OSConstant.METHOD_ID_GET_BATTERY_GAUGE_INFO);
    }

    /**
     * Authenticate a battery with the battery processor
     *
     * @return Integer value
     * @throws HonOSException's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized int checkAuthentication() throws HonOSException {
        // No parameters are sent; the result is read from the "batteryCheckAuthentication" key of
        // the response.
        return mOSSDKManager.executeMethodForSingleResult("BATTERY",
                "checkAuthentication",
                null,
                OSConstant.METHOD_ID_BATTERY_CHECK_AUTHENTICATION,
                "batteryCheckAuthentication");
    }

    /**
     * Get authentication status  of Ni battery.
     *
     * @return  Integer value.
     * @throws HonOSException's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized int niCheckAuthentication() throws HonOSException {
        // Uses method ID 2003 and the response key "batteryNiCheckAuthentication", separate from
        // checkAuthentication.
        return mOSSDKManager.executeMethodForSingleResult("BATTERY",
                "niCheckAuthentication",
                null,
                OSConstant.METHOD_ID_BATTERY_NI_CHECK_AUTHENTICATION,
                "batteryNiCheckAuthentication");
    }

    /**
     * Start or stop discharging the batteries.
     *
     * @param dischargeState the discharge state to pass to the service
     * @throws HonOSException's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized void discharge(String dischargeState) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putString("dischargeState", dischargeState);

        // The returned bundle is ignored; only a thrown HonOSException reports failure.
        mOSSDKManager.executeMethod("BATTERY",
                "discharge",
                parameters,
                OSConstant.METHOD_ID_BATTERY_DISCHARGE);
    }
}
