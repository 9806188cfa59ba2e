/*
 * Builds a panel where the player picks a gift kind and count, optionally a card with its own
 * count, grade and amount, and sends the choice as a Play Games request. Every button created in
 * the constructor reports to onButtonClick by child id. Type buttons set giftType. The card button
 * also adds the card selector, grade and amount buttons, and any other type button removes them
 * and zeroes the card fields again. Numbers typed into InputDialog come back through
 * onTextEntered, routed by pendingInput, and sendGift packs the current choice into a RewardData
 * payload for the request intent.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.games.ConnectionListener;
import app.games.GamesManager;

import com.engine.game.data.model.card.CardGrade;
import com.b.l.b.b.i.RewardData;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.res.TextData;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputCallback;
import com.app.sprite.InputDialog;
import com.google.android.gms.games.Games;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.page.PageHandler;
import com.app.util.DimPanel;
import com.app.util.ToastMessage;
import com.app.util.widget.Button;
import com.app.util.widget.ButtonListener;

public class GiftSendPage extends Entity implements ConnectionListener, InputCallback, ButtonListener
{
	/**
	 * Child ids and switch case labels; each must stay a final int with a constant initializer, or
	 * the case labels in onButtonClick stop compiling. Ids 1 to 13 are created in the constructor,
	 * 14 to 18 only while a card gift is chosen.
	 */
	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;
	private final int slot6 = 6;
	private final int slot7 = 7;
	private final int slot8 = 8;
	private final int slot9 = 9;
	private final int slot10 = 10;
	private final int slot11 = 11;
	private final int slot12 = 12;
	private final int slot13 = 13;
	private final int slot14 = 14;
	private final int slot15 = 15;
	private final int slot16 = 16;
	private final int slot17 = 17;
	private final int slot18 = 18;
	
	/**
	 * Set from outside; only read by getGiftSlot.
	 */
	private int giftIndex;	
	/**
	 * 0 means nothing chosen yet: draw skips the name and the send button answers with a toast
	 * instead of sending.
	 */
	private int giftType;
	/**
	 * Starts at 1 so a gift can be sent without opening the count dialog.
	 */
	private int giftAmount = 1;
	
	/**
	 * Card details; all zero when the gift is not a card, and drawCardInfo shows them only while
	 * cardCount is above 0.
	 */
	private int cardCount;	
	private int cardGrade;
	private int cardAmount;
	
	/**
	 * Id of the button that opened the input dialog, because onTextEntered is one callback shared
	 * by the gift count and the card type.
	 */
	private int pendingInput;
	
	private PageHandler mainPage;
	private GamesManager gamesManager;
	
	private Bitmap giftImage;
	
	public GiftSendPage(int x, int y, int width, int height) 
	{
		super(x, y, width, height);
		
		mainPage = PageHandler.getInstance();
		// The manager must already exist, since it is used just below with no null check.
		gamesManager = GamesManager.getExistingInstance();
		
		if (!gamesManager.isSignedIn())
		{
			// Signs in only when needed, passing this page as the ConnectionListener; its sign-in
			// callbacks do nothing.
			gamesManager.signIn(this);
		}
		
		// Decoded once here and reused as the icon of every request sendGift builds.
		giftImage = BitmapFactory.decodeResource(mainPage.getActivity().getResources(), R.drawable.ic_send_gift);
		
		DimPanel sPage = new DimPanel(0, 0, width, height, 200);			
		sPage.setId(slot1);
		addChild(sPage);			
		
		// Top-right button that closes the page through dispose.
		Button sendGift = new Button(width - 153, 0, 153, 140);			
		sendGift.addImage(GlobalImageMenu.readyImages[28], 0, 255);	
		sendGift.setListener((ButtonListener) this);
		sendGift.setId(slot2);
		sendGift.setPressScale(1, 1.5f);
		addChild(sendGift);
		
		Button send = new Button(900, height - 200, 200, 150);
		send.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		send.setLabel("보내기", 100, 75, 48, 0x00FFFFFF, 50);
		send.setListener((ButtonListener) this);
		send.setId(slot3);
		send.setPressScale(1, 1.5f);
		addChild(send);
		
		// First row of type buttons; each only sets giftType in onButtonClick, and the card fields
		// are cleared on the way out.
		Button sm1 = new Button(10, 10, 150, 100);
		sm1.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		sm1.setLabel("다이아몬드", 75, 50, 48, 0x00FFFFFF, 30);
		sm1.setListener((ButtonListener) this);
		sm1.setId(slot5);
		sm1.setPressScale(1, 1.5f);
		addChild(sm1);	
		
		Button sm2 = new Button(180, 10, 150, 100);
		sm2.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		sm2.setLabel("코인", 75, 50, 48, 0x00FFFFFF, 30);
		sm2.setListener((ButtonListener) this);
		sm2.setId(slot6);
		sm2.setPressScale(1, 1.5f);
		addChild(sm2);	
		
		Button sm3 = new Button(350, 10, 150, 100);
		sm3.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		sm3.setLabel("에너지", 75, 50, 48, 0x00FFFFFF, 30);
		sm3.setListener((ButtonListener) this);
		sm3.setId(slot7);
		sm3.setPressScale(1, 1.5f);
		addChild(sm3);	

		Button sm4 = new Button(520, 10, 150, 100);
		sm4.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		sm4.setLabel("뽑기권", 75, 50, 48, 0x00FFFFFF, 30);
		sm4.setListener((ButtonListener) this);
		sm4.setId(slot8);
		sm4.setPressScale(1, 1.5f);
		addChild(sm4);	

		Button big1 = new Button(10, 130, 150, 100);
		big1.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		big1.setLabel("SM 15", 75, 50, 48, 0x00FFFFFF, 30);
		big1.setListener((ButtonListener) this);
		big1.setId(slot9);
		big1.setPressScale(1, 1.5f);
		addChild(big1);	
		
		Button big2 = new Button(180, 130, 150, 100);
		big2.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		big2.setLabel("SM 15+", 75, 50, 48, 0x00FFFFFF, 30);
		big2.setListener((ButtonListener) this);
		big2.setId(slot10);
		big2.setPressScale(1, 1.5f);
		addChild(big2);	
		
		Button big3 = new Button(350, 130, 150, 100);
		big3.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		big3.setLabel("SM 30", 75, 50, 48, 0x00FFFFFF, 30);
		big3.setListener((ButtonListener) this);
		big3.setId(slot11);
		big3.setPressScale(1, 1.5f);
		addChild(big3);	

		Button big4 = new Button(520, 130, 150, 100);
		big4.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		big4.setLabel("SM 30+", 75, 50, 48, 0x00FFFFFF, 30);
		big4.setListener((ButtonListener) this);
		big4.setId(slot12);
		big4.setPressScale(1, 1.5f);
		addChild(big4);	
		
		// Card type button: besides setting giftType 25 it adds the card selector rows.
		Button card = new Button(10, 250, 150, 100);
		card.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		card.setLabel("Card", 75, 50, 48, 0x00FFFFFF, 30);
		card.setListener((ButtonListener) this);
		card.setId(slot13);
		card.setPressScale(1, 1.5f);
		addChild(card);
		
		// Count button with no label; draw writes giftAmount next to it, and a press opens the
		// count dialog.
		Button amount = new Button(520, height - 150 - 20, 200, 100);
		amount.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		amount.setListener((ButtonListener) this);
		amount.setId(slot4);
		amount.setPressScale(1, 1.5f);
		addChild(amount);		
	}
	
	@Override
	public void dispose()
	{
		// The connection listener on the manager is set to null before the manager reference is
		// dropped.
		mainPage = null;
		
		if (gamesManager != null)
		{
			gamesManager.setConnectionListener((ConnectionListener) null);
			gamesManager = null;
		}
		
		super.dispose();
	}
	
	public void setGiftIndex(int idx)
	{
		giftIndex = idx;
	}
	
	/**
	 * One above giftIndex; passed as the first argument of every toast this page shows.
	 */
	public int getGiftSlot()
	{
		return (giftIndex + 1);
	}
	
	/**
	 * Sign-in results need no reaction; sendGift checks the connection itself before sending.
	 */
	@Override
	public void onSignInFailed()
	{
	}
	
	@Override
	public void onSignInSucceeded()
	{
	}
	
	@Override
	public synchronized void draw(Canvas canvas)
	{
		// Text is drawn after super.draw, so it lies over whatever that draws.
		super.draw(canvas);
		
		Bounds bounds = getBounds();
				
		if (giftType != 0)
		{
			canvas.setColor(0xFF0000);
			canvas.setTextSize(50);
			// The name appears only once a type is picked, while the count is always shown with
			// its unit suffix.
			canvas.drawString(TextData.getGiftName(giftType), bounds.x + 250, bounds.y + bounds.height - 150, 17);
		}
			
		canvas.setColor(0x00FF00);
		canvas.setTextSize(50);
		canvas.drawString(giftAmount + "개", (float) (bounds.x + 200 + 400), bounds.y + bounds.height - 150, 17);
		
		drawCardInfo(canvas);
	}
	
	@Override
	public void onButtonClick(Button entity)
	{
		// Type buttons break out of the switch to the card handling at the end; the send, dialog,
		// grade and amount buttons return without touching card state.
		switch (entity.getId())
		{
		case slot2:
			// The close button also reaches the tail below after dispose, which zeroes the card
			// fields.
			dispose();
			break;
			
		case slot3:
			// A type and a positive amount are required. After a validation toast, control returns
			// early, so card choices are kept.
			if (giftType == 0)
			{
				mainPage.showMessage(getGiftSlot(), 10044, new ToastMessage("선물 타입을 선택하세요.", 2000L, true));
			}
			else if (giftAmount <= 0)
			{
				mainPage.showMessage(getGiftSlot(), 10044, new ToastMessage("선물 갯수를 입력하세요.", 2000L, true));
			}
			else
			{
				sendGift();
				return;
			}
			return;
			
		case slot4:
			// Remembered so onTextEntered writes the typed number into giftAmount.
			pendingInput = slot4;
			InputDialog.show("갯수를 입력하세요", mainPage.getActivity(), this, "" + giftAmount, 15);
			return;
			
		case slot5:
			// diamond
			giftType = 2;
			break;
	
		case slot6:
			// coin
			giftType = 3;
			break;
	
		case slot7:
			// energy
			giftType = 4;
			break;
			
		case slot8:
			// draw ticket
			giftType = 6;
			break;
			
		case slot9:
			giftType = 21;			
			break;
			
		case slot10:
			giftType = 22;
			break;
	
		case slot11:
			giftType = 23;
			break;
	
		case slot12:
			giftType = 24;
			break;
			
		case slot13:
			// card
			giftType = 25;
			// Defaults to card type 1 at grade 104 with amount 40, the top of that grade's range.
			cardCount = 1;
			cardGrade = 104;
			cardAmount = 40;
			break;
		
		case slot14:
			// Remembered so onTextEntered writes the typed number into cardCount.
			pendingInput = slot14;
			InputDialog.show("카드 타입(1~50)", mainPage.getActivity(), this, "" + cardCount, 15);
			return;
			
		// Grades cycle through 100 to 104 in both directions, e.g. 100 goes back to 104 and 104
		// forward to 100; any other value, such as the 0 of a non-card gift, stays put. cardAmount
		// is left unchanged, so it can sit above the new grade's maximum until the amount buttons
		// wrap it.
		case slot15:
			// previous grade
			if (cardGrade == 100)
				cardGrade = 104;
			else if (cardGrade == 101)
				cardGrade = 100;
			else if (cardGrade == 102)
				cardGrade = 101;
			else if (cardGrade == 103)
				cardGrade = 102;
			else if (cardGrade == 104)
				cardGrade = 103;
			
			return;
			
		case slot16:
			// next grade
			if (cardGrade == 100)
				cardGrade = 101;
			else if (cardGrade == 101)
				cardGrade = 102;
			else if (cardGrade == 102)
				cardGrade = 103;
			else if (cardGrade == 103)
				cardGrade = 104;
			else if (cardGrade == 104)
				cardGrade = 100;
			
			return;

		// Maximum amount per grade: 100 allows 5, 101 allows 10, 102 allows 15, 103 allows 20 and
		// 104 allows 40; e.g. grade 102 at amount 1 drops to 0 and is set to 15.
		case slot17:
			cardAmount--;
						
			// wrap around to the grade's maximum
			if (cardGrade == 100)
			{
				if (cardAmount < 1)
					cardAmount = 5;			
			}				
			else if (cardGrade == 101)
			{
				if (cardAmount < 1)
					cardAmount = 10;		
			}
			else if (cardGrade == 102)
			{
				if (cardAmount < 1)
					cardAmount = 15;	
			}
			else if (cardGrade == 103)
			{
				if (cardAmount < 1)
					cardAmount = 20;
			}
			else if (cardGrade == 104)
			{
				if (cardAmount < 1)
					cardAmount = 40;
			}
			
			return;
			
		// E.g. grade 100 at amount 5 rises to 6, which is above 5, so it becomes 1; with a grade
		// outside 100 to 104 the amount just keeps growing.
		case slot18:
			cardAmount++;
						
			// wrap around to 1 past the grade's maximum
			if (cardGrade == 100)
			{
				if (cardAmount > 5)
					cardAmount = 1;				
			}				
			else if (cardGrade == 101)
			{
				if (cardAmount > 10)
					cardAmount = 1;			
			}
			else if (cardGrade == 102)
			{
				if (cardAmount > 15)
					cardAmount = 1;			
			}
			else if (cardGrade == 103)
			{
				if (cardAmount > 20)
					cardAmount = 1;
			}
			else if (cardGrade == 104)
			{
				if (cardAmount > 40)
					cardAmount = 1;
			}
			
			return;	
		}
		
		// Only the card type keeps its selector rows; every other type zeroes the card fields and
		// removes ids 14 to 18, so no leftover card goes into the payload.
		if (entity.getId() == slot13)
		{
			// Each show method first clears its own ids, so pressing the card button again does
			// not stack duplicate buttons.
			showCardTypeSelector();
			showCardGradeButtons();
			showCardAmountButtons();
		}
		else
		{
			cardCount=0;	
			cardGrade=0;	
			cardAmount=0;
			
			clearCardTypeButton();
			clearCardGradeButtons();
			clearCardAmountButtons();
		}
		
		return;	
	}
	
	private void sendGift()
	{
		// With no manager or no connected client, nothing is sent and no message is shown.
		if (gamesManager != null)
		{
			if (gamesManager.getClient().isConnected())
			{
				// Request description: the gift name followed by the count and its unit suffix.
				String msg = String.format("%s %d개", TextData.getGiftName(giftType), giftAmount);

                // The payload carries type and count plus the card fields, which are 0 unless a
                // card was chosen.
                RewardData rewardData = new RewardData(giftType, giftAmount, cardCount, cardGrade, cardAmount);
                 			
                // request type 1, valid for 7 days
                Intent intent = Games.Requests.getSendIntent(gamesManager.getClient().getApiClient(), 1, rewardData.toBytes(), 7, giftImage, msg);
                
                // Request code 2 is the value the activity gets back in onActivityResult when the
                // send screen closes.
                mainPage.getActivity().startActivityForResult(intent, 2);         	
                
                // Released only after toBytes has already supplied the payload to the intent.
                rewardData.release();
                
                // Only the card fields are reset; giftType and giftAmount are kept, and
                // drawCardInfo stops showing the card.
                cardCount = 0;	
    			cardGrade = 0;	
    			cardAmount = 0;
			}
		}
	}
	
	@Override
	public int onBackPressed()
	{
		// The base result is returned unchanged unless it is -1, which becomes 0 after the page is
		// disposed.
		int result = super.onBackPressed();
		
		// -1 closes this page
		if (result == -1)
		{
			dispose();
			result = 0;
		}
		
		return result;
	}

	@Override
	public void onTextEntered(String text) 
	{
		// A non-numeric entry leaves the target field unchanged and shows a toast instead.
		try
		{
			if (pendingInput == slot4)
			{
				// Taken as entered, with no range check; a count under 1 is rejected only at send time.
				giftAmount = Integer.parseInt(text);			
			}
			else if (pendingInput == slot14)
			{
				// Clamped to 1..50, e.g. 75 becomes 50 and 0 becomes 1.
				cardCount = Integer.parseInt(text);	
				
				if (cardCount < 1)
					cardCount = 1;
				
				if (cardCount > 50)
					cardCount = 50;
			}
		}
		catch (NumberFormatException ex)
		{
			mainPage.showMessage(getGiftSlot(), 10044, new ToastMessage("숫자만 입력하세요.", 2000L, true));
		}
	}
	
	public void clearCardTypeButton()
	{
		// findChild is checked first, so calling this when no selector exists does nothing.
		if (findChild(slot14) != null)
		{
			findChild(slot14).dispose();
		}
	}
	
	public void showCardTypeSelector()
	{
		clearCardTypeButton();
		
		// Unlabelled button right of the card button in the same row; drawCardInfo prints
		// cardCount at x 255, its centre.
		Button button = new Button(180, 250, 150, 100);
		button.addImage(GlobalImageMenu.readyImages[23], 0, 255);
		button.setListener((ButtonListener) this);
		button.setId(slot14);
		button.setPressScale(1, 1.5f);
		addChild(button);
	}
	
	public void drawCardInfo(Canvas canvas)
	{
		// Drawn at fixed coordinates, not offset by the page bounds, to line up with the selector
		// and arrow buttons: count at 255, grade name at 460 and amount at 800.
		if (cardCount > 0)
		{
			canvas.setColor(0x00FF00);
			canvas.setTextSize(50);
			canvas.drawString(cardCount + "", 255, 300, 48);
			canvas.drawString(CardGrade.getName(cardGrade), 460, 300, 48);
			canvas.drawString(cardAmount + "", 800, 300, 48);
		}
	}
	
	public void clearCardGradeButtons()
	{
		if (findChild(slot15) != null)
		{
			findChild(slot15).dispose();
		}
		
		if (findChild(slot16) != null)
		{
			findChild(slot16).dispose();
		}
	}
	
	public void showCardGradeButtons()
	{
		clearCardGradeButtons();
		
		// Left and right arrows at x 350 and 500 share one image, with the left one passed through
		// mirror; the grade name at 460 sits between them.
		Button button1 = new Button(350, 278, 66, 43);
		addChild(button1);
		
		button1.mirror(button1.addImage(GlobalImageMenu.readyImages[21], 0, 255));		
		button1.setListener((ButtonListener) this);
		button1.setPressScale(1, 1.5f);
		button1.setId(slot15);
		button1.setTouchPadding(-50, -30, 50, 30);
		
		// button2
		Button button2 = new Button(500, 278, 66, 43);
		button2.addImage(GlobalImageMenu.readyImages[21], 0, 255);
		addChild(button2);
		
		button2.setListener((ButtonListener) this);
		button2.setPressScale(1, 1.5f);
		button2.setId(slot16);
		button2.setTouchPadding(-50, -30, 50, 30);
	}
	
	public void clearCardAmountButtons()
	{
		if (findChild(slot17) != null)
		{
			findChild(slot17).dispose();
		}
		
		if (findChild(slot18) != null)
		{
			findChild(slot18).dispose();
		}
	}
	
	public void showCardAmountButtons()
	{
		clearCardAmountButtons();
		
		// Same layout as the grade arrows, moved to x 690 and 840 around the amount text at 800.
		Button button1 = new Button(690, 278, 66, 43);
		addChild(button1);
		
		button1.mirror(button1.addImage(GlobalImageMenu.readyImages[21], 0, 255));		
		button1.setListener((ButtonListener) this);
		button1.setPressScale(1, 1.5f);
		button1.setId(slot17);
		button1.setTouchPadding(-50, -30, 50, 30);
		
		// button2
		Button button2 = new Button(840, 278, 66, 43);
		button2.addImage(GlobalImageMenu.readyImages[21], 0, 255);
		addChild(button2);
		
		button2.setListener((ButtonListener) this);
		button2.setPressScale(1, 1.5f);
		button2.setId(slot18);
		button2.setTouchPadding(-50, -30, 50, 30);
	}
	
}
