package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import com.honeywell.osservice.data.OSConstant;

/**
 * <p>This class provides Honeywell OS Service functionality to access (read/write)
 * device are related information/status.
 * Device/module related settings include keypad back light, cap lock, power mode, com port power status, factory reset status,
 * serial port power status etc.</p>
 *
 * @see MiscManager#create
 */
public class MiscManager {
    private static final String TAG = MiscManager.class.getSimpleName();
    private static MiscManager sInstance = null;

    /**
     * Get the MiscManager instance.
     *
     * <p>This is a synchronous method. When this method returns, function modules
     * can be bound and some of the functions may immediately be used.
     * If a function module is not connected guaranteed, the related functions
     * will return HonOSException.</p>
     *
     * @param context The Context of the caller.
     * @return MiscManager instance.
     * @throws IllegalArgumentException When <i>context</i> is null.
     */
    public static synchronized MiscManager getInstance(Context context)
            throws IllegalArgumentException {
        // Passes a null listener, so readiness can only be learned by polling isReady.
        return getInstance(context, null);
    }

    private static synchronized MiscManager getInstance(Context context,
            StatusListener listener) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        // Only the first Context creates the singleton; later Contexts are ignored apart from the
        // null check.
        if (sInstance == null) {
            sInstance = new MiscManager(context);
        }

        // Binds again on every call, even when the instance already exists.
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     * Create a MiscManager instance.
     *
     * <p>This is an asynchronous method. Callback will be invoked when the
     * function modules are bound and connected. Some of the functions can
     * not be used if the connection is not guaranteed.</p>
     *
     * @param context The Context of the caller.
     * @param listener Callback for app to monitor the status of function modules connection.
     * @throws IllegalArgumentException when <i>context</i> is null or <i>listener</i> is null.
     */
    public static synchronized void create(Context context, final CreateListener<MiscManager> listener)
            throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        // create shares sInstance with getInstance, so the first caller of either method fixes the
        // Context that is used.
        if (sInstance == null) {
            sInstance = new MiscManager(context);
        }

