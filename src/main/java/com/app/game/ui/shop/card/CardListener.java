package com.app.game.ui.shop.card;

/** Told when a card image's effect has ended. */
public interface CardListener {
	void onAnimationEnd(CardImage image);
}
