// Stand-in for the host framework's configuration; only passed through here.
package com.cynenix.rhodes.extmanager;

public interface IRhoConfig {
}
