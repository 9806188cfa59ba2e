/*
 * Shows wrapped text centered over its parent entity, optionally above a screen-sized Spinner.
 * Layout happens once, on the first draw where the popup is visible and has a parent: the text
 * sets the box size, then background sprites and a LabelButton carrying the text are added as
 * children before the normal draw.
 */
package com.app.util;

import com.app.util.sprite.AnimatedSprite;
import com.app.util.sprite.GradientSprite;
import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.LabelButton;
import com.app.util.HitTest;

public class TextPopup extends Entity {
	private String text;
	private int fontId;
	private boolean rotating;
	private int topColor;
	private int bottomColor;
	private Frame[] images;
	private boolean laidOut;

	/**
	 * Placeholder bounds; draw replaces them once the text is measured.
	 */
	public TextPopup() {
		super.setBounds(200.0F, 300.0F, 0.0F, 0.0F);
	}

	@Override
	public void draw(final Canvas graphics) {
		final int height;
		final int textSize;

		if (isVisible()) {
			final Entity parent = getParent();
			if (parent != null) {
				if (!this.laidOut) {
					int top;
					final int space;
					final Bounds pb;
					Spinner spinner;
					this.laidOut = true;
					if (this.text != null) {
						textSize = this.fontId;
						graphics.setFontSize(textSize);
						// space is 120, the horizontal padding added to the wrapped text width;
						// height holds the box width, which is why x centers it against pb.width.
						top = 60;
						space = top * 2;
						pb = parent.getBounds();
						final Bounds localbounds = getScreen().getBounds();
						top = space + graphics.wrapWidth(this.text, pb.width * 3 / 4, 9999.0F, 0, 0);
						height = top;
						top = top - space;
						// Box height is the wrapped text height plus 80, passed through
						// HitTest.limit with three quarters of the parent height.
						top = HitTest.limit(graphics.wrapHeight(this.text, top, 9999999.0F, 0, 0) + 80,
								pb.height * 3 / 4);
						final int x = 0 + pb.width / 2 - height / 2;
						final int y = 0 + pb.height / 2 - top / 2;
						super.setBounds(x, y, height, top);
						if (this.rotating) {
							spinner = new Spinner(-x, -y, localbounds.width, localbounds.height, 180);
							addChild(spinner);
						}
						if (images == null) {
							final GradientSprite background1 = new GradientSprite(0, 0, height, top, this.topColor,
									230, 1);
							addChild(background1);
							final GradientSprite background2 = new GradientSprite(0, 0, height, top, this.bottomColor,
									230, 2);
							addChild(background2);
						} else {
							final AnimatedSprite background = new AnimatedSprite(0.0F, 0.0F, height, top, 0, 255);
							background.setFrames(images, 25, 14);
							addChild(background);
						}
						// The button is inset 60 by 40 and shrinks by 120 and 80, matching the
						// padding added above.
						final LabelButton button = new LabelButton(60.0F, 40.0F, height - space, top - 80, this.text, 48,
								this.bottomColor, this.fontId);
						addChild(button);
						// Clearing text, like laidOut, keeps the children from being added twice.
						this.text = null;
					}
					updateLayout();
					refresh();
				}
				super.draw(graphics);
			}
		}
	}

}
