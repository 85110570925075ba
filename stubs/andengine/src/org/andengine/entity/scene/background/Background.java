// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.entity.scene.background;

import android.graphics.Color;

/** A plain colour, its parts from 0 to 1. */
public class Background {
	private final int mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = Color.rgb(Math.round(pRed * 255), Math.round(pGreen * 255), Math.round(pBlue * 255));
	}

	public int getColor() {
		return this.mColor;
	}
}
