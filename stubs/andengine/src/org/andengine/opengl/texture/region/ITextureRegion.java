// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	Bitmap getBitmap();

	/** The region's part of its bitmap. */
	Rect getSourceRect();
}
