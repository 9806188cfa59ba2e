/*
 * Window with a dimmed backdrop, a centred 691x441 frame, text labels, one action button and an
 * optional repeating countdown bar. show picks the button's label by mode and decides whether the
 * button and the back key report a result; both report through closeListener.onResult(this, true).
 * showCountdownBar registers timer 7, and each update sets bar 6 to the milliseconds left before
 * that timer's deadline. When the timer fires, the bar is rebuilt with a 15-second countdown, so
 * it repeats for as long as the dialog lives.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.engine.game.sound.AudioManager;
import com.game.menu.image.GlobalImageMenu;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.TimerListener;
import com.app.sprite.TimerSprite;
import com.app.util.Log2;
import com.ui.util.ProgressBar;
import com.app.util.DrawHook;
import com.app.util.DimLayer;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.ImageButton;
import com.app.sprite.TextLabel;

public class TimedDialog extends BaseWindow
    implements TimerListener, ButtonListener, BackListener
{

	private DrawHook scene;
	private Bounds frame;
	private int mode;
	private int resultCode;
	private boolean dismissOnClose;
	private final int tagFrame = 1;
	private final int tagButton = 2;
	private final int tagText = 3;
	private final int tagOk = 4;
	private final int tagHeader = 5;
	private final int tagFooter = 6;
	private final int tagTimer = 7;
	private final int tagCancel = 8;

	public TimedDialog(int x, int y, int w, int h, DrawHook scene)
	{
		super(x, y, w, h, 1);
		super.setBackListener(this);
		this.scene = scene;
		dismissOnClose = false;
		DimLayer shadeLayer = new DimLayer(0, 0, w, h, 200);
		addChild(shadeLayer);
		frame = new Bounds();
		// This centres the frame; with w = 1280 and h = 720 it sits at (294, 139).
		frame.set((w - 691) / 2, (h - 441) / 2, 691, 441);
		FramePanel framePanel = new FramePanel(frame.x, frame.y, frame.width, frame.height);
		framePanel.setScene(scene);
		addChild(framePanel);
		framePanel.addTiledArea(22, 94, 638, 230);
		ImageButton iButton = new ImageButton(frame.x + frame.width - 124, frame.y + 2, 124, 62);
		iButton.setImage(GlobalImageMenu.readyImages[19], 0, 255, scene);
		iButton.setTag(8);
		addChild(iButton);
	}

	@Override
	public void destroy()
	{
		if (frame != null)
		{
			frame = null;
		}
		// After destroy, frame is null, so show, addLabel and showCountdownBar must not be called.
		scene = null;
		super.destroy();
	}

	public void setResultCode(int code)
	{
		resultCode = code;
	}

	public void show(int mode, boolean dismissOnClose)
	{
		this.mode = mode;
		this.dismissOnClose = dismissOnClose;
		addButtonPanel(this.dismissOnClose);
	}

	private void addButtonPanel(boolean enabled)
	{
		// Calling show again replaces the earlier action button (tag 2) instead of stacking a
		// second one.
		if (findChild(2) != null)
		{
			findChild(2).destroy();
		}
		int alpha = 255;
		// A disabled button is drawn at alpha 50 and gets no listener, so taps on it do nothing.
		if (!enabled)
		{
			alpha = 50;
		}
		// Placed at frame offset (199, 336); 199 + 293 + 199 = 691, which centres it across the
		// frame.
		ImageButton iButton = new ImageButton(frame.x + 199, frame.y + 536 - 200, 293, 92);
		iButton.addImagePart(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, alpha, scene);
		iButton.addImagePart(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, alpha, scene);
		iButton.addImagePart(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, alpha, scene);
		// Mode 1 uses label image 10 (49x35); any other mode uses image 12 (129x34).
		if (mode == 1)
		{
			iButton.addImagePart(GlobalImageMenu.buttonImages[10], 146, 46, 49, 35, 48, alpha, scene);
		} else
		{
			iButton.addImagePart(GlobalImageMenu.buttonImages[12], 146, 46, 129, 34, 48, alpha, scene);
		}
		iButton.setTag(2);
		if (enabled)
		{
			iButton.setButtonListener(this);
			iButton.setPressEffect(1, 1.2F);
			iButton.setTouchMargin(0, -20, 20, 20);
		}
		addChild(iButton);
	}

	public void addLabel(String text, int x, int y, int w, int h, int lineHeight, int color, int align,
			CellList cellList)
	{
		// x and y are relative to the tiled area the frame panel adds at (22, 94), so (0, 0) is
		// that area's top-left corner.
		TextLabel label = new TextLabel(text, frame.x + 22 + x, frame.y + 94 + y, w, h, lineHeight, color, align,
			cellList);
		label.setScene(scene);
		addChild(label);
		label.setTag(3);
	}

	public void startTimer(long millis)
	{
		addTimer(millis, 7, this);
	}

	public void showCountdownBar(int durationMillis)
	{
		startTimer(durationMillis);
		// The bar leaves 80 px on each side (531 px wide in the 691 frame) and sits 260 px below
		// the frame top.
		ProgressBar bar = new ProgressBar(frame.x + 80, frame.y + 120 + 140, frame.width - 160, 5F);
		addChild(bar);
		bar.setTag(6);
		bar.setProgress(1.0F);
		bar.setMaximum(durationMillis);
		bar.setOpacity(100);
		bar.setBackgroundColor(9399616);
		bar.setBarColor(13370148);
	}

	@Override
	public void onButtonClicked(ImageButton button)
	{
		AudioManager.getInstance().playClickSound();
		
		switch (button.getTag())
		{
			case 2:
			case 4:
				if (closeListener != null)
				{
					closeListener.onResult(this, true);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public synchronized int update()
	{
		if (findTimer(7) != null && findChild(6) != null)
		{
			// The remaining time is cast to int and can fall below zero once the deadline has
			// passed.
			long millis = findTimer(7).getDeadline() - System.currentTimeMillis();
			((ProgressBar)findChild(6)).setValue((int)millis);
		}
		return super.update();
	}

	@Override
	public synchronized void draw(com.app.graphics.Canvas g)
	{
		if (scene != null)
		{
			scene.apply(g);
		}
		super.draw(g);
		if (scene != null)
		{
			scene.restore(g);
		}
	}

	@Override
	public void onTimerFired(TimerSprite tick, int timerId)
	{
		switch (timerId)
		{
			case 7:
				Log2.debug("@@@", "onTimer() : ID_TIMER ");
				// The old bar is destroyed before a new one is added, so only one child tagged 6
				// exists at a time.
				if (findChild(6) != null)
				{
					findChild(6).destroy();
				}
				showCountdownBar(15000);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBack(BaseWindow window)
	{
		// Back only closes the dialog when show was called with dismissOnClose true.
		if (dismissOnClose && closeListener != null)
		{
			closeListener.onResult(this, true);
		}
	}
}
