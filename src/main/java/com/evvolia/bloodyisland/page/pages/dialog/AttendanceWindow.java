/*
 * Modal dialog that lists attendance or mission rewards and claims them when the player leaves it.
 * The constructor builds a dim backdrop, a 691 by 641 frame holding a RewardListPanel, and an OK
 * button. A caller then picks the mode with showAttendance or showMissions, which fills the list.
 * The close button, the OK button and an unhandled back press all go through receiveReward, which
 * sends the request for the current mode and starts the progress bar. onNetworkResult stops the
 * bar; on a success for protocol 1012 or 1031 it notifies slot pages and destroys the window.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.game.control.GameController;
import com.engine.play.model.data.GameData;
import com.app.game.data.mission.Mission;
import com.app.game.data.mission.MissionRewards;
import com.app.game.data.mission.MissionSet;
import com.app.game.layout.ScreenState;
import com.app.game.res.Commands;
import com.game.menu.image.GlobalImageMenu;
import com.app.sprite.Bounds;
import com.app.util.DimPanel;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.app.util.widget.Widget;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.popup.RewardMorePopup;
import com.evvolia.bloodyisland.protocol.request.AttendanceRewardRequest;
import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;
import net.packet.request.MissionRewardRequest;

public class AttendanceWindow extends Widget implements NetworkListener, ClickListener {
	/**
	 * Read only by getDay, which turns this zero-based index into the one-based day passed to
	 * error messages.
	 */
	private int selected;
	/**
	 * Starts at 0, which matches neither mode, so receiveReward does nothing until showAttendance
	 * or showMissions has run.
	 */
	private int mode;
	private RewardCallback callback;
	
	private final String tag = "AttendanceWindow";
	
	private final int dimId = 1;
	private final int closeButtonId = 2;
	private final int listId = 3;
	private final int okButtonId = 4;
	/**
	 * modeAttendance and modeMissions are mode values that reuse 1 and 2. They are compared only
	 * with mode, never with button ids.
	 */
	private final int modeAttendance = 1;
	private final int modeMissions = 2;
	
	private PageHandler pageHandler;
	
	private Bounds bounds;
	
	public AttendanceWindow(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		pageHandler = PageHandler.getInstance();
		
		DimPanel bg = new DimPanel(0, 0, width, height, 200);
		addChild(bg);
		bg.setId(dimId);
		
		// Centers the frame: on a 1280 by 720 widget, mx = (1280 - 691) / 2 = 294 and my = (720 -
		// 641) / 2 = 39.
		int mx = (width - 691) / 2;
		int my = (height - 641) / 2;
		
		// When ScreenState reports 5 as shown, the frame is centered in a height 100 px shorter.
		// On 720 px that gives (720 - 100 - 641) / 2 = -10, since integer division truncates
		// toward zero.
		if (ScreenState.getInstance().isShown(5)) {
			my = (height - 100 - 641) / 2;
		}
		
		bounds = new Bounds();
		bounds.set(mx, my, 691, 641);
		
		FramePanel fp = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		addChild(fp);
		fp.addTitleButton(closeButtonId, this);
		
		fp.addTiledArea(22, 94, 638, 430);
		
		// The list sits 3 px inside the 638 by 430 tiled area at (22, 94), hence offset (25, 97)
		// and size 632 by 424.
		RewardListPanel itemList = new RewardListPanel(bounds.x + 25, bounds.y + 97, 632, 424);
		addChild(itemList); 
		itemList.setScrollBar(2, 644, 0, 9, 424, GlobalImageMenu.sideBarImages, 0, 4);
		itemList.setId(listId);
		
		// The OK face is built from three slices: a 64 px left cap, a 165 px middle at 64 and a 64
		// px right cap at 229. Together they fill 293 px, and a label image sits on top at (146,
		// 46).
		Button ok = new Button(bounds.x + 199, 
				bounds.y + 536, 
				293, 92);
		ok.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, 255);
		ok.addImage(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, 255);
		ok.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, 255);
		
		ok.addImage(GlobalImageMenu.buttonImages[10], 146, 46, 49, 35, 48, 255);
		ok.setClickListener(this);
		ok.setId(okButtonId);
		
		ok.setPressEffect(1, 1.2f);
		ok.setTouchMargin(0, -20, 20, 20);
		
		addChild(ok);
	}
	
	@Override
	public void destroy() {
		pageHandler = null;
		
		if (bounds != null) {
			bounds = null;
		}
		
		super.destroy();
	}
	
	public void setCallback(RewardCallback callback) {
		this.callback = callback;
	}
	
	public void showAttendance() {
		mode = modeAttendance;
		if (findChild(listId) != null) {
			((RewardListPanel)findChild(listId)).showRewards();
		}
	}
	
	public void showMissions() {
		mode = modeMissions;
		if (findChild(listId) != null) {
			((RewardListPanel)findChild(listId)).showMissions();
		}
	}
	
	@Override
	public void onClick(Button sender) {
		switch (sender.getId()) {
			// Closing is not a cancel: both the title close button and OK claim the reward. Only a
			// successful network answer destroys the window.
			case closeButtonId:
			case okButtonId:
				GameController.getInstance().playClickSound();
				receiveReward();
				break;
		}
	}
	
	@Override
	public int onBackPressed() {
		int ret = super.onBackPressed();
		
		// -1 means no child handled back; the window then claims the reward as a close click would
		// and returns 0 to mark the press handled.
		if (ret == -1) {
			Log2.d(tag, "BackPress()");
			receiveReward();
			ret = 0;
		}
		
		return ret;
	}
	
	public void setSelected(int selected) {
		this.selected = selected;
	}
	
	public int getDay() {
		return selected + 1;
	}
	
	public void receiveReward() {
		Log2.d(tag, "0902 recvReward");
		if (mode == modeAttendance) receiveAttendanceReward();
		else if (mode == modeMissions) receiveMissionReward();
	}
	
	public void receiveAttendanceReward() {
		Log2.d(tag, "0902 recvAttandnaceReward");
		NetworkManager baseMessageManager = NetworkManager.getInstance();
		AttendanceRewardRequest payload = new AttendanceRewardRequest();
		payload.build();
		// The window itself is the listener, so the answer reaches onNetworkResult, which stops
		// the progress bar started next.
		baseMessageManager.send(payload, this);
		ProgressBarManager.getInstance().startProgress();
	}
	
	private void receiveMissionReward() {
		Log2.d(tag, "0902 recvMissionReward");
		MissionSet missionSet = GameData.getInstance().getMissions();
		RewardMorePopup uimgr = new RewardMorePopup();
		// With no mission set, nothing is credited, no request is sent and the window stays open.
		if (missionSet != null) {
			int refresh = 0;
			int mi = 0, mi_cnt = 0;
			int missionPeriod = 0;
			
			// Periods 1, 2 and 3 are walked in order. For each period, getCount gives how many
			// missions next should return under the same flags.
			for (mi = 0; mi < 3; mi++) {
				if (mi == 0) {
					missionPeriod = 1;
				} else if (mi == 1) {
					missionPeriod = 2;
				} else if (mi == 2) {
					missionPeriod = 3;
				}
				mi_cnt = missionSet.getCount(missionPeriod, true, false);
				int mi_mi = 0;
				
				for (mi_mi = 0; mi_mi < mi_cnt; mi_mi++) {
					
					Mission mission = missionSet.next(missionPeriod, true, false);
					if (mission != null) {
						int target = MissionRewards.getRewardType(mission.getId());
						int amount = MissionRewards.getRewardAmount(mission.getId(), mission.getLevel());
						int times = 1;
						int remain = 0;
						
						// Type 2 missions pay once per full goal reached. Progress 7 with goal 3
						// gives times = 2 and remain = 1, so the popup adds 2 x amount and the
						// mission restarts with progress 1 and rewarded false, keeping the
						// leftover.
						if (mission.getType() == 2) {
							times = mission.getProgress() / mission.getGoal();
							remain = mission.getProgress() % mission.getGoal();
						}
						
						Log2.d(tag, "0902 recv : " + target + ", " + amount);
						uimgr.addReward(target, times * amount);

						mission.setRewarded(true);
						if (mission.getType() == 2) {
							mission.setProgress(remain);
							mission.restart();
							mission.setRewarded(false);
						}
						// A reward of target 2 or 3 sets the flag. Only one TOWERCHECK command
						// goes out after the popup, however many such missions there are.
						if (target == 2 || target == 3)
							refresh = 1;
					}
				}
			}
			uimgr.show();
			if (refresh != 0) GameController.getInstance().sendCommand(Commands.TOWERCHECK);
			
			// The request is sent even with no claimed mission: it saves what an earlier claim gave
			// (one whose answer failed), and its answer closes the window.
			NetworkManager baseMessageManager = NetworkManager.getInstance();
			MissionRewardRequest payload = new MissionRewardRequest();
			payload.build();
			baseMessageManager.send(payload, this);
			ProgressBarManager.getInstance().startProgress();
		}
	}
	
	@Override
	public void onNetworkResult(NetworkResult message) {
		// Stopped first for every answer, including null and failed ones.
		ProgressBarManager.getInstance().stopProgress();
		
		if (message != null) {
			if (message.isSuccess()) {
				// Only protocols 1012 and 1031 close the window; any other successful answer
				// leaves it open. 1031 also informs the RewardCallback, if one is set.
				switch (message.getProtocol()) {
					case 1012:
						if (pageHandler != null) pageHandler.notifySlotPages(4);
						this.destroy();
						break;
					case 1031:
						if (pageHandler != null) pageHandler.notifySlotPages(4);
						if (callback != null) callback.onRewardClaimed();
						this.destroy();
						break;
				}
			} else {
				// A failure with error code 0 shows nothing; any other code is shown together with
				// the one-based day from getDay.
				if (message.getErrorCode() != 0) {
					pageHandler.showErrorMessage(getDay(), message.getMessage(), message.getErrorCode());
				}
			}
			
			message.release();
		}
	}
}
