/*
 * Builds the static scenery mesh for one of four levels and, each frame, picks a shader for every
 * mesh in it and supplies that shader's fog and scan-line uniforms. The constructor does all
 * setup: for levels 0 and 2 it first reorders meshes inside the shared stage model, then wraps
 * that model in a MeshGroup and binds sprite-bank textures to meshes by name. update() reads the
 * scan-line depth and background index from the GameState in state and hands each mesh a shader id
 * together with this scene. setShaderUniforms(), the Renderable hook, writes fog values for every
 * shader and scan values only for the four scan shaders. draw() darkens the mesh while dimming and
 * afterwards restores the canvas filter and color.
 */
package com.app.game.ui;

import android.opengl.GLES20;

import com.app.graphics.Canvas;
import com.game.engine.MeshGroup;
import com.game.engine.MeshObject;
import com.game.engine.Renderable;
import com.game.model.ModelLoader;
import com.game.model.SpriteBank;

public class LevelScene extends Node3D implements Renderable {
	
	/**
	 * Used only to pick the constructor branch; the per-frame shader and fog choices read the
	 * GameState background index instead.
	 */
	private int levelIndex;
	/**
	 * Stays null for a levelIndex outside 0 to 3, and is null again after dispose(), so update()
	 * and draw() check it first.
	 */
	private MeshGroup levelMesh;
	/**
	 * Incremented once per update().
	 */
	private int frameCount;
	/**
	 * Allocated once in the constructor and refilled by setShaderUniforms(), so uniform upload
	 * allocates no array per call; null after dispose().
	 */
	private float[] fogColor;

