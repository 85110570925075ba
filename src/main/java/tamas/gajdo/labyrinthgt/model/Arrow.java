/*
 * Animated sprite shifted by radius*(1-scale) before scaling, the same placement rule used by the
 * ball, brick and exit. For example, scale 0.5 moves it 30 pixels left and up.
 */
package tamas.gajdo.labyrinthgt.model;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Arrow extends AnimatedSprite{
	private static int radius = 60;
	public Arrow(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager myVertexBufferObjectManager, float scale) {
		super(pX-radius*(1-scale), pY-radius*(1-scale), pTextureRegion, myVertexBufferObjectManager);
		this.setScale(scale);
	}

}
