package com.evvolia.bloodyisland.action;

import com.game.logic.charge.ChargeIndex;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;
import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.SaveCallback;
import com.game.logic.data.user.weapon.WeaponData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.AnalyticsKeys;
import com.evvolia.bloodyisland.system.CommonEvent;

import framework.action.BaseAction;

/**
 * Unlocks or fuses a weapon card and saves; the listener is told after the save (a failed one as
 * error SaveAction.SAVE_FAILED), or at once when cash is short.
 */
public class CardUseAction extends BaseAction implements SaveCallback {

	public CardUseAction() {
		super();
	}

	public void writeTargets(int use, int weaponKey) {
		actionCode = 1008;
		params.clear();
		params.writeInt(use);
		params.writeInt(weaponKey);
	}

	@Override
	public void execute() {
		int useType = params.readInt();
		int weaponKey = params.readInt();
		GameData data = GameData.getInstance();
		// Starts at 1 so any use type other than 2 skips the charge and goes straight to the grant
		// branch.
		int cashResult = 1;
		// 합성에 쓸거면 캐시 검사 해야 함.
		if (useType == 2) {
			int priceIndex = ChargeIndex.indexOf(weaponKey);
			int need = ChargeData.getItemPrices().getValue(priceIndex);
			int unit = ChargeData.getItemPrices().getUnit(priceIndex);
			cashResult = data.spend(need, unit);
		}
		
		results.clear();
		switch (cashResult) {
		// 0 = 캐시 부족
		case 0:
			if (listener != null) {
				int dataToSend = MessageCodes.make(6, 0);
				fail(2003, dataToSend);
				listener.onActionFinished(this);
			}
			break;
		// 1 = 구매
		case 1:
			WeaponData getCard = data.getWeaponHandler().getWeaponById(weaponKey);
			// Use type 1 sets state 2 and reports the key; use type 2 sets state 3 and forces the
			// weapon into an active slot.
			if (useType == 1) {
				getCard.setState(2);
				results.writeInt(weaponKey);
			} else if (useType == 2) {
				getCard.setState(3);
				// 합성 시에만 액티브 슬롯에 강제로 집어넣음.
				data.getWeaponHandler().equipToFront(getCard.getWeaponId());
				getCard.setEquipped(true);
				data.getStats().record(26, data.getWeaponHandler().getEquippedCount(), true);
			}
			
			CommonEvent common = new CommonEvent();
			if (common != null) {
				common.refresh();
				common.apply();
			}
			AnalyticsEvents.logWeaponGet(getCard.getName(), AnalyticsKeys.STATUS_UNLOCK);
			AnalyticsEvents.logWeaponDate(getCard.getName());
			// 다 실행했으면 메인에서 콜백하기 위해 선언만 해놓고 끝남.
			DataStoreHandler.getInstance().save(this);
			break;
		// Any other spend result ends with no save and no callback.
		default:
			break;
		}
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
