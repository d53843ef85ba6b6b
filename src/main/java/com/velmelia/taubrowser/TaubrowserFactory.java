/*
 * Fills in RhoApiFactory's creation methods: one builds the shared TaubrowserSingleton, the other
 * a fresh Taubrowser for each requested id.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.RhoApiFactory;

public class TaubrowserFactory extends RhoApiFactory<Taubrowser, TaubrowserSingleton> implements ITaubrowserFactory {

	@Override
	protected TaubrowserSingleton createSingleton() {
		return new TaubrowserSingleton(this);
	}

	@Override
	protected Taubrowser createApiObject(String id) {
		return new Taubrowser(id);
	}
}
