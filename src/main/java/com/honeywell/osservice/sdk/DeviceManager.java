package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import com.honeywell.osservice.data.OSConstant;

/**
 * Used to get information of the device
 */
public class DeviceManager {
    private static final String TAG = DeviceManager.class.getSimpleName();
    private static DeviceManager sInstance = null;
    private OSSDKManager mOSSDKManager;

    /**
     *  get DeviceManager instance
     *
     * @param context The context of source app.
     *
     * @return the shared DeviceManager instance.
     *
     * @throws IllegalArgumentException if the context is null
     */
    public static synchronized DeviceManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Every call requests a bind, whether or not the instance was just created.
     */
    private static synchronized DeviceManager getInstance(Context context, StatusListener statusListener)
            throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        if (sInstance == null) {
            sInstance = new DeviceManager(context);
        }

        // A null listener binds without any readiness notification.
        sInstance.bind(statusListener);
        return sInstance;
    }

    /**
     * create DeviceManager instance
     * It is an asynchronous operation, the instance is delivered through the given createListener
     *
     * @param context The context of source app
     * @param createListener the listener to get DeviceManager instance and service error when create instance
     *
     * @throws IllegalArgumentException if the context or createListener is null
     */
    public static synchronized void create(Context context, CreateListener<DeviceManager> createListener)
            throws IllegalArgumentException {

        if (context == null || createListener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        //If instance is not create, create once.
        if (sInstance == null) {
            sInstance = new DeviceManager(context);
        }

        StatusListener statusListener = new StatusListener() {
            @Override
            public void onReady() {
                // The createListener receives the shared instance whenever the service reports
                // ready.
                createListener.onCreate(sInstance);
            }

            @Override
            public void onError(String errorMessage) {
                createListener.onError(errorMessage);
            }
        };

        sInstance.bind(statusListener);
    }

    private DeviceManager(Context context) {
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
        // Only reflects the connection state; method calls can still fail with other error codes.
        return mOSSDKManager.isConnected();
    }

    /**
     * turn off the service connection.
     * User needs to call getInstance again to reconnect the DeviceManager
     */
    public void close() {
        mOSSDKManager.unbindOSService();
    }


    /**
     * Get the device serial number.
     *
     * @return Get the device's serial number.
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized String getSerialNumber() throws HonOSException {

        // The serial number is read from the "serialNumber" key of the single result.
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getSerialNumber",
                null,
                OSConstant.METHOD_ID_GET_SERIAL_NUMBER,
                "serialNumber");
    }

    /**
     * Get the hardware MAC address of the requested network interface.
     *
     * @param addressId    indicate the network interface to query
     * @return Get Mac address of current device
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */

    public synchronized Bundle getWifiMacAddress(String addressId) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putString("addressId", addressId);

        // The service method name "getMacAddress" differs from this method's name; the ID 6001
        // must stay paired with it.
        return mOSSDKManager.executeMethod("DEVICE",
                "getMacAddress",
                parameters,
                OSConstant.METHOD_ID_GET_WIFI_MAC_ADDRESS);
    }

    /**
     * Get current IMEI number in current device.
     *
     * @return  Return  IMEI number.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized String getIMEI() throws HonOSException {
        // The result key is "imei" in lower case.
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getIMEI",
                null,
                OSConstant.METHOD_ID_GET_IMEI,
                "imei");
    }

    /**
     * Get the asset number stored in the device.
     *
     * @return string includes the device's asset number
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized String getAssetNumber() throws HonOSException {
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getAssetNumber",
                null,
                OSConstant.METHOD_ID_GET_ASSET_NUMBER,
                "assetNumber");
    }

    /**
     * set the asset number to the device.
     *
     * @param assetNumber string includes the asset number
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized void setAssetNumber(String assetNumber) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putString("assetNumber", assetNumber);

        // The response is discarded; success is the absence of an exception.
        mOSSDKManager.executeMethod("DEVICE",
                "setAssetNumber",
                parameters,
                OSConstant.METHOD_ID_SET_ASSET_NUMBER);
    }

    /**
     * wipe the device.
     *
     * @param resetType the type of reset to perform
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */

    public synchronized void wipeDevice(int resetType) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putInt("resetType", resetType);

        // Passes resetType as an int under "resetType"; its meaning is decided by the service.
        mOSSDKManager.executeMethod("DEVICE",
                "wipeDevice",
                parameters,
                OSConstant.METHOD_ID_WIPE_DEVICE);
    }

    /**
     * Get current Hall Sensor Status
     *
     * @param sensorID indicate which sensor to query
     *
     * @return  Return Status of current Hall Sensor Status.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized Bundle getHallSensorStatus(String sensorID) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putString("hallSensorId", sensorID);
        // The sensor ID goes under "hallSensorId" and the whole response bundle is returned to the
        // caller.
        return mOSSDKManager.executeMethod("DEVICE",
                "getHallSensorStatus",
                parameters,
                OSConstant.METHOD_ID_GET_HALL_SENSOR_STATUS);
    }

    /**
     * Get current status of touch screen.
     *
     * @return true if touch screen is enabled; false if touch screen is disable.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized boolean getTouchscreenStatus() throws HonOSException {
        // The cast unboxes the result, so a missing value would fail with a NullPointerException
        // rather than return false.
        return (boolean)mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getTouchscreenStatus",
                null,
                OSConstant.METHOD_ID_GET_TOUCHSCREEN_STATUS,
                "touchscreenStatus");
    }

    /**
     * Enable touch screen on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void enableTouchscreen() throws HonOSException {
        mOSSDKManager.executeMethod("DEVICE",
                "enableTouchscreen",
                null,
                OSConstant.METHOD_ID_ENABLE_TOUCHSCREEN);
    }

    /**
     * Disable touch screen on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void disableTouchscreen() throws HonOSException {
        mOSSDKManager.executeMethod("DEVICE",
                "disableTouchscreen",
                null,
                OSConstant.METHOD_ID_DISABLE_TOUCHSCREEN);
    }

    /**
     * Get current status of button input.
     *
     * @return true if button input is enabled; false if button input is disable.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized boolean getKeyInputStatus() throws HonOSException {
        // The service names these "ButtonInput" while the public API says "KeyInput"; both the
        // name and the result key "buttonInputStatus" must match the service.
        return (boolean)mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getButtonInputStatus",
                null,
                OSConstant.METHOD_ID_GET_BUTTON_INPUT_STATUS,
                "buttonInputStatus");
    }

    /**
     * Enable button input on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void enableKeyInput() throws HonOSException {
        // Maps to the service method "enableButtonInput" with ID 6011.
        mOSSDKManager.executeMethod("DEVICE",
                "enableButtonInput",
                null,
                OSConstant.METHOD_ID_ENABLE_BUTTON_INPUT);
    }

    /**
     * Disable button input on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void disableKeyInput() throws HonOSException {
        // Maps to the service method "disableButtonInput" with ID 6012.
        mOSSDKManager.executeMethod("DEVICE",
                "disableButtonInput",
                null,
                OSConstant.METHOD_ID_DISABLE_BUTTON_INPUT);
    }

    /**
     * Get current status of USB input.
     *
     * @return true if USB input is enabled; false if USB input is disable.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized boolean getUSBInputStatus() throws HonOSException {
        // The USB methods use IDs 6021 to 6023, not the next free numbers after the button
        // methods.
        return (boolean)mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getUSBInputStatus",
                null,
                OSConstant.METHOD_ID_GET_USB_INPUT_STATUS,
                "USBInputStatus");
    }

    /**
     * Enable USB input on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void enableUSBInput() throws HonOSException {
        mOSSDKManager.executeMethod("DEVICE",
                "enableUSBInput",
                null,
                OSConstant.METHOD_ID_ENABLE_USB_INPUT);
    }

    /**
     * Disable USB input on the device.
     *
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void disableUSBInput() throws HonOSException {
        mOSSDKManager.executeMethod("DEVICE",
                "disableUSBInput",
                null,
                OSConstant.METHOD_ID_DISABLE_USB_INPUT);
    }

    /**
     * Get the current internal temperature in the device.
     *
     * @return String value includes the temperature value in the device
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized String getInternalTemperature() throws HonOSException {
        // The temperature comes back as a String, unlike HeaterManager.getTemperature, which
        // returns a scaled float.
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getInternalTemperature",
                null,
                OSConstant.METHOD_ID_GET_INTERNAL_TEMPERATURE,
                "internalTemperature");
    }

    /**
     * Get BLUETOOTH MAC ADDR.
     *
     * @param addressId indicate the address that you want to read
     *
     * @return the MacAddress of BLUETOOTH
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized Bundle getBluetoothAddress(String addressId) throws HonOSException {
        Bundle parameters = new Bundle();
        parameters.putString("addressId", addressId);

        // Reuses the "addressId" key used by getWifiMacAddress, under a different method ID.
        return mOSSDKManager.executeMethod("DEVICE",
                "getBluetoothAddress",
                parameters,
                OSConstant.METHOD_ID_GET_BLUETOOTH_ADDRESS);
    }

    /**
     * Get the touch profile list.
     *
     * @return Touch profile list
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */

   public synchronized String[] getTouchProfiles() throws HonOSException {
        // The generic single-result call is assigned straight to String[], so the value under
        // "touchProfiles" must be a string array.
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getTouchProfiles",
                null,
                OSConstant.METHOD_ID_GET_TOUCH_PROFILES,
               "touchProfiles");
    }

    /**
     * Get active touch profile.
     * @return String value includes active touch profile
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized String getActiveTouchProfile() throws HonOSException {
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getActiveTouchProfile",
                null,
                OSConstant.METHOD_ID_GET_ACTIVE_TOUCH_PROFILE,
                "activeTouchProfile");
    }

    /**
     * Set active touch profile.
     * @param touchProfile String value includes active touch profile
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void setActiveTouchProfile(String touchProfile) throws HonOSException {
        Bundle parameters = new Bundle();
        // The same key "activeTouchProfile" is used both to set the profile and to read it back in
        // getActiveTouchProfile.
        parameters.putString("activeTouchProfile",
                touchProfile);
        mOSSDKManager.executeMethod("DEVICE",
                "setActiveTouchProfile",
                parameters,
                OSConstant.METHOD_ID_SET_ACTIVE_TOUCH_PROFILE);
    }

    /**
     * Set RGB led notification type.
     * @param color int include color which would be set
     * @param period int include
     * @param duty int include
     * @throws HonOSException \'s errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  void setRGBLedNotification(int color,int period, int duty) throws HonOSException {
        // All three values are sent unchecked; range checks, if any, happen in the service.
        Bundle parameters = new Bundle();
        parameters.putInt("rgbLedColor", color);
        parameters.putInt("rgbLedPeriod", period);
        parameters.putInt("rgbLedDuty", duty);

        mOSSDKManager.executeMethod("DEVICE",
                "setRGBLedNotification",
                parameters,
                OSConstant.METHOD_ID_SET_RGB_LED_NOTIFICATION);
    }

    /**
     * Get current reason for denial.
     * @return Integer value
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized int getReasonForDenial() throws HonOSException {
        // The result keys here use snake_case ("denial_cause"), unlike the camelCase keys
        // elsewhere in this class.
        return (int)mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getReasonForDenial",
                null,
                OSConstant.METHOD_ID_GET_REASON_FOR_DENIAL,
                "denial_cause");
    }

    /**
     * Get current reason for data denial.
     * @return Integer value
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  int getReasonForDataDenial() throws HonOSException {
        return (int)mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getReasonForDataDenial",
                null,
                OSConstant.METHOD_ID_GET_REASON_FOR_DATA_DENIAL,
                "data_denial_cause");
    }

    /**
     * Get current APN connection  cause.
     * @return string array includes the APN connection causes
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized  String[] getPreciseApnConnectionCause() throws HonOSException {

        // The "apn_connection_cause" value is returned as a String array.
        return mOSSDKManager.executeMethodForSingleResult("DEVICE",
                "getPreciseApnConnectionCause",
                null,
                OSConstant.METHOD_ID_GET_PRECISE_APN_CONNECTION_CAUSE,
                "apn_connection_cause");
    }

    /**
     *  Enable or disable device suspending when terminal is face down.
     * @param enable boolean include switch's state
     * @param callback the callback to notify client that the result for this method call
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized void setFaceDownSuspendEnable(boolean enable,
                                                       OSSDKCallback callback) throws HonOSException {
        // The four motion and raise settings all share the key "key_param_smart_enable" and differ
        // only in method name and ID, 6029 to 6032.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_param_smart_enable", enable);
        // The result arrives through the callback, so this call returns before the setting is
        // applied.
        mOSSDKManager.executeMethodForAsyncResult("DEVICE",
                "setFaceDownSuspendEnable",
                bundle,
                OSConstant.METHOD_ID_SET_FACE_DOWN_SUSPEND_ENABLE,
                callback);
    }

    /**
     *  Enable or disable wake up device on motion.
     * @param enable boolean include switch's state
     * @param callback the callback to notify client that the result for this method call
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized void setWakeOnMotionEnable(boolean enable,
                                                    OSSDKCallback callback) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_param_smart_enable", enable);
        mOSSDKManager.executeMethodForAsyncResult("DEVICE",
                "setWakeOnMotionEnable",
                bundle,
                OSConstant.METHOD_ID_SET_WAKE_ON_MOTION_ENABLE,
                callback);
    }

    /**
     *  Enable or disable keep awake on motion.
     * @param enable boolean include switch's state
     * @param callback the callback to notify client that the result for this method call
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized void setKeepAwakeOnMotionEnable(boolean enable,
                                                        OSSDKCallback callback) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_param_smart_enable", enable);
        mOSSDKManager.executeMethodForAsyncResult("DEVICE",
                "setKeepAwakeOnMotionEnable",
                bundle,
                OSConstant.METHOD_ID_SET_KEEP_AWAKE_ON_MOTION_ENABLE,
                callback);
    }

    /**
     *  Enable or disable wake up device on wrist raise.
     * @param enable boolean include switch's state
     * @param callback the callback to notify client that the result for this method call
     * @throws HonOSException 's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID
     */
    public synchronized void setWakeOnWristRaiseEnable(boolean enable,
                                                       OSSDKCallback callback) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_param_smart_enable", enable);
        mOSSDKManager.executeMethodForAsyncResult("DEVICE",
                "setWakeOnWristRaiseEnable",
                bundle,
                OSConstant.METHOD_ID_SET_WAKE_ON_WRIST_RAISE_ENABLE,
                callback);
    }
}
