/*
 * Contract for filling a WebView's settings from the app's configuration.
 */
package com.cynenix.rhodes.webview;

import android.webkit.WebSettings;

import com.cynenix.rhodes.extmanager.IRhoConfig;

public interface IWebSettingsProvider {

    void fillSettings(final WebSettings settings, IRhoConfig rhoConfig);

}
