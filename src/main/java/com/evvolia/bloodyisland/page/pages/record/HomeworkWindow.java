/*
 * Shows a centered dialog that lists point missions in a scroll list, with a two-state toggle
 * group that switches which missions are listed. The constructor sets bounds first, then builds
 * the backdrop, frame, toggles, list and a pulsing button, all placed relative to those bounds.
 * makeMissionList refills the list from PointManager queries and runs again after a toggle, a
 * record result, a claimed reward or a network error with code 1031. Each update() adds, shakes or
 * removes the two badge buttons (child ids 5 and 6) from pending counts. FlagStore flag (5, 1) is
 * cleared when the window is released.
 */
package com.evvolia.bloodyisland.page.pages.record;

import app.games.GamesManager;

import network.NetworkListener;
import network.result.NetworkResult;

import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.Backdrop;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.app.util.Renderer;
import com.app.util.TimedMessage;
import com.app.util.Window;
import com.app.util.widget.Button;
import com.app.util.widget.ButtonListener;
import com.app.util.list.ScrollList;
import com.app.util.toggle.ToggleGroup;
import com.app.util.toggle.ToggleListener;
import com.app.util.toggle.ToggleState;
import com.b.d.Releasable;
import com.app.math.RandomUtil;
import com.core.game.flag.FlagStore;
import com.core.game.model.service.ServiceLocator;
import com.game.logic.model.data.point.PointBank;
import com.core.game.model.service.point.PointKinds;
import com.core.game.model.service.point.PointManager;
import com.core.game.model.service.point.PointResult;
import com.engine.game.sound.SoundManager;
import com.core.game.resource.ChargeLayout;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.AttendanceWindow;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.dialog.RewardCallback;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

public class HomeworkWindow extends Window implements NetworkListener, ButtonListener, ToggleListener, RecordListener, PopupWindowListener, RewardCallback, DialogCallback
{

	/**
	 * Tag passed to Log2 for this window's log lines.
	 */
	private final String logTag = "HomeworkWindow";
	
	/**
	 * Constant variables, so the switch statements can use them as case labels; they serve as
	 * child ids (2, 5, 6, 8) and as popup callback types (4, 9).
	 */
	private final int	optionOne 		= 1;
	private final int	optionTwo 		= 2;
	private final int	optionThree		= 3;
	private final int	optionFour 		= 4;
	private final int	optionFive 		= 5;
	private final int	optionSix 		= 6;
	private final int	optionSeven 	= 7;
	private final int	optionEight 	= 8;
	private final int	optionNine 		= 9;
	
	private PageHandler pageManager;
	private PointManager missionProvider;
	private GamesManager gamesManager;
	private Renderer renderer;
	private FlagStore	flagStore;

	private Bounds bounds;
	/**
	 * Zero-based page index; getPageNumber adds one before handing it to PageHandler.
	 */
	private int  pageIndex;
	
	public HomeworkWindow(int argx, int argy, int argw, int argh)
	{
		super.initialize(argx, argy, argw, argh);
		
		pageManager = PageHandler.getInstance();
		missionProvider = ServiceLocator.get().getPointManager();
		gamesManager = GamesManager.getExistingInstance();
		renderer = PageHandler.getInstance().getRenderer();
		flagStore = FlagStore.getInstance();
		
		// Centers the 996x640 panel: for a 1280x800 window, tx = 142 and ty = 80.
		int tx = (argw - 996) / 2;
		int ty = (argh - 640) / 2;

		// When flag (5, 1) is set, the panel is moved 50 pixels higher: with argh = 800, ty
		// becomes 30 instead of 80.
		if(flagStore.isSet(5, 1)) {
			flagStore.set(5, 1);
			
			ty = (argh - 100 - 640) / 2;
		}
		
		// bounds must be set before the add calls below, because each of them positions its
		// widgets from it.
		bounds = new Bounds();
		bounds.set(tx, ty, 996, 640);
		addBackground();
		
		addHeader();

		addToggleButtons();
		
        // List 7 is the first toggle state and must be chosen before the first build, since
        // makeMissionList reads nowList.
        nowList = 7;
		makeMissionList();
		
		// Its id 8 makes onButtonClick open the attendance page; it sits at bounds.x + 646, to the
		// right of the title.
		Button button = new Button(bounds.x + bounds.width - 350, bounds.y + 20, 193, 74);
		button.setImage(GlobalImageMenu.labels[17], 0, 255);
		button.setId(8);
		button.setPulse(1, 1.1f);
		button.setListener(this);
		add(button);
	}
	
	
	/**
	 * Drops service references, then clears flag (5, 1) before the base class releases the
	 * children.
	 */
	@Override
	public void release()
	{
		pageManager = null;
		missionProvider = null;
		bounds = null;
		gamesManager = null;
		
		renderer = null;
		
		releaseResources();
		
		super.release();
	}
	
