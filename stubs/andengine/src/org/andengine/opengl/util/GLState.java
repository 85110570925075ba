// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.util;

import android.graphics.Paint;

/** The drawing state of one frame: the paint that sprites draw with. */
public class GLState {
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public Paint getPaint() {
		return this.mPaint;
	}

	public void enableDither() {
		this.mPaint.setDither(true);
	}
}
