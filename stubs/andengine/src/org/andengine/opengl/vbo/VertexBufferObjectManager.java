// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.opengl.vbo;

/** Nothing to manage without GL: a plain holder handed to the entities. */
public class VertexBufferObjectManager {
}
