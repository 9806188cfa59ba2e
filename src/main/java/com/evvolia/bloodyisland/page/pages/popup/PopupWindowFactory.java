/*
 * Turns a queued popup entry into a window entity by switching on its integer type, building most
 * windows over the page handler's bounds and then applying per-type setup. The entry's priority
 * serves both as a per-window setter argument and as the final layer. Dialogs that take one get
 * the extra draw hook, and a few types read and release a typed payload. The result is null when
 * there is no page handler, no entry or no matching type; otherwise the caller must attach the
 * returned window itself.
 */
package com.evvolia.bloodyisland.page.pages.popup;

import com.b.d.IntValue;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.util.Log2;
import com.app.util.MessageData;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.LevelupWindow;
import com.evvolia.bloodyisland.page.pages.MessageWindow;
import com.evvolia.bloodyisland.page.pages.UpgradeWindow;
import com.evvolia.bloodyisland.page.pages.dialog.AttendanceWindow;
import com.evvolia.bloodyisland.page.pages.dialog.ConfirmWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.dialog.PurchaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.SignOutWindow;
import com.evvolia.bloodyisland.page.pages.dialog.TimedDialog;
import com.evvolia.bloodyisland.page.pages.gacha.GachaPage;
import com.evvolia.bloodyisland.page.pages.gacha.GachaWindow;
import com.evvolia.bloodyisland.page.pages.gift.GiftWindow;
import com.evvolia.bloodyisland.page.pages.guardian.purchase.GuardianBuyWindow;
import com.evvolia.bloodyisland.page.pages.home.HomePopupWindow;
import com.evvolia.bloodyisland.page.pages.record.HomeworkWindow;
import com.evvolia.bloodyisland.page.pages.input.InputWindow;
import com.evvolia.bloodyisland.page.pages.loading.LoadingListener;
import com.evvolia.bloodyisland.page.pages.loading.LoadingWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.character.CharacterUpgradeWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.guardian.upgrade.GuardianLinkageWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.guardian.upgrade.GuardianUpgradeWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.item.ItemBuyWindow;
import com.evvolia.bloodyisland.page.pages.option.ChoicePage;
import com.evvolia.bloodyisland.page.pages.option.OptionWindow;
import com.evvolia.bloodyisland.page.pages.option.RedeemPage;
import com.evvolia.bloodyisland.page.pages.option.SettingsDialog;
import com.evvolia.bloodyisland.page.pages.option.SettingsPage;
import com.evvolia.bloodyisland.page.pages.option.VerifyPage;
import com.evvolia.bloodyisland.page.pages.ranking.GiftSendPage;
import com.evvolia.bloodyisland.page.pages.ranking.RankingDetailWindow;
import com.evvolia.bloodyisland.page.pages.ranking.RankingRewardWindow;
import com.evvolia.bloodyisland.page.pages.ranking.RankingWindow;
import com.evvolia.bloodyisland.page.pages.shop.ShopWindow;
import com.evvolia.bloodyisland.page.pages.menu.SpecialBuyWindow;
import com.evvolia.bloodyisland.page.pages.start.StartWindow;