	/**
	 * Nulls flagStore after clearing the flag, so a second call does nothing.
	 */
	public void releaseResources() {
		if (flagStore != null) {
			flagStore.clear(5, 1);
			flagStore = null;
		}
	}
	
	/**
	 * Stores the caller's page index, which getPageNumber turns into the page number passed to
	 * every PageHandler call.
	 */
	public void setPage(int argPage) {
		pageIndex = argPage;
	}
	
	public int getPageNumber()
	{
		return pageIndex + 1;
	}
	
	/**
	 * Backdrop with id 1 that spans the full 1280x800 area behind the panel.
	 */
	private void addBackground()
	{
		Backdrop backdrop;
		backdrop = new Backdrop(0, 0, 1280, 800, 200);
		backdrop.setId(1);
		add(backdrop);
	}

	/**
	 * The frame's title button gets id optionTwo, which onButtonClick treats as close. The divider
	 * starts at bounds.x + 369 and is bounds.width - 385 = 611 wide, so it ends 16 pixels inside
	 * the right edge.
	 */
	private void addHeader()
	{
		FramePanel frame = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		add(frame);
		frame.addTitleButton(optionTwo, this);
		frame.addFramedArea(17, 163, 964, 460);
		Button title = new Button(bounds.x + 27, bounds.y + 28, 268, 28);
		title.setImage(GlobalImageMenu.labels[7], 0, 255);
		add(title);
		Button division = new Button(bounds.x + 17 + 352, bounds.y + 161, bounds.width - 386 + 1, 2);
		division.setImage(GlobalImageMenu.common[49], 0, 255);
		add(division);
	}	

	/**
	 * Each toggle state pairs a 179x58 "on" button with a 173x54 "off" button drawn 4 pixels
	 * lower. The label image differs between states 1 and 2.
	 */
	private void addToggleButtons()
	{
		Button option1a;
		Button option1b;
		ToggleState state1;
		Button option2a;
		Button option2b;
		ToggleState state2;
		
		option1a = new Button(0, 0, 179, 58);
		option1a.addPart(GlobalImageMenu.buttonParts[24], 0,		0, 12, 58, 0, 255); 
		option1a.addPart(GlobalImageMenu.buttonParts[36], 12,		0, 146 + 16, 58, 0, 255); 
		option1a.addPart(GlobalImageMenu.buttonParts[37], 174,	0, 5, 58, 0, 255);
		
		option1a.addPart(GlobalImageMenu.labels[4], 89, 29, 84, 20, 48, 255);
		option1b = new Button(0, 4, 173, 54);
		option1b.addPart(GlobalImageMenu.buttonParts[25], 0,		0, 12, 54, 0, 255); 
		option1b.addPart(GlobalImageMenu.buttonParts[38], 12,		0, 156, 54, 0, 255); 
		option1b.addPart(GlobalImageMenu.buttonParts[39], 168,	0, 5, 54, 0, 255);
		
		option1b.addPart(GlobalImageMenu.labels[3], 86, 29, 84, 20, 48, 255);

		state1 = new ToggleState();
		state1.setOn(option1a, true);
		state1.setOff(option1b, false);
		
		option2a = new Button(0, 0, 179, 58);
		option2a.addPart(GlobalImageMenu.buttonParts[24], 0,		0, 12, 58, 0, 255); 
		option2a.addPart(GlobalImageMenu.buttonParts[36], 12,		0, 146 + 16, 58, 0, 255); 
		option2a.addPart(GlobalImageMenu.buttonParts[37], 174,	0, 5, 58, 0, 255);
		
		option2a.addPart(GlobalImageMenu.labels[6], 89, 29, 136, 20, 48, 255);
		option2b = new Button(0, 4, 173, 54);
		option2b.addPart(GlobalImageMenu.buttonParts[25], 0,		0, 12, 54, 0, 255); 
		option2b.addPart(GlobalImageMenu.buttonParts[38], 12,		0, 156, 54, 0, 255); 
		option2b.addPart(GlobalImageMenu.buttonParts[39], 168,	0, 5, 54, 0, 255);
		
		option2b.addPart(GlobalImageMenu.labels[5], 86, 27, 136, 20, 48, 255);	
		
		state2 = new ToggleState();
		state2.setOn(option2a, true);
		state2.setOff(option2b, false);

		// The group spans the 302-pixel strip left of the divider, on the same row as the list
		// header.
		ToggleGroup toggleGroup = new ToggleGroup(bounds.x + 17, bounds.y + 105, 302, 58);
	    // The first state starts selected, which matches nowList = 7 set before the first build.
	    toggleGroup.addState(state1, true);
		toggleGroup.addState(state2, false);
		add(toggleGroup);
		toggleGroup.setListener(this);
	}
	
