package com.honeywell.osservice.sdk;

/**
 * Hears once whether the binding to HoneywellOSService is ready or failed.
 */
public interface StatusListener {
    void onReady();

    /**
     * Reached instead of onReady, never in addition to it.
     */
    void onError(String errorMessage);
}
