// Stand-in for the host framework's extension manager: keeps the listeners and extensions, holds
// the web view, tells the extensions of its navigation, and finds the app's resources by name.
package com.cynenix.rhodes.extmanager;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynenix.rhodes.RhodesApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RhoExtManager implements IRhoExtManager {
    private static RhoExtManager sInstance = new RhoExtManager();
    private final List<AbstractRhoListener> mListeners = new ArrayList<>();
    private final Map<String, IRhoExtension> mExtensions = new LinkedHashMap<>();
    private IRhoWebView mWebView;

    public static RhoExtManager getInstance() {
        return sInstance;
    }

    /** A new start of the application gets a new manager. */
    public static RhoExtManager newInstance() {
        sInstance = new RhoExtManager();
        return sInstance;
    }

    public static int getResourceId(String type, String name) {
        android.content.Context context = RhodesApplication.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    public void addRhoListener(AbstractRhoListener listener) {
        mListeners.add(listener);
    }

    public List<AbstractRhoListener> getRhoListeners() {
        return mListeners;
    }

    @Override
    public void registerExtension(String name, IRhoExtension extension) {
        mExtensions.put(name, extension);
    }

    public IRhoExtension getExtension(String name) {
        return mExtensions.get(name);
    }

    @Override
    public IRhoWebView getWebView() {
        return mWebView;
    }

    public void setWebView(final WebView view) {
        mWebView = new IRhoWebView() {
            public String getUrl() { return view.getUrl(); }
            public void loadUrl(String url) { view.loadUrl(url); }
            public void reload() { view.reload(); }
            public WebView getView() { return view; }
        };
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                for (IRhoExtension extension : mExtensions.values()) {
                    extension.onNavigateStarted(mWebView, url);
                }
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                for (IRhoExtension extension : mExtensions.values()) {
                    extension.onNavigateComplete(mWebView, url);
                }
            }
        });
    }
}
