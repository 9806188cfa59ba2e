package com.app.game.ui.shop.card;

import com.game.logic.data.user.weapon.WeaponTables;
import com.game.menu.image.GlobalImageMenu;
import com.app.util.widget.Widget;

/**
 * The face of a card: its contents image (card id), grade letter and level. An effect fades it in
 * (startEffect) and tells the listener when it has run; playEffect pulses it while held.
 */
public class CardImage extends Widget {
	private CardListener listener;
	private int effectFrames;

	public CardImage(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

	/** Shows card id of kind type at grade (100 D to 104 S) and level. */
	public void setValues(int type, int id, int grade, int level) {
		setImage(GlobalImageMenu.cardContentsImages[id % GlobalImageMenu.cardContentsImages.length], 0, 255);
		setText(WeaponTables.getClassLetter(grade) + " Lv." + level, 0, getHeight() - 30, getWidth(), 30, 48, 0xffffff, 20);
	}

	public void setCard(int type, int id, int grade, int level) {
		setValues(type, id, grade, level);
	}

	public void setListener(CardListener listener) {
		this.listener = listener;
	}

	/** Alpha from start to end over duration updates (AnimatedWidget.setAlpha). */
	public void startEffect(int progress, int duration, int easing, int reverse, int loops, int start, int end) {
		setAlpha(progress, duration, easing, reverse, loops, start, end);
		effectFrames = duration - progress;
	}

	/** Pulses the scale up to scale and back while it runs. */
	public void playEffect(int easing, float scale) {
		setScale(0, 10, easing, 1, -1, 1, 1, scale, scale);
	}

	public void stopEffect() {
		setScale(0, 1, 0, 0, 0, 1, 1, 1, 1);
	}

	public void startMove(int progress, int duration, int easing, int reverse, int loops, int x1, int y1,
			int x2, int y2) {
		setTranslation(progress, duration, easing, reverse, loops, x1, y1, x2, y2);
	}

	@Override
	public synchronized int tick() {
		if (effectFrames > 0 && --effectFrames == 0 && listener != null)
			listener.onAnimationEnd(this);
		return super.tick();
	}
}
