/*
 * Checks that starting the application registers the extension under taubrowser, puts the listener
 * first and installs an API factory.
 */
package com.mitetix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cynenix.rhodes.extmanager.RhoExtManager;
import com.velmelia.taubrowser.TaubrowserFactorySingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void startRegistersExtensionListenerAndApiFactory() {
        // The application has started before the test; start it again from a clean state.
        TaubrowserFactorySingleton.setInstance(null);
        // Run again after clearing the factory, so the non-null check below proves onCreate set
        // it.
        RuntimeEnvironment.getApplication().onCreate();
        RhoExtManager manager = RhoExtManager.getInstance();
        assertTrue(manager.getExtension("taubrowser") instanceof Browser);
        assertTrue(manager.getRhoListeners().get(0) instanceof RhoListener);
        assertNotNull(TaubrowserFactorySingleton.getInstance());
    }
}
