package com.honeywell.osservice.sdk;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.honeywell.serialmanager.ISerialManager;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Gives access to the serial ports through the system serial service
 */
public class SerialManager {
    
    private static final String TAG = "SerialManager";
    private static final String REMOTE_SERVICE_NAME = "hon_serial_service";

    private ISerialManager mService = null;

    /**
     * Looks up the service binder through android.os.ServiceManager by reflection. A reflection
     * failure is logged, and it or a missing service throws IllegalStateException out of the
     * constructor.
     */
    private SerialManager() {
        try {
            Log.d(TAG, "HoneywellOSService SerialManager()");
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getDeclaredMethod("getService", String.class);
            // getService is static, so the receiver passed to invoke is ignored.
            mService = ISerialManager.Stub.asInterface((IBinder) getService.invoke(serviceManager, REMOTE_SERVICE_NAME));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "ClassNotFoundException", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "NoSuchMethodException", e);
        }
        if (mService == null) {
            throw new IllegalStateException("Failed to find ISerialManager by name [" + REMOTE_SERVICE_NAME + "]");
        }
    }



    /**
     * Create a new SerialManager instance.
     * @hide
     */
    public synchronized static SerialManager getInstance() {
        // Not cached: every call makes a new instance and repeats the lookup.
        return new SerialManager();
    }


    /**
     * get serial ports
     * 
     * @return array of serial ports.
     */
     public String[] getSerialPorts() {
        // Returns an empty array when the service call fails with RemoteException.
        String[] serialports = new String[0];
        try {
            serialports = mService.getSerialPorts();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException", e);
        }
        return serialports;
    }

    /**
     * Throws IOException when the service returns -1. Returns null if the service call fails with
     * RemoteException.
     */
    public SerialPort openSerialPort(String name) throws IOException {
        SerialPort port = null;
        try {
            int fd = mService.openSerialPort(name);
            if (fd == -1) {
                throw new IOException("Could not open serial port " + name);
            }
            port = new SerialPort(mService, name);
            port.open(fd);
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException", e);
        }
        return port;
    }
}
