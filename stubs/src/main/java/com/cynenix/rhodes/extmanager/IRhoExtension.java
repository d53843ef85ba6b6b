// Stand-in for the host framework's extension interface: the navigation callbacks of the web view.
package com.cynenix.rhodes.extmanager;

public interface IRhoExtension {
    void onNavigateStarted(IRhoWebView webView, String url);

    void onNavigateComplete(IRhoWebView webView, String url);
}
