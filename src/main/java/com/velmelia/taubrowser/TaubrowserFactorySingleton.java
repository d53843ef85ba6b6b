/*
 * Static holder for one factory; getInstance yields null until setInstance stores one, and each
 * later setInstance replaces it.
 */
package com.velmelia.taubrowser;

public class TaubrowserFactorySingleton {
	private static ITaubrowserFactory mFactory = null;
	
	@SuppressWarnings("unused")
	public static void setInstance(ITaubrowserFactory factory) {
		mFactory = factory;
	}
	
	public static ITaubrowserFactory getInstance() {
		return mFactory;
	}
}
