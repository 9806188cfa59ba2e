/*
 * Shows a dimmed gacha window with two draw panels, each with a buy button, and runs the draw and
 * membership-purchase flow through network requests and child pages. Pressing a panel or its
 * button first checks the membership: if it is active, a buy request of type 1 or 2 is sent; if
 * not, a purchase dialog opens, and its OK leads to a store charge and then a draw request.
 * Network replies stop the progress bar, open the result page or a toast, and rebuild the matching
 * buy button. On every tick a corner badge on each buy button is added, animated or removed to
 * follow the free-draw counts. addResultItems must run before the first tick, because it sets the
 * player and page-manager references that the later code uses.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.app.util.DimLayer;
import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.app.game.resource.TextUtil;
import com.app.util.ToastMessage;
import com.app.util.WindowPanel;
import com.app.util.button.ButtonElement;
import com.app.util.button.ButtonSet;
import com.app.util.button.ClickListener;
import com.app.util.button.PushListener;
import com.app.util.button.TouchListener;
import com.b.d.Releasable;
import com.engine.game.UiHelper;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.i.RewardData;
import com.game.logic.charge.data.table.ChargeData;
import com.engine.game.resource.ChargeImage;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.StringTable;
import com.engine.game.sound.SoundManager;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.math.RandomUtil;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.shop.listener.GachaResultListener;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.bloodyisland.action.GachaBuyRequest;
import com.evvolia.bloodyisland.action.GachaDrawRequest;
import com.evvolia.base.BaseActivity;
import com.evvolia.payment.ChargeCallback;
import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;

public class GachaWindow extends WindowPanel implements NetworkListener, ClickListener, PushListener, TouchListener, GachaCallback, PopupWindowListener, DialogCallback, ChargeCallback{
	private Bounds screenSize;

	private final String logTag = "GachaWindow";
	
	/**
	 * Child ids and dialog ids share one int space, and onClick, onResult and onWindowReady switch
	 * on them, so every value here must stay distinct.
	 */
	private final int backgroundId = 101;
	private final int closeButtonId = 102;
	private final int firstPanelId = 103;
	private final int firstButtonId = 104;
	private final int secondPanelId = 105;
	private final int secondButtonId = 106;
	private final int drawRequestId = 107;
	private final int purchaseRequestId = 108;
	
	private final int frameId = 111;
	private final int dividerId = 112;
	
	private final int firstCountId = 114;
	private final int secondCountId = 115;
	
	
	/**
	 * Sprite id of the badge on each buy button; 0 means no badge is shown, and
	 * requestRankingReward treats 0 as "add one when free draws exist".
	 */
	private int firstGlowId;
	private int secondGlowId;
	
	
	/**
	 * Element index of each buy button's base image, which onPush swaps between the normal and
	 * pressed images; 0 skips the swap.
	 */
	private int firstGachaSlot;
	private int secondGachaSlot;
	
	/**
	 * Set by onChoice; addButtons turns it into the first argument of every openPage call this
	 * window makes.
	 */
	private int pageId;
	private PageHandler pageManager;
	
	private GameData player;
	
	
	/**
	 * Notified by onRefresh once a GachaPage opened by this window reports back.
	 */
	private GachaResultListener resultListener2;
	
	/**
	 * Only sets the bounds; no children exist until addResultItems is called.
	 */
	public GachaWindow(int x, int y, int w, int h) {
		super.setBounds (x, y, w, h);
		
	}
	
	/**
	 * Builds every child of the window and caches the page manager and player, which
	 * addRankingInfo, buildSecondButton and tick all need.
	 */
	public void addResultItems(){
		Bounds sz = getScreenSize ();
		pageManager = PageHandler.getInstance();
		player = GameData.getInstance();
		
		// Full-screen dim layer with alpha 220 behind the panels, given an id like the other
		// children.
		DimLayer bg = new DimLayer(0, 0, sz.width , sz.height, 220);
		bg.setId(backgroundId);
		addChild(bg);

		// Centred horizontally: on a 1280-wide screen the 686-wide frame starts at (1280 - 686) /
		// 2 = 297.
		ButtonSet gamesSet = new ButtonSet((sz.width - 686) / 2, 0, 686 , 266);
		gamesSet.addImage(GlobalImageMenu.gachaWindowImages[7], 0, 255);
		addChild((Entity) gamesSet);
		gamesSet.setId(frameId);
		
		
		ButtonSet divider = new ButtonSet((sz.width - 982) / 2, 132 , 982, 11);
		divider.addImage(GlobalImageMenu.mainMenuImages[48], 0, 51);
		addChild((Entity) divider);
		divider.setId(dividerId);
		
		
		int xOffset = 0;
		// Right-aligned: x is the screen width minus the button's own 153-pixel width, since
		// xOffset is 0.
		ButtonSet closeButton = new ButtonSet(sz.width - 153 + xOffset, 0, 153, 140);
		closeButton.addImage(GlobalImageMenu.readyImages[28], 0, 255);
		closeButton.setClickListener((ClickListener) this);
		closeButton.setId(closeButtonId);
		closeButton.setPressScale(1, 1.5f);
		addChild((Entity) closeButton);
		
		
		
		//main button set
		int buttonX = 350;
		
		
		ButtonSet firstButton = new ButtonSet(buttonX, 239, 201, 307);
		firstButton.addImage(GlobalImageMenu.gachaWindowImages[1], 0, 255);
		firstButton.setId(firstPanelId);

		firstButton.setClickListener((ClickListener) this);
		firstButton.setPushListener((PushListener) this);
		addChild((Entity) firstButton);
		
		// Adds the first buy button under the first panel; it must run after player is set a few
		// lines above.
		addRankingInfo();
		
		
		ButtonSet eventDescription = new ButtonSet(20, 217 , 215, 214);

		eventDescription.addImageAt(GlobalImageMenu.gachaEventSelectImages[0], 0, 0, 215, 214, 0, 255);
		int imageX = 120;
		eventDescription.addImageAt(GlobalImageMenu.gachaEventSelectImages[1], imageX, 214, 295, 80, 0, 255);
		
		
		
		int textX = 10;
		int textWidth = 195;
		
		eventDescription.addTextBox(StringTable.get(12, 0), textX, 0, textWidth, 214, 48, 6215901, 20);

		addChild((Entity) eventDescription);
		
		
		
		
		
		buttonX = 750;
		
		ButtonSet secondButton = new ButtonSet(buttonX, 239, 201, 307);
		secondButton.addImage(GlobalImageMenu.gachaWindowImages[2], 0, 255);
		secondButton.setId(secondPanelId);

		secondButton.setClickListener((ClickListener) this);
		secondButton.setPushListener((PushListener) this);
		addChild((Entity) secondButton);
		
		
		// Second buy button, built the same way as the first one from the second free count and
		// trial item index 1.
		buildSecondButton();
		
		
		
		ButtonSet eventDescription2 = new ButtonSet(1030, 217 , 215, 214);

		int countImage2 = eventDescription2.addImageAt(GlobalImageMenu.gachaEventSelectImages[0], 0, 0, 215, 214, 0, 255);
		// A negative x places the tag to the left of the right-hand panel, the mirror image of the
		// +120 used on the left panel.
		int imageX2 = -200;
		int imageText2 = eventDescription2.addImageAt(GlobalImageMenu.gachaEventSelectImages[1], imageX2, 214, 295, 80, 0, 255);
		
		
		
		int textX2 = 10;
		int textWidth2 = 195;
		eventDescription2.addTextBox(StringTable.get(12, 1), textX2, 0, textWidth2, 214, 48, 6215901, 20);

		addChild((Entity) eventDescription2);
		// the right-hand panel shows its images mirrored
		((ButtonElement) eventDescription2.getElement(countImage2)).setMirrored(true);
		((ButtonElement) eventDescription2.getElement(imageText2)).setMirrored(true);

	}
	
	
	
	/**
	 * Drops the cached references before the base close; callbacks that arrive later see a null
	 * pageManager.
	 */
	@Override
	public void close() {
		if (screenSize != null) {
			screenSize = null;
		}
		
		
		pageManager = null;
		player = null;
		resultListener2 = null;
		super.close();
	}

	

	public void onChoice(int index) {
		pageId = index;
	}
	
	/**
	 * Maps the chosen page to the index passed to openPage: with pageId 3 the result is 4.
	 */
	public int addButtons() {
		int index = pageId + 1;
		
		return index;
	}


	/**
	 * Runs the badge update once per frame before the base tick.
	 */
	@Override
	public synchronized int tick() {
		
		requestRankingReward();
		return super.tick();
	}


	/**
	 * Rebuilds the first buy button from the current free count, so the button can be refreshed
	 * after a draw changes the count.
	 */
	public void addRankingInfo(){
		// Closes any earlier button and count row with the same ids first, so a rebuild leaves no
		// duplicates for findChild to hit.
		if(findChild(firstButtonId) != null) findChild(firstButtonId).close();
		if(findChild(firstCountId) != null) findChild(firstCountId).close();
		
		int panelX = 357;
		int panelY = 620;
		
		int panelHeight = 67;
		ButtonSet firstBuyButton = new ButtonSet(panelX, panelY, 184, panelHeight);
		firstGachaSlot = firstBuyButton.addImage(GlobalImageMenu.gachaWindowImages[5], 0, 255);
		
		int imageX = 42;
		int imageY = 30;
		// The first button's cost icon is 40 pixels, where the second uses 60.
		int imageSize = 60 - 20;
		
		int textX = imageX + 70;
		int textY = 28;
		
		
		// With free draws left the button reads FREE; otherwise it shows the icon and count of
		// trial item 0 as the cost.
		if (player.getFirstFreeCount() > 0) {
			firstBuyButton.addText("FREE", imageX + 50, 33, 48, 16777215, 30);
		} else {
			UiHelper.addItemIcon(firstBuyButton, ChargeData.getTrialItems().getType(0), imageX, imageY, imageSize);
			UiHelper.addNumber(firstBuyButton, ChargeData.getTrialItems().getCount(0), textX, textY, 48, 25);
		}
		firstBuyButton.setClickListener((ClickListener) this);
		firstBuyButton.setTouchListener((TouchListener) this);
		firstBuyButton.setId(firstButtonId);
		
		firstBuyButton.setPressScale(1, 1.2f);
		addChild((Entity) firstBuyButton);
		
		// The remaining free count is shown in a separate row below the button, at y 690, only
		// while it is above zero.
		if (player.getFirstFreeCount() > 0) {
			int left = 690;
			ButtonSet leftText = new ButtonSet(panelX, left , 184, panelHeight);
			
			
			UiHelper.addItemIcon(leftText, 6, 47, 33, 100);
			UiHelper.addNumber(leftText, player.getFirstFreeCount(), textX, textY, 36, 25);
			addChild((Entity) leftText);
			leftText.setId(firstCountId);
		}
	}
	
	/**
	 * Same as addRankingInfo for the second panel, using the second free count, trial item index
	 * 1, icon 8 and the second set of ids.
	 */
	private void buildSecondButton(){
		if(findChild(secondButtonId) != null) findChild(secondButtonId).close();
		if(findChild(secondCountId) != null) findChild(secondCountId).close();
		
		int panelX = 757;
		int panelY = 620;
		
		int panelHeight = 67;
		ButtonSet secondBuyButton = new ButtonSet(panelX, panelY, 184, panelHeight);
		secondGachaSlot = secondBuyButton.addImage(GlobalImageMenu.gachaWindowImages[5], 0, 255);
		
		
		int imageX = 42;
		int imageY = 30;
		int imageSize = 60;
		
		int textX = imageX + 70;
		int textY = 28;
		
		
		if (player.getSecondFreeCount() > 0) {
			secondBuyButton.addText("FREE", imageX + 50, 33, 48, 16777215, 30);
		} else {
			UiHelper.addItemIcon(secondBuyButton, ChargeData.getTrialItems().getType(1), imageX, imageY, imageSize);
			UiHelper.addNumber(secondBuyButton, ChargeData.getTrialItems().getCount(1), textX, textY, 48, 25);
		}
		secondBuyButton.setClickListener((ClickListener) this);
		secondBuyButton.setTouchListener((TouchListener) this);
		secondBuyButton.setId(secondButtonId);
		
		secondBuyButton.setPressScale(1, 1.2f);
		addChild((Entity) secondBuyButton);
		
		if (player.getSecondFreeCount() > 0) {
			int left = 690;
			ButtonSet leftText = new ButtonSet(panelX, left , 184, panelHeight);
			
			
			UiHelper.addItemIcon(leftText, 8, 47, 33, 95);
			UiHelper.addNumber(leftText, player.getSecondFreeCount(), textX, textY, 36, 25);
			addChild((Entity) leftText);
			leftText.setId(secondCountId);
		}
		
	}
	
	/**
	 * Stores the listener that onRefresh forwards to.
	 */
	public void setCompleteListener(GachaResultListener listener) {
		resultListener2 = listener;
	}
	
	/**
	 * Both the panel and the buy button of a side lead to the same request: type 1 for the first
	 * side and type 2 for the second.
	 */
	@Override
	public void onClick(ButtonSet button) {
		
		SoundManager.getInstance().playButtonSound();
		
		Log2.debug(logTag, "0818 onButton() : " + button.getId ());

		switch (button.getId ()) {
		
		case firstPanelId:
		case firstButtonId: {
			if (requestGacha() ) {
				setIndex(1);
			}
		}
			break;
		case secondPanelId:
		case secondButtonId: {
			if (requestGacha() ) {
				setIndex(2);
			}
		}break;
		
		case closeButtonId:
			close();
			break;
		}
	}
	
	
	/**
	 * Sends the buy request for the given side and starts the progress bar, which onNetworkResult
	 * stops.
	 */
	public void setIndex(int index) {

		Log2.debug(logTag, "0818 sendBuyGacha(" + index + ")");

		NetworkManager net = NetworkManager.getInstance();
		GachaBuyRequest request = new GachaBuyRequest();
		request.setType(index);
		net.send(request, this);
		
		
		ProgressBarManager.getInstance().startProgress();
	
	}
	
	
	/**
	 * Returns true only when the membership is active; otherwise it opens the purchase dialog and
	 * returns false, so no buy request is sent.
	 */
	public boolean requestGacha() {
		
		boolean buy = false;
		
		if (!GameData.getInstance().getMembership().isActive() ) {
			// not allowed yet: offer the purchase first
			sendPurchaseRequest();
		} else {
			buy = true;
		}
		
		return buy;

	}
	
	/**
	 * Event 0 with push true swaps a buy button to the pressed image; event 1 restores the normal
	 * image. The panels also get this listener but match no case here.
	 */
	@Override
	public void onPush(ButtonSet button, boolean push, int event) {
		switch (event) {
		case 0:
			if (push) {
				switch (button.getId()) {
				case firstButtonId:
					if (firstGachaSlot != 0) {
						ButtonSet dialogButtonSet = (ButtonSet)findChild(firstButtonId);
						dialogButtonSet.setImage(firstGachaSlot, GlobalImageMenu.gachaWindowImages[6]);
					}
					break;
				
				case secondButtonId:
					if (secondGachaSlot != 0) {
						ButtonSet dialogButtonSet = (ButtonSet)findChild(secondButtonId);
						dialogButtonSet.setImage(secondGachaSlot, GlobalImageMenu.gachaWindowImages[6]);
					}
					break;
				}
			}
			break;

		case 1:
			switch (button.getId()) {
			case firstButtonId:
				if (firstGachaSlot != 0) {
					ButtonSet dialogButtonSet = (ButtonSet)findChild(firstButtonId);
					dialogButtonSet.setImage(firstGachaSlot, GlobalImageMenu.gachaWindowImages[5]);
				}
				break;
			case secondButtonId:
				if (secondGachaSlot != 0) {
					ButtonSet dialogButtonSet = (ButtonSet)findChild(secondButtonId);
					dialogButtonSet.setImage(secondGachaSlot, GlobalImageMenu.gachaWindowImages[5]);
				}
				break;
				
			}
			
			return;
		}
	}
	
	
	
	/**
	 * A base status of -1 closes this window and is reported to the caller as 0.
	 */
	@Override
	public int checkResult() {
		
		int status = super.checkResult();
		if(status == -1) {
			close();
			status = 0;
		}
	
		return status;
	}


	/**
	 * Opens the result page with a RewardData holding 1 and the server's value; onWindowReady
	 * receives that data under drawRequestId.
	 */
	private void setPhase(int phase) {
		pageManager.openPageWithListener(addButtons(), 10050, drawRequestId, new RewardData(1, phase), this);
	}
	
	/**
	 * Opens the purchase dialog with no data; onWindowReady fills in its message under
	 * purchaseRequestId.
	 */
	private void sendPurchaseRequest() {
		pageManager.openPageWithListener(addButtons(), 10048, purchaseRequestId, null, this);
	}

	/**
	 * Only an OK on the purchase dialog does anything; the dialog is closed in every case.
	 */
	@Override
	public void onResult(BaseWindow dialog, boolean ok) {
		switch (dialog.getId()) {
		case purchaseRequestId: {
			if (ok) {
				
				// Integer division maps the membership grade to a purchase-item index: grade 16
				// gives 1 and grade 12 gives 0.
				int type = (player.getMembership().getGrade() - 12) / 4;
				
				// The membership is paid at the store first; onCharge then sends the request.
				((BaseActivity) pageManager.getActivity()).requestCharge(ChargeData.getPurchaseItems().getChargeCode(type), this);
				
				
			}
		}
			break;
		}
		dialog.close();
	}
	
	/**
	 * Any nonzero error code only shows a toast; on success a draw request is sent for the same
	 * grade-derived type used in onResult.
	 */
	@Override
	public void onCharge(String signature, int errorcode) {
		if (errorcode != 0) {
			pageManager.openPage(addButtons(), 10044, new ToastMessage(StringTable.get(6, 68), 2000L, true));
			return;
		}
		GachaDrawRequest request = new GachaDrawRequest();
		request.setType((player.getMembership().getGrade() - 12) / 4);
		NetworkManager.getInstance().send(request, this);
		ProgressBarManager.getInstance().startProgress();
	}

	/**
	 * Stops the progress started by setIndex or onCharge, acts on the result code, and releases
	 * the result in every non-null case.
	 */
	@Override
	public void onNetworkResult(NetworkResult result) {
		
		ProgressBarManager.getInstance().stopProgress();
		
		if (result != null) {
			
			if (result.isSuccess() ) {
				switch (result.getCode() ) {
				// The returned value names the side that was drawn: it is passed on to the result
				// page and then used to refresh that side's button.
				case 1029:
						int ret = result.getValue();
						setPhase(ret);
						
						if (ret == 1) {
							
							addRankingInfo();
							// The rebuilt button no longer carries the old badge, so the id is
							// cleared before a new badge is added.
							firstGlowId = 0;
							if(player.getFirstFreeCount() > 0) addFirstGlow();
							
						} else if (ret == 2) {
							buildSecondButton();
							secondGlowId = 0;
							if(player.getSecondFreeCount() > 0) addSecondGlow();
							
						}
						
						// Other pages are told to refresh with 4 after a draw, and again after a
						// 1003 result.
						if (pageManager != null) pageManager.notifySlotPages(4);
					break;

				case 1003:
					pageManager.openPage(addButtons(), 10044,
							new ToastMessage(StringTable.get(6, 14), 2000L, true));
					if (pageManager != null) pageManager.notifySlotPages(4);
						
					SoundManager.getInstance().play(SoundIds.PURCHASE);
					
					break;
				}

			} else {
				
				// The error page is shown only for a nonzero code and only while pageManager is
				// still set.
				if (result.getErrorCode() != 0 && pageManager != null) {
					pageManager.showErrorMessage(addButtons(), result.getErrorMessage(), result.getErrorCode());
				}
			}
			
			result.release();
		}

		
		
	}

	/**
	 * Forwards to the listener; because the default onGachaStarted also calls this method, both
	 * notices from GachaPage end up in onComplete.
	 */
	@Override
	public void onRefresh(GachaPage window) {
		if (resultListener2 != null) {
			resultListener2.onComplete();
		}
		
	}


	/**
	 * Fills in the pages opened by sendPurchaseRequest and setPhase once they are ready, choosing
	 * the case by the id given at open time.
	 */
	@Override
	public void onWindowReady(Entity window, int id, Releasable data) {
		if (window != null) {
		switch (id) {
		case purchaseRequestId:
		{
			int index = (player.getMembership().getGrade() - 12) / 4;
			int chargeType = ChargeData.getPurchaseItems().getType(index);
			int chargeCount  = ChargeData.getPurchaseItems().getCount(index);

			// Offset handed to ChargeImage when placing the price image: 40 by default, 60 for
			// charge type 2.
			int inc = 40;
			if (chargeType == 2) {
				inc = 60;
			}

			CellList imageSet = new CellList(1);
			imageSet.add(GlobalImageMenu.chargeImages[ChargeImage.getIndex(chargeType)], ChargeImage.getX(chargeType, inc), ChargeImage.getY(chargeType, inc));
			String message = String.format(StringTable.get(6, 23), TextUtil.formatNumber(chargeCount));
			((OkCancelWindow)window).setMessage(message, 48, 6215899, 25, imageSet);
			((OkCancelWindow)window).setCallback(this);
		}
			break;
			
		case drawRequestId:
		{
			// The data is the RewardData built in setPhase; it is released here after its values
			// are copied into the page.
			RewardData data0 = (RewardData)data;
			if (data0 != null) {
				((GachaPage)window).setGacha(data0.getRewardType(), 0, data0.getRewardCount());
				((GachaPage)window).setResultListener(this);
				
				data0.release();
			}
		}
			break;

		}
	}
		
	}
	
	/**
	 * Pressing a buy button starts a scale effect, and releasing or cancelling the press stops it.
	 */
	@Override
	public void onPress(ButtonSet button) {
		if (button != null) button.startPressEffect(6, 1.1f);
	}


	@Override
	public void onCancel(ButtonSet button) {
		onRelease(button);
	}


	@Override
	public void onRelease(ButtonSet button) {
		if (button != null) button.stopPressEffect();
	}

	
	
	
	// Adds, animates or removes the badges on the buy buttons while free draws remain.
	public void requestRankingReward(){
		
		// For each buy button: with no badge and free draws left, a badge is added; with a badge
		// and draws left, it swings in a random direction and pulses every 50 frames; with no
		// draws left, the badge is removed and its id reset to 0.
		int firstCount = player.getFirstFreeCount();
		
		ButtonSet fb = (ButtonSet)findChild(firstButtonId);
		// If the button is missing, addFirstGlow adds nothing, firstGlowId stays 0, and the next
		// tick tries again.
		if(firstGlowId == 0){
			if(firstCount > 0){
				addFirstGlow();
			}
		}else{
			if(fb != null){
				if(firstCount > 0){
					if( (this.getFrameCount() % 50) == 0){
						 if(fb.getSprite(firstGlowId)!=null){
							
							 fb.getSprite(firstGlowId).startSwing(0, 20, 2, 1, 0, RandomUtil.chance(50) ? 2000 : -2000, 0);
							 fb.getSprite(this.firstGlowId).startPulse(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
						 }
					 }
				}else{
					fb.removeSprite(firstGlowId);
					firstGlowId = 0;
				}
			}
		}
		
		int secondCount = player.getSecondFreeCount();
		ButtonSet sb = (ButtonSet)findChild(secondButtonId);
		
		if(secondGlowId == 0){
			if(secondCount > 0){
				addSecondGlow();
			}
		}else{
			if(sb != null){
				if(secondCount > 0){
					if( (this.getFrameCount() % 50) == 0){
						if(sb.getSprite(secondGlowId)!=null){
							
							sb.getSprite(secondGlowId).startSwing(0, 20, 2, 1, 0, RandomUtil.chance(50) ? 2000 : -2000, 0);
							sb.getSprite(this.secondGlowId).startPulse(0, 10, 0, 0, 0, 0.2f, 0.2f, 0.2f, 0, 0, 0);
						}
					}
				}else{
					sb.removeSprite(secondGlowId);
					secondGlowId = 0;
				}
			}
		}
	}
	
	public void addFirstGlow(){
		ButtonSet panel = (ButtonSet)findChild(firstButtonId);
		if(panel!=null){
			int glowSize = 64;
			// The badge sits 40 pixels in from the button's right edge and 20 pixels above it; on
			// a 184-wide button x is 144.
			int glowX = (int)panel.getSize().width - 40;
			firstGlowId = panel.addImageAt(GlobalImageMenu.mainMenuImages[46], glowX, -20, glowSize, glowSize, 0, 255);
			
		}
	}
	
	
	public void addSecondGlow(){
		ButtonSet panel = (ButtonSet)findChild(secondButtonId);
		if(panel!=null){
			int glowSize = 64;
			int glowX = (int)panel.getSize().width - 40;
			
			secondGlowId = panel.addImageAt(GlobalImageMenu.mainMenuImages[46], glowX, -20, glowSize, glowSize, 0, 255);
		}
	}
	
	
}
