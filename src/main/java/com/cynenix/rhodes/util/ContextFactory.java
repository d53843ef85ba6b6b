/*
 * Hands out three Android contexts through static getters: the running service, the application,
 * and the activity used for UI work.
 */
package com.cynenix.rhodes.util;

import android.content.Context;

import com.cynenix.rhodes.RhodesActivity;
import com.cynenix.rhodes.RhodesApplication;
import com.cynenix.rhodes.RhodesService;

public class ContextFactory {

    public static Context getContext() {
        return RhodesService.getInstance();
    }

    public static Context getAppContext() {
        return RhodesApplication.getContext();
    }
    public static Context getUiContext() {
        return RhodesActivity.getContext();
    }
}
