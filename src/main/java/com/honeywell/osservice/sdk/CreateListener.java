package com.honeywell.osservice.sdk;

/**
 * Receives a manager from its create() once the service is connected, or the error.
 */
public interface CreateListener<T> {
    void onCreate(T manager);

    /**
     * For example "HoneywellOSService not connected" when the binding fails.
     */
    void onError(String errorMessage);
}
