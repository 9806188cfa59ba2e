/*
 * Animated title layer made of a 3x2 grid of 512-pixel tiles, a horizontally scrolling band, a
 * blended glow, random flash bursts and a status line. On screen 10002 it also shows a banner and
 * a blinking prompt. update advances the scroll offset and a randomly sized tick cycle, and draw
 * reads those fields to place the band and time the flashes, so nothing moves unless update runs
 * between draws. Entering the layer starts the title music and leaving it stops the music.
 */
package com.evvolia.bloodyisland.page.pages.title;

import com.engine.game.sound.AudioManager;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.Texts;
import com.app.graphics.Canvas;
import com.app.math.RandomUtil;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.ui.util.RenderScope;

public class ScrollingTitleLayer extends Entity {

	private PageHandler page;
	private int scrollX;
	private int cycleLength;
	private int cycleTick;
	private int flashMode;
	private boolean overlayVisible;
	private int screenId;
	
	private String message;
	private boolean musicEnabled ;
	
	public ScrollingTitleLayer(int x, int y, int w, int h) {
		super(x, y, w, h);
		page = PageHandler.getInstance();
		cycleLength = 0;
		cycleTick = 0;
		flashMode = 0;
		overlayVisible = false;
		
		musicEnabled = AudioManager.getInstance().isMusicEnabled();

		message = Texts.getText(8, 2);
	}

	@Override
	public void destroy() {

		page = null;
		message = null;
		super.destroy();
	}
	
	public void setScreenId(int screen) {
		screenId = screen;
	}
	
	
	@Override
	public synchronized int update() {
		Bounds bounds = getBounds();

		// The band moves 2 px left per update and wraps by one width, which keeps scrollX in
		// (-width, 0]; with width 1280 it is back at 0 after 640 updates.
		scrollX -= 2;
		if (scrollX <= -bounds.width) {
			scrollX += bounds.width;
		}

		// cycleLength starts at 0, so the first update wraps cycleTick to 0 and picks a mode and
		// length at once; after that each cycle runs for cycleLength + 1 ticks.
		++cycleTick;
		if (cycleTick > cycleLength) {
			cycleTick = 0;
		}
		
		if(cycleTick == 0) {
			flashMode = RandomUtil.between(1, 4);
			cycleLength = RandomUtil.between(50, 71);

		}
		
		return super.update();
	}

	@Override
	public synchronized void draw(Canvas g) {
		RenderScope.begin(g);
		Bounds bounds = getBounds();

		drawBackgroundTiles(g, bounds);
		drawScrollingBand(g, bounds);
		drawGlow(g, bounds);
		drawFlashes(g, bounds);
		if (screenId == 10002 ) {
			if (overlayVisible) {
				drawBlinkingText(g, bounds);
			} 
			drawBanner(g, bounds);
		}
		drawSubtitle(g, bounds);
		drawStatusText(g, bounds);
		super.draw(g);

		RenderScope.end(g);
	}

	private void drawBackgroundTiles(Canvas g, Bounds bounds) {
		for (int i = 0; i < 6; ++i) {
			g.drawImage(GlobalImageMenu.titleImages[i], bounds.x + 512 * (i % 3),
					bounds.y + 512 * (i / 3), 0);
		}
	}

	private void drawScrollingBand(Canvas g, Bounds bounds) {
		// The second copy is drawn one width further right, so it fills the gap the first one
		// leaves as scrollX moves left.
		g.drawImageScaled(GlobalImageMenu.titleImages[6], bounds.x + scrollX, bounds.y,
				bounds.width, bounds.height, 0, 0, 0, 9999, 9999);
		g.drawImageScaled(GlobalImageMenu.titleImages[6], bounds.x + bounds.width + scrollX, bounds.y,
				bounds.width, bounds.height, 0, 0, 0, 9999, 9999);
	}

	private void drawGlow(Canvas g, Bounds bounds) {
		g.setBlendMode(4);
		g.drawImageScaled(GlobalImageMenu.titleImages[7], bounds.x, bounds.y, bounds.width, bounds.height, 0, 0,
				0, 9999, 9999);
		g.resetBlendMode();
	}