	/**
	 * Set to the toggle value plus 7. A value of 7 lists modes 1 and 2; any other value lists mode
	 * 3.
	 */
	private int nowList;
	private void makeMissionList()
	{
		// The list is created only on the first call. Later calls find it again by child id 3 and
		// call rebuild before adding items.
		ScrollList list = (ScrollList) getChild(3);
		if (list == null) {
			list = new ScrollList(bounds.x + 19, bounds.y + 162, 960, 457, 1);
			list.setItemSize(913, 99);
			list.setPadding(15, 15, 15 + 17, 15);
			list.setSpacing(0, 11);
			list.setColumns(2, 1, 1);
			list.setId(3);
			list.addScrollBar(2, 945, 15, 9, 411, GlobalImageMenu.scrollBar, 0, 4);
			add(list);
		}
		if (list != null) {
			list.rebuild();
		}
		
		Log2.log(logTag, "0720 makeMissionList() : iNowList = "+nowList);
		// list 7 shows mission kinds 1 and 2, the other list shows kind 3
		if(nowList == 7){
			int mode, available, claimed;			
			// Six passes yield three groups in this order: available and unclaimed, then
			// unavailable, then available and claimed. Within each group, mode 1 comes before mode
			// 2.
			for (int i=0; i<6; i++) {
				if(i == 0){
					mode = 1;
					available = 1; claimed = 0;
				} else if(i == 1){
					mode = 2;
					available = 1; claimed = 0; 
				} else if(i == 2){
					mode = 1;
					available = 0; claimed = 0;
				} else if(i == 3){
					mode = 2;
					available = 0; claimed = 0;
				} else if(i == 4){
					mode = 1;
					available = 1; claimed = 1;
				} else {
					mode = 2;
					available = 1; claimed = 1;
				}
				
				addMissions(list, mode, available == 1, claimed == 1);
			}			
		}else{
			int available, claimed;
			// The same three groups in the same order, all for mode 3.
			for (int i=0; i<3; i++) {	
				if(i == 0){
					available = 1; claimed = 0;
				} else if(i == 1){
					available = 0; claimed = 0;
				} else {
					available = 1; claimed = 1;
				}
				
				addMissions(list, 3, available == 1, claimed == 1);
			}
		}
	}
	/**
	 * Adds one RecordPage per mission, with this window as its listener. Registered missions are
	 * fetched one by one by index. Otherwise fillMissions fills parallel type and rank arrays, and
	 * entries with type 0 or below are skipped. A count of 0 adds nothing.
	 */
	private void addMissions(ScrollList list, int mode, boolean isRegister, boolean isClaimed){
		
		int count = missionProvider.countMissions(mode, isRegister, isClaimed);
		
		
		if(isRegister) {
			for (int i=0; i<count; i++) {
				PointBank bank = missionProvider.getMission(mode, isRegister, isClaimed, i);
				RecordPage page = new RecordPage(bank);
				page.setListener((RecordListener) this);
				list.addItem(page);
			}
		} else {
			int types[] = new int[count];
			int ranks[] = new int[count];
			missionProvider.fillMissions(mode, types, ranks, count);
					for (int i=0; i<count; i++) {
						if(types[i] > 0){
							PointBank bank = missionProvider.getRewardBank(types[i], ranks[i]);
							RecordPage page = new RecordPage(bank);
							page.setListener((RecordListener) this);
							list.addItem(page);
						}
					}
		}		
	}
	
