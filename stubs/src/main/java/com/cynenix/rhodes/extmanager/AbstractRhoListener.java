// Stand-in for the host framework's listener base: the host calls it at start and on each intent.
package com.cynenix.rhodes.extmanager;

import android.content.Intent;

import com.cynenix.rhodes.RhodesActivity;

public abstract class AbstractRhoListener {
    public void onCreateApplication(IRhoExtManager extManager) {
    }

    public void onCreate(RhodesActivity activity, Intent intent) {
    }

    public void onNewIntent(RhodesActivity activity, Intent intent) {
    }
}
