// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, BILINEAR
}
