/*
 * A GameEngine subclass that sets up the game on a 1280x800 logical layout. init registers the
 * renderer and sets up charge tables, the progress bar and options. onInit then loads sprites,
 * models, sounds, weapon, stage and aux tables and the data store, and finally builds the root
 * PageHandler. tick advances the clock, progress bar and SDK before the engine's own tick. Surface
 * and context callbacks reload shaders or drop GPU caches, and onRelease tears down every
 * singleton that init and onInit filled.
 */
package com.evvolia.bloodyisland.main;

import com.app.util.Clock;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.app.util.ScreenScaler;
import com.app.util.holder.RendererHolder;
import com.engine.core.GameEngine;
import com.app.sprite.InputEvent;
import com.game.model.ModelLoader;
import com.game.model.SpriteBank;
import com.app.game.ui.GameState;
import com.app.game.ui.ShaderIds;
import com.engine.play.model.data.GameData;
import com.engine.play.model.data.StageTables;
import com.game.logic.charge.data.table.ChargeData;
import com.engine.play.model.data.extra.AuxTables;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.logic.data.user.weapon.WeaponTables;
import com.engine.play.option.OptionHandler;
import com.engine.play.res.ResourceCache;
import com.engine.play.res.SoundContainer;
import com.engine.play.sdk.SdkManager;
import com.engine.render.GameRenderer;
import com.engine.ui.Screen;
import com.evvolia.bloodyisland.main.etc.notification.NotificationHelper;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.system.EventManager;
import com.evvolia.bloodyisland.system.GameSystem;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * init runs from the activity's initialize, onInit loads all tables and resources, and onRelease
 * clears every singleton they fill.
 */
public class MainGame extends GameEngine {

	/**
	 * Created in init and published through RendererHolder; released in onRelease before the
	 * holder is cleared.
	 */
	private GameRenderer renderer;
	private final String tag = "MainGame";
	private final int defaultLevel = 1;

	private int viewWidth;
	private int viewHeight;
	
	private SdkManager sdkManager;

	/**
	 * w and h are the logical size, screenWidth and screenHeight the physical pixels.
	 */
	public MainGame(int w, int h, int screenWidth, int screenHeight) {
		super(w, h, screenWidth, screenHeight);
	}

	/**
	 * Clears notifications left from an earlier run before setup starts. It uses the inherited
	 * activity, so MainActivity calls setGame first.
	 */
	public void init(String id) {
		// 남아 있는 알림을 지운다.
		NotificationHelper.clearAll(activity);

		Log2.setLevel(2);

		// The scaler uses the 1280x800 reference size, matching the page area built in onInit.
		ScreenScaler.init(activity, 1280.0F, 800.0F);

		renderer = new GameRenderer(activity);
		
		RendererHolder.set(renderer);
		
		ChargeData.initTables();
		ProgressBarManager.init(activity);
		
		// 고유 번호 업데이트
		Log2.print("LOG", "OptionHandler.getInstance().init()");
		// The device id from MainActivity is stored through OptionHandler.
		OptionHandler.getInstance().init(id);

	}

	@Override
	public void onInit() {
		super.onInit();
		// GameSystem is initialized with the activity and view before any resource loading.
		GameSystem.init(activity, gameView);
		GameSystem.setMode(1);
		
		ResourceCache.init(activity);
		SpriteBank.loadAll();
		ModelLoader.loadAll();
		GameState.setup();
		SoundContainer.prepare();
		SoundContainer.loadAll();
		WeaponTables.loadAll();
		StageTables.loadAll();
		AuxTables.load();
		DataStoreHandler.init(activity);

		// Fetched here and used unguarded in tick, so tick depends on onInit having run first.
		sdkManager = SdkManager.getInstance();

		// The root page covers the full 1280x800 logical area at depth 1. It is added to the
		// engine before its own initialize runs.
		com.evvolia.bloodyisland.page.PageHandler main = new com.evvolia.bloodyisland.page.PageHandler(0, 0, 1280, 800, activity, this);
		main.setDepth(1);
		addPage(main);
		main.initialize();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// Shader ids are reloaded each time a new GL surface is created.
		ShaderIds.reload();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The scaler is recomputed for the new surface before the engine handles the size change.
		ScreenScaler.init(activity, 1280.0F, 800.0F);
		super.onSurfaceChanged(gl, width, height);
		
	}
	
	@Override
	public void onContextLost() {
		// On context loss, the resource cache and sprite bank are reset before the engine handles
		// the lost context.
		ResourceCache.resetAll();
		SpriteBank.releaseAll();
		super.onContextLost();
	}
	
	@Override
	public void onRelease() {
		// Clears every singleton filled in init and onInit so a new activity starts from an empty
		// state.
		if (renderer != null){
			renderer.release();
		}
		RendererHolder.clear();
		ResourceCache.releaseAll();
		SpriteBank.unloadAll();
		ModelLoader.unloadAll();
		SoundContainer.release();
		ChargeData.release();
		GameData.getInstance().release();		
		EventManager.getInstance().clear();
		com.engine.game.logic.state.EventQueue.release();
		Clock.reset();
		ProgressBarManager.reset();
		PageHandler.releaseStatic();
		GameSystem.release();
		DataStoreHandler.getInstance().reset();
		OptionHandler.getInstance().release();
		com.engine.game.system.SystemManager.release();
		WeaponTables.releaseAll();
		StageTables.releaseAll();
		AuxTables.release();
		super.onRelease();
	}

	public void exitGame() {
		activity.finish();
	}

	@Override
	public void onBack() {
		super.onBack();
	}
	
	
	@Override
	public synchronized int tick() {

		// The clock is updated first, so the progress bar and the SDK see the current time on this
		// tick.
		Clock.update();
		ProgressBarManager.getInstance().refresh();
		sdkManager.update();
		
		return super.tick();
	}
	
	@Override
	public synchronized void setScreen(Screen p) {
		super.setScreen(p);
	}

	@Override
	public int onInput(InputEvent input) {
		// The size of the most recent input event is kept in viewWidth and viewHeight.
		viewWidth = input.width;
		viewHeight = input.height;
		return super.onInput(input);
	}
	
	public void pauseAudio() {
		// Audio is null-checked, so pausing or resuming before it exists does nothing.
		if (audio != null) {
			audio.pause();	
		}
	}
	
	public void resumeAudio() {
		if (audio != null) {
			audio.resume();		
		}
	}
	
	public void openStorePage() {
		activity.startActivity(ServerApi.playStoreIntent(activity));
	}

}