public class PopupWindowFactory {
	public static Entity createWindow(PopupEntry entry) {
		PageHandler parent = PageHandler.getInstance();
		// Returning here keeps a null handler or entry from reaching the bounds or the getters
		// below.
		if (parent == null || entry == null) {
			return null;
		}

		Entity window = null;
		// One bounds object sizes every window, but some cases place the window at (0, 0) instead
		// of bounds.x and bounds.y while still using its width and height.
		Bounds bounds = parent.getBounds();
		int windowType = entry.getWindowType();
		int windowId = entry.getWindowId();

		Log2.log("@@@", "createWindow() : window_type = " + windowType + ",window_id = " + windowId);
		switch (windowType) {
		// Types 10020 to 10025 form three ShopWindow pairs, each pair sharing one mode argument
		// (2, 3 or 4). The boolean is true only for the lower type of each pair, so 10020 gives
		// mode 2 with true and 10023 gives mode 2 with false.
		case 10020:
		case 10023:
			window = new ShopWindow(bounds.x, bounds.y, bounds.width, bounds.height, 2, (windowType == 10020));
			((ShopWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((ShopWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10021:
		case 10024:
			window = new ShopWindow(bounds.x, bounds.y, bounds.width, bounds.height, 3, (windowType == 10021));
			((ShopWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((ShopWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10022:
		case 10025:
			window = new ShopWindow(bounds.x, bounds.y, bounds.width, bounds.height, 4, (windowType == 10022));
			((ShopWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((ShopWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10027:
			// LevelupWindow, SettingsDialog, GachaWindow, OkCancelWindow and SettingsPage get a
			// scale effect with these same arguments instead of a slide effect.
			window = new LevelupWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((LevelupWindow)window).setScaleEffect(1, 1.5F);
			((LevelupWindow)window).setSelectedIndex(entry.getPriority());
			break;
		case 10028:
			window = new OptionWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((OptionWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((OptionWindow)window).setSelectedPage(entry.getPriority());
			break;
		case 10033:
			// Both loading types cast the page handler to LoadingListener, so it must implement
			// that interface or the cast throws ClassCastException; 10033 passes 3 and 10034
			// passes 2 as the fifth constructor argument.
			window = new LoadingWindow(bounds.x, bounds.y, bounds.width, bounds.height, 3, true);
			((LoadingWindow)window).setListener((LoadingListener)parent);
			break;
		case 10034:
			window = new LoadingWindow(bounds.x, bounds.y, bounds.width, bounds.height, 2, true);
			((LoadingWindow)window).setListener((LoadingListener)parent);
			break;
		case 10035:
			window = new HomePopupWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			break;
		case 10036:
		// Two types share AttendanceWindow and the type then picks the show call, so 10036 runs
		// showAttendance and 10064 runs showMissions.
		case 10064:
			window = new AttendanceWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((AttendanceWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((AttendanceWindow)window).setSelected(entry.getPriority());
			if (windowType == 10036)
				((AttendanceWindow)window).showAttendance();
			else if (windowType == 10064)
				((AttendanceWindow)window).showMissions();
			break;
		case 10037:
			window = new HomeworkWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((HomeworkWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((HomeworkWindow)window).setPage(entry.getPriority());
			break;
		case 10039:
			// Three types build GachaPage: 10039 calls setGacha with fixed arguments, 10050 sets
			// only the index, and 10054 passes its payload's value as the second setGacha
			// argument.
			window = new GachaPage(bounds.x, bounds.y, bounds.width, bounds.height);
			((GachaPage)window).setGacha(2, 0, 1);
			((GachaPage)window).setIndex(entry.getPriority());
			break;
		case 10040:
			window = new SettingsDialog(bounds.x, bounds.y, bounds.width, bounds.height);
			((SettingsDialog)window).setScaleEffect(1, 1.5F);
			((SettingsDialog)window).setSelectedIndex(entry.getPriority());
			break;
		case 10043:
			window = new GiftWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((GiftWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10044:
			// This type requires a MessageData payload; a null payload throws NullPointerException
			// and a payload of any other type throws ClassCastException.
			MessageData data = (MessageData)entry.getPayload();
			window = new MessageWindow(bounds.x, bounds.y, bounds.width, bounds.height, entry.getExtra());
			((MessageWindow)window).showMessage(data.getFirst(), data.getSecond(), data.getThird());
			// The factory releases the payload object itself here; only its three parts were
			// passed on, so the window never receives the object.
			data.release();
			break;
		case 10046:
			window = new GachaWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((GachaWindow)window).setScaleEffect(1, 1.5F);
			((GachaWindow)window).onChoice(entry.getPriority());
			((GachaWindow)window).addResultItems();
			break;
		case 10048:
			window = new OkCancelWindow(bounds.x, bounds.y, bounds.width, bounds.height, entry.getExtra());
			((OkCancelWindow)window).setScaleEffect(1, 1.5F);
			((OkCancelWindow)window).setLevel(entry.getPriority());
			break;
		case 10049:
			window = new OkWindow(bounds.x, bounds.y, bounds.width, bounds.height, entry.getExtra());
			((OkWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((OkWindow)window).setState(entry.getPriority());
			break;
		case 10050:
			window = new GachaPage(bounds.x, bounds.y, bounds.width, bounds.height);
			((GachaPage)window).setIndex(entry.getPriority());
			break;
		case 10052:
			window = new SettingsPage(bounds.x, bounds.y, bounds.width, bounds.height);
			((SettingsPage)window).setScaleEffect(1, 1.5F);
			break;
		case 10053:
			// UpgradeWindow is placed at (0, 0) and gets neither a slide nor a scale effect; the
			// priority only chooses its selected index.
			window = new UpgradeWindow(0, 0, bounds.width, bounds.height);
			((UpgradeWindow)window).setSelectedIndex(entry.getPriority());
			break;
		case 10054:
			// As in 10066 and 10072, the payload must be an IntValue. Its value is read before the
			// release below, and a null payload throws NullPointerException.
			IntValue gachaValue = (IntValue)entry.getPayload();
			window = new GachaPage(bounds.x, bounds.y, bounds.width, bounds.height);
			((GachaPage)window).setGacha(3, gachaValue.getValue(), 1);
			((GachaPage)window).setIndex(entry.getPriority());
			gachaValue.release();
			break;
		case 10055:
			window = new InputWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((InputWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((InputWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10056:
			// 10056 is the only ShopWindow type with mode 1, and its boolean is always true.
			window = new ShopWindow(bounds.x, bounds.y, bounds.width, bounds.height, 1, true);
			((ShopWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((ShopWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10057:
			window = new GiftSendPage(0, 0, bounds.width, bounds.height);
			((GiftSendPage)window).setGiftIndex(entry.getPriority());
			break;
		case 10060:
			window = new ItemBuyWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((ItemBuyWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((ItemBuyWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10061:
			window = new GuardianUpgradeWindow(0, 0, bounds.width, bounds.height);
			((GuardianUpgradeWindow)window).setPopupDepth(entry.getPriority());
			((GuardianUpgradeWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10062:
			window = new SpecialBuyWindow(0, 0, bounds.width, bounds.height, entry.getExtra());
			((SpecialBuyWindow)window).setSlot(entry.getPriority());
			((SpecialBuyWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10063:
			window = new ConfirmWindow(0, 0, bounds.width, bounds.height);
			((ConfirmWindow)window).setSelected(entry.getPriority());
			((ConfirmWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10065:
			window = new GuardianBuyWindow(0, 0, bounds.width, bounds.height, entry.getExtra());
			((GuardianBuyWindow)window).setPopupDepth(entry.getPriority());
			((GuardianBuyWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10066:
			IntValue rankValue = (IntValue)entry.getPayload();
			// The ranking type gets the payload value at construction and the tab from the
			// priority before loadRankings runs, so the tab is already set when loading starts.
			window = new RankingWindow(bounds.x, bounds.y, bounds.width, bounds.height, rankValue.getValue());
			((RankingWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((RankingWindow)window).setTab(entry.getPriority());
			((RankingWindow)window).loadRankings();
			rankValue.release();
			break;
		case 10067:
			window = new PurchaseWindow(0, 0, bounds.width, bounds.height);
			((PurchaseWindow)window).setChoice(entry.getPriority());
			((PurchaseWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10068:
			// StartWindow gets no slide or scale effect, and start() runs inside the factory,
			// before the handler attaches the window to the page.
			window = new StartWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((StartWindow)window).setPopupDepth(entry.getPriority());
			((StartWindow)window).start();
			break;
		case 10069:
			window = new GuardianLinkageWindow(0, 0, bounds.width, bounds.height);
			((GuardianLinkageWindow)window).setPopupDepth(entry.getPriority());
			((GuardianLinkageWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10070:
			window = new ChoicePage(0, 0, bounds.width, bounds.height);
			((ChoicePage)window).setSelection(entry.getPriority());
			((ChoicePage)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10071:
			window = new VerifyPage(0, 0, bounds.width, bounds.height);
			((VerifyPage)window).setSelection(entry.getPriority());
			((VerifyPage)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		case 10072:
			IntValue rewardValue = (IntValue)entry.getPayload();
			window = new RankingRewardWindow(bounds.x, bounds.y, bounds.width, bounds.height, rewardValue.getValue());
			((RankingRewardWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((RankingRewardWindow)window).setReward(entry.getPriority());
			rewardValue.release();
			break;
		case 10073:
			window = new RankingDetailWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((RankingDetailWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10074:
			// Like 10048, 10049 and 10075, this dialog passes the entry's extra hook to its
			// constructor and the priority to a single setter.
			window = new SignOutWindow(bounds.x, bounds.y, bounds.width, bounds.height, entry.getExtra());
			((SignOutWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((SignOutWindow)window).setLevel(entry.getPriority());
			break;
		case 10075:
			window = new TimedDialog(bounds.x, bounds.y, bounds.width, bounds.height, entry.getExtra());
			((TimedDialog)window).setSlideEffect(2, -bounds.height, bounds.y);
			((TimedDialog)window).setResultCode(entry.getPriority());
			break;
		case 10076:
			window = new CharacterUpgradeWindow(bounds.x, bounds.y, bounds.width, bounds.height);
			((CharacterUpgradeWindow)window).setSlideEffect(2, -bounds.height, bounds.y);
			((CharacterUpgradeWindow)window).setPopupDepth(entry.getPriority());
			break;
		case 10077:
			window = new RedeemPage(0, 0, bounds.width, bounds.height);
			((RedeemPage)window).setSelection(entry.getPriority());
			((RedeemPage)window).setSlideEffect(2, -bounds.height, bounds.y);
			break;
		
		// Any unlisted type, including gaps such as 10026 or 10038, leaves window null, so the
		// method returns null.
		default:
			break;
		}

		if (window != null) {
			// Id and layer are set after the switch so every created window gets them; the layer
			// is the priority cast to float, so an entry with priority 3 gets layer 3.0.
			window.setWindowId(windowId);
			window.setLayer((float) entry.getPriority());
		}

		return window;
	}

}
