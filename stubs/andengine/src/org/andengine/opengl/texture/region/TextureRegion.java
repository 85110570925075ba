// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TextureRegion implements ITextureRegion {
	private final Bitmap mBitmap;
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;

	/**
	 * Takes the bitmap itself, where AndEngine's TextureRegion takes the texture it lies in.
	 */
	public TextureRegion(final Bitmap pBitmap, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mBitmap = pBitmap;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap getBitmap() {
		return this.mBitmap;
	}

	@Override
	public Rect getSourceRect() {
		return new Rect(Math.round(this.mTextureX), Math.round(this.mTextureY), Math.round(this.mTextureX + this.mWidth), Math.round(this.mTextureY + this.mHeight));
	}
}
