/*
 * Animated exit marker, placed with the shared rule: it is shifted by radius*(1-scale) and then
 * scaled. It creates no physics body.
 */
package tamas.gajdo.labyrinthgt.model;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Exit extends AnimatedSprite {
	final FixtureDef brickFixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.5f);
	private static int radius = 60;
	
	public Exit(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager myVertexBufferObjectManager, float scale) {
		super(pX-radius*(1-scale), pY-radius*(1-scale), pTextureRegion, myVertexBufferObjectManager);
		this.setScale(scale);	}

}