	/**
	 * Refreshes both badges every frame, before the base update runs.
	 */
	@Override
	public synchronized int update()
	{
		updateLeftIndicator();
		updateRightIndicator();
		
		return super.update();
	}

	@Override
	public void onButtonClick(Button button)
	{
		SoundManager.getInstance().playClick();
		
		// The click sound plays for every button; ids other than 2 and 8 do nothing more.
		switch(button.getId()) {
			case optionTwo:
				release();
				break;
			case optionEight:
				// Page 10064 opens only while pending items exist. Callback type optionNine lets
				// onWindowReady attach this window to the AttendanceWindow it receives.
				if(missionProvider != null && missionProvider.getPendingCount() > 0 && pageManager != null){
					pageManager.openPageWithListener(getPageNumber(), 10064, optionNine, null, this);
				}
				break;
		}
	}
	
	@Override
	public void onToggle(ToggleGroup group, int value)
	{
		// Records the chosen list, then rebuilds the list right away.
		nowList = value + 7;
		makeMissionList();
	}
	
	@Override
	public void onResult(RecordPage page, int type, int val, int roundsApply)
	{
		PointBank rec;
		// Only type 1 is handled. A PointResult built from the record's kind and status is sent to
		// page 10049 under type optionFour, and then the list is rebuilt.
		if((page != null) && (type == 1)) {
			rec = page.getRecord();
			int missionType = rec.getKind();
			int missionId = rec.getStatus();
			rec.getKind();
			PointResult result = new PointResult(missionType, 0, missionId, val, roundsApply);
			pageManager.openPageWithListener(getPageNumber(), 10049, optionFour, result, this);
			makeMissionList();
		}
	}
	
