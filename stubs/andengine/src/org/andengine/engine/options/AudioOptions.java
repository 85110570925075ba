// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsMusic;

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}
}
