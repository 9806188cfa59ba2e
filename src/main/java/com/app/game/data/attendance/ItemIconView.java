package com.app.game.data.attendance;

import com.app.util.widget.Widget;
import com.engine.game.resource.ChargeIcon;
import com.game.menu.image.GlobalImageMenu;

/** The icon of an item (its type's icon in chargeImages) in a reward row. */
public class ItemIconView extends Widget {
	public ItemIconView(float x, int y, int w, int h) {
		super(x, y, w, h);
	}

	/** Shows the icon of item type; its code and count are written beside it by the row. */
	public void setItem(int slot, int type, int code, int count) {
		setImage(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(type)], 0, 255);
	}
}
