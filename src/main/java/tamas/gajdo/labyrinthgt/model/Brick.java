/*
 * Wall piece: an animated sprite backed by a static Box2D box body, so the simulation does not
 * move it but other bodies collide with it. Both constructors build the body, set the "brick" tag
 * and register a physics connector. The scaled constructor first applies the radius*(1-scale)
 * offset shared by the other pieces.
 */
package tamas.gajdo.labyrinthgt.model;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Brick extends AnimatedSprite {
	final FixtureDef brickFixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.5f);
	public Body body;
	private static int radius = 60;
	
	public Brick(final float pX, final float pY, final ITiledTextureRegion pTextureRegion, PhysicsWorld pWorld, VertexBufferObjectManager myVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, myVertexBufferObjectManager);
		
		// A static body has no mass in the simulation, so the fixture's density does not matter;
		// its friction and elasticity still apply in contacts.
		this.body = PhysicsFactory.createBoxBody(pWorld, this, BodyDef.BodyType.StaticBody, brickFixtureDef);

		// The tag goes on the sprite, not on the body, unlike Ball, which stores itself on its
		// body.
		this.setUserData("brick");

		pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
	}
	public Brick(float pX, float pY, ITiledTextureRegion pTextureRegion,
			PhysicsWorld pWorld,
			VertexBufferObjectManager myVertexBufferObjectManager, float scale) {
		// Same offset rule as Ball and Arrow: with scale 0.5 the sprite is placed 30 pixels left
		// and up.
		super(pX-radius*(1-scale), pY-radius*(1-scale), pTextureRegion, myVertexBufferObjectManager);
		this.setScale(scale);
		
		this.body = PhysicsFactory.createBoxBody(pWorld, this, BodyDef.BodyType.StaticBody, brickFixtureDef);

		this.setUserData("brick");

		pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
}
}
