package com.app.game.data.attendance;

/**
 * One day of the attendance calendar: its kind (1 the prize to receive now, 0 another day), its
 * day (slot) and its reward, an item type (a currency unit of GameData.give), code and count.
 */
public class AttendanceItem {
	private final int kind, slot, itemType, itemCode, itemCount;

	public AttendanceItem(int kind, int slot, int itemType, int itemCode, int itemCount) {
		this.kind = kind;
		this.slot = slot;
		this.itemType = itemType;
		this.itemCode = itemCode;
		this.itemCount = itemCount;
	}

	public int getKind() {
		return kind;
	}

	public int getSlot() {
		return slot;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemCode() {
		return itemCode;
	}

	public int getItemCount() {
		return itemCount;
	}
}
