package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import com.honeywell.osservice.data.OSConstant;

/**
 *  Heater device manager
 */
public class HeaterManager {
    private static final String TAG = HeaterManager.class.getSimpleName();
    private static HeaterManager sInstance = null;
    private OSSDKManager mOSSDKManager;

    /**
     * get HeaterManager instance
     *
     * @param context The context of source app.
     *
     * @return the shared HeaterManager instance.
     *
     * @throws IllegalArgumentException if the context is null
     */
    public static synchronized HeaterManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    private static synchronized HeaterManager getInstance(Context context,
                                                           StatusListener statusListener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        // The singleton survives close; a later call reuses it and binds it again.
        if (sInstance == null) {
            sInstance = new HeaterManager(context);
        }
        sInstance.bind(statusListener);

        return sInstance;
    }

    /**
     * create HeaterManager instance
     * It is an asynchronous operation, the instance is delivered through the given createListener
     *
     * @param context The context of source app
     * @param createListener the listener to get HeaterManager instance and service error when create instance
     *
     * @throws IllegalArgumentException if the context or createListener is null
     */
    public static synchronized void create(Context context, CreateListener<HeaterManager> createListener)
            throws IllegalArgumentException {
        if (context == null || createListener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        if (sInstance == null) {
            sInstance = new HeaterManager(context);
        }

        StatusListener statusListener = new StatusListener() {
            @Override
            public void onReady() {
                createListener.onCreate(sInstance);
            }

            @Override
            public void onError(String errorMessage) {
                createListener.onError(errorMessage);
            }
        };

        sInstance.bind(statusListener);
    }

    private HeaterManager(Context context) {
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
     * User needs to call getInstance again to reconnect the HeaterManager
     */
    public void close() {
        mOSSDKManager.unbindOSService();
    }

    /**
     * heater power on
     *
     * @param enable enable the heater
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized void heaterPowerOn(boolean enable) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("power_on", enable);

        // "HEATER" has no case in ErrorCode.getErrorCode, so sub service errors for this module
        // map to ERROR_CODE_DEFAULT.
        mOSSDKManager.executeMethod("HEATER",
                "heaterPowerOn",
                bundle,
                OSConstant.METHOD_ID_HEATER_POWER_ON);
    }

    /**
     * is the heater power on?
     *
     * @return true if the heater power on, false if the heater power off
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized boolean isHeaterPowerOn() throws HonOSException {

        // No parameters are sent; the state is read from the response bundle.
        Bundle bundle = mOSSDKManager.executeMethod("HEATER",
                "isHeaterPowerOn",
                null,
                OSConstant.METHOD_ID_IS_HEATER_POWER_ON);

        // Bundle.getBoolean returns false when "power_on" is missing, so a missing key reads as
        // power off.
        return bundle.getBoolean("power_on");
    }

    /**
     * heater lcd enable
     *
     * @param enable enable the heater lcd
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized void heaterLcdEnable(boolean enable) throws HonOSException {

        Bundle bundle = new Bundle();
        bundle.putBoolean("lcd_enable", enable);

        mOSSDKManager.executeMethod("HEATER",
                "heaterLcdEnable",
                bundle,
                OSConstant.METHOD_ID_HEATER_LCD_ENABLE);
    }

    /**
     * is the heater lcd enable?
     *
     * @return true if the heater lcd is enable, false if the heater lcd is disable
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized boolean isHeaterLcdEnable() throws HonOSException {

        Bundle bundle = mOSSDKManager.executeMethod("HEATER",
                "isHeaterLcdEnable",
                null,
                OSConstant.METHOD_ID_IS_HEATER_LCD_ENABLE);

        // A missing "lcd_enable" key reads as false.
        return bundle.getBoolean("lcd_enable");
    }

    /**
     * heater scan enable
     *
     * @param enable enable the heater scan
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized void heaterScanEnable(boolean enable) throws HonOSException {

        Bundle bundle = new Bundle();
        bundle.putBoolean("scan_enable", enable);

        mOSSDKManager.executeMethod("HEATER",
                "heaterScanEnable",
                bundle,
                OSConstant.METHOD_ID_HEATER_SCAN_ENABLE);
    }

    /**
     * is the heater scan enable?
     *
     * @return true if the heater scanner is enable, false if the heater scanner is disable
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized boolean isHeaterScanEnable() throws HonOSException {

        Bundle bundle = mOSSDKManager.executeMethod("HEATER",
                "isHeaterScanEnable",
                null,
                OSConstant.METHOD_ID_IS_HEATER_SCAN_ENABLE);

        // A missing "scan_enable" key reads as false.
        return bundle.getBoolean("scan_enable");
    }

    /**
     * get thermal temperature
     *
     * @param thermal_type thermal point type
     *
     * @return the thermal point temperature, the reported value divided by 10
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized float getTemperature(int thermal_type) throws HonOSException {

        Bundle bundle = new Bundle();
        // The thermal type is passed through unchecked as an int.
        bundle.putInt("thermal_type", thermal_type);

        Bundle bundleResults = mOSSDKManager.executeMethod("HEATER",
                "getTemperature",
                bundle,
                OSConstant.METHOD_ID_HEATER_GET_TEMPERATURE);

        // Bundle.getInt returns 0 for a missing key, which shows up as 0.0 here.
        int temp = bundleResults.getInt("heater_temperature");

        // The service reports tenths of a degree, so a raw value of 253 becomes 25.3f; the float
        // cast comes first to avoid integer division.
        return (float)temp/10;
    }
}
