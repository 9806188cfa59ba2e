/*
 * A purchase window for a membership item. It dims the screen and shows a 650x530 frame panel with
 * a title close button and a header image. showCharge(index) must then add the body. If the
 * player's membership has at least one whole day left, it shows the days remaining and a close
 * button. Otherwise it shows the item's benefits with buy and close buttons. Buy goes through a
 * charge step (onCharge) and then a Billing purchase whose result comes back in onPurchase. There
 * a type-5 success shows a toast, plays a sound and logs analytics, and any 1032 success notifies
 * slot pages and releases the window. Failures open toast or error pages in the slot given by
 * getSlot.
 */
package com.evvolia.bloodyisland.page.pages.menu;

import billing.Billing;
import billing.PurchaseListener;
import billing.result.PurchaseResult;
import com.app.util.Clock;
import com.app.util.DimLayer;
import com.app.util.DrawHook;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.app.util.ToastData;
import com.app.util.Window;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.engine.analytics.Analytics;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;
import com.engine.game.flag.FlagManager;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundPlayer;
import com.app.sprite.Bounds;
import com.app.util.HitTest;
import com.evvolia.bloodyisland.billing.request.PurchaseRequest;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.payment.ChargeCallback;

/*
 * 특별 상품 구매 윈도우
 * */
public class SpecialBuyWindow extends Window implements PurchaseListener, ClickListener, ChargeCallback {
    private final String tag = "SpecialWindow";
    /**
     * Child ids: 1 dim, 2 title close, 3 header image, 4 buy, 5 close or confirm, 6 body text.
     */
    private final int slotOne = 1;
    private final int slotTwo = 2;
    private final int slotThree = 3;
    private final int slotFour = 4;
    private final int slotFive = 5;
    private final int slotSix = 6;
    private DrawHook listener;
    private PageHandler pageManager;
    private FlagManager flagManager;
    private Bounds bounds;
    /**
     * getSlot reports this value plus one as the page slot for toasts and errors.
     */
    private int slot;
    /**
     * Set by showCharge; onClick, onCharge and onPurchase use it to pick the charge code, price
     * and purchase item.
     */
    private int itemIndex;


    public SpecialBuyWindow(int x, int y, int w, int h, DrawHook scene) {
        super.setBounds(x, y, w, h);
        listener = scene;
        pageManager = PageHandler.getInstance();
        flagManager = FlagManager.getInstance();

        DimLayer dim = new DimLayer(0, 0, w, h, 200);
        dim.setId(slotOne);
        addChild(dim);

        // Centered by default: for 1280x800, x1 is 315 and y1 is 135.
        int x1 = (w - 650) / 2;
        int y1 = (h - 530) / 2;

        if (flagManager.isPending(5, 1)) {
            flagManager.consume(5, 1);
            // A pending flag (5, 1) is consumed here and lifts the panel 10 pixels: (800 - 20 -
            // 530) / 2 = 125.
            y1 = (h - 20 - 530) / 2;
        }

        bounds = new Bounds();
        bounds.set(x1, y1, 650, 530);

        FramePanel panel = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
        panel.setScene(listener);
        addChild(panel);

        panel.addTitleButton(slotTwo, this);
        panel.addTiledArea(22, 94, 605, 302);

        // The 356x228 header is centered across the panel, with its bottom 73 below the panel top,
        // so it rises 155 above the frame.
        Button btn = new Button(bounds.x + (bounds.width - 356) / 2, bounds.y + 73 - 228, 356, 228);
        btn.addImage(GlobalImageMenu.specialImages[1], 0, 255, listener);
        addChild(btn);
        btn.setId(slotThree);
    }

    @Override
    public void release() {
        // Clears the handler, flag manager and bounds before the base release; onPurchase checks
        // pageManager for null before notifying slot pages.
        pageManager = null;
        flagManager = null;
        bounds = null;
        super.release();
    }

    public void setSlot(int index) {
        slot = index;
    }

