// Stand-in for the host framework's Application: does the host's part of start-up, which is to
// create the extension's listener and hand it the extension manager.
package com.cynenix.rhodes;

import android.app.Application;
import android.content.Context;

import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.mitetix.RhoListener;

public class RhodesApplication extends Application {
    private static RhodesApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        new RhoListener().onCreateApplication(RhoExtManager.newInstance());
    }
}
