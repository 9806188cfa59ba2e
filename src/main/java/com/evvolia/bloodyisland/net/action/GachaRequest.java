package com.evvolia.bloodyisland.net.action;

import com.app.game.data.store.card.CardRecord;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A drawn card goes to the player (code 1014): a new card is added, one already held is merged
 * into it (CardStore.add). The answer is the card id.
 */
public class GachaRequest extends SaveAction {

	public void setCard(CardRecord card) {
		actionCode = 1014;
		params.clear();
		params.writeInt(card.getCardId());
		params.writeInt(card.getGrade());
		params.writeInt(card.getLevel());
	}

	@Override
	protected void run() {
		CardRecord card = new CardRecord(1, params.readInt(), params.readInt(), params.readInt());
		GameData.getInstance().getCardStore().add(card);
		results.writeInt(card.getCardId());
	}
}
