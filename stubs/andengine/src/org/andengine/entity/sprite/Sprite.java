// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Draws its texture region at the region's size. */
public class Sprite extends RectangularShape {
	private final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pVertexBufferObjectManager);
		this.mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** The region drawn now. */
	protected ITextureRegion getDrawnTextureRegion() {
		return this.mTextureRegion;
	}

	/**
	 * Empty in this stub, so an override loses nothing by not calling super; in AndEngine,
	 * Sprite.preDraw binds the texture and the vertex buffer, so overrides there call super first.
	 */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	@Override
	protected void onDrawSelf(final Canvas pCanvas, final GLState pGLState, final Camera pCamera) {
		this.preDraw(pGLState, pCamera);
		final ITextureRegion region = this.getDrawnTextureRegion();
		pCanvas.drawBitmap(region.getBitmap(), region.getSourceRect(), new RectF(0, 0, this.mWidth, this.mHeight), pGLState.getPaint());
	}
}
