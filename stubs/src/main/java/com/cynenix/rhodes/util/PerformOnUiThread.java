// Stand-in for the host framework's helper that runs code on the UI thread.
package com.cynenix.rhodes.util;

import android.os.Handler;
import android.os.Looper;

public class PerformOnUiThread {
    public static void exec(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void exec(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
