package com.game.engine;

import java.util.ArrayDeque;

import android.opengl.Matrix;

import com.app.graphics.Frame;

/**
 * A node of a model's tree: a mesh, or a bone that meshes hang from. Keeps its local transform, the
 * world transform worked out when its group updates or draws, whether it is drawn (visible) and
 * updated (enabled), its textures and the shader it is drawn with.
 */
public class MeshObject {
	public final String name;
	/** Place of the mesh among the meshes of the file, the texture bindAllTextures gives it; -1 for a bone. */
	public final int index;
	public MeshObject parent;
	public boolean visible = true;
	public boolean enabled = true;
	public Frame texture, lightmap, normalMap, specularMap;
	/** Local transform, column-major. */
	public final float[] transform = new float[16];
	public final float[] world = new float[16];
	public int shaderId;
	public Renderable renderable;
	public boolean background, doubleSided;
	private final ArrayDeque<float[]> saved = new ArrayDeque<>();

	public MeshObject(String name, int index) {
		this.name = name;
		this.index = index;
		Matrix.setIdentityM(transform, 0);
		Matrix.setIdentityM(world, 0);
	}

	public void hide() {
		setVisible(false);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Hangs this node from another (a bone): it moves with it from then on. */
	public void attachTo(MeshObject node) {
		parent = node;
	}

	public void setShader(int shaderId, Renderable renderable) {
		this.shaderId = shaderId;
		this.renderable = renderable;
	}

	/** Drawn behind everything else (sky). */
	public void setBackground() {
		background = true;
	}

	public void setDoubleSided(boolean doubleSided) {
		this.doubleSided = doubleSided;
	}

	public void setTransform(float[] m) {
		System.arraycopy(m, 0, transform, 0, 16);
	}

	/** Back to no transform of its own. */
	public void clearTransform() {
		Matrix.setIdentityM(transform, 0);
	}

	public void pushTransform() {
		saved.push(transform.clone());
	}

	public void popTransform() {
		setTransform(saved.pop());
	}

	/** world = base, then the transforms from the root of the tree down to this node. */
	void updateWorld(float[] base) {
		if (parent == null) {
			Matrix.multiplyMM(world, 0, base, 0, transform, 0);
		} else {
			parent.updateWorld(base);
			Matrix.multiplyMM(world, 0, parent.world, 0, transform, 0);
		}
	}
}
