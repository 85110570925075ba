// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.audio.music;

/** No audio device here: a plain holder handed to the music it makes. */
public class MusicManager {
}