	private void drawFlashes(Canvas g, Bounds bounds) {

		int alpha = 0;
		// Flashes fall on ticks counted back from the cycle end; with cycleLength 60, mode 3 gives
		// alpha 255 at tick 54 and 204 at tick 56. Modes with no case leave alpha at 0.
		switch (flashMode) {
		case 0:
			alpha = 0;
			break;
		case 1:
			if( cycleTick == cycleLength - 6)
				alpha = 178;
			else if( cycleTick == cycleLength - 5)
				alpha = 255;
			else if( cycleTick == cycleLength - 3)
				alpha = 204;
			else if( cycleTick == cycleLength - 0)
				alpha = 255;
			break;
		case 2:
			if( cycleTick == cycleLength - 4)
				alpha = 204;
			else if( cycleTick == cycleLength - 1)
				alpha = 255;
			else if( cycleTick == cycleLength - 0)
				alpha = 127;
			break;
		case 3:
			if( cycleTick == cycleLength - 6)
				alpha = 255;
			else if( cycleTick == cycleLength - 4)
				alpha = 204;

			break;
		}

		// The flash images 8 to 13 reuse the background grid positions, so each lines up with its
		// tile.
		if(alpha != 0)
		{
			g.setAlpha(alpha);
			for (int i = 0; i < 6; ++i) {
				g.drawImage(GlobalImageMenu.titleImages[i + 8], bounds.x + 512 * (i % 3),
						bounds.y + 512 * (i / 3), 0);
			}
			g.resetAlpha();
		}
	}

	public void setOverlayVisible(boolean visible) {
		overlayVisible = visible;
	}

	private void drawBlinkingText(Canvas g, Bounds bounds) {
		// t runs from 0 to 39 and the wave peaks at 20 when t = 20 (t = 30 gives 10), so alpha
		// cycles between 0 and 240 every 40 frames.
		g.setAlpha(12 * triangleWave(0, 20, getFrameCount() % 40));
		g.setColor(16777215);
		g.setFontSize(35);

		g.drawString(message, bounds.x + bounds.halfWidth , bounds.y + bounds.height - 135, 17);
		g.resetAlpha();
	}

	/**
	 * For t above peak it returns min + 2*peak - t, which mirrors the rise.
	 */
	private int triangleWave(int min, int peak, int t) {
		if (t > peak) {
			int peakDistance = t - peak;
			return min + peak - peakDistance;
		} else {
			return min + t;
		}
	}


	private void drawBanner(Canvas g, Bounds bounds) {

		g.drawImage(GlobalImageMenu.titleImages[15], bounds.x + bounds.halfWidth , bounds.y + 100, 17);
		g.drawImageScaled(GlobalImageMenu.loadingImages[0], bounds.x + bounds.halfWidth, bounds.y + 404, 378, 89, 48, 0, 0, 9999, 9999);
	}

	private void drawSubtitle(Canvas g, Bounds bounds) {

		g.drawImage(GlobalImageMenu.titleImages[16], bounds.x + bounds.halfWidth, bounds.y + bounds.height - 5, 18);	
	}
	
	
	public void drawStatusText(Canvas g, Bounds bounds){
		
		String statusText = null;	
		// destroy clears page, so no status text is drawn after that.
		if (page != null) 
		{
			MainActivity mainActivity = (MainActivity)page.getActivity();
			statusText  = MainActivity.getStatusText(); 			
		}
		
		if(statusText != null){
			g.setColor(0xFFFFFF);
			g.setFontSize(30);

			// Drawn at the fixed canvas position (5, 5), not relative to this layer's bounds.
			g.drawString(statusText, 5, 5, 0);
		}			
		
	}
	
	@Override
	public void onLeave() {
		AudioManager.getInstance().stopMusic();
		
		super.onLeave();
	}
	
	@Override
	public void onEnter() {
		AudioManager.getInstance().playMusic(SoundIds.TITLE_BGM);
		
		super.onEnter();
	}

}
