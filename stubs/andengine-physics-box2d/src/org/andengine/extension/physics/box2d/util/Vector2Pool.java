// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d), written from this game's calls;
// the physics itself is libGDX's Box2D (com.badlogic.gdx.physics.box2d).
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

/** Reused vectors, from libGDX's pool. */
public class Vector2Pool {
	private static final Pool<Vector2> POOL = new Pool<Vector2>() {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	public static Vector2 obtain(final float pX, final float pY) {
		return POOL.obtain().set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		POOL.free(pVector2);
	}
}
