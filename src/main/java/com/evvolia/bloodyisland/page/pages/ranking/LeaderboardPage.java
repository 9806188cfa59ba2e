/*
 * Shows one Play Games ranking chosen by rankType (1 stage, 2 survival, 3 PvP) as a scrolling
 * list, driven by a state machine that update() advances each frame. Each state runs a one-time
 * entry block while stateStep is 0 and then polls GamesManager. The start state shows a sign-in
 * prompt until the player is signed in, the request state starts loading the ranking and waits for
 * it, and the show state fills the list, or for non-stage rankings during an event period shows a
 * share panel instead. A lost or failed sign-in sends it back to the start state, and panels and
 * the list are children looked up by numeric id.
 */
package com.evvolia.bloodyisland.page.pages.ranking;

import app.games.ConnectionListener;
import app.games.GamesManager;

import com.b.d.Releasable;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.res.Sounds;
import com.engine.game.res.TextData;
import com.engine.game.sound.SoundManager;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.app.util.Renderer;
import com.app.util.Clock;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.widget.Button;
import com.app.util.widget.ButtonListener;
import com.app.util.list.ScrollList;

public class LeaderboardPage extends Entity implements ConnectionListener, ButtonListener, PopupWindowListener, DialogCallback
{
	private final String listName = "GoogleLeaderboardList"; 
	
	/**
	 * Child ids; several also serve as small numbers in layout and text lookups below, so changing
	 * one also moves or retexts those.
	 */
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
	
	/**
	 * Values for state; stateStep records whether the current state's entry block has already run.
	 */
	private final int stateStart = 1;
	private final int stateLoad = 2;
	private final int stateRequest = 4;
	private final int stateShow = 5;
	
	private int state;
	private int stateStep;
	private int rankType;	
	private int pendingValue;

	private Renderer parentPage;	
	private PageHandler mainPage;	
	private LeaderboardPageListener listener;	
	private GamesManager gamesManager;
	
	public LeaderboardPage(int x, int y, int width, int height, int rankMode, Renderer parentPage)
	{
		super(x, y, width, height);
	
		this.rankType = rankMode;
		this.parentPage = parentPage;
		
		mainPage = PageHandler.getInstance();
		// Used without null checks in update, so it must exist when the page is built.
		gamesManager = GamesManager.getExistingInstance();
		
		// The start state's entry block runs on the first update.
		setState(stateStart);
	}
	
	@Override
	public void dispose()
	{
		mainPage = null;
		parentPage = null;
		
		if (gamesManager != null)
		{
			// The connection listener on the manager is set to null before the manager reference
			// is dropped.
			gamesManager.setConnectionListener(null);
			gamesManager = null;
		}
			
		listener = null;
		
		super.dispose();
	}
	
	public void setPendingValue(int value)
	{
		pendingValue = value;
	}
	
	private void setState(int state)
	{
		// Resetting stateStep to 0 makes the new state's entry block run on the next update.
		this.state = state;
		this.stateStep = 0;
		
		Log2.log("@@@", "setState() : iState = " + this.state);
	}
	
	@Override
	public synchronized int update()
	{
		switch (state)
		{
		case stateStart:
			if (stateStep == 0)
			{
				// Marked before the calls below because showLoginPrompt may itself call setState,
				// which puts stateStep back to 0 for the request state.
				stateStep = 1;
				
				clearRankingList();
				showLoginPrompt();
			}
			else
			{
				// Polled every frame: the sign-in button only notifies the listener, so the state
				// changes once the manager reports a sign-in.
				if (gamesManager.isSignedIn())
				{
					// Removes the prompt panel and sign-in button before loading starts.
					clearButtons();
					
					setState(stateRequest);					
				}
			}
			break;
	
		case stateLoad:
			if (stateStep == 0)
			{
				stateStep = 1;
				
				// Offline: back to the start state, which shows the sign-in prompt again.
				if (!MiscUtil.isNetworkConnected(mainPage.getActivity()))
				{
					setState(stateStart);						
					break;
				}
				else
				{	
					clearButtons();			
					showLoadingPanel();
					
					if (gamesManager != null)
						gamesManager.signIn(this);
				}
			}
			
			// Also checked in the same update as the entry block, so an already loaded ranking
			// moves on at once.
			if 	(	((rankType == 2) && (gamesManager.isSurvivalRankingLoaded()))
				||	((rankType == 1) && (gamesManager.isStageRankingLoaded()))
				||	((rankType == 3) && (gamesManager.isPvPRankingLoaded()))
				)
			{
				setState(stateShow);				
			}
			
			break;
		
		case stateRequest:
			if (stateStep == 0)
			{
				stateStep = 1;
								
				showLoadingPanel();
				
				if (gamesManager != null)
				{
					// Loads only a ranking that is not loaded yet; a rankType outside 1 to 3 loads
					// nothing and the page stays in this state.
					if (rankType == 2)
					{
						if (!gamesManager.isSurvivalRankingLoaded())
							gamesManager.loadSurvivalRanking(null);
					}
					else if (rankType == 1)
					{
						if (!gamesManager.isStageRankingLoaded())
							gamesManager.loadStageRanking(null);
					}
					else if (rankType == 3)
					{
						if (!gamesManager.isPvPRankingLoaded())
							gamesManager.loadPvPRanking(null);
					}
				}
			}
			
			// Polled each frame until the manager reports the ranking as loaded.
			if 	(	((rankType == 2) && (gamesManager.isSurvivalRankingLoaded()))
				||	((rankType == 1) && (gamesManager.isStageRankingLoaded()))
				||	((rankType == 3) && (gamesManager.isPvPRankingLoaded()))
				)
			{
				setState(stateShow);
			}
			
			break;
			
		case stateShow:
			if (stateStep == 0)
			{
				stateStep = 1;
				
				hideLoadingPanel();
				hideResultPanel();							
				
				// Stage rankings are always listed; survival and PvP are listed outside an event
				// period and replaced by the share panel during one.
				if ((rankType == 1) || (!GamesManager.isEventPeriod(Clock.currentTime())))
				{							
					addRankings();							
				}
				else if (rankType != 1)
				{
					showSharePanel();
				}
			}
					
			// After entry, a lost sign-in returns to the start state, which clears the list and
			// prompts again.
			if (gamesManager != null)			
			{
				if (!gamesManager.isSignedIn())
					setState(stateStart);
			}		
			
			break;	
		}

		return super.update();
	}
	
