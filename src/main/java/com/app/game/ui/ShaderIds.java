package com.app.game.ui;

/**
 * Program ids of the 3D shaders: basic or lightmapped, each with a normal-mapped and a scan-line
 * variant, and flat. reload hands out new ids for each new GL surface; the renderer stand-in
 * compiles nothing.
 */
public class ShaderIds {
	public static int basic, basicNormal, lightmapped, lightmappedNormal;
	public static int scanBasic, scanBasicNormal, scanLightmapped, scanLightmappedNormal;
	public static int flat;
	private static int lastId;

	public static void reload() {
		basic = ++lastId;
		basicNormal = ++lastId;
		lightmapped = ++lastId;
		lightmappedNormal = ++lastId;
		scanBasic = ++lastId;
		scanBasicNormal = ++lastId;
		scanLightmapped = ++lastId;
		scanLightmappedNormal = ++lastId;
		flat = ++lastId;
	}

	/** Colour modes of the menu panels (PageHandler.setColorShader; PageColors gives their tint). */
	public static final int LIME = 101, ORANGE = 102, GREEN = 103, YELLOW = 104, PINK = 105, BLUE = 106;
	public static final int TIME_MODE = 107, MISSION_MODE = 108;
}
