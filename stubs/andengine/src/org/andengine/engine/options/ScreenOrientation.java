// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
