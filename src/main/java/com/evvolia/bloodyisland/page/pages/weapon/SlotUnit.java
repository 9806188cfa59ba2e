package com.evvolia.bloodyisland.page.pages.weapon;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.util.list.ListItem;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Widget;
import com.game.logic.data.user.weapon.WeaponTables;

/**
 * One weapon cell of the weapon page's slot list: the weapon's name, dimmed while it is a locked
 * card, a mark when equipped, and the touch (selected), check and repair effects the page moves
 * between cells when it re-sorts them. A tap selects the weapon on the page.
 */
class SlotUnit extends ListItem implements ClickListener {
	private final MainMenuWeaponPage page;
	private int unitId;
	private int level;
	private boolean equipped, locked;
	private boolean touchEffect, checkMark, repairEffect, selectFrame;

	SlotUnit(MainMenuWeaponPage page) {
		this.page = page;
		setListener(this);
	}

	/** The weapon, its place in the equip order, whether it is equipped and whether it is a locked card. */
	public void setData(int id, int slot, boolean equipped, boolean locked) {
		setUnit(id, slot);
		this.equipped = equipped;
		this.locked = locked;
	}

	public void setUnit(int id, int level) {
		unitId = id;
		this.level = level;
	}

	public int getUnitId() {
		return unitId;
	}

	public int getLevel() {
		return level;
	}

	public boolean hasTouchEffect() {
		return touchEffect;
	}

	public void showTouchEffect() {
		touchEffect = true;
	}

	public void hideTouchEffect() {
		touchEffect = false;
	}

	public boolean hasCheckMark() {
		return checkMark;
	}

	public void showCheckMark() {
		checkMark = true;
	}

	public void showSelectFrame() {
		selectFrame = true;
	}

	public boolean hasRepairEffect() {
		return repairEffect;
	}

	public void showRepairEffect() {
		repairEffect = true;
	}

	public void clearEffects() {
		touchEffect = checkMark = repairEffect = selectFrame = false;
	}

	@Override
	public void onClick(Widget widget) {
		page.onSelect(this);
	}

	@Override
	public synchronized void drawContent(Canvas c) {
		Bounds b = getBounds();
		c.setColor(touchEffect || selectFrame ? 0x5ed8dd : 0x303030);
		c.setAlpha(locked ? 120 : 255);
		c.fillRect(b.x, b.y, b.width, b.height);
		c.resetAlpha();
		c.setColor(0xffffff);
		c.setFontSize(22);
		c.drawString(WeaponTables.getWeaponName(unitId), b.x + b.width / 2, b.y + b.height / 2, 0x30);
		if (equipped || checkMark)
			c.drawString("E", b.x + 10, b.y + 8, 0);
		if (repairEffect)
			c.drawString("R", b.x + b.width - 20, b.y + 8, 0);
		super.drawContent(c);
	}
}
