package com.app.game.ui.shop.card;

import com.app.play.model.user.card.CardData;
import com.app.util.MiscUtil;
import com.game.menu.image.GlobalImageMenu;
import com.app.util.widget.Widget;

/**
 * A reward shown as a card: the gift card image with the reward's amount (the card's level) under
 * it. startEffect fades it in.
 */
public class CardItem extends Widget {
	public CardItem(int x, int y, int w, int h, CardData card) {
		super(x, y, w, h);
		addImage(GlobalImageMenu.cardContentsImages[1], 0, 255);
		addText(MiscUtil.formatWithCommas(card.getLevel()), 0, h - 40, w, 40, 48, 0xffffff, 25);
	}

	/** Alpha from start to end over duration updates (AnimatedWidget.setAlpha). */
	public void startEffect(int progress, int duration, int easing, int reverse, int loops, int start, int end) {
		setAlpha(progress, duration, easing, reverse, loops, start, end);
	}
}
