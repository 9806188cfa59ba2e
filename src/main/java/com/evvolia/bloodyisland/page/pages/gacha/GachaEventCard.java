/*
 * Animated gacha card panel that reveals a card in timed phases driven by update calls. Every
 * frameInterval+1 updates one step runs. The first phase raises the card-back alpha in ten steps,
 * the second adds the card face child, and the third may add a label panel on its fifth step. draw
 * reads the same phase and score fields, so update and draw are both synchronized on the card.
 * Children are found by id: 1 for the CardImage, 2 for the label panel and 3 for the CardItem.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.game.menu.image.GlobalImageMenu;
import com.app.game.resource.TextUtil;
import com.engine.game.sound.SoundManager;
import com.app.play.model.user.card.CardData;
import com.app.game.ui.shop.card.CardImage;
import com.app.game.ui.shop.card.CardItem;
import com.app.game.ui.shop.card.CardListener;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.InputEvent;
import com.gui.core.HighlightTarget;
import com.app.util.widget.Panel;
import com.gui.core.TouchHandler;
import com.app.util.widget.Widget;

public class GachaEventCard extends Panel implements CardListener, HighlightTarget {
	private final String cardName = "GachaEventCard";

	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeThree = 3;
	
	private final int kindOne = 1;
	private final int kindTwo = 2;
	private final int kindThree = 3;


	/**
	 * Card image placement stored by setBounds. It is used when the CardImage is built and when
	 * applyBounds pushes it to an existing image, and it stays all zero until setBounds is called.
	 */
	private int cardX;
	private int cardY;
	private int cardWidth;
	private int cardHeight;

	private int frameTick;
	private int frameInterval;

	private int phase;
	private int phaseCount;

	/**
	 * kindOne when built without card data, which shows a CardImage; kindTwo when built with
	 * CardData, which shows a CardItem.
	 */
	private int mode;


	/**
	 * Rises by 25 per phase-one step up to 250, then keeps that value for the later phases.
	 */
	private int score;

	private CardData gachaData;

	private GachaChoiceListener listener;

	private TouchHandler touchHandler;

	private boolean enabled;

	public GachaEventCard(int x, int y, int width, int height, int interval) {
		super.setFrame(x, y, width, height);

		initState(interval);
		mode = kindOne;
	}

	public GachaEventCard(int x, int y, int width, int height, int interval, CardData gachaData) {
		super.setFrame(x, y, width, height);

		initState(interval);
		mode = kindTwo;
		this.gachaData = gachaData;
	}

	public void initState(int interval) {
		frameTick = 0;
		frameInterval = interval;
		
		phaseCount = 0;
		phase = typeOne;

		score = 0;
		
		enabled = false;

		// A new handler is made on each initState and disposed in release; handleTouch skips it
		// once it is null.
		touchHandler = new TouchHandler(this);
	}

	public void setBounds(int x, int y, int width, int height) {
		cardX = x;
		cardY = y;
		cardWidth = width;
		cardHeight = height;
	}

	public void applyBounds() {
		// The CardImage is added under id 1, and a card built with CardData has nothing there, so
		// for such a card nothing is moved.
		CardImage image = (CardImage) findChild(typeOne);

		if (image != null) {
			image.setValues(cardX, cardY, cardWidth, cardHeight);
		}
	}

	@Override
	public void release() {
		// References are dropped and the touch handler disposed before the panel's own release
		// runs.
		gachaData = null;

		listener = null;

		if (touchHandler != null) {
			touchHandler.dispose();
			touchHandler = null;
		}

		super.release();
	}

	@Override
	public synchronized int update() {
		// The post-increment compares the old tick, so a step fires on every frameInterval+1th
		// call. With interval 2 the ticks seen are 0, 1 and 2, and the third call fires.
		if (frameTick++ == frameInterval) {
			// phaseCount rises before the phase check, so the first phase-one step already gives
			// score 25, and the tenth gives 250.
			phaseCount++;

			// phase one fades the card back in, phase two adds the card face, phase three shows the label
			if (phase == typeOne) {
				score = phaseCount * 25;

				// After the tenth step phaseCount restarts at 0 for the next phase.
				if (phaseCount >= 10) {
					phase = typeTwo;
					phaseCount = 0;
				}
			} else if (phase == typeTwo) {
				// Phase two lasts a single step: it moves straight to phase three and builds the
				// face child that matches the card's mode.
				phase = typeThree;
				phaseCount = 0;

				if (mode == kindOne) {
					if (findChild(typeOne) == null) {
						// Placement comes from the fields set by setBounds, and the card registers
						// as the image's listener to get its animation end.
						CardImage image = new CardImage(39.0F, 37.0F, 159.0F, 236.0F);
						
						image.setValues(cardX, cardY, cardWidth, cardHeight);
						image.setListener(this);
						image.setId(typeOne);

						addChild(image);

						image.startEffect(0, 5, 0, 0, 0, 0, 255);
					}
				} else {
					if (findChild(typeThree) == null) {
						CardItem item = new CardItem(39, 37, 159, 236, gachaData);
						
						item.setId(typeThree);
						
						addChild(item);

						item.startEffect(0, 5, 0, 0, 0, 0, 255);
					}
				}
			} else if (phase == typeThree) {
				// This fires only on the fifth phase-three step. Later steps keep counting but add
				// nothing, so a card not enabled at that moment never gets the label.
				if (phaseCount == 5) {
					if (enabled && findChild(typeTwo) == null) {
						Widget buttonPanel = new Widget(39, 293, 159, 73);
						buttonPanel.addImage(GlobalImageMenu.buffWindowImages[11], 0, 255);
						buttonPanel.addText(TextUtil.format(cardY, cardWidth, cardHeight), 0, 0, 159, 73, 48, 0x5ED8DD, 16);
						buttonPanel.setId(typeTwo);

						addChild(buttonPanel);
					}
				}
			}

			// The tick resets only after a step, so it counts from zero up to frameInterval again.
			frameTick = 0;
		}

		return super.update();
	}

	@Override
	public synchronized void draw(Canvas canvas) {
		Bounds bounds = getBounds();

		// Phase one shows only the fading back. Later phases draw the back at its final alpha with
		// the face image over it, and children are drawn last so they sit on top.
		if (phase == typeOne) {
			drawBackground(canvas, bounds.x, bounds.y, bounds.width, bounds.height, score);
		} else if (phase == typeTwo || phase == typeThree) {
			drawBackground(canvas, bounds.x, bounds.y, bounds.width, bounds.height, score);
			drawImage(canvas, bounds.x, bounds.y, bounds.width, bounds.height);
		}

		super.draw(canvas);
	}

	// the score is used as the alpha of the card back
	public void drawBackground(Canvas canvas, int x, int y, int width, int height, int score) {
		canvas.setAlpha(score);
		canvas.drawImage(GlobalImageMenu.gachaEventCardBackImages[0], x, y, width, height, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
		canvas.resetAlpha();
	}

	public void drawImage(Canvas canvas, int x, int y, int width, int height) {
		canvas.drawImage(GlobalImageMenu.gachaEventCardBackImages[1], x, y, width, height, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
	}

	@Override
	public int handleTouch(InputEvent event) {
		// The panel's own handling runs first. Only when it returns -1 is the hit test passed to
		// the touch handler, and -1 is then returned as before.
		int touched = super.handleTouch(event);

		if (touched == -1) {
			if (touchHandler != null) {
				touchHandler.handle(hitTest(event), event);
			}

			touched = -1;
		}

		return touched;
	}

	@Override
	public void onAnimationEnd(CardImage animation) {
		// The click sound plays only when a listener is set.
		if (listener != null) {
			SoundManager.getInstance().playClick();
		}
	}

	@Override
	public void playHighlight() {
		// Highlight acts only with a listener set and a CardImage under id 1, running effect 6 on
		// it at 1.1.
		if (listener != null) {
			if (findChild(typeOne) != null) {
				((CardImage) findChild(typeOne)).playEffect(6, 1.1f);
			}
		}
	}

	@Override
	public void pauseHighlight() {
		// Pausing stops the effect outright.
		stopHighlight();
	}

	@Override
	public void stopHighlight() {
		if (listener != null) {
			if (findChild(typeOne) != null) {
				((CardImage) findChild(typeOne)).stopEffect();
			}
		}
	}

	@Override
	public void refresh() {
		// Refresh reapplies the stored bounds to the CardImage.
		applyBounds();
	}
}
