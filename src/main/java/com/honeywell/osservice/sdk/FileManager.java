package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Bundle;

import java.io.File;

import com.honeywell.osservice.data.OSConstant;

/**
 * Used to copy file
 */
public class FileManager {
    private static final String TAG = FileManager.class.getSimpleName();
    private static FileManager sInstance = null;
    private final OSSDKManager mOSSDKManager;

    /**
     * get FileManager instance
     *
     * @param context The context of source app.
     *
     * @return the shared FileManager instance.
     *
     * @throws IllegalArgumentException if the context is null
     */
    public static synchronized FileManager getInstance(Context context) throws IllegalArgumentException {
        return getInstance(context, null);
    }

    /**
     * Each call binds again, so repeated getInstance calls all go through bindOSService.
     */
    private static synchronized FileManager getInstance(Context context, StatusListener statusListener)
            throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null");
        }

        if (sInstance == null) {
            sInstance = new FileManager(context);
        }
        sInstance.bind(statusListener);

        return sInstance;
    }

    /**
     * create FileManager instance
     * It is an asynchronous operation, the instance is delivered through the given createListener
     *
     * @param context The context of source app
     * @param createListener the listener to get FileManager instance and service error when create instance
     *
     * @throws IllegalArgumentException if the context or createListener is null
     */
    public static synchronized void create(Context context, CreateListener<FileManager> createListener)
            throws IllegalArgumentException {
        if (context == null || createListener == null) {
            throw new IllegalArgumentException("context and listener should not be null");
        }

        if (sInstance == null) {
            sInstance = new FileManager(context);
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

    private FileManager(Context context) {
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
     * User needs to call getInstance again to reconnect the FileManager
     */
    public void close() {
        mOSSDKManager.unbindOSService();
    }

    /**
     * copy srcFile from local space to destFile in /storage/IPSM
     *
     * @param srcFile      the source file path
     * @param destFile     the destination file path
     * @param callback the callback to notify client that the result for this method call
     *
     * @return Bundle to indicate the result of the method;
     *              an empty Bundle when a callback is given
     * @throws HonOSException  Please distinguish the exception according to the errorCode:
     * ErrorCode.ERROR_CODE_OS_SERVICE_NOT_CONNECTED,
     * ErrorCode.ERROR_CODE_PARAMS_INVALID,
     * ErrorCode.ERROR_CODE_NO_PERMISSION,
     * ErrorCode.ERROR_CODE_MODULE_NAME_INVALID,
     * ErrorCode.ERROR_CODE_METHOD_ID_INVALID,
     * @throws IllegalArgumentException if the srcFile is invalid or destFile is empty or not begin with /storage/IPSM
     * User should handle these IllegalArgumentExceptions by his app.
     */
    public synchronized Bundle copyToIPSM(File srcFile, String destFile,
                                          OSSDKCallback callback) throws HonOSException, IllegalArgumentException{
        // These checks run locally before any service call, so an invalid argument throws
        // IllegalArgumentException and never a HonOSException.
        if (srcFile == null) {
            throw new IllegalArgumentException("Source file cannot be null");
        }

        if (!srcFile.exists()) {
            throw new IllegalArgumentException("Source file doesn't exist in the path");
        }

        if (srcFile.isDirectory()) {
            throw new IllegalArgumentException("Source file should not be a directory");
        }

        // A plain prefix check also accepts paths such as "/storage/IPSMx".
        final String IPSM_PATH = "/storage/IPSM";
        if (destFile == null || destFile.isEmpty()) {
            throw new IllegalArgumentException("Destination file is null or empty string");
        } else if (!destFile.startsWith(IPSM_PATH)) {
            throw new IllegalArgumentException("Destination file does not start with /storage/IPSM");
        } else if(srcFile.toString().equals(destFile)) {
            throw new IllegalArgumentException("File already exists");
        }

        Bundle bundle = new Bundle();
        // The source is sent as an absolute path, while the destination is sent exactly as given.
        bundle.putString("filemanager_src_file", srcFile.getAbsolutePath());
        bundle.putString("filemanager_dest_file", destFile);

        // A callback selects the async method ID 7027 and returns an empty bundle at once; without
        // one the call blocks on ID 7026 and returns the service result.
        if (callback != null) {
            // The copy is routed to the "SYSTEMCONFIG" module, not to a file module.
            mOSSDKManager.executeMethodForAsyncResult("SYSTEMCONFIG",
                    "copyToIPSM",
                    bundle,
                    OSConstant.METHOD_ID_COPY_TO_IPSM_WITH_CALLBACK,
                    callback);
            return new Bundle();
        } else {
            bundle = mOSSDKManager.executeMethod("SYSTEMCONFIG",
                    "copyToIPSM",
                    bundle,
                    OSConstant.METHOD_ID_COPY_TO_IPSM);
            return bundle;
        }
    }
}
