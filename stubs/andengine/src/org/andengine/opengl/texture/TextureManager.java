// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.texture;

/** Nothing to manage without GL: a plain holder handed to the atlases. */
public class TextureManager {
}
