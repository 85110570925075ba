/*
 * Sprite tied to a dynamic circular Box2D body created in the given physics world. Each
 * constructor builds the body from the sprite and registers a connector, so the simulation moves
 * and rotates the sprite. The scaled constructor first applies the same radius*(1-scale) offset as
 * the other pieces.
 */
package tamas.gajdo.labyrinthgt.model;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ball extends Sprite {
	/**
	 * Density 1, elasticity 0.1 and friction 0.5, in the argument order of
	 * PhysicsFactory.createFixtureDef.
	 */
	final FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(1, 0.1f, 0.5f);
	public Body body;
	private static int radius = 60;
	
	public Ball(final float pX, final float pY, final TextureRegion pTextureRegion, PhysicsWorld pWorld, VertexBufferObjectManager myVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, myVertexBufferObjectManager);
		
		this.body = PhysicsFactory.createCircleBody(pWorld, this, BodyDef.BodyType.DynamicBody, ballFixtureDef);

		// Stores the Ball on its body, so code holding only the Box2D body can get back to the
		// sprite.
		this.body.setUserData(this);
		// Damping of 0.7 bleeds off velocity over time, so the ball slows and stops once no force
		// acts on it.
		this.body.setLinearDamping(0.7f);

		// Both flags are true, so the body drives the sprite's position and its rotation.
		pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
	}

	public Ball(float pX, float pY, TextureRegion pTextureRegion,
			PhysicsWorld pWorld,
			VertexBufferObjectManager myVertexBufferObjectManager, float scale) {
		// With scale 0.8 the sprite is placed 12 pixels left and up of (pX, pY).
		super(pX-radius*(1-scale), pY-radius*(1-scale), pTextureRegion, myVertexBufferObjectManager);
		this.setScale(scale);
		
		this.body = PhysicsFactory.createCircleBody(pWorld, this, BodyDef.BodyType.DynamicBody, ballFixtureDef);

		this.body.setUserData(this);
		this.body.setLinearDamping(0.7f);

		pWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
}
}
