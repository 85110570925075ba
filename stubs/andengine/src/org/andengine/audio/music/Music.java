// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.audio.music;

/** No audio device here: playing is silent. */
public class Music {
	Music(final MusicManager pMusicManager) {
	}

	public void setLooping(final boolean pLooping) {
	}

	public void play() {
	}
}
