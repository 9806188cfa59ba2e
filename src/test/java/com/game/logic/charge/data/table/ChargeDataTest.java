package com.game.logic.charge.data.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.logic.charge.ChargeIndex;

/**
 * Store product ids and the prices of the charge tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeDataTest {
	@Test
	public void productIdsAndPricesComeFromTables() {
		ChargeData.initTables();
		String[] ids = new String[8];
		ChargeData.loadProductIds(ids);
		for (int i = 0; i < 2; i++)
			assertEquals(ids[i], ChargeData.getMembership().getChargeCode(i));
		for (int i = 0; i < 6; i++)
			assertEquals(ids[2 + i], ChargeData.getDiamond().getChargeCode(i));
		assertEquals("diamond_15000", ids[7]);
		assertEquals(11000, ChargeData.getMembership().getPrice(1));
		assertEquals(4800, ChargeData.getBox(ChargeIndex.indexOf(11)).getValue(1));

		ChargeData.release2();
		assertNull(ChargeData.getBox(0));
	}
}
