/*
 * Popup for the periodic free gift: a dimmed backdrop, a framed panel with spinning rays behind a
 * card, a notification toggle and a label. Children are looked up again by their user-data ids, so
 * the id constants double as handles for removing and rebuilding parts. update polls the shared
 * GiftClock and rebuilds the card panel when the gift turns ready, and render draws either a ready
 * message or a minutes and seconds countdown. Tapping the ready card, or back when the base
 * returns -1, claims the gift: the clock restarts, the panel is cleared and a GachaPage is shown,
 * whose completion closes this window.
 */
package com.evvolia.bloodyisland.page.pages.gift;

import com.engine.analytics.Analytics;
import com.app.game.action.ActionManager;
import com.app.game.data.table.DataManager;
import com.app.game.data.table.bonus.Bonus;
import com.app.game.data.table.bonus.BonusCalculator;
import com.app.game.data.table.gift.GiftClock;
import com.app.game.option.OptionManager;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.StringTable;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.util.Clock;
import com.app.util.DimLayer;
import com.app.util.Log2;
import com.app.util.PopupWindow;
import com.app.util.widget.ClickListener;
import com.app.util.widget.ImageWidget;
import com.app.util.widget.Widget;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.bloodyisland.page.pages.gacha.GachaPage;
import com.evvolia.bloodyisland.page.pages.gacha.GachaSelectListener;

public class GiftWindow extends PopupWindow implements ClickListener, GachaSelectListener {
	private final String title = "PresentWindow";
	private final int slot1Id = 1;
	private final int slot3Id = 3;
	private final int slot4Id = 4;
	private final int slot5Id = 5;
	private final int slot10Id = 10;
	private final int slot11Id = 11;
	private final int slot12Id = 12;
	private final int slot13Id = 13;
	private final int slot14Id = 14;
	private final int slot15Id = 15;
	private final int slot16Id = 16;
	private Bounds layout;
	private int listTop;
	private int panelHeight;
	/**
	 * Ready state seen on the previous update; comparing it with giftReady lets update react only
	 * to the step from not ready to ready.
	 */
	private boolean wasGiftReady;
	private boolean giftReady;
	private int pageIndex;
	PageHandler page;
	/**
	 * Shared with GiftResultListener, which restarts it on a successful reply; release nulls it.
	 */
	GiftClock giftClock;
	private OptionManager optionManager;
	
	public GiftWindow(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		page = PageHandler.getInstance();
		giftClock = DataManager.getInstance().getGiftClock();
		optionManager = OptionManager.getInstance();
		DimLayer background = new DimLayer(0, 0, width, height, 200);
		background.setUserData(1);
		addChild(background);
		layout = new Bounds();
		// Frame box in window coordinates (x 324, y 80, 650 by 641); the other children are placed
		// relative to it, with listTop and panelHeight giving the content area's top offset and
		// height.
		layout.set(324, 80, 650, 641);
		listTop = 94;
		panelHeight = 461;
		FramePanel frame = new FramePanel(layout.x, layout.y, layout.width, layout.height);
		addChild(frame);
		frame.setCloseButton(3, this);
		frame.setContentArea(22, listTop, 605, panelHeight);
		// Id 15 marks the frame; render draws its text only while a child with this id exists, and
		// clearSlots releases it on a claim, which ends the countdown.
		frame.setUserData(15);
		ImageWidget titleBar = new ImageWidget(layout.x + 29, layout.y + 28, 198, 28);
		titleBar.setImage(GlobalImageMenu.presentImages[2], 0, 255);
		titleBar.setUserData(4);
		addChild(titleBar);
		ImageWidget divider = new ImageWidget(layout.x + 22, layout.y + 75, 578, 3);
		divider.setImage(GlobalImageMenu.presentImages[7], 0, 255);
		divider.setUserData(5);
		addChild(divider);
		// Both flags start equal, so the first update rebuilds nothing unless the clock has turned
		// ready since construction.
		giftReady = giftClock.isReady(Clock.currentTime());
		wasGiftReady = giftReady;
		addGiftPanel();
		addToggle(optionManager.getSettings().isNotificationOn());
		addTimerLabel();
		Analytics.logScreen("Screen_Gift");
	}

	/**
	 * Drops the singletons and the shared clock; page is null afterwards, which GiftResultListener
	 * checks before switching pages.
	 */
	@Override
	public void release() {
		if (layout != null) {
			layout = null;
		}
		giftClock = null;
		page = null;
		optionManager = null;
		super.release();
	}

