/*
 * Builds one button per price row from the tab's ChargeTable, then routes each tap by tab and
 * currency. Memberships go through window 10062, money rows go through the store's charge
 * callback, and gem rows go straight on. Every path that reaches onCharge with no error sends a
 * PurchaseRequest for the tab and the remembered row to Billing. onPurchase then ends the progress
 * spinner, reports with a toast or an error page, and recycles the result. Windows it opens go one
 * popup depth above its own.
 */
package com.evvolia.bloodyisland.page.pages.shop;

import billing.Billing;
import billing.PurchaseListener;
import billing.result.PurchaseResult;
import com.app.sprite.Entity;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.app.util.ToastData;
import com.app.util.widget.Button;
import com.app.util.widget.Widget;
import com.b.d.Releasable;
import com.engine.game.resource.ChargeIcon;
import com.engine.game.resource.TextTable;
import com.engine.game.resource.SoundIds;
import com.engine.game.sound.SoundPlayer;
import com.engine.play.model.data.GameData;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.billing.request.PurchaseRequest;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.menu.SpecialBuyWindow;
import com.evvolia.bloodyisland.page.pages.popup.FramedWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.payment.ChargeCallback;
import com.game.logic.charge.data.table.ChargeTable;
import com.game.menu.image.GlobalImageMenu;

/**
 * The shop (windows 10020-10025, 10056): the price list of one tab, a button a row (id row + 1).
 * Tab 1 lists the memberships, whose purchase window (10062) a row opens, and below them the
 * button of the card draws (the gacha shop, 10046) that a membership unlocks; tab 3 sells gems for
 * money, paid at the store first; tabs 2 and 4 sell gold and stamina for gems. The game server's
 * purchase step (Billing) then gives the goods.
 */
public class ShopWindow extends FramedWindow implements PurchaseListener, ChargeCallback, PopupWindowListener {
	/** The id of tab 1's button to the gacha shop. */
	private static final int DRAWS = 100;
	private final int tab;
	private final ChargeTable items;
	/**
	 * The row of the last tapped button. onWindowReady and onCharge read it later, so they act on
	 * whichever row was tapped most recently.
	 */
	private int row;

	public ShopWindow(int x, int y, int w, int h, int tab, boolean fromMenu) {
		super(x, y, w, h, 691, 641, PageHandler.getInstance().getRenderer());
		this.tab = tab;
		items = PurchaseRequest.items(tab);
		// Tabs 2 and 3 show the gold or gem icon; other tabs use the tab number itself as the
		// goods unit.
		int goods = tab == 2 ? GameData.UNIT_GOLD : tab == 3 ? GameData.UNIT_GEMS : tab;
		int i;
		// Rows run until the first value of 0 or less. Row i sits 88 pixels below row i - 1, so
		// row 2 starts at frame.y + 266.
		for (i = 0; items.getValue(i) > 0; i++) {
			Button b = new Button(frame.x + 40, frame.y + 90 + i * 88, 611, 80);
			b.addImage(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(goods)], 10, 10,
					ChargeIcon.width(goods, 60), ChargeIcon.height(goods, 60), 0, 255, scene);
			b.addText(MiscUtil.formatWithCommas(items.getQuantity(i)), 90, 0, 220, 80, 0x20, 0xffffff, 30, scene);
			int unit = items.getUnit(i);
			// Unit 1 rows are paid with money at the store, so they get no currency icon, only the
			// price.
			if (unit != 1)
				b.addImage(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(unit)], 380, 20,
						ChargeIcon.width(unit, 40), ChargeIcon.height(unit, 40), 0, 255, scene);
			b.addText(MiscUtil.formatWithCommas(items.getValue(i)), 430, 0, 160, 80, 0x20, 0x5ed8db, 30, scene);
			// Ids start at 1 so that 0 stays the frame's close button.
			b.setId(i + 1);
			b.setListener(this);
			b.setPressScale(1, 1.1f);
			addChild(b);
		}
		if (tab == 1) {
			Button draws = new Button(frame.x + 40, frame.y + 90 + i * 88, 611, 80);
			draws.addImage(GlobalImageMenu.gachaWindowImages[0], 10, 10, 60, 60, 0, 255, scene);
			draws.addText(TextTable.getText(12, 2), 90, 0, 500, 80, 0x20, 0xffffff, 30, scene);
			draws.setId(DRAWS);
			draws.setListener(this);
			draws.setPressScale(1, 1.1f);
			addChild(draws);
		}
	}

	@Override
	public void onClick(Widget widget) {
		super.onClick(widget);
		// The close button (id 0) was already handled by super, which also played the click.
		if (widget.getId() <= 0)
			return;
		row = widget.getId() - 1;
		PageHandler page = PageHandler.getInstance();
		// A gem-priced row calls onCharge with no error at once and skips the store.
		if (widget.getId() == DRAWS)
			page.openPage(popupDepth + 1, 10046);
		else if (tab == 1)
			page.openPageWithListener(popupDepth + 1, 10062, 1, null, this);
		else if (items.getUnit(row) == 1)
			((BaseActivity) page.getActivity()).requestCharge(items.getChargeCode(row), this);
		else
			onCharge("", 0);
	}

	@Override
	public void onWindowReady(Entity window, int id, Releasable data) {
		// Called once window 10062 is built; it is told which membership row to offer.
		if (window != null)
			((SpecialBuyWindow) window).showCharge(row);
	}

	@Override
	public void onCharge(String signature, int errorCode) {
		// A failed store charge shows a two-second toast and sends nothing to Billing.
		if (errorCode != 0) {
			PageHandler.getInstance().openPageWithData(popupDepth + 1, 10044,
					new ToastData(TextTable.getText(6, 68), 2000L, true, null));
			return;
		}
		PurchaseRequest request = new PurchaseRequest();
		request.setItem(tab, row);
		Billing.getInstance().purchase(request, this);
		ProgressBarManager.getInstance().startProgress();
	}

	@Override
	public void onPurchase(PurchaseResult result) {
		// Stopped first so the spinner ends on either outcome.
		ProgressBarManager.getInstance().stopProgress();
		PageHandler page = PageHandler.getInstance();
		if (result.isSuccess()) {
			SoundPlayer.getInstance().playSound(SoundIds.purchase);
			page.openPageWithData(popupDepth + 1, 10044, new ToastData(TextTable.getText(6, 69), 2000L, true, null));
			page.notifySlotPages(4);
		} else {
			page.showErrorMessage(popupDepth + 1, result.getErrorPage(), result.getErrorCode());
		}
		// Recycled last, after every field of the result has been read.
		result.recycle();
	}
}