    public int getSlot() {
        // setSlot(0) makes getSlot return 1.
        return slot + 1;
    }

    /**
     * Reads bounds and pageManager, so it must run before release.
     */
    public void showCharge(int ind) {
        itemIndex = ind;
        GameData player = GameData.getInstance();

        long days = 0;
        // Whole days by integer division: an expiry 36 hours away gives 1, but 20 hours gives 0
        // and takes the no-membership branch.
        if (player.getMembershipExpiry() > 0 && player.getMembershipExpiry() > Clock.now()) {
            days = (player.getMembershipExpiry() - Clock.now()) / (1000 * 60 * 60 * 24);
        }

        if (days > 0) {
            // membership still active
            Button btn = new Button(bounds.x + (bounds.width - 293) / 2, bounds.y + 416, 293, 92);
            // A single 293-wide button centered in the panel: 64 left cap, 165 middle, 64 right
            // cap at 229. It uses id 5, so a click closes the window.
            btn.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 92, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[2], 229, 0, 64, 92, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 165, 92, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[10], 146, 46, 0x31, 0x23, 0x30, 0xff);
            addChild(btn);
            btn.setId(slotFive);
            btn.setListener(this);
            btn.setPressScale(1, 1.1f);

            // The TextTable entry (15, 2) is used as a format string and filled with the day
            // count.
            String text = String.format(TextTable.getText(15, 2), days);

            Button imgbtn2 = new Button(bounds.x + 22, bounds.y + 94, 605, 302);
            imgbtn2.addText(text, 20, 30, 605 - 20 - 20, 302 - 30 - 30, 48, 0xA7CEC5, 30, listener);
            addChild(imgbtn2);
            imgbtn2.setId(slotSix);
        } else {
            // membership not exist
            Button btn = new Button(bounds.x + bounds.halfWidth - 20 - 249, bounds.y + 416, 249, 91);
            // Buy button (id 4). It ends 20 left of halfWidth, and the close button (id 5) starts
            // 20 right of it, leaving a 40-pixel gap.
            btn.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 0xff, listener);
            btn.addImage(GlobalImageMenu.buttonImages[11], 124, 45, 0x56, 0x22, 0x30, 0xff, listener);
            addChild(btn);
            btn.setId(slotFour);
            btn.setListener(this);
            btn.setPressScale(1, 1.1f);

