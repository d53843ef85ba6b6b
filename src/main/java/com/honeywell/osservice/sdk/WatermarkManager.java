package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import com.honeywell.osservice.data.OSConstant;

/**
 * This class provides access to the watermark APIs of the OS service.
 */

public class WatermarkManager {

    private static final String TAG = WatermarkManager.class.getSimpleName();

    /**
     * This singleton is separate from the one in SystemConfigManager; each class builds its own
     * instance from OSSDKManager.getInstance.
     */
    private static WatermarkManager sInstance = null;

    private OSSDKManager mOSSDKManager;

    /**
     * Retrieves a singleton instance of WatermarkManager.
     *
     * @param context Context of calling application
     * @return The singleton instance of WatermarkManager
     * @throws IllegalArgumentException if null is passed in as the context argument
     */
    public static synchronized WatermarkManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Retrieves a singleton instance of WatermarkManager.
     *
     * @param context Context of calling application
     * @param listener The listener will be called when the instance is ready or error occurs
     * @return The singleton instance of WatermarkManager
     * @throws IllegalArgumentException if null is passed in as the context argument
     */
    public static synchronized WatermarkManager getInstance(Context context, StatusListener listener)
            throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }
        if (sInstance == null) {
            sInstance = new WatermarkManager(context);
        }
        // The manager binds on every call, even when the instance already exists, so each caller's
        // listener reaches bindOSService.
        sInstance.bind(listener);
        return sInstance;
    }

    /**
     * Creates a singleton instance of WatermarkManager.
     *
     * @param context Context of calling application
     * @param listener The listener will be called when the instance is ready or error occurs
     * @throws IllegalArgumentException if null is passed in as the context or listener argument
     */
    public static synchronized void create(Context context, final CreateListener<WatermarkManager> listener)
            throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }
        if (sInstance == null) {
            sInstance = new WatermarkManager(context);
        }
        // Wraps the CreateListener so that onReady delivers the singleton as it is when the
        // callback fires.
        sInstance.bind(new StatusListener() {
            @Override
            public void onReady() {
                listener.onCreate(sInstance);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    private WatermarkManager(Context context) {
        mOSSDKManager = OSSDKManager.getInstance(context);
    }

    private void bind(StatusListener listener) {
        mOSSDKManager.bindOSService(listener);
    }

    /**
     * Indicates if service is ready
     *
     * @return true if service is ready, otherwise false.
     */
    public boolean isReady() {
        return mOSSDKManager.isConnected();
    }

    /**
     * Shutdowns the connection to service.
     */
    public void close() {
        // sInstance is kept after unbinding; call getInstance or create again to bind before
        // sending further commands.
        mOSSDKManager.unbindOSService();
    }

    /**
     * OSSDK-WATERMARK AddWaterMark command for WaterMark APIs.
     *
     * @param watermarkKey the key identifying the watermark
     * @param watermarkMsg the watermark message
     * @throws HonOSException see HonOSException for detail error code.
     */
    public void add(String watermarkKey, String watermarkMsg) throws HonOSException {
        // These watermark methods are not synchronized, unlike the commands in
        // SystemConfigManager, so calls on the shared instance can run concurrently.
        Bundle params = new Bundle();
        params.putString("watermarkKey", watermarkKey);
        params.putString("watermarkMsg", watermarkMsg);
        // remove uses the same "watermarkKey" key, so a watermark can later be removed by the key
        // it was added with.
        mOSSDKManager.executeMethod("WATERMARK", "addWaterMark", params, OSConstant.METHOD_ID_ADD_WATERMARK);
    }

    /**
     * OSSDK-WATERMARK RemoveWaterMark command for WaterMark APIs.
     *
     * @param watermarkKey the key identifying the watermark
     * @throws HonOSException see HonOSException for detail error code.
     */
    public void remove(String watermarkKey) throws HonOSException {
        Bundle params = new Bundle();
        params.putString("watermarkKey", watermarkKey);
        mOSSDKManager.executeMethod("WATERMARK", "removeWaterMark", params, OSConstant.METHOD_ID_REMOVE_WATERMARK);
    }

    /**
     * OSSDK-WATERMARK ClearWaterMark command for WaterMark APIs.
     *
     * @throws HonOSException see HonOSException for detail error code.
     */
    public void clear() throws HonOSException {
        // This command takes no arguments, so null is passed instead of a Bundle.
        mOSSDKManager.executeMethod("WATERMARK", "clearWaterMark", null, OSConstant.METHOD_ID_CLEAR_WATERMARK);
    }

}
