/*
 * Turns the coupon server's answer into a message page. Success queues three mails, flags the
 * coupon as pending and saves; failure picks an error text from a numeric code.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.app.util.Log2;
import com.app.util.MessageData;
import com.engine.game.resource.TextTable;
import com.engine.play.model.data.GameData;
import com.game.logic.model.data.mail.MailHandler;
import com.b.l.b.b.j.DataStoreHandler;
import com.evvolia.bloodyisland.evvolia.CouponCallback;

class RedeemResultCallback implements CouponCallback {
	final RedeemPage owner;

	RedeemResultCallback(RedeemPage owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean success, String code) {
        Log2.log("TEST", "success = " + success + ", result = " + code);
		String resultText;
		if (success) {
			resultText = TextTable.getText(11, 28);

			MailHandler mailHandler = GameData.getInstance().getMailHandler();
			// 1000*60*60*48 = 172,800,000, still below Integer.MAX_VALUE, so the int product does
			// not overflow before widening to long.
			long delay = (1000 * 60 * 60) * 48;

			mailHandler.addMail(8, 5, 27, delay);
			mailHandler.addMail(2, 500, 27, delay);
			mailHandler.addMail(3, 30000, 27, delay);
			GameData.getInstance().setCouponPending(true);

			DataStoreHandler.getInstance().save(null);
		} else {
			int errorCode = 0;
			if (code != null) {
				// Skips the first three characters and parses the rest; a null code stays 0 and
				// falls to the default text (20, 27).
				errorCode = Integer.parseInt(code.substring(3));
			}
            Log2.log("TEST", "result2 = " + errorCode);
			if (errorCode == 2) {
				resultText = TextTable.getText(20, 23);
			} else if (errorCode == 3) {
				resultText = TextTable.getText(20, 24);
			} else if (errorCode == 4) {
				resultText = TextTable.getText(20, 25);
			} else if (errorCode == 99) {
				resultText = TextTable.getText(20, 26);
			} else {
				resultText = TextTable.getText(20, 27);
			}
		}

		// Skipped once the page is released, since release nulls pageHandler.
		if (this.owner.pageHandler != null) {
			this.owner.pageHandler.openPageWithData(
					this.owner.getSelectionIndex(), 10044, new MessageData(
							resultText, 2000, true));
		}
	}
}