            Button btn2 = new Button(bounds.x + bounds.halfWidth + 20, bounds.y + 416, 249, 91);
            btn2.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xff, listener);
            btn2.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff, listener);
            btn2.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 0xff, listener);
            btn2.addImage(GlobalImageMenu.buttonImages[12], 124, 45, 0x81, 0x22, 0x30, 0xff, listener);
            addChild(btn2);
            btn2.setId(slotFive);
            btn2.setListener(this);
            btn2.setPressScale(1, 1.1f);

            Button imgbtn = new Button(bounds.x + 22, bounds.y + 94, 605, 605);

            // Per-item values from ChargeData for the chosen itemIndex.
            int membership = ChargeData.membershipDays(itemIndex);
            int gems = ChargeData.bonusGems(itemIndex);
            int coins = ChargeData.bonusCoins(itemIndex);
            int tdays = ChargeData.trialDays(itemIndex);
            int bonusPoints = ChargeData.bonusPoints(itemIndex);

            // Placeholders 0 to 3 of the template are filled in turn with gems, coins, trial days
            // and membership days.
            String text = HitTest.fillPlaceholder(TextTable.getText(15, 3), 0, gems);
            text = HitTest.fillPlaceholder(text, 1, coins);
            text = HitTest.fillPlaceholder(text, 2, tdays);
            text = HitTest.fillPlaceholder(text, 3, membership);

            // The bonus-points line is added only when the item has points; its TextTable entry is
            // formatted with the text so far and the grouped number.
            if (bonusPoints > 0) {
                text = String.format(TextTable.getText(15, 4), text, MiscUtil.formatWithCommas(bonusPoints));
            }

            imgbtn.addText(text, 20, 15, 565, 200, 17, 0xA7CEC5, 27, listener);

            // The result of loadResourceIndex is passed as the last argument of the second text,
            // which starts at 180, below the benefits text.
            int linesCount = pageManager.loadResourceIndex(TextTable.getText(15, 1), 565, 120, 22);
            imgbtn.addText(TextTable.getText(15, 1), 20, 200 - 20, 565, 134 - 14, 17, 0xBEBAA5, linesCount, listener);
            addChild(imgbtn);
            imgbtn.setId(slotSix);
        }
    }

    @Override
    public void onClick(Button btn) {
        SoundPlayer.getInstance().playClick();

        switch (btn.getId()) {
            case slotFour:
                // When MainActivity.initialized is set, the charge step is skipped and onCharge
                // runs at once with no signature and error code 0. Otherwise the activity requests
                // the charge and calls onCharge back through this ChargeCallback.
                if (MainActivity.initialized) {
                    onCharge("", 0);
                } else {
                    String charge_code = ChargeData.getMembership().getChargeCode(itemIndex);
                    Log2.log("LOG", "charge_code = " + charge_code);
                    ((MainActivity) pageManager.getActivity()).requestCharge(charge_code, this);
                }
                break;

            // Both the title button and id 5 close the window; in the active-membership branch id
            // 5 is the only body button.
            case slotFive:
            case slotTwo:
                release();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCharge(String signature, int errorcode) {
        // Error code 0 starts a Billing purchase of item type 5 at itemIndex and shows the
        // progress bar. Any other code opens page 10044 with a failure toast in slot getSlot().
        if (errorcode == 0) {
            Billing billing = Billing.getInstance();
            PurchaseRequest request = new PurchaseRequest();
            request.setItem(5, itemIndex);
            billing.purchase(request, this);
            ProgressBarManager.getInstance().startProgress();
        } else {
            ToastData toast = new ToastData(TextTable.getText(6, 68), 2000L, true, null);
            pageManager.openPageWithData(getSlot(), 10044, toast);
        }
    }

    @Override
    public int poll() {
        // A poll result of -1 releases this window and is reported to the caller as 0.
        int ret = super.poll();
        if (ret == -1) {
            release();
            ret = 0;
        }
        return ret;
    }

    @Override
    public void onPurchase(PurchaseResult result) {
        // Progress stops first, so the bar ends even when the result is null.
        ProgressBarManager.getInstance().stopProgress();
        if (result != null) {
            if (result.isSuccess()) {
                // Only response code 1032 is handled; any other successful code just recycles the
                // result.
                switch (result.getResponseCode()) {
                    case 1032: {
                        switch (result.getItem().getType()) {
                            // Type 5 matches the setItem(5, ...) call in onCharge, so this is the
                            // membership purchase made here.
                            case 5:
                                ToastData toast = new ToastData(TextTable.getText(6, 50), 2000L, true, null);
                                pageManager.openPageWithData(getSlot(), 10044, toast);
                                SoundPlayer.getInstance().playSound(SoundIds.purchase);
                                String item = ChargeData.getMembership().getChargeCode(itemIndex);
                                Analytics.logPurchase(item, item, ChargeData.getMembership().getPrice(itemIndex), 1);
                                Analytics.logScreen("Screen_SpecialBuySuccess");
                                break;
                            default:
                                break;
                        }

                        // Page 4 is notified; TopMenuWindow registers under slot 4.
                        if (pageManager != null) {
                            pageManager.sendPendingItemResults();
                            pageManager.notifySlotPages(4);
                        }
                        // On a 1032 response, the window closes whatever the item type.
                        release();
                    }
                    break;
                    default:
                        break;
                }
            } else {
                // A failed result with error code 0 shows nothing.
                if (result.getErrorCode() != 0) {
                    pageManager.showErrorMessage(getSlot(), result.getErrorPage(), result.getErrorCode());
                }
            }
            // The result is recycled after every branch and is not used again.
            result.recycle();
        }
    }
}