	@Override
	public void onWindowReady(Entity entity, int type, Releasable data)
	{
		// For optionFour, entity must be an OkWindow and data a PointResult.
		if (entity != null) {
			switch (type) {
				case optionFour:
				{
					PointResult pr;
					pr = (PointResult) data;
					String title;
					int missionType = pr.getType();

					// Kind code 3 uses text (6, 24); every other kind uses text (6, 25). Both are
					// formatted with the item name and amount.
					if(PointKinds.toCode(missionType) == 3){
						title = String.format(TextTable.getText(6, 24), TextTable.getItemName(pr.getItemType(), pr.getLevel()), pr.getAmount());
					}else{
						title = String.format(TextTable.getText(6, 25), TextTable.getItemName(pr.getItemType(), pr.getLevel()), pr.getAmount());
					}
					CellList cellList = new CellList(1);
					int itemType = pr.getItemType();
					// The icon offset passed to ChargeLayout defaults to 40; item types 2, 18 and
					// 6 use 60, 50 and 70.
					int offset = 40;
					if (itemType == 2) offset = 60;
					else if (itemType == 18) offset = 50;
					else if (itemType == 6) offset = 70;
					cellList.add(GlobalImageMenu.items[ChargeLayout.getIndex(itemType)], ChargeLayout.getX(itemType, offset), ChargeLayout.getY(itemType, offset));
									
					((OkWindow)entity).addImage(GlobalImageMenu.popupTitles[26], 99, 38, 441, 49, 0, 255);
					((OkWindow)entity).addText(title, 25, 140, 588, 430, 17, 0x5ed8db, 30, cellList);

					((OkWindow)entity).setPopup(pr);
						((OkWindow)entity).setCloseListener(this);
					break;
				}
				case optionNine:
					((AttendanceWindow)entity).setCallback(this);
					
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Releases the closed dialog whether or not it was confirmed.
	 */
	@Override
	public void onResult(BaseWindow argSource, boolean argConfirmed)
	{
		if (argSource != null) {
			argSource.release();
		}
	}

	/**
	 * Badge at bounds.x + 156, bounds.y + 85, so it overlaps the right end of the first 179-pixel
	 * toggle.
	 */
	public void addLeftIndicator()
	{
		Button indicator = new Button(bounds.x + 17 + 179 - 40, bounds.y + 105 - 20, 64, 64);
		indicator.addPart(GlobalImageMenu.common[46], 0, 0, 64, 64, 0, 255);
		add(indicator);
		indicator.setId(optionFive);
	}
	/**
	 * Adds the badge when the count rises above 0 and releases it when the count drops to 0. While
	 * it stays, it shakes on frames divisible by 50 (0, 50, 100, ...), with a motion whose sign is
	 * picked at random.
	 */
	public void updateLeftIndicator()
	{
		int count = missionProvider.countPendingMissions(true, false);
		if (getChild(optionFive) == null) {
			if (count > 0) {
				addLeftIndicator();
			}
		} else {
			if (count > 0) {
				if((getFrameCount() % 50) == 0){
					((Button)getChild(optionFive)).addMotion(0, 20, 2, 1, 0, (RandomUtil.chance(50) ? 2000 : -2000), 0.0f);
					((Button)getChild(optionFive)).addEffect(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0.0f, 0.0f, 0.0f);
				}
			} else {
				getChild(optionFive).release();
			}
		}
	}
	
	/**
	 * Badge 179 pixels to the right of the left one, at bounds.x + 335.
	 */
	public void addRightIndicator()
	{
		Button indicator = new Button(bounds.x + 17 + 358 - 40, bounds.y + 105 - 20, 64, 64);
		indicator.addPart(GlobalImageMenu.common[46], 0, 0, 64, 64, 0, 255);
		add(indicator);
		indicator.setId(optionSix);
	}
	/**
	 * Same lifecycle as the left badge, but driven by countPendingRewards.
	 */
	public void updateRightIndicator()
	{
		int count = missionProvider.countPendingRewards(true, false);
		if (getChild(optionSix) == null) {
			if (count > 0) {
				addRightIndicator();
			}
		} else {
			if (count > 0) {
				if((getFrameCount() % 50) == 0){
					((Button)getChild(optionSix)).addMotion(0, 20, 2, 1, 0, (RandomUtil.chance(50) ? 2000 : -2000), 0.0f);
					((Button)getChild(optionSix)).addEffect(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0.0f, 0.0f, 0.0f);
				}
			} else {
				getChild(optionSix).release();
			}
		}
	}

	/**
	 * A base result of -1 closes the window and is reported as 0.
	 */
	@Override
	public int consumeResult()
	{
		int ret = super.consumeResult();
		if (ret == -1) {
			release();
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * Rebuilds the list so that claimed rewards move to their new group.
	 */
	@Override
	public void onRewardClaimed() {
		Log2.log(logTag, "0902 : onRewardSaveSuccess()");
		makeMissionList();
	}


	/**
	 * The progress bar stops even when the response is null. In that case the method returns
	 * before release.
	 */
	@Override
	public void onNetworkResult(NetworkResult response) {
		ProgressBarManager.getInstance().forceStop();
		if (response == null) {
			return;
		}
		if (response.isError()) {
			// Error 1031 shows text (10, 30) for 2000 ms through page 10044 and refreshes the
			// list; other error codes are ignored.
			switch (response.getCode()){
                case 1031:
                    TimedMessage message = new TimedMessage(TextTable.getText(10, 30), 2000L, true) ;
                    pageManager.openPageWithData(getPageNumber(), 10044, message);
                    makeMissionList();
                    break;
				default:
					break;
			}
		}
		else if (response.getValue() != 0) {
			pageManager.showErrorMessage(getPageNumber(), response.getMessage(), response.getValue());
		}
		response.release();
	}

}
