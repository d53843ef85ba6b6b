// Stand-in for the host framework's extension manager interface.
package com.cynenix.rhodes.extmanager;

public interface IRhoExtManager {
    void addRhoListener(AbstractRhoListener listener);

    void registerExtension(String name, IRhoExtension extension);

    IRhoWebView getWebView();
}