	/**
	 * Releases each listed part by id, skipping ids not present; it runs before the gacha page (id
	 * 16) is added.
	 */
	private void clearSlots() {
		if (findChild(slot1Id) != null) {
			findChild(slot1Id).release();
		}
		if (findChild(slot3Id) != null) {
			findChild(slot3Id).release();
		}
		if (findChild(slot4Id) != null) {
			findChild(slot4Id).release();
		}
		if (findChild(slot5Id) != null) {
			findChild(slot5Id).release();
		}
		if (findChild(slot10Id) != null) {
			findChild(slot10Id).release();
		}
		if (findChild(slot11Id) != null) {
			findChild(slot11Id).release();
		}
		if (findChild(slot12Id) != null) {
			findChild(slot12Id).release();
		}
		if (findChild(slot13Id) != null) {
			findChild(slot13Id).release();
		}
		if (findChild(slot14Id) != null) {
			findChild(slot14Id).release();
		}
		if (findChild(slot15Id) != null) {
			findChild(slot15Id).release();
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}
	
	/**
	 * slotY is 80 + 60 = 140, so rays and card share the 318 by 472 box at x 490. The card always
	 * gets the listener, and onClick checks readiness itself. Only when ready is the button image
	 * (id 12) added, at x 324 + (650 - 97) / 2 = 600 and y 140 + 472 - 140 = 472.
	 */
	private void addGiftPanel() {
		int slotY = (layout.y + 30) + 30;
		SpinningRays rays = new SpinningRays(layout.x + 166, slotY, 318, 472);
		rays.setUserData(slot10Id);
		addChild(rays);
		ImageWidget cardImage = new ImageWidget(layout.x + 166, slotY, 318, 472);
		cardImage.setImage(GlobalImageMenu.cardContentsImages[1], 0, 255);
		cardImage.setUserData(slot11Id);
		addChild(cardImage);
		cardImage.setClickListener((ClickListener) this);
		cardImage.setAnimation(7, 1.2F, 30);
		if (giftReady) {
			cardImage.setClickListener((ClickListener) this);
			cardImage.setAnimation(7, 1.2F, 30);
			ImageWidget buttonImage = new ImageWidget(layout.x + (layout.width - 97) / 2, (slotY + 472) - 140, 97, 88);
			buttonImage.setImage(GlobalImageMenu.giftImages[1], 0, 255);
			buttonImage.setUserData(slot12Id);
			addChild(buttonImage);
		}
	}

	/**
	 * Removes the three pieces addGiftPanel adds, so update can call the pair to rebuild the panel
	 * without duplicates.
	 */
	private void removeGiftButtons() {
		if (findChild(slot10Id) != null) {
			findChild(slot10Id).release();
		}
		if (findChild(slot11Id) != null) {
			findChild(slot11Id).release();
		}
		if (findChild(slot12Id) != null) {
			findChild(slot12Id).release();
		}
	}

	private void addToggle(boolean isOn) {
		// Sits below the content area at x 344, y 80 + 461 + 100 = 641; image 2 shows the on state
		// and image 3 the off state.
		ImageWidget toggle = new ImageWidget(layout.x + 20, ((layout.y + panelHeight) + 80) + 20, 94, 72);
		if (isOn) {
			toggle.setImage(GlobalImageMenu.giftImages[2], 0, 255);
		} else {
			toggle.setImage(GlobalImageMenu.giftImages[3], 0, 255);
		}
		toggle.setUserData(slot13Id);
		addChild(toggle);
		toggle.setClickListener((ClickListener) this);
		toggle.setTouchEffect(1, 1.2F);
	}

	private void removeToggle() {
		if (findChild(slot13Id) != null) {
			findChild(slot13Id).release();
		}
	}

	private void addTimerLabel() {
		// Starts 10 px right of the 94 px toggle, at 448; the width 650 - 124 = 526 carries it to
		// the frame's right edge at 974.
		int labelX = (layout.x + 20) + 94 + 10;
		int labelY = ((layout.y + panelHeight) + 80) + 20;
		int labelWidth = layout.width - 124;
		int labelHeight = 50;
		int align = 30;
		int valign = 30;
		// The value fitFontSize gives for this text within 516 px replaces align and becomes the
		// last setText argument.
		align = FramePanel.fitFontSize(StringTable.get(5, 2), labelWidth - 10, align, valign);
		ImageWidget timerLabel = new ImageWidget(labelX, labelY + 20, labelWidth, labelHeight);
		timerLabel.setText(StringTable.get(5, 2), 0, 0, labelWidth, labelHeight, 0, 16777215, align);
		timerLabel.setUserData(slot14Id);
		addChild(timerLabel);
	}

	@Override
	public synchronized int update() {
		// Only the rise from not ready to ready rebuilds the panel and adds the button; ready
		// turning false, as after a claim, changes nothing here.
		giftReady = giftClock.isReady(Clock.currentTime());
		if (!wasGiftReady && giftReady) {
			removeGiftButtons();
			addGiftPanel();
		}
		wasGiftReady = giftReady;
		return super.update();
	}

	@Override
	public synchronized void render(Canvas canvas) {
		super.render(canvas);
		if (findChild(slot15Id) != null) {
			Bounds bounds = getBounds();
			canvas.setColor(16777215);
			canvas.setFontSize(33);
			if (giftReady) {
				// The ready text is centred on the window; the countdown below is drawn 30 px
				// higher, across the frame width.
				canvas.drawString(StringTable.get(5, 0), bounds.x + bounds.halfWidth, (((layout.y + bounds.y) + listTop) + panelHeight) - 50, 17);
			} else {
				// The cast applies to the millisecond difference before dividing, so 125000 ms
				// gives 125 s, shown as 2 and 5. Minutes are not folded into hours, so a full wait
				// shows 180.
				int remainingSeconds = (int) (giftClock.getNextTime() - Clock.currentTime()) / 1000;
				int minutes = remainingSeconds / 60;
				int seconds = remainingSeconds % 60;
				canvas.drawString(String.format(StringTable.get(5, 1), new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}), bounds.x + layout.x, ((((layout.y + bounds.y) + listTop) + panelHeight) - 50) - 30, 17, layout.width, 100.0F);
			}
		}
	}

