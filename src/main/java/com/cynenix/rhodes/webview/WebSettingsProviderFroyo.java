package com.cynenix.rhodes.webview;

/**
 * Adds nothing to WebSettingsProviderEclairMR1.
 */
public class WebSettingsProviderFroyo extends WebSettingsProviderEclairMR1 {
}
