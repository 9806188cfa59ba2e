/*
 * Handles the reply to the gift request GiftWindow sends as command 3. Only a successful reply
 * acts: it restarts the owner's gift clock for a three-hour wait (10800000 ms) cut by bonus 2's
 * percent, reopens the owner's page index with 10039, logs the success screen and releases the
 * window.
 */
package com.evvolia.bloodyisland.page.pages.gift;

import com.engine.analytics.Analytics;
import com.app.game.data.table.DataManager;
import com.app.game.data.table.bonus.Bonus;
import com.app.game.data.table.bonus.BonusCalculator;
import com.framework.callback.ResultListener;
import com.app.util.Clock;

class GiftResultListener implements ResultListener {
    final GiftWindow owner;

    GiftResultListener(GiftWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int requestType, int commandId) {
        if (commandId == 3) {
            if (success) {
                long remainingTime = 10800000L;
                Bonus gift = DataManager.getInstance().getBonusTable().getBonus(2);
                if (gift != null) {
                    int reductionPercent = (int) BonusCalculator.getPercent(gift.getType(), gift.getLevel(), gift.getGrade());
                    // The int percent times a long is computed in long, so it cannot overflow;
                    // with 20 percent this gives 10800000 - 2160000 = 8640000 ms.
                    remainingTime = 10800000L - reductionPercent * 10800000L / 100L;
                }
                this.owner.giftClock.start(Clock.currentTime(), remainingTime);
                if (this.owner.page != null) {
                    this.owner.page.openPage(this.owner.getPageIndex(), 10039);
                }
                Analytics.logScreen("Screen_GiftSuccess");
                this.owner.release();
            }
        }
    }
}
