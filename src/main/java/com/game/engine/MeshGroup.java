package com.game.engine;

import android.opengl.Matrix;

import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.game.graphics.Model;

/**
 * One placed copy of a Model: where it stands, its turn about the vertical axis and its scale,
 * the textures bound to its meshes, and its drawing through the renderer (Canvas). The meshes are
 * the model's own, so what is bound or set on them holds for every group on that model.
 */
public class MeshGroup {
	public Model model;
	private float x, y, z, rotation, scaleX = 1, scaleY = 1, scaleZ = 1;
	private final float[] matrix = new float[16];

	/** textures and lightmaps as in bindAllTextures; null binds nothing. */
	public MeshGroup(Model model, Frame[] textures, Frame[] lightmaps) {
		this.model = model;
		bindAllTextures(textures, lightmaps);
	}

	public MeshObject getMesh(String name, boolean ignoreCase) {
		return model.findNode(name, ignoreCase);
	}

	public MeshObject findMesh(String name, boolean ignoreCase) {
		return getMesh(name, ignoreCase);
	}

	public void bindTextures(String name, Frame texture, Frame lightmap) {
		MeshObject mesh = getMesh(name, false);
		mesh.texture = texture;
		mesh.lightmap = lightmap;
	}

	/** Mesh k of the model file gets textures[k] and lightmaps[k], where the arrays reach. */
	public void bindAllTextures(Frame[] textures, Frame[] lightmaps) {
		if (model.meshes == null)
			return;
		for (MeshObject mesh : model.meshes) {
			if (textures != null && mesh.index < textures.length)
				mesh.texture = textures[mesh.index];
			if (lightmaps != null && mesh.index < lightmaps.length)
				mesh.lightmap = lightmaps[mesh.index];
		}
	}

	public void bindTexture(String name, boolean ignoreCase, Frame texture) {
		getMesh(name, ignoreCase).texture = texture;
	}

	public void setTextures(String name, Frame texture, Frame lightmap, Frame normalMap, Frame specularMap) {
		MeshObject mesh = getMesh(name, false);
		mesh.texture = texture;
		mesh.lightmap = lightmap;
		mesh.normalMap = normalMap;
		mesh.specularMap = specularMap;
	}

	public void setPosition(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Degrees about the vertical axis. */
	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setScale(float scale) {
		setScale(scale, scale, scale);
	}

	public void setScale(float x, float y, float z) {
		scaleX = x;
		scaleY = y;
		scaleZ = z;
	}

	/** Works out the world transform of every enabled node: the group's placement, then the tree's transforms. */
	public void update() {
		if (model.nodes == null)
			return;
		Matrix.setIdentityM(matrix, 0);
		Matrix.translateM(matrix, 0, x, y, z);
		Matrix.rotateM(matrix, 0, rotation, 0, 1, 0);
		Matrix.scaleM(matrix, 0, scaleX, scaleY, scaleZ);
		for (MeshObject node : model.nodes)
			if (node.enabled)
				node.updateWorld(matrix);
	}

	/** Hands the visible meshes to the renderer in drawing order, their textures loaded first. */
	public void draw(Canvas canvas) {
		update();
		if (model.meshes == null)
			return;
		for (MeshObject mesh : model.meshes) {
			if (!mesh.visible)
				continue;
			for (Frame f : new Frame[] { mesh.texture, mesh.lightmap, mesh.normalMap, mesh.specularMap })
				if (f != null)
					f.load();
			if (mesh.renderable != null)
				mesh.renderable.setShaderUniforms(mesh.shaderId);
			canvas.drawMesh(mesh);
		}
	}

	/**
	 * Lets the model go; the model itself stays loaded for the others that use it. Its meshes stop
	 * calling back the scene that set their shaders, so a scene of the same stage made after this
	 * one may draw before its first update.
	 */
	public void release() {
		if (model != null && model.meshes != null)
			for (MeshObject mesh : model.meshes)
				if (mesh != null)
					mesh.renderable = null;
		model = null;
	}
}
