package com.engine.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.app.graphics.Canvas;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.core.util.TouchEffect;
import com.engine.game.sound.SoundPlayer;
import com.engine.ui.Screen;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game loop, run by the GL view's renderer thread: onInit once before the first tick, then
 * every frame a tick that updates the pages and draws them. Touches from the view reach the pages
 * top first. The GL drawing itself is the renderer stand-in behind Canvas.
 */
public class GameEngine implements GLSurfaceView.Renderer {
	public Activity activity;
	public GLSurfaceView gameView;
	public SoundPlayer audio;
	public FontManager fontManager = new FontManager();
	/** Logical size the pages are laid out in, and the screen's size in pixels. */
	public final int width, height, screenWidth, screenHeight;

	private final ArrayList<Entity> pages = new ArrayList<>();
	private final Canvas canvas = new Canvas();
	private Screen screen;
	private boolean initialized;

	public GameEngine(int w, int h, int w2, int h2) {
		width = w;
		height = h;
		screenWidth = w2;
		screenHeight = h2;
		canvas.height = h;
	}

	/** Loads what the game needs; runs once, on the GL thread, before the first tick. */
	public void onInit() {
	}

	/** True once onInit has run (the first frame). */
	public boolean isInitialized() {
		return initialized;
	}

	public synchronized void addPage(Entity page) {
		pages.add(page);
		page.setOwner(this);
	}

	/** Shows p above the pages in place of the screen shown before; null takes it away. */
	public synchronized void setScreen(Screen p) {
		if (screen != null) {
			pages.remove(screen);
			screen.dispose();
		}
		screen = p;
		if (p != null)
			pages.add(p);
	}

	/** One frame: updates every page; answers the top page's status. */
	public synchronized int tick() {
		int status = 0;
		for (Entity page : pages.toArray(new Entity[0]))
			status = page.update();
		return status;
	}

	/** A touch from the view; the top page that consumes it ends the search (0), else −1. */
	public synchronized int onInput(InputEvent input) {
		if (input.type == 0)
			TouchEffect.touch(input.x, input.y);
		for (int i = pages.size() - 1; i >= 0; i--)
			if (pages.get(i).isVisible() && pages.get(i).onTouch(input) != -1)
				return 0;
		return -1;
	}

	/** The back key, handed to the pages top first. */
	public synchronized void onBack() {
		for (int i = pages.size() - 1; i >= 0; i--)
			if (pages.get(i).onBackPressed() != -1)
				return;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// onInit runs before the first tick, since a subclass's tick may use what onInit made.
		synchronized (this) {
			if (!initialized) {
				initialized = true;
				onInit();
			}
		}
		tick();
		synchronized (this) {
			for (Entity page : pages.toArray(new Entity[0]))
				if (page.isVisible())
					page.render(canvas);
		}
	}

	/** The activity goes to the background (onPause) or comes back (onResume): the pages are told. */
	public synchronized void onPause() {
		for (Entity page : pages.toArray(new Entity[0]))
			page.onPause();
	}

	public synchronized void onResume() {
		for (Entity page : pages.toArray(new Entity[0]))
			page.onResume();
	}

	/** The GL context is gone with what was loaded into it. */
	public void onContextLost() {
	}

	/** Lets every page go; the next frame runs onInit again. */
	public synchronized void onRelease() {
		for (Entity page : pages)
			page.dispose();
		pages.clear();
		screen = null;
		initialized = false;
	}
}
