/*
 * Base for per-id objects that passes the id to RhoApiObject unchanged.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.RhoApiObject;

public class TaubrowserBase extends RhoApiObject {
	public TaubrowserBase(String id) {
		super(id);
	}
}
