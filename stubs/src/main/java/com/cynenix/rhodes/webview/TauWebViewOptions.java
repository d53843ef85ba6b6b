// Stand-in for the host framework's per-url web view options: keeps each mask's options.
package com.cynenix.rhodes.webview;

import java.util.HashMap;
import java.util.Map;

public class TauWebViewOptions {
    private static final TauWebViewOptions sInstance = new TauWebViewOptions();
    private final Map<String, Map<String, String>> mOptions = new HashMap<>();

    public static TauWebViewOptions getInstance() {
        return sInstance;
    }

    public synchronized void addUrlOptions(String mask, Map<String, String> options) {
        mOptions.put(mask, options);
    }

    public synchronized Map<String, String> getUrlOptions(String mask) {
        return mOptions.get(mask);
    }
}
