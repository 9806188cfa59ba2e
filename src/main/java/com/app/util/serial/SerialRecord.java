package com.app.util.serial;

import com.app.sprite.DataBuffer;

/**
 * Save record whose size method is named getSerializedSize; otherwise the record of
 * com.app.util.record, with WeaponSerializer as its Serializer.
 */
public abstract class SerialRecord extends com.app.util.record.SerialRecord {
	public abstract int getSerializedSize();

	@Override
	public int computeSize() {
		return getSerializedSize();
	}

	/** Serializer, ending a read with readEnd. */
	public static class WeaponSerializer extends Serializer {
		public static void readEnd(DataBuffer in) {
			endRead(in);
		}
	}
}
