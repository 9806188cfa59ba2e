package com.evvolia.bloodyisland.page.pages.title;

import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.sound;
import static com.evvolia.bloodyisland.GameHost.tapView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.games.GamesManager;

import com.engine.core.GameEngine;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.TextTable;
import com.engine.game.system.SystemManager;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.evvolia.TermsActivity;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.MessageWindow;
import com.evvolia.bloodyisland.page.pages.input.InputWindow;
import com.game.logic.model.data.mail.MailData;
import com.game.logic.model.data.mail.MailHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

/**
 * The title: the splash video's end opens it with its music; the sign-in with its sound, the save's
 * load, the daily pass and the save run on the game's frames; a tap then opens the main menu. A
 * second start the same day loads that save and gives no second daily mail; a gift sent from the gift
 * page comes back from the friend at the next start as a mail. A Korean player's title waits for the
 * terms: both boxes ticked and Agree. The text prompt (window 10055) sends the text typed and shows
 * the answer in a toast, whose end closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class TitleFlowTest {
	private ActivityController<MainActivity> controller;

	/** The stand-in account's cloud slots outlive a test: they start empty here. */
	@Before
	public void emptyCloud() {
		GoogleApiClient api = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();
		api.connect();
		ShadowLooper.idleMainLooper();
		for (int slot = 1; slot <= 2; slot++) {
			Snapshot saved = Games.Snapshots.open(api, "bi_player1_" + slot + ".sav", true).await().getSnapshot();
			saved.getSnapshotContents().writeBytes(new byte[0]);
			Games.Snapshots.commitAndClose(api, saved, new SnapshotMetadataChange.Builder().build());
		}
	}

	@After
	public void destroy() {
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** MainActivity with its permissions and automatic time; its game's first frame asks for the splash. */
	private GameEngine start() throws Exception {
		controller = GameHost.start(GameHost.DEVICE_ID, true, true);
		ShadowLooper.idleMainLooper();
		GameEngine game = GameHost.surface(controller.get());
		framesLooping(game, 1);
		return game;
	}

	/** Plays the splash video to its end, as the player sees it. */
	private void endSplash() {
		assertTrue(GameHost.endSplash(controller.get()).isFinishing());
	}

	private static int dailyItemMails() {
		MailHandler mails = GameData.getInstance().getMailHandler();
		int n = 0;
		for (int i = 0; i < mails.getMailCount(); i++)
			if (mails.getMail(i).getRewardType() == 20 && mails.getMail(i).getRewardCount() == 10)
				n++;
		return n;
	}

	private static PageHandler toMainMenu(GameEngine game) throws Exception {
		framesLooping(game, 200);
		tapView(game, 640, 400);
		framesLooping(game, 2);
		return PageHandler.getInstance();
	}

	@Test
	public void splashEndSignsInLoadsGivesTheDailyRewardsSavesAndATapOpensTheMainMenu() throws Exception {
		GameEngine game = start();
		endSplash();
		PageHandler pages = PageHandler.getInstance();
		assertTrue(pages.findChild(1001) instanceof TitlePage);

		framesLooping(game, 200);
		assertTrue(GamesManager.getExistingInstance().isSignedIn());
		assertEquals(1, GameData.getInstance().getAttendanceDay());
		assertTrue(GameData.getInstance().isAttendancePending());
		assertEquals(1, dailyItemMails());
		String slot = "bi_" + GamesManager.getExistingInstance().getPlayerId() + "_";
		assertTrue(Arrays.toString(controller.get().fileList()).contains(slot));
		// The title's music plays, and the start's sound.
		assertTrue(shadowOf((MediaPlayer) sound("music")).isReallyPlaying());
		File start = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snd_" + SoundIds.GAME_START + ".wav");
		assertTrue(shadowOf((SoundPool) sound("pool")).wasPathPlayed(start.getPath()));

		tapView(game, 640, 400);
		framesLooping(game, 2);
		assertNull(pages.findChild(1001));
		assertNotNull(pages.findChild(1005));

		// The same day again: the save comes back and the daily pass is not repeated.
		controller.pause().stop().destroy();
		game = start();
		endSplash();
		framesLooping(game, 200);
		assertEquals(1, GameData.getInstance().getAttendanceDay());
		assertTrue(GameData.getInstance().isAttendancePending()); // its reward not claimed yet
		assertEquals(1, dailyItemMails());
		tapView(game, 640, 400);
		framesLooping(game, 2);
		assertNotNull(PageHandler.getInstance().findChild(1005));
	}

	@Test
	public void aGiftSentFromTheGiftPageComesBackAtTheNextStartAsAMailNamingTheSenderAndTheItem() throws Exception {
		GameEngine game = start();
		endSplash();
		PageHandler pages = toMainMenu(game);
		pages.openPage(5, 10057); // above the main menu's popups
		framesLooping(game, 2);
		tapView(game, 255, 60); // coin, one of them
		framesLooping(game, 2);
		tapView(game, 1000, 675); // send
		framesLooping(game, 2);

		controller.pause().stop().destroy();
		game = start();
		endSplash();
		framesLooping(game, 200);
		MailHandler mails = GameData.getInstance().getMailHandler();
		MailData gift = mails.getMail(mails.getMailCount() - 1);
		assertEquals(3, gift.getRewardType());
		assertEquals(1, gift.getRewardCount());
		assertTrue(gift.getSenderName().contains(Requests.FRIEND_ID));
		assertTrue(gift.getSenderName().contains(TextTable.getItemName(3)));
	}

	@Test
	public void aKoreanPlayerGoesOnOnceBothTermsAreTickedAndAgreed() throws Exception {
		GameEngine game = start();
		int language = SystemManager.getInstance().getSettings().getLanguage();
		SystemManager.getInstance().getSettings().setLanguage(1);
		endSplash();
		framesLooping(game, 100);
		IntentForResult opened = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(TermsActivity.class.getName(), opened.intent.getComponent().getClassName());
		TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, opened.intent).setup().get();
		ArrayList<View> boxes = new ArrayList<>(), agree = new ArrayList<>();
		View page = terms.getWindow().getDecorView();
		page.findViewsWithText(boxes, terms.getString(R.string.terms_agree), View.FIND_VIEWS_WITH_TEXT);
		page.findViewsWithText(agree, terms.getString(R.string.button_terms_agree), View.FIND_VIEWS_WITH_TEXT);
		boxes.get(0).performClick();
		agree.get(0).performClick();
		assertFalse(terms.isFinishing());
		boxes.get(1).performClick();
		agree.get(0).performClick();
		assertTrue(terms.isFinishing());

		shadowOf(controller.get()).receiveResult(opened.intent, shadowOf(terms).getResultCode(), null);
		assertTrue(FileFlags.fileExists(controller.get(), "agreed_use.dat"));
		framesLooping(game, 200);
		assertTrue(GamesManager.getExistingInstance().isSignedIn());
		SystemManager.getInstance().getSettings().setLanguage(language);
	}

	@Test
	public void textPromptSendsTheTextAndItsAnswerShowsInAToastWhoseEndClosesThePrompt() throws Exception {
		GameEngine game = start();
		endSplash();
		PageHandler pages = toMainMenu(game);
		// Above the main menu's own popups (depth 1), which would hold the toast back.
		pages.openPage(5, 10055);
		framesLooping(game, 2);
		assertTrue(pages.findChild(10055) instanceof InputWindow);
		ViewGroup prompt = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		EditText field = (EditText) prompt.getChildAt(0);
		field.setText("hello");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		framesLooping(game, 3);
		assertTrue(pages.findChild(2) instanceof MessageWindow);

		Thread.sleep(2100);
		framesLooping(game, 2);
		assertNull(pages.findChild(2));
		assertNull(pages.findChild(10055));
	}
}
