package com.evvolia.bloodyisland.action;

import com.engine.play.model.data.GameData;
import com.app.play.model.user.card.CardData;
import com.app.play.model.user.card.CardDeck;
import com.game.logic.charge.data.table.ChargeData;
import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.SaveCallback;
import com.engine.play.res.MessageCodes;

import framework.action.BaseAction;

/**
 * Discards a card, refunds the cash that GachaPage offers for the card's grade, then saves; the
 * listener is told after the save, a failed one as error SaveAction.SAVE_FAILED.
 */
public class CardDiscardAction extends BaseAction implements SaveCallback {

	public CardDiscardAction() {
		super();
	}

	public void writeTarget(int cardIndex) {
		actionCode = 1013;
		params.clear();
		params.writeInt(cardIndex);
	}

	@Override
	public void execute() {
		int cardIndex = params.readInt();
		GameData data = GameData.getInstance();
		CardDeck cards = data.getCards();
		
		CardData card = cards.find(cardIndex);
		if (card != null) {
			// 보상 표는 (레벨 - 100) 위치에서 찾는다.
			int level = card.getGrade()-100;
			int refund = ChargeData.getCashRewards().getValue(level);
			int unit = ChargeData.getCashRewards().getUnit(level);
			data.give(refund, unit);
		}
		// Removal and compaction run whether or not find returned a card.
		cards.remove(cardIndex);
		cards.compact(cardIndex);
		
		// 다 실행했으면 메인에서 콜백하기 위해 선언만 해놓고 끝남.
		results.clear();
		DataStoreHandler.getInstance().save(this);
	}

	@Override
	public void onSaved(int state) {
		if (state <= 0)
			fail(SaveAction.SAVE_FAILED, MessageCodes.make(6, 2));
		finished = state > 0;
		if (listener != null)
			listener.onActionFinished(this);
	}
}
