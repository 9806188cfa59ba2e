package com.game.engine;

/**
 * What a mesh is drawn for: sets the uniforms of the mesh's shader program just before the mesh is
 * drawn with it.
 */
public interface Renderable {
	void setShaderUniforms(int shaderId);
}
