/*
 * One-button message dialog on BaseWindow. Callers fill it with text and images placed inside the
 * tiled area of a 691 by 641 frame. It never closes itself: OK reports true to the close listener,
 * while the title close button and an unhandled back press report false, so that listener decides
 * what happens next. An optional DrawHook is handed to the frame, the labels and the images, and
 * render brackets the whole window between the hook's beginDraw and endDraw.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.game.control.GameController;
import com.app.game.layout.ScreenState;
import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.util.DimPanel;
import com.app.util.Log2;
import com.app.util.DrawHook;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.app.sprite.TextLabel;

public class OkWindow extends BaseWindow implements ClickListener, BackListener {
	private int state;
	
	private final int dimId = 1;
	private final int okButtonId = 2;
	private final int textId = 3;
	private final int closeButtonId = 4;
	private final int imageId = 5;
	
	private DrawHook listener;
	
	private Bounds bounds;
	
	public OkWindow(int x, int y, int width, int height, DrawHook listener) {
		super(x, y, width, height, 1);
		
		this.listener = listener;
		
		DimPanel bg = new DimPanel(0, 0, width, height, 200);
		addChild(bg);
		
		int mx = (width - 691) / 2;
		int my = (height - 641) / 2;
		
		// Placement matches AttendanceWindow: when ScreenState reports 5 as shown, the frame is
		// centered in a height 100 px shorter.
		if (ScreenState.getInstance().isShown(5)) {
			my = (height - 100 - 641) / 2;
		}
		
		bounds = new Bounds();
		bounds.set(mx, my, 691, 641);
		
		FramePanel fp = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		fp.setScene(listener);
		addChild(fp);
		fp.addTitleButton(closeButtonId, this);
		
		fp.addTiledArea(22, 94, 638, 430);
		
		Button ok = new Button(bounds.x + 199, 
				bounds.y + 536, 
				293, 92);
		ok.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, 255, listener);
		ok.addImage(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, 255, listener);
		ok.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, 255, listener);
		
		ok.addImage(GlobalImageMenu.buttonImages[10], 146, 46, 49, 35, 48, 255, listener);
		ok.setClickListener(this);
		ok.setId(okButtonId);
		
		ok.setPressEffect(1, 1.2f);
		ok.setTouchMargin(0, -20, 20, 20);
		
		addChild(ok);
		
		// Registering itself sends unhandled back presses to onBack instead of BaseWindow's
		// destroy.
		super.setBackListener(this);
	}
	
	@Override
	public void destroy() {
		if (bounds != null) {
			bounds = null;
		}
		
		listener = null;
		
		super.destroy();
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public void addText(String text, int x, int y, int width, int height, int typeface, int color, int size, CellList cellList) {
		// Coordinates are relative to the tiled area at (22, 94) in the frame. For example, x = 10
		// and y = 20 put the label at (bounds.x + 32, bounds.y + 114). Every label gets the same
		// textId.
		TextLabel tv = new TextLabel(text, bounds.x + 22 + x, bounds.y + 94 + y, width, height, typeface, color, size, cellList);
		tv.setScene(listener);
		addChild(tv); tv.setId(textId);
	}
	
	public int addImage(Frame image, int x, int y, int w, int h, int color, int alpha) {
		Button img = new Button(bounds.x + 22 + x,
				bounds.y + 94 + y,
				w, h);
		img.addImage(image, 0, 0, w, h, color, alpha, listener);
		addChild(img);
		img.setId(imageId);
		// Always returns imageId, the id shared by every added image.
		return imageId;
	}
	
	@Override
	public void onClick(Button sender) {
		GameController.getInstance().playClickSound();
		
		switch (sender.getId()) {
			case okButtonId:
				if (closeListener != null) closeListener.onResult(this, true);
				break;
			case closeButtonId:
				if (closeListener != null) closeListener.onResult(this, false);
				break;
		}
	}
	
	@Override
	public synchronized void render(Canvas canvas) {
		// After destroy the hook is null, so rendering then skips beginDraw and endDraw.
		if (listener != null) {
			listener.beginDraw(canvas);
		}
		
		super.render(canvas);
		
		if (listener != null) {
			listener.endDraw(canvas);
		}
	}
	
	@Override
	public void onBack(BaseWindow sender) {
		Log2.d("TEST", "OKWindow - BackPress()");
		if (closeListener != null) closeListener.onResult(this, false);
	}
}
