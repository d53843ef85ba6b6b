package com.honeywell.osservice.sdk;

import android.content.Context;

import com.honeywell.osservice.data.OSConstant;

/**
 *  Used to execute the self diagnostic test
 */
public class DeveloperManager {
    private static final String TAG = DeveloperManager.class.getSimpleName();
    private static DeveloperManager sInstance = null;
    private OSSDKManager mOSSDKManager;

    /**
     *  get DeveloperManager instance
     *
     * @param context The context of source app.
     *
     * @return the shared DeveloperManager instance.
     *
     * @throws IllegalArgumentException if the context is null
     */
    public static synchronized DeveloperManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Rebinds on every call, even when the singleton already exists.
     */
    private static synchronized DeveloperManager getInstance(Context context, StatusListener statusListener)
            throws IllegalArgumentException {

        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        // Created once and kept for the process, even after close.
        if (sInstance == null) {
            sInstance = new DeveloperManager(context);
        }
        sInstance.bind(statusListener);

        return sInstance;
    }

    /**
     * create DeveloperManager instance
     * It is an asynchronous operation, the instance is delivered through the given createListener
     *
     * @param context The context of source app
     * @param createListener the listener to get DeveloperManager instance and service error when create instance
     *
     * @throws IllegalArgumentException if the context or createListener is null
     */
    public static synchronized void create(Context context, CreateListener<DeveloperManager> createListener)
            throws IllegalArgumentException {

        if (context == null || createListener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        if (sInstance == null) {
            sInstance = new DeveloperManager(context);
        }

        StatusListener statusListener = new StatusListener() {
            @Override
            public void onReady() {
                // The listener receives the shared instance at ready time.
                createListener.onCreate(sInstance);
            }

            @Override
            public void onError(String errorMessage) {
                createListener.onError(errorMessage);
            }
        };

        sInstance.bind(statusListener);
    }

    private DeveloperManager(Context context) {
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
     * User needs to call getInstance again to reconnect the DeveloperManager
     */
    public void close() {
        // Unbinds the shared OSSDKManager; the cached instance is reused by the next getInstance.
        mOSSDKManager.unbindOSService();
    }

    /**
     * Initiate a self diagnostic related test.
     *
     * @throws HonOSException's errorCode will be one of follows:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     */
    public synchronized void activateSelfDiagnostic() throws HonOSException {
        // No parameters; method ID 5000 under module "DEVELOPER" selects the self diagnostic on
        // the service side.
        mOSSDKManager.executeMethod("DEVELOPER",
                "activateSelfDiagnostic",
                null,
                OSConstant.METHOD_ID_ACTIVATE_SELF_DIAGNOSTIC);
    }
}
