// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.engine.options.resolutionpolicy;

import android.graphics.RectF;

/** Keeps the camera's ratio: the largest area of that ratio, centred in the view. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	public RectF measure(final int pViewWidth, final int pViewHeight) {
		float width = pViewWidth;
		float height = pViewHeight;
		if (width / height > this.mRatio) {
			width = height * this.mRatio;
		} else {
			height = width / this.mRatio;
		}
		final float left = (pViewWidth - width) / 2;
		final float top = (pViewHeight - height) / 2;
		return new RectF(left, top, left + width, top + height);
	}
}
