/*
 * Factory contract that hands out per-id ITaubrowser objects by id and the one
 * ITaubrowserSingleton.
 */
package com.velmelia.taubrowser;

import com.cynenix.rhodes.api.IRhoApiFactory;
import com.cynenix.rhodes.api.IRhoApiSingletonFactory;

public interface ITaubrowserFactory extends IRhoApiFactory<ITaubrowser>, IRhoApiSingletonFactory<ITaubrowserSingleton> {
	ITaubrowser getApiObject(String id);
	ITaubrowserSingleton getApiSingleton();
}
