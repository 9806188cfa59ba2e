package com.game.logic.model.data.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.app.sprite.DataBuffer;
import com.app.util.Clock;

/**
 * Mailbox: adding, reading and expiring mail, and the saved record read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MailHandlerTest {
	@Test
	public void mailIsAddedReadAndExpired() {
		long now = Clock.now();
		MailHandler box = new MailHandler();
		box.reset();
		box.addMail(2, 100, 1, 1000L);
		box.addMail(20, 10, 26, 0L);
		box.addMail(4, 1, 7, 102, 3, "friend", 5000L);

		assertEquals(now + 1000L, box.getMail(0).getExpireDate());
		assertTrue(box.removeExpired(now + 2000L));
		assertEquals(2, box.getMailCount());
		assertEquals(26, box.getMail(0).getSubType());
		assertEquals("friend", box.getMail(1).getSenderName());
		assertEquals(102, box.getMail(1).getRewardCardClassLevel());

		assertTrue(box.removeExpired(now + 10000L));
		assertFalse(box.removeExpired(Long.MAX_VALUE));
		assertEquals(1, box.getMailCount());
		assertEquals(20, box.getMail(0).getRewardType());
	}

	@Test
	public void savedMailboxReadsBack() {
		MailHandler box = new MailHandler();
		box.reset();
		box.addMail(3, 6000, 1, 0L);
		box.addMail(4, 1, 7, 102, 3, "친구", 0L);
		DataBuffer buf = new DataBuffer(1024);
		box.write(buf);

		MailHandler copy = new MailHandler();
		copy.read(buf);
		assertEquals(buf.getSize(), buf.readPos);
		assertEquals(2, copy.getMailCount());
		assertEquals(6000, copy.getMail(0).getRewardCount());
		assertEquals(1, copy.getMail(0).getSubType());
		assertNull(copy.getMail(0).getSenderName());
		assertEquals("친구", copy.getMail(1).getSenderName());
		assertEquals(7, copy.getMail(1).getRewardCardType());
		assertEquals(3, copy.getMail(1).getRewardCardLevel());
	}
}