	@Override
	public void onClick(ImageWidget clickedObject) {
		OptionManager.getInstance().playClickSound();
		// Id 3 is the close button, 11 the card and 13 the toggle; any other id only plays the
		// click sound.
		switch (clickedObject.getUserData()) {
		case slot3Id /*3*/:
			release();
			return;
		case slot11Id /*11*/:
			// Both the live clock and the flag from the last update must report ready, so a tap in
			// the frame where the clock turns ready, before update has added the button, does
			// nothing.
			if (giftClock != null && giftClock.isReady(Clock.currentTime()) && giftReady) {
				Analytics.logScreen("Screen_GiftTouch");
				ActionManager giftAction = ActionManager.getInstance();
				giftAction.setListener(new GiftResultListener(this));
				// The command 3 reply arrives through GiftResultListener; claimGift runs at once
				// without waiting for it.
				giftAction.request(6, 3);
				claimGift();
				return;
			}
			return;
		case slot13Id /*13*/:
			// Flips the stored setting and saves it, then replaces the toggle widget so its image
			// matches the new value.
			optionManager.getSettings().setNotificationOn(!optionManager.getSettings().isNotificationOn());
			optionManager.save();
			removeToggle();
			addToggle(optionManager.getSettings().isNotificationOn());
			return;
		default:
			return;
		}
	}

	/** The frame's close button is an ImageButton, heard as a Widget: its id closes as above. */
	@Override
	public void onClick(Widget button) {
		if (button.getUserData() == slot3Id)
			release();
	}

	/**
	 * Restarts the clock with the same bonus-cut three-hour wait as GiftResultListener, clears the
	 * panel and covers the window with a GachaPage set to 2, 0, 1 under id 16; onSelect closes
	 * this window when that page completes.
	 */
	private void claimGift() {
		Log2.debug("TEST", "getGift()");
		long remainingTime = 10800000L;
		Bonus gift = DataManager.getInstance().getBonusTable().getBonus(2);
		if (gift != null) {
			int reductionPercent = (int) BonusCalculator.getPercent(gift.getType(), gift.getLevel(), gift.getGrade());
			remainingTime = 10800000L - reductionPercent * 10800000L / 100L;
		}
		giftClock.start(Clock.currentTime(), remainingTime);
		clearSlots();
		Bounds bounds = getBounds();
		GachaPage gachaPage = new GachaPage(bounds.x, bounds.y, bounds.width, bounds.height);
		gachaPage.setGacha(2, 0, 1);
		gachaPage.setUserData(16);
		gachaPage.setCompleteListener((GachaSelectListener) this);
		addChild(gachaPage);
		Analytics.logScreen("Screen_GiftSuccess");
	}

	@Override
	public void onSelect(GachaPage gachaPage) {
		switch (gachaPage.getUserData()) {
		case 16:
			release();
		}
	}

	@Override
	public int onBackPressed() {
		int status = super.onBackPressed();
		// When the base returns -1, back claims the gift while it is ready, as the card click
		// does, and this returns 0.
		if (status == -1) {
			if (giftClock.isReady(Clock.currentTime()) && giftReady)
				claimGift();
			return 0;
		}
		return status;
	}
}
