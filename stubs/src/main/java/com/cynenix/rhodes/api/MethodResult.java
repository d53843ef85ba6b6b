// Stand-in for the host framework's MethodResult: keeps what was set, as the JavaScript side
// would receive it.
package com.cynenix.rhodes.api;

public class MethodResult implements IMethodResult {
    private boolean mSet;
    private Object mValue;
    private Throwable mError;

    public void set() {
        mSet = true;
    }

    public void set(boolean value) {
        mSet = true;
        mValue = value;
    }

    public void set(String value) {
        mSet = true;
        mValue = value;
    }

    public void set(Throwable error) {
        mSet = true;
        mError = error;
    }

    public boolean isSet() {
        return mSet;
    }

    public Object getValue() {
        return mValue;
    }

    public Throwable getError() {
        return mError;
    }

    @Override
    public String toString() {
        return !mSet ? "(nothing set)" : mError != null ? "error: " + mError : mValue == null ? "ok" : String.valueOf(mValue);
    }
}
