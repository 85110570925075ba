// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.audio.music;

/** No audio device here: playing is recorded, not heard. */
public class Music {
	private boolean mLooping;
	private boolean mPlaying;

	Music(final MusicManager pMusicManager) {
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void play() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
