/*
 * Runs the weapon management screen: a list of weapon slots along the bottom, the selected
 * weapon's picture and detail frames, and buttons that lead to confirmation dialogs and server
 * actions. Choosing a slot calls setWeapon, which disposes the detail widgets by their fixed ids
 * and rebuilds them for the weapon's type from WeaponHandler and the charge tables. A button opens
 * a dialog page under an id. onWindowReady fills that dialog, onResult sends the matching action
 * and starts the progress bar, and onNetworkResult stops the bar, shows a toast and calls refresh
 * to rebuild the frames and re-sort the list. Most of this code reads selectedId. dispose nulls
 * the handlers so that late replies are still released, and update checks PendingState every frame
 * to run a guided step on the durability button.
 */
package com.evvolia.bloodyisland.page.pages.weapon;

import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.app.util.ResultListener;
import com.app.util.ToastData;
import com.app.util.list.ListItem;
import com.app.util.list.ListPanel;
import com.app.util.list.SelectListener;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.app.util.widget.TouchItem;
import com.app.sprite.TextLabel;
import com.engine.anim.tween.effect.TweenAction;
import com.b.d.Releasable;
import com.engine.game.NumberRenderer;
import com.game.logic.charge.ChargeIndex;
import com.engine.game.data.player.PendingState;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponHandler;
import com.game.logic.data.user.weapon.WeaponTables;
import com.engine.game.resource.ChargeIcon;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.SoundEffects;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundManager;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.HitTest;
import com.evvolia.bloodyisland.model.BaseNameHolder;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.UpgradeWindow;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenuActionListener;
import com.evvolia.bloodyisland.page.pages.weapon2.WeaponUnit;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.bloodyisland.action.CardUseAction;
import com.evvolia.bloodyisland.protocol.action.EnhanceAction;
import com.evvolia.bloodyisland.protocol.action.EquipAction;
import com.evvolia.bloodyisland.protocol.action.LevelUpAction;
import com.evvolia.bloodyisland.protocol.action.RepairAction;

import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

public class MainMenuWeaponPage extends Entity implements NetworkListener, ResultListener, ClickListener, SelectListener, PopupWindowListener, DialogCallback {
	private final String tag = "MainMenuWeapon";

	/**
	 * Fixed child ids. setWeapon finds and disposes widgets by these values and onClick switches
	 * on them. The values 29 to 32, 38 and 40 also serve as the page ids passed to
	 * openPageWithListener and matched again in onWindowReady and onResult. Children that exist at
	 * the same time need distinct ids, because each lookup expects one child under an id.
	 */
	private final int idSlot1 = 1;
	private final int idSlot2 = 2;
	private final int idSlot3 = 3;
	private final int idSlot4 = 4;
	private final int idSlot5 = 5;
	private final int idSlot6 = 6;
	private final int idSlot7 = 7;
	private final int idSlot8 = 8;
	private final int idSlot9 = 9;
	private final int idSlot10 = 10;
	private final int idSlot20 = 20;
	private final int idSlot21 = 21;
	private final int idSlot22 = 22;
	private final int idSlot23 = 23;
	private final int idSlot24 = 24;
	private final int idSlot25 = 25;
	private final int idSlot26 = 26;
	private final int idSlot27 = 27;
	private final int idSlot28 = 28;
	private final int idSlot29 = 29;
	private final int idSlot30 = 30;
	private final int idSlot31 = 31;
	private final int idSlot32 = 32;
	private final int idSlot33 = 33;
	private final int idSlot34 = 34;
	private final int idSlot35 = 35;
	private final int idSlot36 = 36;
	private final int idSlot37 = 37;
	private final int idSlot38 = 38;
	private final int idSlot39 = 39;
	private final int idSlot40 = 40;
	private final int idSlot41 = 41;

	/**
	 * idAlt1 has the same value as idSlot1. It is the loadout button's id and the onClick case
	 * that calls selectLoadout.
	 */
	private final int idSlot0 = 0;
	private final int idAlt1 = 1;
	private final int idAlt2 = 2;
	private final int idAlt3 = 3;
	
	private MainMenuActionListener listener;
	/**
	 * Key of the weapon currently shown, passed to getWeaponById, to the action targets and to
	 * selectLoadout. It stays 0 until onSelect or a caller runs setWeapon.
	 */
	private int selectedId;
	private PageHandler pageManager;
	private WeaponHandler weaponHandler;

	/**
	 * Base value supplied by the owner. Every page, toast or error message this page opens is
	 * placed at scrollIndex + 1 through getNextScrollIndex.
	 */
	private int scrollIndex;
	/**
	 * Set to 1 by addDefenseFrame when the weapon's level is below 9. The id-38 dialog reads 2 or
	 * 3 from it to pick an extra-reward column.
	 */
	private int weaponSlotType;
	
	/**
	 * Builds the fixed parts once: the info panel (id 41) covering the page, the loadout button
	 * (id 1), 153 px wide and ending at the right edge, and a 155 px list strip (id 2) from h -
	 * 155 to h. The detail frames are not built here; they appear on the first setWeapon call.
	 */
	public MainMenuWeaponPage(int x, int y, int w, int h) {
		super(x, y, w, h);
		
		pageManager = PageHandler.getInstance();
		weaponHandler = GameData.getInstance().getWeaponHandler();
		
		WeaponInfoPanel weaponInfoPanel = new WeaponInfoPanel(x, y, w, h);
		addChild(weaponInfoPanel);
		weaponInfoPanel.setId(idSlot41);
		
		Button btnLoadout = new Button(w - 153, 100, 153, 140);
		btnLoadout.setImage(GlobalImageMenu.readyImages[28], 0, 255);
		btnLoadout.setListener(this);
		btnLoadout.setId(idAlt1);
		btnLoadout.setPressScale(1, 1.5f);
		addChild(btnLoadout);
		
		ListPanel slotPanel = new ListPanel(0, h - 155, w, 155, 2);
		slotPanel.setItemSize(290, 116);
		slotPanel.setPadding(15, 15, 15, 15);
		slotPanel.setSpacing(15, 0);
		slotPanel.setBorder(1, 1, 1);
		slotPanel.setId(idSlot2);
		slotPanel.addScrollbar(2, 0, 142, w, 9, GlobalImageMenu.sideBarImages, 4, 4);
		addChild(slotPanel);
		
		// Slot i is filled from findWeaponById(i), so the panel order starts as handler index
		// order; sortSlotsByIndex reorders it later.
		int weaponCount = weaponHandler.getWeaponCount();
		for (int i = 0; i < weaponCount; i++) {
			SlotUnit slot = new SlotUnit(this);
			slotPanel.addItem(slot);
			WeaponData weapon = weaponHandler.findWeaponById(i);
			// getAttribute(1) is passed to the slot as its fourth value. refreshUnitIcons repeats
			// this same setData call later to bring the slots up to date.
			slot.setData(weapon.getWeaponId(), weapon.getSlotIndex(), weapon.isEquipped(), weapon.getAttribute(1));
		}
	}
	
