// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.entity;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;

/**
 * A node of the scene graph: a position, a rotation and a scale about its centre, a z-index and
 * children drawn after it in their order. Parents are taken to be neither scaled nor rotated.
 */
public class Entity {
	protected float mX;
	protected float mY;
	private float mRotation;
	private float mScale = 1;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScale() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	/** The centre that rotation and scale keep in place, in local coordinates. */
	protected float getLocalCenterX() {
		return 0;
	}

	protected float getLocalCenterY() {
		return 0;
	}

	public float[] getSceneCenterCoordinates(final float[] pReuse) {
		float x = this.getLocalCenterX();
		float y = this.getLocalCenterY();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			x += entity.mX;
			y += entity.mY;
		}
		pReuse[0] = x;
		pReuse[1] = y;
		return pReuse;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		pEntity.detachSelf();
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	/** Orders the children by z-index, lowest first (drawn first); equal ones keep their order. */
	public void sortChildren() {
		this.mChildren.sort((pA, pB) -> Integer.compare(pA.mZIndex, pB.mZIndex));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void draw(final Canvas pCanvas, final GLState pGLState, final Camera pCamera) {
		pCanvas.save();
		pCanvas.translate(this.mX, this.mY);
		pCanvas.rotate(this.mRotation, this.getLocalCenterX(), this.getLocalCenterY());
		pCanvas.scale(this.mScale, this.mScale, this.getLocalCenterX(), this.getLocalCenterY());
		this.onDrawSelf(pCanvas, pGLState, pCamera);
		for (final Entity child : this.mChildren) {
			child.draw(pCanvas, pGLState, pCamera);
		}
		pCanvas.restore();
	}

	protected void onDrawSelf(final Canvas pCanvas, final GLState pGLState, final Camera pCamera) {
	}
}
