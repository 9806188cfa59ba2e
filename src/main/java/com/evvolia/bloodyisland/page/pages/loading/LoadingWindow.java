/*
 * Loading screen that advances a step sequence on each update while showing a random weapon model,
 * a spinner and the weapon's name. Step 0 waits one update, and step 1 resets menu images and
 * releases sprites. Step 2 either loads image groups one per update (mode 2) or reports step 1 to
 * the listener. In mode 2, step 3 then reports step 2.
 */
package com.evvolia.bloodyisland.page.pages.loading;

import com.app.game.data.table.DataManager;
import com.game.logic.data.user.weapon.WeaponTables;
import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.math.RandomUtil;
import com.game.model.SpriteBank;
import com.app.game.ui.WeaponModel;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.framework.util.RenderState;

public class LoadingWindow extends Entity {
	private final int kind = 1;
	private final int maxSteps = 10;
	private int mode;
	private boolean showBackground;
	private int step;
	private int stepWait; 
	private int iconId;
	private int angle;
	private LoadingListener listener;

	public LoadingWindow(int x, int y, int width, int height, int mode, boolean showBackground) {
		super.setBounds(x, y, width, height);
		Log2.debug("Loading", "0912 : Loading()");
		this.mode = mode;
		this.showBackground = showBackground;
		int index = RandomUtil.nextInt(0, 20);
		iconId = DataManager.getInstance().getWeaponTable().getWeaponId(index);
		angle = 0;
		float factor = 0.45f;
		// Weapons 12 and 18 are drawn smaller. The model is centred, so a 1280-wide window gives a
		// 576-wide model at x 352.
		if (iconId == 12 || iconId == 18) {
			factor = 0.39f;
		}
		int iconWidth = (int) (((float) width) * factor);
		int iconHeight = (int) (factor * ((float) height));
		WeaponModel icon = new WeaponModel(iconId, (width - iconWidth)/2, (height - iconHeight)/2, iconWidth, iconHeight);
		addChild(icon);
		icon.setUserData(1);
		icon.reset();
		icon.setAngle(270.0f);
		ProgressBarManager.getInstance().startProgress();
	}

	@Override
	public void release() {
		listener = null;
		super.release();
	}

	public void setListener(LoadingListener listener) {
		this.listener = listener;
	}
	
	@Override
	public synchronized int update() {
		Log2.debug("Loading", "iStep = " + step);
		switch (step) {
		case 0:
			stepWait++;
			if (stepWait == 1) {
				step = 1;
				stepWait = 0;
			}
			break;
		case 1:
			stepWait++;
			if (stepWait == 1) {
				GlobalImageMenu.resetAll();
				SpriteBank.releaseAll();
				step = 2;
				stepWait = 0;
			}
			break;
		case 2:
			if (mode == 2) {
				GlobalImageMenu.loadGroup(stepWait);
				stepWait++;
				// stepWait both counts updates and names the group to load, so groups 0 to
				// getGroupCount() - 1 are each loaded once.
				if (stepWait == GlobalImageMenu.getGroupCount()) {
					step = 3;
					stepWait = 0;
				}
			} else {
				stepWait++;
				// stepWait keeps growing past 1, so this fires once; with no listener at that
				// moment the report is lost.
				if (stepWait == 1 && listener != null) {
					listener.onStep(this, 1);
				}
			}
			break;
		case 3:
			// Runs on every update that finds step at 3; nothing in this class moves step further.
			if (mode == 2 && listener != null) {
				listener.onStep(this, 2);
			}
			break;
		}
		return super.update();
	}

	@Override
	public synchronized void render(Canvas canvas) {
		// With showBackground false nothing is drawn, children included, since super.render is
		// inside this branch.
		if (showBackground) {
			RenderState.begin(canvas);
			Bounds bounds = getBounds();
			canvas.setColor(0);
			canvas.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
			canvas.setColor(4671303);
			canvas.fillRect(bounds.x, bounds.y + 100, bounds.width, 600.0f);
			canvas.drawImage(GlobalImageMenu.loadingImages[0], bounds.x + 15, bounds.y + 704, 378.0f, 89.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
			canvas.drawImage(GlobalImageMenu.loadingImages[2], bounds.x + 1060, bounds.y + 738, 99.0f, 24.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
			// The spinner turns 5 degrees per frame; 365 wraps to 5, while 360 itself is kept.
			angle += 5;
			if (angle > 360) {
				angle -= 360;
			}
			canvas.setRotation((float)angle);
			canvas.drawImage(GlobalImageMenu.loadingImages[1], bounds.x + 1060 + 120 + 25, bounds.y + 738 - 21 + 26, 59.0f, 63.0f, 48, 0.0f, 0.0f, 9999.0f, 9999.0f);
			canvas.resetRotation();
			super.render(canvas);
			canvas.setColor(16777215);
			canvas.setFontSize(50);
			canvas.drawString(WeaponTables.getWeaponName(iconId), bounds.x + 45, bounds.y + 570, 0);
			RenderState.end(canvas);
		}
	}
}
