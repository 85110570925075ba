// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity with a size, rotated and scaled about its centre; it can be a touch area. */
public class RectangularShape extends Entity {
	protected final float mWidth;
	protected final float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScale();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScale();
	}

	@Override
	protected float getLocalCenterX() {
		return this.mWidth / 2;
	}

	@Override
	protected float getLocalCenterY() {
		return this.mHeight / 2;
	}

	/** The scaled bounds in scene coordinates: left, top, right, bottom. */
	private float[] getSceneBounds() {
		final float[] center = this.getSceneCenterCoordinates(new float[2]);
		final float halfWidth = this.getWidthScaled() / 2;
		final float halfHeight = this.getHeightScaled() / 2;
		return new float[] { center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight };
	}

	/** Whether the scaled bounds of the two overlap; never for null. */
	public boolean collidesWith(final RectangularShape pOtherShape) {
		if (pOtherShape == null) {
			return false;
		}
		final float[] a = this.getSceneBounds();
		final float[] b = pOtherShape.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] bounds = this.getSceneBounds();
		return pSceneX >= bounds[0] && pSceneX < bounds[2] && pSceneY >= bounds[1] && pSceneY < bounds[3];
	}

	/** Scene coordinates to the shape's own, unscaled ones. */
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final float[] center = this.getSceneCenterCoordinates(new float[2]);
		return new float[] { (pSceneX - center[0]) / this.getScale() + this.mWidth / 2, (pSceneY - center[1]) / this.getScale() + this.mHeight / 2 };
	}

	/** A touch inside a registered touch area; true takes it. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
