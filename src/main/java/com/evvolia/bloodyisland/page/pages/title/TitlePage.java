/*
 * Title screen entity that, frame by frame in update(), shows the logo screen, waits for terms
 * acceptance and the automatic time setting, then hands control to a TitleHandler whose step() it
 * calls on each frame in stateAutoTime or stateLoadWait. The handler reports back through
 * onTitleAction, which opens confirmation dialogs or switches this page to loading or to the
 * sign-in state that leaves the title. Dialog results in onResult call back into the handler to
 * load or to sign in. changeState resets stepCount, so a state's frame-0 work runs again after
 * every switch.
 */
package com.evvolia.bloodyisland.page.pages.title;

import com.app.util.Log2;
import com.app.util.ProgressBarManager;
import com.framework.util.RenderState;
import com.b.d.Releasable;
import com.engine.game.sound.BgmPlayer;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundManager;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.engine.tracking.ScreenTracker;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.main.MainGame;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.loading.LoadingListener;
import com.evvolia.bloodyisland.page.pages.loading.LoadingWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

public class TitlePage extends Entity
	implements LoadingListener, PopupWindowListener, DialogCallback, TitleListener {

	private final String tag = "TitlePage";

	private final int stateInit				= 0x01;
	private final int stateProgress			= 0x02;
	private final int stateTerms			= 0x03;
	private final int stateAutoTime			= 0x04;
	private final int stateLoadWait			= 0x05;
	private final int stateSignIn			= 0x06;
	private final int stateRetry			= 0x07;
	private final int stateDone				= 0x08;

	/**
	 * Every dialog opened here uses the id one above this value, from nextWindowId().
	 */
	private int baseWindowId;

	private boolean pausedDuringLoad;

	private TitleHandler handler;
	/**
	 * Set when the loading window is added; cleared by onStep when the window reports step 2.
	 */
	private boolean loadPending;	// 로딩 중일 때 타이틀 로딩 중 창까지만 뜨고 create 되기 전에 클릭해서 넘어가지 못하도록 플래그 사용
	/**
	 * While 0, stateSignIn shows the scrolling layer and opens the next page with a sub page;
	 * stateRetry sets it to 1, after which stateSignIn goes straight to page 10003.
	 */
	private int forceTitle;
	private PageHandler pageManager;
	private BgmPlayer bgmPlayer;
	
	/**
	 * Until changeState is called this stays 0, which matches no case in update(), so only the
	 * children are updated.
	 */
	private int state;
	private int option;
	private int stepCount;

	public TitlePage(int x, int y, int w, int h) {
		super();
		setRect(x, y, w, h);

		pageManager = PageHandler.getInstance();
		bgmPlayer = SoundManager.getInstance().getBgmPlayer();

		ScreenTracker.trackScreen("Screen_Title");
	}

	@Override
	public void release() {
		if (handler != null) {
			handler.release();
			handler = null;
		}

		bgmPlayer = null;
		super.release();
	}

	public void setBaseWindowId(int id) {
		baseWindowId = id;
	}

	public int nextWindowId() {
		return baseWindowId + 1;
	}

	/**
	 * Resetting stepCount makes the new state's first-frame branch run on the next update().
	 */
	public void changeState(int iState) {		
		state = iState;
		stepCount = 0;
		Log2.debug("TEST", "STATE_CHECK_AUTO_TIME iState = " + state);
	}

	public void changeStateWithOption(int iState, int iOption) {
		state = iState;
		option = iOption;
		stepCount = 0;
	}

	@Override
	public synchronized void draw(Canvas g) {
		final Bounds rc = getBounds();

		if (state == stateProgress) {
			RenderState.save(g);
			g.setColor(0xFFFFFF);
			g.fillRect(rc.x, rc.y, rc.width, rc.height);
			RenderState.restore(g);

			// Centers the two logos, 292 and 560 wide, 852 in all: a width of 1280 gives x = 428/3
			// = 142, so the first logo starts at 242 and the second at 292 + 2*142 = 576.
			int x = (int)((rc.width - 852.0) / 3.0);

			g.drawImage(GlobalImageMenu.logoImages[3], rc.x + x + 100, rc.y + rc.baseline, 292.0f, 176.0f, 36, 0.f, 0.f, 9999.0f, 9999.0f);
			g.drawImage(GlobalImageMenu.logoImages[0], rc.x + x + 292 + x, rc.y + rc.baseline - 30, 560.0f, 184.0f, 36, 0.f, 0.f, 9999.0f, 9999.0f);
		}

		super.draw(g);
	}

	@Override
	public synchronized int update() {		
		switch(state) {
			
		// Frame 1 starts the title music, frame 5 loads the menu images, and after 60 frames the
		// page moves to stateDone.
		case stateProgress:
			stepCount++;
			if (stepCount == 1) {
				SoundManager.getInstance().playBgm(SoundIds.TITLE_BGM);
				break;
			}
			if (stepCount == 5) {
				GlobalImageMenu.load();
				break;
			}
			if (stepCount > 60) {
				changeState(stateDone);
			}
			break;

		case stateTerms:
			// First frame starts the progress bar and adds the scrolling layer; the second frame
			// moves to state 9, the time setting check.
			if (stepCount == 0) {
				ProgressBarManager.getInstance().startProgress();
				stepCount = 1;
				showProgressDialog();
			} else {
				if (stepCount == 1) {
					stepCount = 2;
					changeState(9);
				}
			}
			break;

		case stateAutoTime:
			if (stepCount == 0) {
				ProgressBarManager.getInstance().startProgress();
				stepCount = 1;
				
				if (handler == null) {
					handler = new TitleHandler(this);							
				}

				if (handler != null) {								
					handler.setState(TitleHandler.STATE_INIT);
				}
			}
			break;

		case stateLoadWait:
			if (stepCount == 0) {
				stepCount = 1;

				if (handler == null) {
					handler = new TitleHandler(this);
				}

				if (handler != null) {
					// Starts the handler at the data load and adds a loading window; touches
					// cannot leave the title until that window clears loadPending.
					handler.setState(TitleHandler.STATE_SIGN_IN);
				}

				loadPending = true;
				Bounds rc = getBounds();
				LoadingWindow w = new LoadingWindow(0, 0, rc.width, rc.height, 2, false);
				addChild(w);
				w.setId(1);
				w.setListener((LoadingListener) this);
			}

			break;

		case stateSignIn:
			if (stepCount == 0) {
				stepCount = 1;
				
				Log2.debug("ProgressBar", "forcedStopProgessBar : onLoading()");
								
				ProgressBarManager.getInstance().stopProgress();
				
				SoundManager.getInstance().playSound(SoundIds.GAME_START);

				// Stops the progress bar and plays the start sound once, then either shows the
				// scrolling layer and opens the next page or, after a retry, goes straight to page
				// 10003; setting state 0 stops any further case work.
				if (( forceTitle == 0 )) {
					showProgressDialog();
					if (findChild(2) != null) {
						((ScrollingTitleLayer) findChild(2)).setOverlayVisible(true);
					}
				
					pageManager.setPageWithSub(10002, 20005);
				} else {
					if( pageManager != null ) {
						pageManager.goToPage(10003);
						GlobalImageMenu.unload();
						state = 0;
					}
				}
			}

			break;

		case stateRetry:
			if (stepCount == 0) {
				stepCount = 1;

				forceTitle = 1;
				changeState(stateAutoTime);

				ProgressBarManager.getInstance().startProgress();				
			}

			break;
	
		case stateDone:
			// On its first frame it shows the terms when they are not yet accepted; later frames
			// poll until they are, then move to stateTerms.
			if (stepCount == 0) {
				stepCount = 1;
				MainActivity activity = (MainActivity) pageManager.getActivity();
				if (!activity.isTermsAccepted()) {
					activity.showTerms();
				}
				break;
			}
			if (((MainActivity) pageManager.getActivity()).isTermsAccepted()) {
				Log2.debug("LOG", "STATE_CHECK_TERMS : 1");
				changeState(stateTerms);
			}
			break;

		// check the automatic date/time setting
		case 9:
			// stepCount stays 0 while automatic time is off, so this check repeats every frame
			// until the setting is on.
			if (stepCount == 0) {
				MainActivity activity = (MainActivity) pageManager.getActivity();
				if (!activity.isAutoTimeEnabled()) {
					Log2.debug("ProgressBar", "stopProgressBar : Step() : STATE_CHECK_AUTO_TIME");
					ProgressBarManager.getInstance().forceStop();
					activity.showAutoTimeSettings();
					break;
				}
				changeState(stateAutoTime);
			}
			break;

		}

		// The handler only advances in these two states; in all others it stays where it was.
		if( state == stateAutoTime || state == stateLoadWait )
		{
			if( handler != null )
			{
				handler.step();
			}
		}
		
		int res = super.update();

		return res;
	}

	public void showProgressDialog() {
		// Adds the scrolling layer as child 2 only once; later calls find it and do nothing.
		if( findChild(2) == null ) {
			// create layer
			Bounds rc = getBounds();
			ScrollingTitleLayer l = new ScrollingTitleLayer(rc.x, rc.y, rc.width, rc.height);
			addChild(l);
			l.setId(2);
			l.setScreenId(10002);
		}
	}

	@Override
	public int onTouch(InputEvent event) {

		int res = super.onTouch(event);
		
		// Only touches that no child consumed (-1) are handled here; with type 0 in stateSignIn
		// and no pending load they leave the title for page 10003.
		if (res == -1) {
			switch (event.type) {
			case 0:
				if (state == stateSignIn) {
					// 로딩 중에는 넘어가지 못하도록 한다.
					if( loadPending == false )
					{
						if (pageManager != null) {
							pageManager.goToPage(10003);
							GlobalImageMenu.unload();
							state = 0;
						}
					}
				}
				break;

			}

			res = -1;
		}

		return res;
	}

	// TitleListener 가 TitleHandler 에서 호출된다.
	@Override
	public void onTitleAction(int iAction) {
		Log2.debug("TitlePage", "test onTitleHandler() : " + iAction);
		// RESTART, LOCALLOAD and POTENTIAL_ERROR open dialogs 3, 4 and 6; LAUNCH moves to
		// stateSignIn; LOAD starts stateLoadWait. LOAD_FAIL has no branch.
		if (iAction == TitleListener.TITLE_ACTION_RESTART) {
			showTitleDialog3();
		} else
			if (iAction == TitleListener.TITLE_ACTION_LOCALLOAD) {
			showTitleDialog4();
		} else
			if (iAction == TitleListener.TITLE_ACTION_LAUNCH) {
			changeState(stateSignIn);
		} else
			if (iAction == TitleListener.TITLE_ACTION_POTENTIAL_ERROR) {
			showTitleDialog6();	
		} else
			if (iAction == TitleListener.TITLE_ACTION_LOAD) {			
			changeState(stateLoadWait);
		}
	}

	@Override
	public void onStep(LoadingWindow l, int what) {
		// Step 2 of the loading window ends the pending load, so touches may leave the title
		// again.
		if (what == 2) {
			loadPending = false;
			Log2.debug("TitlePage", "onLoading()");
		}
	}

	private void showTitleDialog3() {	
		pageManager.openPageWithListener(nextWindowId(), 10048, 3, null, this);
	}

	private void showTitleDialog4() {
		pageManager.openPageWithListener(nextWindowId(), 10048, 4, null, this);
	}

	private void showTitleDialog5() {
		pageManager.openPageWithListener(nextWindowId(), 10048, 5, null, this);
	}

	private void showTitleDialog6() {
		pageManager.openPageWithListener(nextWindowId(), 10049, 6, null, this);
	}

	@Override
	public void onWindowReady(Entity page, int userData, Releasable receiver) {
		if (page == null)
			return;

		// userData is the value passed when the dialog was opened; 3 to 5 are OK/Cancel questions,
		// 6 to 8 are OK notices.
		switch (userData) {
			case 3:
				((OkCancelWindow) page).setMessage(TextTable.getText(6, 47), 48, 0x5ED8DB, 30, null);
				((OkCancelWindow) page).setCallback((DialogCallback) this);
				break;
			case 4:
				((OkCancelWindow) page).setMessage(TextTable.getText(6, 48), 48, 0x5ED8DB, 30, null);
				((OkCancelWindow) page).setCallback((DialogCallback) this);
				break;
			case 5:
				((OkCancelWindow) page).setMessage(TextTable.getText(6, 49), 48, 0x5ED8DB, 30, null);
				((OkCancelWindow) page).setCallback((DialogCallback) this);
				break;
			case 6:
				((OkWindow) page).addText("베타테스트가 종료되었습니다.@@더 좋은 게임으로 찾아 뵙겠습니다.@@감사합니다.", 25, 140, 588, 430, 17, 0x5ED8DB, 35, null);
				((OkWindow) page).setCallback((DialogCallback) this);
				break;
			case 7:
				((OkWindow) page).addText(TextTable.getText(6, 55), 25, 140, 588, 430, 17, 0x5ED8DB, 35, null);
				((OkWindow) page).setCallback((DialogCallback) this);
				break;
			case 8:
				((OkWindow) page).addText(TextTable.getText(6, 56), 25, 140, 588, 430, 17, 0x5ED8DB, 35, null);
				((OkWindow) page).setCallback((DialogCallback) this);
				break;
		}
	}

	@Override
	public void onResult(BaseWindow dialog, boolean bOK) {
		Log2.debug("TitlePage", "0605 window.GetUserData() = " + dialog.getUserData() + ", bOK = " + bOK);
		// Dialogs 4 and 5 open each other on cancel, so the user keeps getting asked until OK
		// starts sign-in or a load; every dialog is closed afterwards.
		switch (dialog.getUserData()) {
		case 3:
			if (bOK) {
				handler.startLoad();
			}

			break;

		case 4:
			if( bOK )
			{
				handler.startSignIn();
			} else {
				showTitleDialog5();
			}

			break;

		case 5:
			if (bOK) {
				handler.startLoad();
			} else {
				showTitleDialog4();
			}
			break;

		case 6:
		case 8:
			((MainGame) getGame()).exitGame();
			break;

		case 7:
			((MainActivity) ((MainGame) getGame()).activity).openDateSettings();
			break;
		}

		dialog.close();
	}

	@Override
	public void onPause() {
		Log2.debug("TitleHandler", "onPause");

		// A pause during the data load is remembered so onResume can start that load again.
		if (state == stateLoadWait) {
			Log2.debug("@@@", "###################### 타이틀 로드 중에 포즈가 불림");
			pausedDuringLoad = true;
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		Log2.debug("TitleHandler", "onResume");
		if (pausedDuringLoad) {
			pausedDuringLoad = false;
			Log2.debug("@@@", "###################### 다시 타이틀을 시작함");
			// Re-enters stateLoadWait, whose first frame sets the handler back to STATE_SIGN_IN
			// and reloads the save data.
			changeStateWithOption(stateLoadWait, TitleHandler.STATE_SIGN_IN);
		}

		super.onResume();
	}
}
