package com.honeywell.osservice.sdk;

/**
 * Thrown by the managers; the error code is one of ErrorCode's or the service's own.
 */
public class HonOSException extends Exception {
    private final int mErrorCode;

    public HonOSException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    /**
     * An error response's own code, such as 12345, comes back unchanged.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
