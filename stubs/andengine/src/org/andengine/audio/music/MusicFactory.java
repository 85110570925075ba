// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Music from an asset file, which must be there. */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music(pMusicManager);
	}
}
