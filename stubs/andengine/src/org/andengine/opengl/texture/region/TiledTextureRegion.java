// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(final TextureRegion... pTiles) {
		this.mTiles = pTiles;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTiles[pTileIndex];
	}

	/**
	 * These four always answer for tile 0, where AndEngine's TiledTextureRegion answers for its
	 * current tile index.
	 */
	@Override
	public float getWidth() {
		return this.mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return this.mTiles[0].getHeight();
	}

	@Override
	public Bitmap getBitmap() {
		return this.mTiles[0].getBitmap();
	}

	@Override
	public Rect getSourceRect() {
		return this.mTiles[0].getSourceRect();
	}
}
