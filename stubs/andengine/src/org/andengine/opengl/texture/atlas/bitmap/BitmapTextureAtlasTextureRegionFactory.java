// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions read from the assets: the whole image, or its equal tiles, row by row. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The atlas and the texture x and y are ignored: the region is the whole decoded bitmap, where
	 * AndEngine places the image in the atlas at that point.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final Bitmap bitmap = decodeAsset(pContext, pAssetPath);
		return new TextureRegion(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * The atlas and its x and y are ignored here too; each tile only points into the one decoded
	 * bitmap.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final Bitmap bitmap = decodeAsset(pContext, pAssetPath);
		final float tileWidth = (float) bitmap.getWidth() / pTileColumns;
		final float tileHeight = (float) bitmap.getHeight() / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(bitmap, column * tileWidth, row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(tiles);
	}

	private static Bitmap decodeAsset(final Context pContext, final String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("not an image");
			}
			return bitmap;
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap from asset " + sAssetBasePath + pAssetPath, e);
		}
	}
}
