/*
 * Marker interface for per-id API objects; it adds nothing to IRhoApiObject.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.IRhoApiObject;

public interface ITaubrowser extends IRhoApiObject {
}