	@Override
	public void dispose() {
		pageManager = null;
		listener = null;
		weaponHandler = null;
		super.dispose();
	}
	
	public void setScrollIndex(int scrollIndex) {
		this.scrollIndex = scrollIndex;
	}
	
	public int getNextScrollIndex() {
		return this.scrollIndex + 1;
	}
	
	public void setListener(MainMenuActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public synchronized void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	public void onSelect(ListItem item) {
		// The cast relies on the list holding only SlotUnit items, which are the only items the
		// constructor adds. Tapping the slot already shown does nothing, so the frames are not
		// rebuilt for it.
		SlotUnit slot = (SlotUnit)item;
		if (slot != null && selectedId != slot.getUnitId()) {
			setWeapon(slot.getUnitId());
		}
	}
	
	@Override
	public void onClick(Button btn) {
		SoundManager.getInstance().playClickSound();
		
		int id = btn.getId();
		// Each case is an id given to a button in this class: 1 is loadout, 4 equip, 5 durability,
		// 6 attack, 8 effect, and 34 and 35 are the two arrows from addStatFrames.
		switch (id) {
		case idAlt1:
			if (listener != null) {
				listener.selectLoadout(selectedId);
			}
			break;
		case idSlot4:
			// Equip targets selectedId itself, not getWeaponId(). The progress bar runs until
			// onNetworkResult stops it.
			NetworkManager networkMgr = NetworkManager.getInstance();
			EquipAction equipAction = new EquipAction();
			equipAction.setTarget(selectedId);
			networkMgr.send(equipAction, this);
			ProgressBarManager.getInstance().startProgress();
			break;

		case idSlot5:
			WeaponData weapon = weaponHandler.getWeaponById(this.selectedId);
			// At level 9 the durability button shows its maxed image and tapping it opens nothing.
			// Below that level it opens the level-up dialog, page id 29.
			if (weapon.getLevel() != 9) {
				pageManager.openPageWithListener(getNextScrollIndex(), 10048, 29, null, this);
			}
			break;
		case idSlot6:
			// Opens the dialog that case 30 of onWindowReady fills. The id-8 case below opens the
			// card dialog, case 31.
			pageManager.openPageWithListener(getNextScrollIndex(), 10048, 30, null, this);
			break;
		case idSlot8:
			pageManager.openPageWithListener(getNextScrollIndex(), 10048, 31, null, this);
			break;
		// Id 34 is the arrow at the left end of the row (x = width - 300) and calls swapLeft. Id
		// 35 at width - 80 calls swapRight. sortSlotsByIndex then brings the list into the new
		// slot order and scrolls to the selection.
		case idSlot34:
			moveSlotLeft();
			sortSlotsByIndex();
			break;
		case idSlot35:
			moveSlotRight();
			sortSlotsByIndex();
			break;
		}
	}

	/** The card of a locked weapon: using it (use type 1) makes the weapon a card, which can be enhanced. */
	@Override
	public void onClick(TouchItem card) {
		// Same network pattern as the other actions: the progress bar starts here, and
		// onNetworkResult stops it and refreshes the page.
		SoundManager.getInstance().playClickSound();
		CardUseAction cardUseAction = new CardUseAction();
		cardUseAction.writeTargets(1, selectedId);
		NetworkManager.getInstance().send(cardUseAction, this);
		ProgressBarManager.getInstance().startProgress();
	}

	// 초기화 작업
	public void refresh() {
		// setWeapon rebuilds the detail frames from the handler's current data before the icons
		// are reloaded and the list is re-sorted, so a changed equip state or slot index shows up
		// in both. The notify calls are skipped once dispose has run.
		setWeapon(selectedId);
		refreshUnitIcons();
		sortSlotsByIndex();
		if (pageManager != null) {
			pageManager.notifySlotPages(4);
			pageManager.notifySlotPages(2);
			pageManager.sendPendingItemResults();
		}
	}

	// 무기에 따라 정보 매칭
	public void setWeapon(int unitId) {
		this.selectedId = unitId;
		Log2.log(this.tag, "setWeapon() : id = " + unitId);
		// unitId must name a weapon the handler knows, since the result is used below without a
		// null check.
		WeaponData weapon = this.weaponHandler.getWeaponById(unitId);
		// Each clear call disposes the widget or widgets under fixed ids. Without them, each
		// rebuild would add another child under an id that is already in use.
		clearWeaponFrame();
		clearNameFrames();
		clearEffectFrame();
		clearAttackFrame();
		clearDefenseFrame();
		clearBackground();
		clearNumberFrames();
		clearSlotFrames();
		clearActionButtons();
		clearCheckMark();
		clearRepairLabel();

		setWeaponUnit(weapon); // 무기 사진
		setUnitTouchEffect(unitId);

		// Type 1 gets a name frame and an effect frame. Types 2 and 3 get nine level pips, with
		// the attack frame for 2 and the durability frame and equip button for 3. Equipped type-3
		// weapons also get the arrows, the slot number and the durability text. Any other type
		// gets only the info frames.
		int weaponClass = weapon.getType();
		switch (weaponClass) {
		case 1:
			addNameFrame(weapon);
			addEffectFrame(weapon);
			break;
		case 2:
			addLevelFrames(weapon);
			addAttackFrame(weapon);
			break;
		case 3:
			addLevelFrames(weapon);
			addDefenseFrame(weapon);
			addEquipButton(weapon);
			if (weapon.isEquipped()) {
				addStatFrames(weapon);
				addEnhanceFrame(weapon);
				addRepairProgress();
			}
			break;
		}
		addInfoFrames(weapon);
		// The info panel is created once in the constructor; here it is updated rather than
		// rebuilt.
		final WeaponInfoPanel weaponInfoPanel = (WeaponInfoPanel)findChild(idSlot41);
		if (weaponInfoPanel != null) {
			weaponInfoPanel.setWeapon(weapon);
		}
	}

	// 선택된 무기 위치로 스크롤
	public void scrollToSelected() {
		ListPanel slotPanel = (ListPanel)findChild(idSlot2);
		if (slotPanel != null) {
			// The handler's unique id for the weapon is used as a list position, and the scroll
			// goes two places before it. For example, 5 gives position 3, while 0 or 1 clamp to 0.
			int focus = weaponHandler.findUniqueIdByWeaponId(selectedId) - 2;
			if (focus < 0) {
				focus = 0;
			}
			slotPanel.setScroll((float) slotPanel.getScrollPosition(focus));
		}
	}

	public void clearWeaponFrame() {
		if (findChild(idSlot3) != null) {
			findChild(idSlot3).dispose();
		}
	}

	// 무기 사진 출력
	public void setWeaponUnit(WeaponData weapon) {
		if (weapon == null) {
			Log2.log(this.tag, "0610 setWeaponUnit() weapon == null");
		} else {
			Log2.log(this.tag, "0610 setWeaponUnit() weapon != null weapon.id = " + weapon.getWeaponId());
		}
		Bounds bounds = getBounds();
		// The 944 x 404 unit is centred horizontally. For a page 1280 px wide, baseX is 168.
		final int baseX = (bounds.width - 944) / 2;
		final int baseY = 100;
		final int controlWidth = 944;
		final int controlHeight = 404;
		WeaponUnit weaponUnit = new WeaponUnit(baseX, baseY, controlWidth, controlHeight
				,weapon.getWeaponId() ,0.6f ,true);
		// Only type 1 weapons call buildLayout. Its card button (id 5) is heard by this page.
		if (weapon.getType() == 1) {
			weaponUnit.buildLayout();
			((TouchItem) weaponUnit.findChildById(5)).setButtonListener(this);
		}
		weaponUnit.setId(idSlot3);
		addChild(weaponUnit);
	}


	// 무기 icon slot 갱신
	public void refreshUnitIcons() {
		// Keeps the panel's current order and only reloads each slot's data from the handler.
		// Slots whose weapon is not found keep their old data. Reordering is left to
		// sortSlotsByIndex.
		ListPanel slotPanel = (ListPanel)findChild(idSlot2);
		if (slotPanel != null) {
			final int itemCount = slotPanel.getCount();
			for (int i = 0; i < itemCount; i++) {
				SlotUnit slot = (SlotUnit)slotPanel.getItem(i);
				if (slot != null) {
					int unitId = slot.getUnitId();
					WeaponData weapon = weaponHandler.getWeaponById(unitId);
					if (weapon != null) {
						slot.setData(weapon.getWeaponId(), weapon.getSlotIndex(), weapon.isEquipped(), weapon.getAttribute(1));
					}
				}
			}
		}
	}

	public void setUnitTouchEffect(int id) {
		// Only slots whose unit id matches show the touch effect; every other slot hides it.
		ListPanel slotPanel = (ListPanel)findChild(idSlot2);
		if (slotPanel != null) {
			Log2.log(this.tag, "test setUnitTouchEffect() : id = " + id);
			final int itemCount = slotPanel.getCount();
			for (int i = 0; i < itemCount; i++) {
				SlotUnit slot = (SlotUnit)slotPanel.getItem(i);
				if (slot != null) {
					if (slot.getUnitId() == id) {
						slot.showTouchEffect();
					} else {
						slot.hideTouchEffect();
					}
				}
			}
		}
	}

	// 무기 정보 Frame clear
	private void clearSlotFrames() {
		// Removes the widgets addInfoFrames creates: the type banner and the name and type labels
		// (25, 27, 28), and the five titles (20 to 24).
		if (findChild(idSlot25) != null) {
			findChild(idSlot25).dispose();
		}
		if (findChild(idSlot26) != null) {
			findChild(idSlot26).dispose();
		}
		if (findChild(idSlot27) != null) {
			findChild(idSlot27).dispose();
		}
		if (findChild(idSlot28) != null) {
			findChild(idSlot28).dispose();
		}

		if (findChild(idSlot20) != null) {
			findChild(idSlot20).dispose();
		}
		if (findChild(idSlot21) != null) {
			findChild(idSlot21).dispose();
		}
		if (findChild(idSlot22) != null) {
			findChild(idSlot22).dispose();
		}
		if (findChild(idSlot23) != null) {
			findChild(idSlot23).dispose();
		}
		if (findChild(idSlot24) != null) {
			findChild(idSlot24).dispose();
		}
	}
	
	// 무기 정보 Frame 화면
	private void addInfoFrames(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		// The banner is 550 x 55, placed 126 px below the page top. The two labels below it sit at
		// x + 254 (158 + 25 + 171 - 100), 44 and 89 px under the banner's top.
		Button weaponType = new Button(bounds.x, bounds.y + 46 + 80, 550, 55);
		weaponType.setImage(GlobalImageMenu.gunWindowImages[24], 0, 255);
		addChild(weaponType);
		weaponType.setId(idSlot25);
		
		int className = WeaponTables.getClassId(weapon.getWeaponId());
		String hex = TextTable.getClassLabel(className);
		// The weapon name is followed by its class label in parentheses. The $5ed8dd prefix
		// repeats the 0x5ed8dd colour value given to the label.
		hex = String.format("$5ed8dd%s $e1cd45(%s)", weapon.getName(), hex);
		TextLabel nameLabel = new TextLabel(hex, bounds.x + 158 + 25 + 171 - 100, bounds.y + 46 + 80 + 44, 18, 0x5ed8dd, 25);
		addChild(nameLabel);
		nameLabel.setId(idSlot27);
		
		int weaponNumber = weapon.getWeaponId();
		hex = TextTable.getWeaponLabel(weaponNumber);
		hex = String.format("$e1cd45%s", hex);
		TextLabel typeLabel = new TextLabel(hex, bounds.x + 158 + 25 + 171 - 100, bounds.y + 46 + 80 + 44 + 45, 18, 0x5ed8dd, 25);
		addChild(typeLabel);
		typeLabel.setId(idSlot28);

		// The five titles stack in a column at x + 39, 35 px apart starting at y + 470, so the
		// last one sits at y + 610.
		Button attackTitle = new Button(bounds.x + 39, bounds.y + 470, 138, 37);
		attackTitle.setImage(GlobalImageMenu.gunWindowImages[19], 0, 255);
		addChild(attackTitle);
		attackTitle.setId(idSlot20);

		Button defenseTitle = new Button(bounds.x + 39, bounds.y + 470 + 35, 166, 37);
		defenseTitle.setImage(GlobalImageMenu.gunWindowImages[22], 0, 255);
		addChild(defenseTitle);
		defenseTitle.setId(idSlot21);

		Button abilityTitle = new Button(bounds.x + 39, bounds.y + 470 + 70, 154, 37);
		abilityTitle.setImage(GlobalImageMenu.gunWindowImages[20], 0, 255);
		addChild(abilityTitle);
		abilityTitle.setId(idSlot22);

		Button driverTitle = new Button(bounds.x + 39, bounds.y + 470 + 105, 127, 37);
		driverTitle.setImage(GlobalImageMenu.gunWindowImages[23], 0, 255);
		addChild(driverTitle);
		driverTitle.setId(idSlot23);

		Button itemTitle = new Button(bounds.x + 39, bounds.y + 470 + 140, 119, 37);
		itemTitle.setImage(GlobalImageMenu.gunWindowImages[33], 0, 255);
		addChild(itemTitle);
		itemTitle.setId(idSlot24);
	}
	
	private void clearBackground() {
		// Id 4 is the equip button built by addEquipButton.
		if (findChild(idSlot4) != null) {
			findChild(idSlot4).dispose();
		}
	}
	
	// 무기 장착 버튼
	private void addEquipButton(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		final int imgIndex;
		// Equipped weapons show image 28 cropped from x 74 at 134 px wide. Others show image 15
		// from x 96 at 91 px wide. Both are drawn over base image 11, and the button is rebuilt on
		// each setWeapon, so it tracks isEquipped after a refresh.
		if (weapon.isEquipped()) {
			imgIndex = 28;
		} else {
			imgIndex = 15;
		}

		Button equipButton = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20, 283, 69);
		equipButton.setImage(GlobalImageMenu.gunWindowImages[11], 0, 255);
		if (weapon.isEquipped()) {
			equipButton.setImageRegion(GlobalImageMenu.gunWindowImages[imgIndex], 96 - 22, 18, 134, 33, 0, 255);
		} else {
			equipButton.setImageRegion(GlobalImageMenu.gunWindowImages[imgIndex], 96, 18, 91, 33, 0, 255);
		}
		equipButton.setListener(this);
		equipButton.setId(idSlot4);
		equipButton.setPressScale(1, 1.2f);
		addChild(equipButton);
	}
	
