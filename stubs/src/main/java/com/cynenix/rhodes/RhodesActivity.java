// Stand-in for the host framework's Activity: its content is a FrameLayout holding the web view,
// overlays are added over it, listeners hear of each intent, and it keeps the kiosk-mode state.
// Its web view marks its editors with privateImeOptions "tau browser!", so TauKeyboard shows them
// the transparent keyboard.
package com.cynenix.rhodes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.cynenix.rhodes.extmanager.AbstractRhoListener;
import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.cynenix.rhodes.kioskservices.IKioskMode;

public class RhodesActivity extends Activity implements IKioskMode {
    private static RhodesActivity sInstance;
    private FrameLayout mContent;
    private boolean mKioskMode;

    public static Context getContext() {
        return sInstance;
    }

    public static RhodesActivity safeGetInstance() {
        return sInstance;
    }

    public Context getCurrentContextForUI() {
        return this;
    }

    public void addContentViewInner(View view, ViewGroup.LayoutParams params) {
        mContent.addView(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        mContent = new FrameLayout(this);
        WebView webView = new WebView(this) {
            @Override
            public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
                InputConnection connection = super.onCreateInputConnection(outAttrs);
                outAttrs.privateImeOptions = "tau browser!";
                return connection;
            }
        };
        mContent.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(mContent);
        RhoExtManager.getInstance().setWebView(webView);
        for (AbstractRhoListener listener : RhoExtManager.getInstance().getRhoListeners()) {
            listener.onCreate(this, getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        for (AbstractRhoListener listener : RhoExtManager.getInstance().getRhoListeners()) {
            listener.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isKioskMode() {
        return mKioskMode;
    }

    @Override
    public void startKioskMode() {
        mKioskMode = true;
    }

    @Override
    public void stopKioskMode() {
        mKioskMode = false;
    }
}