	@Override
	public void onSignInFailed()
	{
		// Back to the prompt; success needs no handler, because the states poll isSignedIn.
		setState(stateStart);
	}
	
	@Override
	public void onSignInSucceeded() 
	{
	}
	
	private void clearButtons()
	{
		// Removes children with ids 3 to 10, which covers the sign-in button (3) and prompt panel
		// (4); the list (2), loading panel (11) and share panel (13) stay.
		if (findChild(slot3) != null)
			findChild(slot3).dispose();
		
		if (findChild(slot4) != null)
			findChild(slot4).dispose();
		
		if (findChild(slot5) != null)
			findChild(slot5).dispose();
		
		if (findChild(slot6) != null)
			findChild(slot6).dispose();
		
		if (findChild(slot7) != null)
			findChild(slot7).dispose();
		
		if (findChild(slot8) != null)
			findChild(slot8).dispose();
		
		if (findChild(slot9) != null)
			findChild(slot9).dispose();
		
		if (findChild(slot10) != null)
			findChild(slot10).dispose();
	}
	
	private ScrollList ensureRankingList()
	{		
		ScrollList list;
		
		// The list is created once and reused; addRankings only empties it before refilling.
		list = (ScrollList) findChild(slot2);
		
		if (list == null)
		{
			Bounds bounds = getBounds();
			
			list = new ScrollList(0, 0, bounds.width, bounds.height, 1);
			
			// Each row is slot7*14 = 98 high and 15 narrower than the page.
			list.setItemSize(bounds.width - 15, slot7*14);
			list.setMargins(5, 5, 0, 0);
			list.setGap(0, 1);
			list.setScrollOptions(2, 1, 30);
			list.setId(slot2);
			list.setScrollBar(2, bounds.width + 10 - 13 - 4, 5, 9, 410, GlobalImageMenu.sideBarImages, 0, 4);
			list.setClipArea(parentPage);
			
			addChild(list);
		}
		
		return list;
	}
	
	private void clearRankingList()
	{		
		ScrollList rankingList = (ScrollList) findChild(slot2);
		
		if (rankingList != null)
		{
			// Items are removed before the list itself is disposed.
			rankingList.removeAllItems();
			rankingList.dispose();
		}
	}
	
	private void showLoginPrompt()
	{
		if (gamesManager != null)
		{
			if (!gamesManager.isSignedIn())
			{
				Bounds bounds = getBounds();

				// The prompt panel sits 140 above centre; the sign-in button is 3*68 = 204 wide,
				// centred horizontally and 3*40 = 120 below the panel top.
				int panelTop = bounds.centerY - 140;
				int panelHLeft = bounds.centerX - 250;	
				
				Button panel = new Button(0, panelTop, bounds.width, 100);
				// The text index comes from slot2, so this reads getText(9, 2).
				panel.setText(TextData.getText(9, slot2), 0, 0, bounds.width, bounds.height, 17, 0x00BEBAA5, 30);
				panel.setId(slot4);
				addChild(panel);
				
				Button signInButton  = new Button((bounds.width - slot3*68)/2, (panelTop + slot3*40), slot3*68, 86);
				signInButton.addImage(GlobalImageMenu.googleImages[0], 0, 255);
				signInButton.setId(slot3);
				signInButton.setPressScale(1, 1.1f);
				signInButton.setListener(this);
				addChild(signInButton);
			}
			else
			{
				// Already signed in: go straight to requesting the ranking.
				setState(stateRequest);
			}
		}
	}
	