	private void clearActionButtons() {
		// Disposes both arrow buttons made by addStatFrames.
		if (findChild(idSlot34) != null) {
			findChild(idSlot34).dispose();
		}
		if (findChild(idSlot35) != null) {
			findChild(idSlot35).dispose();
		}
	}
	
	private void addStatFrames(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		// Both arrows are 66 x 43 on a row 100 px above the equip button. setTouchBounds(-50, -30,
		// 50, 30) widens the tap area around each one.
		Button rightButton = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20 - 100, 66, 43);
		addChild(rightButton);
		rightButton.setLayer(rightButton.setImage(GlobalImageMenu.readyImages[21], 0, 255));
		rightButton.setListener(this);
		rightButton.setPressScale(1, 1.5f);
		rightButton.setId(idSlot34);
		rightButton.setTouchBounds(-50, -30, 50, 30);
		
		// The x offset width - 80 puts this arrow's right edge at width - 14, at the far end of
		// the 283 px row that starts at width - 300.
		Button leftButton = new Button(bounds.x + bounds.width - 300 + 220, bounds.y + 440 + 20 - 100, 66, 43);
		leftButton.setImage(GlobalImageMenu.readyImages[21], 0, 255);
		addChild(leftButton);
		leftButton.setListener(this);
		leftButton.setPressScale(1, 1.5f);
		leftButton.setId(idSlot35);
		leftButton.setTouchBounds(-50, -30, 50, 30);
	}
	
	private void clearCheckMark() {
		if (findChild(idSlot36) != null) {
			findChild(idSlot36).dispose();
		}
	}
	
	private void addEnhanceFrame(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		// The slot index is zero-based and is shown plus one: slot 0 appears as 1, and slot 3 as
		// 4.
		int enhanceTimes = weapon.getSlotIndex();
		// Placed on the same row as the two arrows from addStatFrames, which lie over its ends.
		Button enhanceStatButton = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20 - 100, 283, 40);
		enhanceStatButton.setNumberImage(1, enhanceTimes + 1, GlobalImageMenu.upgradeImages, null, null, 0, 141, 20, 48, 100, 5, 0, 0);
		addChild(enhanceStatButton);
		enhanceStatButton.setId(idSlot36);
	}
	
	private void clearRepairLabel() {
		if (findChild(idSlot37) != null) {
			findChild(idSlot37).dispose();
		}
	}
	
	private void addRepairProgress() {
		Bounds bounds = getBounds();
		
		// Drawn 45 px below the slot-number row. Its text is fixed and does not depend on the
		// weapon.
		Button durabilityValue = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20 - 100 + 45, 283, 25);
		durabilityValue.setText(TextTable.getText(3, 40), 141, 20, 48, 0xffffff, 25);
		addChild(durabilityValue);
		durabilityValue.setId(idSlot37);
	}
	
	private void moveSlotLeft() {
		// The widgets are rebuilt and the data saved only when swapLeft reports a move, with 0
		// passed as the bound. The number then follows weapon.getSlotIndex(). The list order is
		// set afterwards by the caller's sortSlotsByIndex.
		WeaponData weapon = weaponHandler.getWeaponById(selectedId);
		if (weapon != null && weaponHandler.swapLeft(weapon.getSlotIndex(), 0)) {
			clearCheckMark();
			addEnhanceFrame(weapon);
			clearRepairLabel();
			addRepairProgress();
			DataStoreHandler.getInstance().save(null);
		}
	}

	private void moveSlotRight() {
		WeaponData weapon = weaponHandler.getWeaponById(selectedId);
		// The upper bound is the last equipped position: with 4 equipped weapons, maxZone is 3.
		int zoneCount = weaponHandler.getEquippedCount();
		int maxZone = zoneCount - 1;
		if (weapon != null && weaponHandler.swapRight(weapon.getSlotIndex(), maxZone)) {
			clearCheckMark();
			addEnhanceFrame(weapon);
			clearRepairLabel();
			addRepairProgress();
			DataStoreHandler.getInstance().save(null);
		}
	}
	
	// 슬롯 순서값에 따라 목록 정렬
	private void sortSlotsByIndex() {
		ListPanel slotPanel = (ListPanel)findChild(idSlot2);
		if (slotPanel != null) {
			int itemCount = slotPanel.getCount();
			// Finds each adjacent pair that is out of slot-index order and walks the later entry
			// back toward the front, swapping inverted neighbours. Example with indices [0, 2, 1]:
			// at i = 1, 2 > 1, so j = 2 swaps positions 1 and 2, giving [0, 1, 2]. Then j = 1 sees
			// 0 < 1 and leaves it. Only the slots' shown contents move, through swapSlots; the
			// panel items stay in place.
			for (int i = 0; i < itemCount - 1; i++) {
				WeaponData current = weaponHandler.getWeaponById(((SlotUnit)slotPanel.getItem(i)).getUnitId());
				WeaponData next = weaponHandler.getWeaponById(((SlotUnit)slotPanel.getItem(i + 1)).getUnitId());
				if (current.getSlotIndex() > next.getSlotIndex()) {
					for (int j = (i + 1); j > 0; j--) {
						current = weaponHandler.getWeaponById(((SlotUnit)slotPanel.getItem(j - 1)).getUnitId());
						next = weaponHandler.getWeaponById(((SlotUnit)slotPanel.getItem(j)).getUnitId());
						if (current.getSlotIndex() > next.getSlotIndex()) {
							swapSlots(j - 1, j);
						}
					}
				}
			}
		}
		// Runs after sorting so the scroll uses the selected weapon's new place.
		scrollToSelected();
	}
	
	// 두 슬롯의 무기와 표시 상태 교환
	private void swapSlots(int indexA, int indexB) {
		ListPanel slotPanel = (ListPanel)findChild(idSlot2);
		if (slotPanel != null) {
			// Reads every field of both items before changing either, since setUnit and the effect
			// calls overwrite them. clearEffects then drops the old highlights, so only the
			// swapped flags are shown again.
			SlotUnit itemA = (SlotUnit)slotPanel.getItem(indexA);
			int idA = itemA.getUnitId();
			int levelA = itemA.getLevel();
			boolean touchedA = itemA.hasTouchEffect();
			boolean checkedA = itemA.hasCheckMark();
			boolean repairedA = itemA.hasRepairEffect();
			SlotUnit itemB = (SlotUnit)slotPanel.getItem(indexB);
			int idB = itemB.getUnitId();
			int levelB = itemB.getLevel();
			boolean touchedB = itemB.hasTouchEffect();
			boolean checkedB = itemB.hasCheckMark();
			boolean repairedB = itemB.hasRepairEffect();
			itemA.clearEffects();
			itemB.clearEffects();
			// When both slots are checked, each keeps its own level and only the ids move;
			// otherwise the level travels with its id. Example: A (id 7, level 3, checked) and B
			// (id 9, level 5, checked) become A (id 9, level 3) and B (id 7, level 5). If A were
			// unchecked, they would become A (id 9, level 5) and B (id 7, level 3).
			itemA.setUnit(idB, checkedA && checkedB ? levelA : levelB);
			if (touchedB) {
				itemA.showTouchEffect();
			}
			
			if (checkedB) {
				itemA.showCheckMark();
				itemA.showSelectFrame();
			}
			if (repairedB) {
				itemA.showRepairEffect();
			}
			itemB.setUnit(idA, checkedA && checkedB ? levelB : levelA);
			if (touchedA) {
				itemB.showTouchEffect();
			}
			if (checkedA) {
				itemB.showCheckMark();
				itemB.showSelectFrame();
			}
			if (repairedA) {
				itemB.showRepairEffect();
			}
		}
	}
	
	// 공격력
	private void clearAttackFrame() {
		if (findChild(idSlot6) != null) {
			findChild(idSlot6).dispose();
		}
	}
	
	private void addAttackFrame(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		// The value and cost are entry 0 of the weapon's charge box. The id-30 dialog shows the
		// same entry when this frame is tapped.
		int weaponChargeIndex = ChargeIndex.indexOf(weapon.getWeaponId());
		int attackValue = ChargeData.getBox(weaponChargeIndex).getUnit(0);
		int cost = ChargeData.getBox(weaponChargeIndex).getCost(0);
		Button damageButton = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20, 290, 149);
		damageButton.setImage(GlobalImageMenu.gunWindowImages[7], 0, 255);
		damageButton.setImageRegion(GlobalImageMenu.gunWindowImages[9], 82, 26, 112, 41, 0, 255);
		NumberRenderer.drawNumber(damageButton, attackValue, 49, 105, 50);
		NumberRenderer.drawNumber(damageButton, cost, 181, 100, 48, 35);
		damageButton.setListener(this);
		damageButton.setId(idSlot6);
		damageButton.setPressScale(1, 1.2f);
		addChild(damageButton);
	}
	
	private void clearDefenseFrame() {
		if (findChild(idSlot5) != null) {
			findChild(idSlot5).dispose();
		}
	}
	
	// 방어력
	private void addDefenseFrame(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		Button durabilityButton = new Button(bounds.x + bounds.width - 300, bounds.y + 530 + 20, 283, 69);
		durabilityButton.setImage(GlobalImageMenu.gunWindowImages[11], 0, 255);
		// Below level 9, the frame shows the charge box entry at the current level, which is the
		// price the id-29 dialog gives for the next level. At level 9 it shows a fixed image
		// instead.
		if (weapon.getLevel() < 9) {
			weaponSlotType = 1;
			durabilityButton.setImageRegion(GlobalImageMenu.gunWindowImages[13], 28, 21, 99, 24, 0, 255);
			int weaponChargeIndex = ChargeIndex.indexOf(weapon.getWeaponId());
			int durabilityValue = ChargeData.getBox(weaponChargeIndex).getUnit(weapon.getLevel());
			int overhaulCost = ChargeData.getBox(weaponChargeIndex).getCost(weapon.getLevel());
			NumberRenderer.drawNumber(durabilityButton, durabilityValue, 156, 32, 40);
			NumberRenderer.drawNumber(durabilityButton, overhaulCost, 225, 30, 48, 18);
		} else {
			durabilityButton.setImageRegion(GlobalImageMenu.gunWindowImages[31], 141, 34, 205, 34, 48, 255);
		}
		durabilityButton.setListener(this);
		durabilityButton.setId(idSlot5);
		durabilityButton.setPressScale(1, 1.2f);
		addChild(durabilityButton);
	}
	
	private void clearNameFrames() {
		if (findChild(idSlot7) != null) {
			findChild(idSlot7).dispose();
		}
		if (findChild(idSlot8) != null) {
			findChild(idSlot8).dispose();
		}
	}
	
	private void addNameFrame(WeaponData weapon) {
		Bounds bounds = getBounds();

		BaseNameHolder baseNameHolder = new BaseNameHolder();
		// Both longs are narrowed to int for getStatText, and the holder is released once they are
		// read.
		long baseName = baseNameHolder.getBaseValue(weapon.getWeaponId());
		long statName = baseNameHolder.getBonusValue(weapon.getWeaponId());
		int weaponNumber = weapon.getWeaponId();
		String className = TextTable.getStatText(weaponNumber, (int)baseName, (int)statName);
		Button nameButton = new Button(bounds.x + 39, bounds.y + 402, 196, 65);
		nameButton.setImage(GlobalImageMenu.gunWindowImages[25], 0, 255);
		nameButton.setText(className, 200, 36, 36, 0xf3ef88, 25);
		addChild(nameButton);
		nameButton.setId(idSlot7);
		baseNameHolder.release();
	}
	
	private void clearEffectFrame() {
		if (findChild(idSlot8) != null) {
			findChild(idSlot8).dispose();
		}
	}
	
	private void addEffectFrame(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		// Unlike the attack frame, this one reads the item-price table at the weapon's charge
		// index. The id-31 dialog reads the same two entries.
		int weaponChargeIndex = ChargeIndex.indexOf(weapon.getWeaponId());
		int attackValue = ChargeData.getItemPrices().getUnit(weaponChargeIndex);
		int cost = ChargeData.getItemPrices().getCost(weaponChargeIndex);
		
		Button statButton = new Button(bounds.x + bounds.width - 300, bounds.y + 440 + 20, 290, 149);
		statButton.setImage(GlobalImageMenu.gunWindowImages[7], 0, 255);
		statButton.setImageRegion(GlobalImageMenu.gunWindowImages[10], 68, 25, 154, 42, 0, 255);
		NumberRenderer.drawNumber(statButton, attackValue, 64, 108, 100);
		NumberRenderer.drawNumber(statButton, cost, 190, 103, 48, 35);
		statButton.setListener(this);
		statButton.setId(idSlot8);
		statButton.setPressScale(1, 1.2f);
		addChild(statButton);
	}
	
	private void clearNumberFrames() {
		// Covers ids 9 to 18: the level label (9) and the nine pips (10 to 18) from
		// addLevelFrames.
		for (int i = 0; i < 10; i++) {
			if (findChild(i + idSlot9) != null) {
				findChild(i + idSlot9).dispose();
			}
		}
	}
	
	private void addLevelFrames(WeaponData weapon) {
		Bounds bounds = getBounds();
		
		Button levelLabelButton = new Button(bounds.x + 39 + 6, bounds.y + 400 + 20, 97, 37);
		levelLabelButton.setImage(GlobalImageMenu.gunWindowImages[21], 0, 255);
		addChild(levelLabelButton);
		levelLabelButton.setId(idSlot9);
		
		// Pip i is lit (image 1) when level > i, so level 3 lights pips 0 to 2. The pips are 54 px
		// apart, starting at x + 161.
		for (int i = 0; i < 9; i++) {
			int imageIndex = 0;
			if (weapon.getLevel() > i) {
				imageIndex = 1;
			}
			Button levelFrameButton = new Button(bounds.x + 39 + 6 + 116 + i * 54, bounds.y + 400 + 20 + 5, 62, 24);
			levelFrameButton.setImage(GlobalImageMenu.gunWindowImages[imageIndex], 0, 255);
			addChild(levelFrameButton);
			levelFrameButton.setId(idSlot10 + i);
		}
	}

	@Override
	public void onWindowReady(final Entity child, int pageId, final Releasable data) {
		if (child != null) {
			// pageId is the id given to openPageWithListener. Each case casts child to the window
			// that id opens and fills in its text and icon.
			switch (pageId) {
			case idSlot29:
				WeaponData weapon = weaponHandler.getWeaponById(selectedId);
				int weaponChargeIndex = ChargeIndex.indexOf(weapon.getWeaponId());
				// nextLevel holds the current level, and the text shows it plus one. At level 3
				// the dialog names level 4 and prices getCost(3), the figure the durability frame
				// shows.
				int nextLevel = weapon.getLevel();
				int attackValue = ChargeData.getBox(weaponChargeIndex).getUnit(nextLevel);
				int cost = ChargeData.getBox(weaponChargeIndex).getCost(nextLevel);

				// The icon offsets are 60 when the value is 2 and 40 otherwise. The same rule
				// repeats in each priced case.
				int offsetY = 40;
				int offsetX = 40;
				if (attackValue == 2) {
					offsetY = 60;
					offsetX = 60;
				}
				CellList frameImage = new CellList(1);
				frameImage.add(GlobalImageMenu.chargeImages[ChargeIcon.getImageIndex(attackValue)], ChargeIcon.getWidth(attackValue, offsetY), ChargeIcon.getHeight(attackValue, offsetX));
				
				// HitTest.replace fills placeholders 0, 1 and 2 of the template in turn: the name,
				// the next level and the cost with commas.
				String message = HitTest.replace(TextTable.getText(6, 28), 0, weapon.getName());
				message = HitTest.replace(message, 1, nextLevel + 1);
				message = HitTest.replace(message, 2, MiscUtil.formatWithCommas(cost));
				((OkCancelWindow)child).addText(message, 48, 0x5ed8db, 25, frameImage);
				((OkCancelWindow)child).setCloseListener(this);
				break;
			case idSlot30:
				WeaponData weapon2 = weaponHandler.getWeaponById(selectedId);
				int chargeIndex = ChargeIndex.indexOf(weapon2.getWeaponId());
				int baseLevel = ChargeData.getBox(chargeIndex).getUnit(0);
				int baseCost = ChargeData.getBox(chargeIndex).getCost(0);
				int baseOffsetY = 40;
				int baseOffsetX = 40;
				if (baseLevel == 2) {
					baseOffsetY = 60;
					baseOffsetX = 60;
				}
				CellList baseFrameImage = new CellList(1);
				baseFrameImage.add(GlobalImageMenu.chargeImages[ChargeIcon.getImageIndex(baseLevel)], ChargeIcon.getWidth(baseLevel, baseOffsetY), ChargeIcon.getHeight(baseLevel, baseOffsetX));
				
				// message, cost and slotLevel are declared in earlier cases. Switch cases share
				// one scope, so each case assigns them before use, and a case moved into its own
				// block needs its own declarations.
				message = String.format(TextTable.getText(6, 30), MiscUtil.formatWithCommas(baseCost));
				((OkCancelWindow)child).addText(message, 48, 0x5ed8db, 25, baseFrameImage);
				((OkCancelWindow)child).setCloseListener(this);
				break;
			case idSlot31:
				WeaponData weapon3 = weaponHandler.getWeaponById(selectedId);
				int slotLevel = ChargeIndex.indexOf(weapon3.getWeaponId());
				int defenseValue = 0;
				int slotCost = 0;
				int defenseOffsetY = 40;
				int defenseOffsetX = 40;

				defenseValue = ChargeData.getItemPrices().getUnit(slotLevel);
				slotCost = ChargeData.getItemPrices().getCost(slotLevel);
				if (defenseValue == 2) {
					defenseOffsetY = 60;
					defenseOffsetX = 60;
				}
				CellList defenseFrameImage = new CellList(1);
				defenseFrameImage.add(GlobalImageMenu.chargeImages[ChargeIcon.getImageIndex(defenseValue)], ChargeIcon.getWidth(defenseValue, defenseOffsetY), ChargeIcon.getHeight(defenseValue, defenseOffsetX));
				 
				message = String.format(TextTable.getText(6, 31), MiscUtil.formatWithCommas(slotCost));
				((OkCancelWindow)child).addText(message, 48, 0x5ed8db, 25, defenseFrameImage);
				((OkCancelWindow)child).setCloseListener(this);
				break;
			case idSlot38:
				WeaponData weapon4 = weaponHandler.getWeaponById(selectedId);
				int maintenanceLevel = 0;
				cost = 0;
				// Only 2 and 3 pick an extra-reward column (0 or 1). With any other
				// weaponSlotType, both the value and the cost stay 0.
				if (weaponSlotType == 2) {
					slotLevel = ChargeIndex.indexOf(weapon4.getWeaponId());
					maintenanceLevel = ChargeData.getExtraReward(slotLevel).getUnit(0);
					cost = ChargeData.getExtraReward(slotLevel).getCost(0);

				} else if (weaponSlotType == 3) {
					slotLevel = ChargeIndex.indexOf(weapon4.getWeaponId());
					maintenanceLevel = ChargeData.getExtraReward(slotLevel).getUnit(1);
					cost = ChargeData.getExtraReward(slotLevel).getCost(1);
				}
				
				defenseOffsetY = 40;
				defenseOffsetX = 40;
				if (maintenanceLevel == 2) {
					defenseOffsetY = 60;
					defenseOffsetX = 60;
				}
				CellList enhanceFrameImage = new CellList(1);
				enhanceFrameImage.add(GlobalImageMenu.chargeImages[ChargeIcon.getImageIndex(maintenanceLevel)], ChargeIcon.getWidth(maintenanceLevel, defenseOffsetY), ChargeIcon.getHeight(maintenanceLevel, defenseOffsetX));
				message = HitTest.replace(TextTable.getText(6, 29), 0, weapon4.getName());
				// The grade named in the text is one above the weapon's current grade.
				message = HitTest.replace(message, 1, WeaponTables.getGradeLabel(weapon4.getGrade() + 1));
				message = HitTest.replace(message, 2, MiscUtil.formatWithCommas(cost));
				((OkCancelWindow)child).addText(message, 48, 0x5ed8db, 25, enhanceFrameImage);
				((OkCancelWindow)child).setCloseListener(this);
				break;
			// Plain text with no icon. This is the prompt opened on back press and after a
			// declined level-up.
			case idSlot40:
				((OkCancelWindow)child).addText(TextTable.getText(22, 9), 48, 0x5ed8db, 25,
				(CellList)null);
				((OkCancelWindow)child).setCloseListener(this);
				break;
			case idSlot32:
				UpgradeWindow upgradeWindow = (UpgradeWindow)child;
				// The window gets this page as its result listener only while no pending step is
				// busy.
				upgradeWindow.showLevelInfo(selectedId);
				if (!PendingState.getInstance().isBusy()) {
					((UpgradeWindow)child).setListener((ResultListener) this);
				}
				break;
			}
		}
	}

	// 업그레이드 구입 클릭
	@Override
	public void onResult(BaseWindow source, boolean confirmed) {
		// The source id matches the id the dialog was opened with. The window is disposed after
		// the switch, whatever the choice.
		switch (source.getId()) {
		case idSlot29:
			if (confirmed) {
				NetworkManager networkMgr = NetworkManager.getInstance();
				WeaponData weapon = weaponHandler.getWeaponById(selectedId);
				LevelUpAction action = new LevelUpAction();
				// Sends the weapon's own id and its current level, not selectedId.
				action.setWeaponAndLevel(weapon.getWeaponId(), weapon.getLevel());
				networkMgr.send(action, this);
				ProgressBarManager.getInstance().startProgress();
			} else {
				// Declining the level-up opens the plain prompt of page 40, but only when no
				// pending step is busy.
				PendingState pendingState = PendingState.getInstance();
				if (pendingState != null && !pendingState.isBusy() && pageManager != null) {
					pageManager.openPageWithListener(getNextScrollIndex(), 10048, 40, null, this);
				}
			}
			break;
		case idSlot30:
			if (confirmed) {
				NetworkManager networkMgr = NetworkManager.getInstance();
				EnhanceAction action = new EnhanceAction();
				action.setTarget(selectedId);
				networkMgr.send(action, this);
				ProgressBarManager.getInstance().startProgress();
			}
			break;
		case idSlot31:
			if (confirmed) {
				NetworkManager networkMgr = NetworkManager.getInstance();
				CardUseAction cardUseAction = new CardUseAction();
				cardUseAction.writeTargets(2, selectedId);
				networkMgr.send(cardUseAction, this);
				ProgressBarManager.getInstance().startProgress();
			}
			break;
		case idSlot38:
			if (confirmed) {
				NetworkManager networkMgr = NetworkManager.getInstance();
				WeaponData weapon = weaponHandler.getWeaponById(selectedId);
				
				RepairAction repairAction = new RepairAction();
				// Repair targets getWeaponId(), while enhance and card use target selectedId.
				repairAction.setTarget(weapon.getWeaponId());
				networkMgr.send(repairAction, this);
				ProgressBarManager.getInstance().startProgress();
			}
			break;
		case idSlot40: {
			PendingState pendingState = PendingState.getInstance();
			if (pendingState != null) {
				// Confirming finishes the pending step and removes the fade tween (id 39) added by
				// applyPendingPurchase. Declining while the state is 8 reopens the level-up dialog
				// and moves the step on.
				if (confirmed) {
					pendingState.complete();
					if (findChild(idSlot39) != null) {
						findChild(idSlot39).dispose();
					}
				} else if (pendingState.getState() == 8) {
					pageManager.openPageWithListener(getNextScrollIndex(), 10048, 29, null, this);
					pendingState.proceed();
				}
			}
			break;
		}
		}
		source.dispose();
	}

	@Override
	public void onNetworkResult(NetworkResult result) {
		// Stopped first, so the bar started by the sender always ends, even for replies that come
		// after dispose.
		ProgressBarManager.getInstance().stopProgress();
		// dispose nulls these fields, which marks the page as gone; the result is still released
		// on this path.
		if (pageManager == null || weaponHandler == null) {
			if (result != null) {
				// Left before the answer: the top bar, which outlives this page, still shows it.
				if (result.isSuccess())
					PageHandler.getInstance().notifySlotPages(4);
				result.release();
			}
			return;
		}
		if (result != null) {
			if (result.isSuccess()) {
				// Every success code listed here ends in refresh. 1006 also opens the upgrade
				// window (page 32), and 1007 and 1008 show a toast with the fail sound. Codes not
				// listed are released without changing the page.
				switch (result.getResultCode()) {
				case 1006:
					pageManager.openPageWithListener(getNextScrollIndex(), 10053, 32, null, this);
					refresh();
					SoundManager.getInstance().playEffect(SoundEffects.successSound);
					break;
				case 1007:
					pageManager.openPageWithData(getNextScrollIndex(), 10044, new ToastData(TextTable.getText(6, 14), 2000L, true));
					refresh();
					SoundManager.getInstance().playEffect(SoundEffects.failSound);
					break;
				case 1026:
					Log2.log(tag, "onNetworkResult() : PACKET_REPAIRSTARTWEAPON success");
					refresh();
					break;
				case 1027:
					Log2.log(tag, "onNetworkResult() : PACKET_REPAIRENDWEAPON success");
					refresh();
					break;
				case 1028:
					pageManager.openPageWithData(getNextScrollIndex(), 10044, new ToastData(TextTable.getText(6, 15), 2000L, true));
					refresh();
					break;
				case 1008:
					pageManager.openPageWithData(getNextScrollIndex(), 10044, new ToastData(TextTable.getText(6, 16), 2000L, true));
					refresh();
					SoundManager.getInstance().playEffect(SoundEffects.failSound);
					break;
				case 1010:
					if (result.getDetail().isReady()) {
					pageManager.openPageWithData(getNextScrollIndex(), 10044, new ToastData(TextTable.getText(6, 39), 2000L, true));
					} else {
						pageManager.openPageWithData(getNextScrollIndex(), 10044, new ToastData(TextTable.getText(6, 40), 2000L, true));
					}
					refresh();
					break;
				}
			} else {
				int errorCode = result.getErrorCode();
				if (errorCode != 0) {
					pageManager.showErrorMessage(getNextScrollIndex(), result.getErrorMessage(), errorCode);
				}
			}
			// Released on every non-null path, success or failure.
			result.release();
		}
	}

	// Back key 처리
	@Override
	public int onBackPressed() {
		// Handled here only when the base returns -1; any other value passes through unchanged.
		// When no step is busy, back opens the page-40 prompt. While one is busy, back calls
		// selectLoadout instead. Either way the page returns 0.
		int returnValue = super.onBackPressed();
		if (returnValue == -1) {
			Log2.log(tag, "BackPress()");
			if (!PendingState.getInstance().isBusy()) {
				if (pageManager != null) {
					pageManager.openPageWithListener(getNextScrollIndex(), 10048, 40, null, this);
				}
			} else {
				if (listener != null) {
					listener.selectLoadout(selectedId);
				}
			}
			returnValue = 0;
		}
		return returnValue;
	}

	@Override
	public synchronized int update() {
		// Checks the pending step every frame, before the children update.
		applyPendingPurchase();
		return super.update();
	}

	// 대기 상태가 7이면 5번 버튼에 효과와 안내 문구 표시
	private void applyPendingPurchase() {
		// State 7 acts once: it is set to 1 right after the tween is added, so later frames skip
		// it. The durability button (id 5) exists only for type-3 weapons. Without it, the state
		// stays 7 and the check repeats on each frame.
		PendingState pendingState = PendingState.getInstance();
		if (pendingState != null && pendingState.isActive()) {
			switch (pendingState.getState()) {
			case 7:
				Button durabilityButton = (Button)findChild(idSlot5);
				if (durabilityButton != null) {
					TweenAction action = new TweenAction(durabilityButton, 1.0f, new FadeEndListener(this));
					addChild(action);
					pendingState.setState(1);
					// Id 39 is the child that the confirmed page-40 prompt in onResult disposes.
					action.setId(idSlot39);
					action.setDuration(100.0f);
					// A full 1280 x 800 child carries the guide text at 1140, 600 and belongs to
					// the tween, so it goes when the tween is disposed.
					Button parentRef = new Button(0, 0, 1280, 800);
					parentRef.setText(TextTable.getText(22, 4), 1140, 600, 17, 0xffffff, 60);
					action.addChild(parentRef);
				}
				break;
			}
		}
	}

	@Override
	public void onClosed(Entity entity) {
		// Only the upgrade window (id 32) is handled: closing it calls selectLoadout with the
		// current weapon and disposes the window. Other closed entities are left alone.
		if (entity != null && entity.getId() == idSlot32) {
			if (listener != null) {
				listener.selectLoadout(selectedId);
			}
			entity.dispose();
		}
	}
}
