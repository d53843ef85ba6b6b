package com.honeywell.osservice.sdk;

import java.util.concurrent.TimeUnit;

/**
 * The pending result of one call to the service.
 */
public interface OSSDKFuture<T> {
    boolean cancel();

    boolean isCanceled();

    /**
     * A failed call surfaces as HonOSException with its code, not as a result.
     */
    T getResult() throws HonOSException;

    T getResult(long timeout, TimeUnit unit) throws HonOSException;
}
