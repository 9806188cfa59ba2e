package com.evvolia.bloodyisland.protocol.request;

import com.app.game.data.attendance.AttendanceItem;
import com.app.game.data.attendance.AttendanceList;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * Receives the attendance prize (code 1012): the prize of the calendar (kind 1) is given and the
 * day's reward is no longer ready.
 */
public class AttendanceRewardRequest extends SaveAction {

	public void build() {
		actionCode = 1012;
		params.clear();
	}

	@Override
	protected void run() {
		GameData data = GameData.getInstance();
		AttendanceList list = data.getAttendance();
		for (int i = 0; i < list.size(); i++) {
			AttendanceItem item = list.get(i);
			if (item.getKind() == 1)
				data.give(item.getItemCount(), item.getItemType());
		}
		data.setAttendanceRewardReady(false);
	}
}