	public LevelScene(int id, int levelIndex) {
		super(id, 0f, 0f, 0f, 1f, 1f, 1f);
		this.setDepth(-10);
		this.levelIndex = levelIndex;
		// Only indices 0 to 3 have a branch; any other value builds no mesh and the scene draws
		// nothing of its own.
		switch (levelIndex) {
		case 0: {
			// These calls change the shared ModelLoader.stageModels[0] before the MeshGroup wraps
			// it, so the group is built on the reordered list; every mesh here is placed relative
			// to "house" with third argument 1.
			ModelLoader.stageModels[0].reorderMesh("windows", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("roof02", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("roof03", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("tree", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("sky", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("floor", "house", 1);
			ModelLoader.stageModels[0].reorderMesh("floor02", "house", 1);
			levelMesh = new MeshGroup(ModelLoader.stageModels[levelIndex], null, null);
			// Each call gives a mesh name, a primary sprite and a second sprite. Primary slots 0
			// to 20 differ per mesh, except that gate, gate01 and gate02 share slot 17; the second
			// slot is 21, 22 or 23, and sky gets null.
			levelMesh.bindTextures("wall", SpriteBank.stageSprites[levelIndex][0], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("floor", SpriteBank.stageSprites[levelIndex][1], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("stair", SpriteBank.stageSprites[levelIndex][2], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("wood", SpriteBank.stageSprites[levelIndex][3], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("roof01", SpriteBank.stageSprites[levelIndex][4], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("windows", SpriteBank.stageSprites[levelIndex][5], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("roof02", SpriteBank.stageSprites[levelIndex][6], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("roof03", SpriteBank.stageSprites[levelIndex][7], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("fusebox_woostick_line", SpriteBank.stageSprites[levelIndex][8], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("chair", SpriteBank.stageSprites[levelIndex][9], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("telephon_cctv", SpriteBank.stageSprites[levelIndex][10], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("drum_brick", SpriteBank.stageSprites[levelIndex][11], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("paper", SpriteBank.stageSprites[levelIndex][12], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("rock", SpriteBank.stageSprites[levelIndex][13], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("sky", SpriteBank.stageSprites[levelIndex][14], null);
			levelMesh.bindTextures("floor02", SpriteBank.stageSprites[levelIndex][15], SpriteBank.stageSprites[levelIndex][23]);
			levelMesh.bindTextures("tree", SpriteBank.stageSprites[levelIndex][16], SpriteBank.stageSprites[levelIndex][23]);
			levelMesh.bindTextures("gate", SpriteBank.stageSprites[levelIndex][17], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("gate01", SpriteBank.stageSprites[levelIndex][17], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("gate02", SpriteBank.stageSprites[levelIndex][17], SpriteBank.stageSprites[levelIndex][22]);
			levelMesh.bindTextures("car", SpriteBank.stageSprites[levelIndex][18], SpriteBank.stageSprites[levelIndex][23]);
			levelMesh.bindTextures("sandbag", SpriteBank.stageSprites[levelIndex][19], SpriteBank.stageSprites[levelIndex][21]);
			levelMesh.bindTextures("house", SpriteBank.stageSprites[levelIndex][20], SpriteBank.stageSprites[levelIndex][23]);
			// The model must contain a mesh named "sky", because the result of findMesh is used
			// without a null check; the same holds in levels 1 and 2.
			levelMesh.findMesh("sky",false).setBackground();
		}
		break;

		case 1: {
			levelMesh = new MeshGroup(ModelLoader.stageModels[levelIndex],null,null);
			// bindAllTextures is handed the whole sprite array for this level, then the named
			// bindTexture calls follow; here ground gets slot 10 and every other named mesh gets
			// slot 11.
			levelMesh.bindAllTextures(SpriteBank.stageSprites[levelIndex], null);
			
			levelMesh.bindTexture("ground", false,SpriteBank.stageSprites[levelIndex][10]);
			levelMesh.bindTexture("palm_tree", false,SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("plane", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("rock", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("palm_leaf", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("bone", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("rock2", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("zombie_corpse", false, SpriteBank.stageSprites[levelIndex][11]);
			levelMesh.bindTexture("contaner", false,SpriteBank.stageSprites[levelIndex][11]);
			
			levelMesh.findMesh("sky",false).setBackground();
			// Levels 1 and 2 scale the group by 10; levels 0 and 3 keep the default scale.
			levelMesh.setScale(10.0f);
		}
		break; 
		
		case 2: {
			// Here meshes are placed relative to "sky" with third argument 0, except palm_leaf,
			// which uses 1.
			ModelLoader.stageModels[2].reorderMesh("stucco_03_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("plaster_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("concrete_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("wood_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("brick_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("stucco_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("streetlight", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("plywood_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("corrugated_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("metal_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("palm_tree_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("fabric_01_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("woodentower_d", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("floor", "sky", 0);
			ModelLoader.stageModels[2].reorderMesh("palm_leaf", "sky", 1);
			
			levelMesh = new MeshGroup(ModelLoader.stageModels[2],null,null);
			levelMesh.bindAllTextures(SpriteBank.stageSprites[levelIndex], null);
			// floor and streetlight get slot 16; every other named mesh gets slot 17.
			levelMesh.bindTexture("floor", false,SpriteBank.stageSprites[levelIndex][16]);
			levelMesh.bindTexture("plywood_01_d", false,SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("corrugated_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("palm_leaf", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("stucco_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("stucco_03_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("metal_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("plaster_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("concrete_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("brick_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("wood_01_d", false,SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("fabric_01_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("woodentower_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.bindTexture("streetlight", false, SpriteBank.stageSprites[levelIndex][16]);
			levelMesh.bindTexture("palm_tree_d", false, SpriteBank.stageSprites[levelIndex][17]);
			levelMesh.findMesh("sky",false).setBackground();
			// Only the corrugated mesh is made double-sided.
			levelMesh.findMesh("corrugated_01_d", false).setDoubleSided(true);
			levelMesh.setScale(10.0f);
		}
		break;
		
		case 3:{
			// Level 3 marks no sky background and sets no scale; its named meshes use slots 12, 13
			// and 14.
			levelMesh = new MeshGroup(ModelLoader.stageModels[levelIndex],null,null);
			levelMesh.bindAllTextures(SpriteBank.stageSprites[levelIndex], null);
			
			levelMesh.bindTexture("floor", false, SpriteBank.stageSprites[levelIndex][12]);
			levelMesh.bindTexture("door", false, SpriteBank.stageSprites[levelIndex][12]);
			levelMesh.bindTexture("wall", false, SpriteBank.stageSprites[levelIndex][12]);
			levelMesh.bindTexture("ceiling", false, SpriteBank.stageSprites[levelIndex][12]);
			levelMesh.bindTexture("room", false, SpriteBank.stageSprites[levelIndex][13]);
			levelMesh.bindTexture("sign", false, SpriteBank.stageSprites[levelIndex][13]);
			levelMesh.bindTexture("zombie_corpse", false, SpriteBank.stageSprites[levelIndex][14]);
			levelMesh.bindTexture("cart", false, SpriteBank.stageSprites[levelIndex][14]);
			levelMesh.bindTexture("fences", false, SpriteBank.stageSprites[levelIndex][14]);
			levelMesh.bindTexture("ringer", false, SpriteBank.stageSprites[levelIndex][14]);
			levelMesh.bindTexture("chair", false, SpriteBank.stageSprites[levelIndex][14]);
		}
			
		}

		// Allocated after the switch, so it exists for every levelIndex, including ones with no
		// mesh.
		fogColor = new float[4];
	}

	@Override
	public void dispose() {
		// Nulling the field after release means a second dispose() skips release instead of
		// repeating it.
		if (levelMesh != null) {
			levelMesh.release();
			levelMesh = null;
		}
		fogColor = null;
		super.dispose();
	}

	@Override
	public void update() {
		if (levelMesh != null) {
			levelMesh.update();
		}
		frameCount++;
		// state must hold a GameState, or this cast throws ClassCastException on every frame.
		GameState gs = (GameState)state;
		
		float scanZ = gs.getScanLineZ();
		int stageIndex = gs.getBackgroundIndex();

		// Pick each mesh's shader by its texture layers; the scan variants are used while the scan line is active.
		MeshObject meshes[] = levelMesh != null ? levelMesh.model.meshes : null;
		// A scan-line depth above -20000 selects the scan shader variants; exactly -20000 or below
		// selects the plain ones. For example, -19999 gives scanBasic or scanLightmapped, and
		// -20000 gives basic or lightmapped.
		if (scanZ > -20000f) {
			if(meshes != null) {
				for (int i = 0; i < meshes.length; i++) {
					if (meshes[i] == null) {
						continue;
					}
						// A mesh needs both a texture and a lightmap to get the lightmapped
						// shader; missing either gives the basic one. Normal-map variants are
						// chosen only when the background index is 1 or less, so at index 2 a mesh
						// with a normal map still gets scanBasic.
						if (meshes[i].texture == null || meshes[i].lightmap == null) {
							if(stageIndex <=1)
							{
								if (meshes[i].normalMap == null) {
									meshes[i].setShader(ShaderIds.scanBasic, this);
								} else {
									meshes[i].setShader(ShaderIds.scanBasicNormal, this);
								}
							}
							else
							{
								meshes[i].setShader(ShaderIds.scanBasic, this);
							}
						} else {
							if(stageIndex <=1)
							{
								if (meshes[i].normalMap == null) {
									meshes[i].setShader(ShaderIds.scanLightmapped, this);
								} else {
									meshes[i].setShader(ShaderIds.scanLightmappedNormal, this);
								}
							}
							else
							{
								meshes[i].setShader(ShaderIds.scanLightmapped, this);
							}						
						}
				}
			}

		}
		else
		{
			// Same choice as the scan branch above, with the non-scan shader ids.
			if(meshes != null) {
				for (int i = 0; i < meshes.length; i++) {
					if (meshes[i] == null) {
						continue;
					}
						if (meshes[i].texture == null || meshes[i].lightmap == null) {
							if(stageIndex <=1)
							{
								if (meshes[i].normalMap == null) {
									meshes[i].setShader(ShaderIds.basic, this);
								} else {
									meshes[i].setShader(ShaderIds.basicNormal, this);
								}
							}
							else
							{
								meshes[i].setShader(ShaderIds.basic, this);
							}
						} else {
							if(stageIndex <=1)
							{
								if (meshes[i].normalMap == null) {
									meshes[i].setShader(ShaderIds.lightmapped, this);
								} else {
									meshes[i].setShader(ShaderIds.lightmappedNormal, this);
								}
							}
							else
							{
								meshes[i].setShader(ShaderIds.lightmapped, this);
							}
								
						}
				}
			}
		}

		// Runs after the shaders are assigned, so the superclass update sees this frame's
		// assignments.
		super.update();
	}

	@Override
	public void draw(Canvas gl) {
		beginDraw(gl);
		GameState gs = (GameState)state;
		// The filter is saved before drawing the mesh and written back afterwards, so the canvas
		// leaves this method with the filter it came in with.
		int filter = gl.getFilter();
		if(gs.isDimming())
		{
			// A dim amount of 0 gives 1.0, 0.5 gives 0.65 and 1 gives 0.3. The tint is set only
			// while dimming, but resetColor() runs every time.
			float contrast= 1.0f - gs.getDimAmount() * 0.7f ;
			gl.setColor(contrast, contrast, contrast);
		}
		
		if (levelMesh != null) {
			levelMesh.draw(gl);
		}
		
		gl.setFilter(filter);
		gl.resetColor();
		endDraw(gl);
		// Called after endDraw, so it runs outside this node's beginDraw/endDraw pair.
		super.draw(gl);
	}
	
	@Override
	public void setShaderUniforms(int shaderId) {
		GameState gs = (GameState)state;
		
		// Fog is a fixed grey of 0.4, and its alpha falls as dimming rises: a dim amount of 0.25
		// gives alpha 0.75.
		fogColor[0] = 0.4f;
		fogColor[1] = 0.4f;
		fogColor[2] = 0.4f;
		fogColor[3] = 1.0f-gs.getDimAmount();
		int modelIndex = gs.getBackgroundIndex();
		// The shader id is used as the GL program handle. A name the shader does not declare
		// yields location -1, and GLES ignores uniform writes to -1, so shaders without fog are
		// unaffected.
		int matFogColor = GLES20.glGetUniformLocation(shaderId, "uFogColor");
		int matFogNear = GLES20.glGetUniformLocation(shaderId, "uFogNear");
		int matFogFar = GLES20.glGetUniformLocation(shaderId, "uFogFar");
		int matFogHeight = GLES20.glGetUniformLocation(shaderId, "uFogHeight");
		// Background index 1 or less gets near -2000, far 7000 and height 50; higher indices get
		// near -1, far -2 and height 0. Both branches upload the same color.
		if(modelIndex <= 1)
		{
			GLES20.glUniform4fv(matFogColor, 1, fogColor, 0);
			GLES20.glUniform1f(matFogNear, -2000f);
			GLES20.glUniform1f(matFogFar, 7000f);
			GLES20.glUniform1f(matFogHeight, 50f);
		}
		else
		{
			GLES20.glUniform4fv(matFogColor, 1, fogColor, 0);
			GLES20.glUniform1f(matFogNear, -1.0f);
			GLES20.glUniform1f(matFogFar, -2.0f);
			GLES20.glUniform1f(matFogHeight,  0.0f);
		}
		
		// The flat shader and the non-scan shaders receive fog only; the two scan uniforms go just
		// to the four scan shader ids.
		if(shaderId != ShaderIds.flat)
		{
			if(shaderId == ShaderIds.scanLightmapped || shaderId == ShaderIds.scanBasic ||
				shaderId == ShaderIds.scanLightmappedNormal || shaderId == ShaderIds.scanBasicNormal)
			{
				int matScanLineZ = GLES20.glGetUniformLocation(shaderId, "uScanLineZ");
				int matScanDarkness = GLES20.glGetUniformLocation(shaderId, "uScanDarkness");
				
				// Both values are read from the GameState when the uniforms are set, not from the
				// scanZ that update() used to choose the shader.
				GLES20.glUniform1f(matScanLineZ, gs.getScanLineZ());
				GLES20.glUniform1f(matScanDarkness, gs.getScanDarkness());
			}			
		}
	}
}
