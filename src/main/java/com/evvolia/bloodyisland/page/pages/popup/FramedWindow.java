package com.evvolia.bloodyisland.page.pages.popup;

import com.app.sprite.Bounds;
import com.app.util.DimLayer;
import com.app.util.DrawHook;
import com.app.util.Window;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Widget;
import com.engine.game.sound.SoundPlayer;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

/**
 * A popup window the factory builds: a dim over the screen and a frame in its middle whose close
 * button (id 0), like the back key, closes the window. Windows that add their own content to the
 * frame extend it.
 */
public class FramedWindow extends Window implements ClickListener {
	/** The frame, relative to the window. */
	protected final Bounds frame = new Bounds();
	protected final DrawHook scene;
	/** The depth the window was opened at; what it opens goes one deeper. */
	protected int popupDepth;

	public FramedWindow(int x, int y, int w, int h, int frameWidth, int frameHeight, DrawHook scene) {
		setBounds(x, y, w, h);
		this.scene = scene;
		addChild(new DimLayer(0, 0, w, h, 200));
		frame.set((w - frameWidth) / 2, (h - frameHeight) / 2, frameWidth, frameHeight);
		FramePanel panel = new FramePanel(frame.x, frame.y, frame.width, frame.height);
		panel.setScene(scene);
		panel.addTitleButton(0, this);
		addChild(panel);
	}

	public void setPopupDepth(int depth) {
		popupDepth = depth;
	}

	@Override
	public void onClick(Widget widget) {
		SoundPlayer.getInstance().playClick();
		if (widget.getId() == 0)
			release();
	}

	@Override
	public int poll() {
		release();
		return 0;
	}
}
