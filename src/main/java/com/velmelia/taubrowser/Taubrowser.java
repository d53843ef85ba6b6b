/*
 * Per-id API object built by TaubrowserFactory; it just passes its id upward.
 */
package com.velmelia.taubrowser;

public class Taubrowser extends TaubrowserBase implements ITaubrowser {
	public Taubrowser(String id) {
		super(id);
	}

}
