// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
