// Stand-in for the host framework's Logger: writes to Android's log.
package com.cynenix.rhodes;

import android.util.Log;

public class Logger {
    public static void T(String tag, String message) {
        Log.d(tag, message);
    }

    public static void I(String tag, String message) {
        Log.i(tag, message);
    }

    public static void E(String tag, String message) {
        Log.e(tag, message);
    }
}