        // Each create call gets its own wrapper listener, so concurrent callers each receive a
        // callback.
        sInstance.bind(new StatusListener() {
            @Override
            public void onReady() {
                // Hands out the shared singleton as it is when the connection completes.
                listener.onCreate(sInstance);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    private OSSDKManager mOSSDKManager;

    private MiscManager(Context context) {
        // The OSSDKManager is shared with other managers, so binding and unbinding affect them as
        // well.
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * Check if the MiscManager object state is ready. If true, then this object is ready to
     * retrieve values by calling get methods, or to configure system by calling set methods.
     *
     * <p>Note: Before calling to this method, the caller must have got instantiation of
     * this MiscManager by successfully calling {@link MiscManager#create},
     * or {@link MiscManager#getInstance}</p>
     *
     * @return true if ready, otherwise return false
     */
    public boolean isReady() {
        // Reflects the shared connection, not anything specific to this manager.
        return mOSSDKManager.isConnected();
    }

    /**
     * Free MiscManager resources.
     */
    public void close() {
        // The singleton survives close; calling getInstance or create again rebinds the same
        // object.
        mOSSDKManager.unbindOSService();
    }

    /**
     * Get power mode.
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return power mode value
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getPowerMode() throws HonOSException {
        // The cast unboxes an Integer; a missing value throws NullPointerException and a value of
        // any other type throws ClassCastException.
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                            "getPowerMode",
                                            null, OSConstant.METHOD_ID_GET_POWER_MODE, "devInfoPowerMode");
    }

    /**
     * Set power mode.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param powerMode power mode value
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setPowerMode(int powerMode) throws HonOSException {
        Bundle bundle = new Bundle();
        // The bundle key matches the result key used by getPowerMode, so a value written here can
        // be read back under the same name.
        bundle.putInt("devInfoPowerMode", powerMode);

        mOSSDKManager.executeMethod("MISC",
                                    "setPowerMode", bundle, OSConstant.METHOD_ID_SET_POWER_MODE);
    }

    /**
     * Get power status of Com1 port
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return power status of Com1 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getCOM1PowerStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                            "getCOM1PowerStatus",
                                            null, OSConstant.METHOD_ID_GET_COM1_POWER_STATUS, "COM1PowerStatus");
    }

    /**
     * Set power status to Com1 Port.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param com1Status Power status of Com1 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setCOM1PowerStatus(int com1Status) throws HonOSException {
        Bundle bundle = new Bundle();
        // The value is passed through unchecked; its range is decided by the service.
        bundle.putInt("COM1PowerStatus", com1Status);

        mOSSDKManager.executeMethod("MISC",
                                    "setCOM1PowerStatus", bundle, OSConstant.METHOD_ID_SET_COM1_POWER_STATUS);
    }

    /**
     * Get power status of Com2 port
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return power status of Com2 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getCOM2PowerStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getCOM2PowerStatus",
                                                null, OSConstant.METHOD_ID_GET_COM2_POWER_STATUS, "COM2PowerStatus");
    }

    /**
     * Set power status to Com2 Port.
     * NOTE: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param com2Status Power status of Com2 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setCOM2PowerStatus(int com2Status) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("COM2PowerStatus", com2Status);

        mOSSDKManager.executeMethod("MISC",
                                    "setCOM2PowerStatus", bundle, OSConstant.METHOD_ID_SET_COM2_POWER_STATUS);
    }

    /**
     * Get power status of USB device.
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return power status of USB device
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getUSBPowerStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getUSBPowerStatus",
                                                null, OSConstant.METHOD_ID_GET_USB_POWER_STATUS, "USBPowerStatus");
    }

    /**
     * Set power status to USB devices.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param usbStatus Power status of USB devices
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setUSBPowerStatus(int usbStatus) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("USBPowerStatus", usbStatus);

        mOSSDKManager.executeMethod("MISC",
                                    "setUSBPowerStatus", bundle, OSConstant.METHOD_ID_SET_USB_POWER_STATUS);
    }

    /**
     * Get the back light status of keypad on the device
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return status of keypad back light
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getKeypadBacklightStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                            "getKeypadBacklightStatus",
                                            null, OSConstant.METHOD_ID_GET_KEYPAD_BACKLIGHT_STATUS, "KeypadBacklightStatus");
    }

    /**
     * Set back light for keypad.
     * <p>
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param keypadBacklight status of keypad back light
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setKeypadBacklightStatus(int keypadBacklight) throws HonOSException {
        Bundle bundle = new Bundle();
        // The key name is shared with the getter's result key "KeypadBacklightStatus".
        bundle.putInt("KeypadBacklightStatus", keypadBacklight);

        mOSSDKManager.executeMethod("MISC",
                                    "setKeypadBacklightStatus", bundle, OSConstant.METHOD_ID_SET_KEYPAD_BACKLIGHT_STATUS);
    }

    /**
     * Get status of capital lock.
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return Status of caps lock
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getCapsLockStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getCapsLockStatus",
                                                null, OSConstant.METHOD_ID_GET_CAPS_LOCK_STATUS, "CapsLockStatus");
    }

    /**
     * Switch caps lock on or off
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param status caps lock status
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setCapsLockStatus(int status) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("CapsLockStatus", status);

        mOSSDKManager.executeMethod("MISC",
                                    "setCapsLockStatus", bundle, OSConstant.METHOD_ID_SET_CAPS_LOCK_STATUS);
    }

    /**
     * Get RTS status of Com1 Port
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return RTS status of Com1 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getCOM1RTSStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getCOM1RTSStatus",
                                                null, OSConstant.METHOD_ID_GET_COM1_RTS_STATUS, "COM1RTSStatus");
    }

    /**
     * Set RTS status of Com1 Port.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param com1Status RTS status of Com1 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setCOM1RTSStatus(int com1Status) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("COM1RTSStatus", com1Status);

        mOSSDKManager.executeMethod("MISC",
                                    "setCOM1RTSStatus", bundle, OSConstant.METHOD_ID_SET_COM1_RTS_STATUS);
    }

    /**
     * Get RTS status of Com2 Port
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return RTS status of Com2 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getCOM2RTSStatus() throws HonOSException {
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getCOM2RTSStatus",
                                                null, OSConstant.METHOD_ID_GET_COM2_RTS_STATUS, "COM2RTSStatus");
    }

    /**
     * Set RTS status of Com2 Port.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param com2Status RTS status of Com2 port
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setCOM2RTSStatus(int com2Status) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("COM2RTSStatus", com2Status);

        mOSSDKManager.executeMethod("MISC",
                                    "setCOM2RTSStatus", bundle, OSConstant.METHOD_ID_SET_COM2_RTS_STATUS);
    }

    /**
     * Get the status of factory reset
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return status of factory reset
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized int getFactoryResetStatus() throws HonOSException {
        // The result key "devInfoFactoryResetStatus" differs from "factoryResetStatus" used by the
        // setter below.
        return (int) mOSSDKManager.executeMethodForSingleResult("MISC",
                                                "getFactoryResetStatus",
                                                null, OSConstant.METHOD_ID_GET_FACTORY_RESET_STATUS, "devInfoFactoryResetStatus");
    }

    /**
     * Set the status of factory reset.
     * Note: This method is synchronous, and blocks the calling thread until operation is returned.
     *
     * @param status toggle status of factory reset
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void setFactoryResetStatus(int status) throws HonOSException {
        Bundle bundle = new Bundle();
        // This key is not the one read by getFactoryResetStatus, so the two names must be kept
        // apart.
        bundle.putInt("factoryResetStatus", status);

        mOSSDKManager.executeMethod("MISC",
                                    "setFactoryResetStatus", bundle, OSConstant.METHOD_ID_SET_FACTORY_RESET_STATUS);
    }

    /**
     * Get device information.
     * Note: This method is synchronous, and blocks the calling thread until returning the result.
     *
     * @return Bundle holding the device information
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized Bundle getDeviceInfo() throws HonOSException {
        // Returns the service Bundle directly; its keys are defined by the service, not by this
        // class.
        return mOSSDKManager.executeMethod("MISC",
                                           "getDeviceInfo",
                                           null, OSConstant.METHOD_ID_GET_DEVICE_INFO);
    }

    /**
     * Do encryption or decryption.
     * Note: This method is a asynchronous call and callback will be called if result is returned.
     *
     * @param operation cryption operation type
     * @param data Data for encryption/decryption.
     * @param osCallback Callback to deliver the asynchronous call result. Procedures with the result will be in the callback function.
     * @throws HonOSException When an error occurs, use {@link HonOSException#getErrorCode} to get error code,
     *                        or use {@link HonOSException#getMessage} to get error message
     */
    public synchronized void doCryption(int operation, String data, OSSDKCallback osCallback) throws HonOSException {
        Bundle bundle = new Bundle();
        bundle.putInt("cryptionType", operation);
        // data is put as given, null included; the result reaches osCallback asynchronously, and
        // this method returns before that result arrives.
        bundle.putString("cryptionData", data);

        // Unlike the other methods, nothing is returned here; success and failure of the operation
        // arrive only through osCallback.
        mOSSDKManager.executeMethodForAsyncResult("MISC",
                                                  "doCryption", bundle, OSConstant.METHOD_ID_DO_CRYPTION, osCallback);
    }
}
