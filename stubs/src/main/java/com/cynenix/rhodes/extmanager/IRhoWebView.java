// Stand-in for the host framework's web view interface.
package com.cynenix.rhodes.extmanager;

import android.webkit.WebView;

public interface IRhoWebView {
    String getUrl();

    void loadUrl(String url);

    void reload();

    WebView getView();
}
