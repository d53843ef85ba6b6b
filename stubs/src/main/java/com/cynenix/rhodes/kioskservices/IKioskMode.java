// Stand-in for the host framework's kiosk-mode interface.
package com.cynenix.rhodes.kioskservices;

public interface IKioskMode {
    boolean isKioskMode();

    void startKioskMode();

    void stopKioskMode();
}
