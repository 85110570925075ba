// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A white filled rectangle. */
public class Rectangle extends RectangularShape {
	private final Paint mPaint = new Paint();

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onDrawSelf(final Canvas pCanvas, final GLState pGLState, final Camera pCamera) {
		pCanvas.drawRect(0, 0, this.mWidth, this.mHeight, this.mPaint);
	}
}
