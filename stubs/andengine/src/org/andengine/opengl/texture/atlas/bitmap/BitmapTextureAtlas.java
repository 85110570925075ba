// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Without GL there is nothing to upload: the regions made in it hold their own bitmaps. */
public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void load() {
	}
}