	private void hideLoadingPanel()
	{
		if (findChild(slot11) != null)
			findChild(slot11).dispose();
	}
	
	private void showLoadingPanel()
	{
		// Created only if absent, so the entry blocks of stateLoad and stateRequest can both call
		// it without stacking panels.
		if (findChild(slot11) == null)
		{
			Bounds bounds = getBounds();			
			int loadingTop = bounds.centerY;
			
			Button panel = new Button(0, loadingTop, bounds.width, 100);
			panel.setText(TextData.getText(9, slot5), 0, 0, bounds.width, bounds.height, 17, 0x00FFFFFF, 30);
			panel.setId(slot11);
			addChild(panel);
		}
	}
	
	private void hideResultPanel()
	{
		if (findChild(slot13) != null)
		{
			findChild(slot13).dispose();
		}
	}
	
	private void showSharePanel()
	{
		if (findChild(slot13) == null)
		{
			Bounds bounds = getBounds();
		
			// Covers the whole page with the text getText(9, 10).
			Button panel = new Button(0, 0, bounds.width, bounds.height);
			panel.setText(TextData.getText(9, slot10), 0, 0, bounds.width, bounds.height, 48, 0x00FFFFFF, 30);
			panel.setId(slot13);
			
			addChild(panel);
		}
	}
	
	public void setListener(LeaderboardPageListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void onButtonClick(Button entity)
	{		
		// play button eff sound
		SoundManager.getInstance().play(Sounds.BUTTON_CLICK);
		
		switch (entity.getId())
		{
		// Only the sign-in button is handled; the listener receives this page and decides how to
		// sign in.
		case slot3:			
			if (listener != null)
				listener.onPageConfirmed(this);
			break;
		}
	}
	
	private void addRankings()
	{
		Log2.log("@@@", "addRankings()  iType = " + rankType);

		int count;
		// Index of the current player's row; stays 0 if no entry belongs to the player, and the
		// last match wins.
		int myNumber = 0;
		
		// add survival ranking
		if (rankType == 2)		
		{
			// A null entry still gets a row; only the current-player check skips it.
			count = gamesManager.getSurvivalCount();
			
			if (count > 0)
			{
				ScrollList list = ensureRankingList();

				list.removeAllItems();
				
				for (int i = 0; i < count; i++)
				{
					RankingItem item = new RankingItem(2, parentPage, gamesManager.getSurvivalEntry(i));
					
					if (list != null)
						list.addItem(item);
					
					if (gamesManager.getSurvivalEntry(i) != null)
					{
						if (gamesManager.getSurvivalEntry(i).isCurrentPlayer())
							myNumber = i;
					}
				}
				
				// Scrolls so the player's row is third from the top: a player at index 10 scrolls
				// to item 8, and index 1 gives -1, which is raised to 0.
				myNumber -= 2;
				list.scrollTo((float)list.getItemOffset(myNumber < 0 ? 0 : myNumber));
			}
		}
		
		// add stage ranking
		else if (rankType == 1)
		{
			// The stage ranking follows the same steps with stage entries.
			count = gamesManager.getStageCount();
			
			if (count > 0)
			{
				ScrollList list = ensureRankingList();

				list.removeAllItems();
				
				for (int i = 0; i < count; i++)
				{
					RankingItem item = new RankingItem(2, parentPage, gamesManager.getStageEntry(i));
					
					if (list != null)
						list.addItem(item);
					
					if (gamesManager.getStageEntry(i) != null)
					{
						if (gamesManager.getStageEntry(i).isCurrentPlayer())
							myNumber = i;
					}
				}
				
				myNumber -= 2;
				list.scrollTo((float)list.getItemOffset(myNumber < 0 ? 0 : myNumber));
			}
		}
		
		// add pvp ranking
		else if (rankType == 3)
		{
			// The PvP ranking follows the same steps again with PvP entries.
			count = gamesManager.getPvPCount();

			Log2.log("@@@", "count = " + count);
			
			// With no entries, no list is created or changed.
			if (count > 0)
			{
				ScrollList list = ensureRankingList();

				list.removeAllItems();
				
				for (int i = 0; i < count; i++)
				{
					RankingItem item = new RankingItem(2, parentPage, gamesManager.getPvPEntry(i));
					
					if (list != null)
						list.addItem(item);
					
					if (gamesManager.getPvPEntry(i) != null)
					{
						if (gamesManager.getPvPEntry(i).isCurrentPlayer())
							myNumber = i;
					}
				}
				
				myNumber -= 2;
				list.scrollTo((float)list.getItemOffset(myNumber < 0 ? 0 : myNumber));
			}
		}
		
		return;
	}

	@Override
	public void onWindowReady(Entity handle, int windowId, Releasable attach)
	{
	}

	@Override
	public void onResult(BaseWindow win, boolean onOff)
	{
		// Disposes whichever window reports a result; the yes/no value is ignored.
		if (win != null)
			win.dispose();
	}
}
