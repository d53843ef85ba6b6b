package com.honeywell.osservice.sdk;

import android.os.Bundle;

/**
 * Receives each answer of an asynchronous call on the main thread.
 */
public interface OSSDKCallback {
    /**
     * Called for each progress answer and once for the final one; answers after that are dropped.
     */
    void onResult(Bundle result);
}
