/*
 * Draws a stretchable window frame from the nine images in GlobalImageMenu.basewindowImages and
 * hosts child areas and a title button on top of it. The add methods create children and hand them
 * the current scene hook as their listener. For that reason setScene (or setHost) must come before
 * those calls, and a later change does not reach children already added. paint brackets the frame
 * with the hook's apply and restore, loads any image whose texture is not yet loaded, draws the
 * frame, then lets Panel paint the children over it.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Rect2;
import com.engine.core.FontManager;
import com.app.util.DrawHook;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Panel;
import com.app.util.widget.ImageButton;

public class FramePanel extends Panel{

	/**
	 * The panel releases this hook in destroy, even when the same hook is shared with other
	 * widgets, as TimedDialog does.
	 */
	public DrawHook scene;
	private int alpha;
	private boolean mirrorHorizontal;
	private boolean mirrorVertical;
	
	public FramePanel(float x, float y, float width, float height)
	{
		super.setBounds(x, y, width, height);
		alpha = 255;
	}

	@Override
	public void destroy()
	{
		// Clearing the hook before Panel.destroy makes any later paint skip apply/restore rather
		// than use a released hook.
		if (scene != null) 
		{
			scene.release();
			scene = null;
		}		
		super.destroy();
	}
	
	public void setScene(DrawHook scene)
	{
		this.scene = scene;
	}

	/**
	 * The largest font size up to size at which text fits width and height (see FontManager).
	 */
	public static int fitFontSize(String text, int width, int size, int height)
	{
		FontManager fonts = new FontManager();
		fonts.setFont(size);
		return fonts.fitFontSize(text, width, height);
	}
		
	/** Adds a FramedPanel; addTiledArea adds a TiledPanel. */
	public void addFramedArea(int x, int y, int w, int h)
	{
		FramedPanel tiledPanel = new FramedPanel(x, y, w, h);
		addChild(tiledPanel);
		tiledPanel.setListener(scene);
	}
	
	public void addTiledArea(int x, int y, int w, int h)
	{
		TiledPanel tiledPanel = new TiledPanel(x, y, w , h);
		addChild(tiledPanel);
		tiledPanel.setListener(scene);
	}

	public void addTitleButton(int id, ClickListener listener)
	{
		Bounds bounds = getBounds();
		// x = width - 125 puts the right end of the 124-wide button one pixel inside the panel
		// edge; a 691-wide panel gives x 566 to 690.
		ImageButton iButton = new ImageButton(bounds.width - 3 -122, 2, 124, 62); 
		// Entry 10 is used here, so the image array must hold at least 11 images.
		iButton.setImage(GlobalImageMenu.basewindowImages[10], 0, 255, scene);
		iButton.setButtonListener(listener);
		iButton.setTag(id);
		iButton.setPressEffect(1, 1.5f);
		addChild(iButton);
	}
	
	@Override
	public synchronized void paint(Canvas g)
	{
		Rect2 rect = getScreenRect();
		
		// Until the image array exists, no part of the frame is drawn and the hook is not applied;
		// children still paint.
		if (GlobalImageMenu.basewindowImages != null) 
		{
			if(alpha < 255)
				g.setAlpha(alpha);
			if(mirrorHorizontal)
				g.beginFlipX();
			if(mirrorVertical)
				g.beginFlipY();

			if (scene != null) {
				scene.apply(g);
			}

			// Load BaseWindow Image
			for (int i = 0; i < GlobalImageMenu.basewindowImages.length; i++) {
				if (GlobalImageMenu.basewindowImages[i].textureId == -1) {
					GlobalImageMenu.basewindowImages[i].load();
				}
			}

			// Corners are unscaled: the right-hand ones are shifted in by their own width, and the
			// bottom ones are lifted by their own height plus one pixel.
			g.drawImage(GlobalImageMenu.basewindowImages[0], rect.x, rect.y, 0);
			g.drawImage(GlobalImageMenu.basewindowImages[1], rect.x, rect.y + rect.height - GlobalImageMenu.basewindowImages[1].height - 1, 0);
			g.drawImage(GlobalImageMenu.basewindowImages[2], rect.x + rect.width - GlobalImageMenu.basewindowImages[2].width, rect.y, 0);
			g.drawImage(GlobalImageMenu.basewindowImages[3], rect.x + rect.width - GlobalImageMenu.basewindowImages[3].width, rect.y + rect.height - GlobalImageMenu.basewindowImages[3].height - 1, 0);
			// The top edge (4) and bottom edge (6) stretch between the corner widths; a 691-wide
			// rect with 40-pixel corners gives a 611-pixel edge starting 40 pixels in.
			g.drawImageScaled(GlobalImageMenu.basewindowImages[4], rect.x + GlobalImageMenu.basewindowImages[0].width, rect.y,
					rect.width - GlobalImageMenu.basewindowImages[0].width - GlobalImageMenu.basewindowImages[2].width, GlobalImageMenu.basewindowImages[4].height,
					0, 0, 0, 9999, 9999);
			// The left edge (5) and right edge (7) stretch down from their top corner; both
			// subtract image 3's height, the left also image 0's and the right image 2's.
			g.drawImageScaled(GlobalImageMenu.basewindowImages[5], rect.x, rect.y + GlobalImageMenu.basewindowImages[0].height,
					GlobalImageMenu.basewindowImages[5].width, rect.height - GlobalImageMenu.basewindowImages[0].height - GlobalImageMenu.basewindowImages[3].height,
					0, 0, 0, 9999, 9999);
			g.drawImageScaled(GlobalImageMenu.basewindowImages[6], rect.x + GlobalImageMenu.basewindowImages[0].width,
					rect.y + rect.height - GlobalImageMenu.basewindowImages[6].height - 1, rect.width - GlobalImageMenu.basewindowImages[0].width
							- GlobalImageMenu.basewindowImages[2].width, GlobalImageMenu.basewindowImages[6].height, 0, 0, 0, 9999, 9999);
			g.drawImageScaled(GlobalImageMenu.basewindowImages[7], rect.x + rect.width - GlobalImageMenu.basewindowImages[7].width, rect.y
					+ GlobalImageMenu.basewindowImages[2].height, GlobalImageMenu.basewindowImages[7].width, rect.height
					- GlobalImageMenu.basewindowImages[2].height - GlobalImageMenu.basewindowImages[3].height, 0, 0, 0, 9999, 9999);
			// Centre image 8 fills what lies inside the left/right edge widths and the top/bottom
			// edge heights.
			g.drawImageScaled(GlobalImageMenu.basewindowImages[8], rect.x + GlobalImageMenu.basewindowImages[5].width, rect.y
					+ GlobalImageMenu.basewindowImages[4].height, rect.width - GlobalImageMenu.basewindowImages[5].width 
					- GlobalImageMenu.basewindowImages[7].width, rect.height - GlobalImageMenu.basewindowImages[4].height 
					- GlobalImageMenu.basewindowImages[6].height, 0, 0, 0, 9999, 9999);
			
			g.endFlipX();
			
				g.endFlipY();
			g.resetAlpha();
			if(scene != null)
				scene.restore(g);			
		}
		super.paint(g);
	}

	/** The title bar's close button (addTitleButton) and the framed content area (addFramedArea). */
	public void setCloseButton(int id, ClickListener listener)
	{
		addTitleButton(id, listener);
	}

	public void setContentArea(int x, int y, int w, int h)
	{
		addFramedArea(x, y, w, h);
	}

	public void setHost(DrawHook host)
	{
		setScene(host);
	}
}
