package com.evvolia.bloodyisland.page.pages.option;

import static com.evvolia.bloodyisland.GameHost.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.app.game.stage.GamePage;
import com.app.graphics.Canvas;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundPlayer;
import com.engine.game.system.SystemManager;
import com.engine.game.user.data.GameSettings;
import com.engine.logic.choice.ChoiceStore;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.server.GameServerStub;
import com.game.menu.image.GlobalImageMenu;

import app.games.GamesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The option windows under the page handler, tapped as the engine passes touches: the options
 * window's switches and gauges, the music that follows its sound switch (and the battle's settings
 * page's rows), the language pick, the device reward and the coupon, against the game server
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionJobsTest {
	private Activity activity;
	private PageHandler root;
	private GameServerStub server;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c0a2b9d8e7f60");
		// As MainGame does on release and on init; saves need the games manager.
		DataStoreHandler.getInstance().reset();
		DataStoreHandler.init(activity);
		GamesManager.getInstance(activity);
		GlobalImageMenu.loadAll(activity);
		root = new PageHandler(0, 0, 1280, 800, activity, null);
		root.setInstanceIfNull(root);
		server = new GameServerStub();
		ServerApi.baseUrl = server.baseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
		PageHandler.releaseStatic();
	}

	private void tap(int x, int y) {
		for (int type = 0; type < 2; type++) {
			InputEvent e = new InputEvent();
			e.type = type;
			e.x = x;
			e.y = y;
			root.onTouch(e);
		}
	}

	private <T extends Entity> T open(T window) {
		root.addChild(window);
		return window;
	}

	@Test
	public void optionsSwitchesAndGaugesAreKeptWhenTheWindowCloses() {
		OptionWindow options = open(new OptionWindow(0, 0, 1280, 800));
		tap(520, 240); // sound off
		tap(520, 340); // effects off
		tap(520, 430); // notices off
		tap(955, 565); // top gauge, right end: stored inverted
		tap(466, 661); // bottom gauge, left end
		GameSettings settings = SystemManager.getInstance().getSettings();
		assertFalse(settings.isSoundOn());
		assertFalse(settings.isEffectOn());
		assertFalse(settings.isNoticeOn());
		assertEquals(0, settings.getTopSliderLevel());
		assertEquals(0, settings.getBottomSliderLevel());

		assertEquals(0, options.onBackPressed());
		assertNull(options.getParent());
		GameSettings saved = new GameSettings();
		saved.load();
		assertFalse(saved.isSoundOn());
		assertFalse(saved.isEffectOn());
		assertEquals(0, saved.getTopSliderLevel());
	}

	@Test
	public void musicFollowsTheSoundSwitch() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		SoundPlayer.init(activity);
		open(new OptionWindow(0, 0, 1280, 800));
		tap(520, 240); // sound off
		SoundPlayer.getInstance().playMusic(SoundIds.TITLE_BGM); // as the title starts its music
		assertNull(sound("music"));
		tap(415, 240); // sound on: the menu music
		assertTrue(shadowOf((MediaPlayer) sound("music")).isReallyPlaying());
		SoundPlayer.getInstance().release();
	}

	@Test
	public void battleSettingsRowsActAtOnceAsTheirFlagsAfterAStart() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		SystemManager.release(); // a new user's settings: all on
		SoundPlayer.init(activity);
		SoundPlayer.getInstance().playMusic(SoundIds.MENU_BGM);
		GamePage battle = new GamePage(0, 0, 1280, 800, null, root);
		battle.setId(1002); // the battle, which keeps the music that the page leaves
		root.addChild(battle);
		open(new SettingsPage(0, 0, 1280, 800));
		tap(781, 269); // first row (the sound flag) off: the music stops
		assertNull(sound("music"));
		assertTrue((Boolean) sound("effectsOn"));
		tap(781, 357); // second row (the effect flag) off: the effects
		tap(618, 269); // first row on: the menu music
		assertTrue(shadowOf((MediaPlayer) sound("music")).isReallyPlaying());
		assertFalse((Boolean) sound("effectsOn"));

		tap(900, 135); // close: saved
		SoundPlayer.getInstance().release();
		SystemManager.release(); // the next start: the same
		SystemManager.getInstance();
		SoundPlayer.init(activity);
		SoundPlayer.getInstance().playMusic(SoundIds.MENU_BGM);
		assertTrue(shadowOf((MediaPlayer) sound("music")).isReallyPlaying());
		assertFalse((Boolean) sound("effectsOn"));
		SoundPlayer.getInstance().release();
	}

	@Test
	public void pickedLanguageIsSavedAndBothWindowsClose() {
		OptionWindow options = open(new OptionWindow(0, 0, 1280, 800));
		ChoicePage choice = open(new ChoicePage(0, 0, 1280, 800));
		options.onWindowReady(choice, 28, null);
		tap(480, 355); // left column, second row: language 3
		assertEquals(3, ChoiceStore.getInstance().getSelection());
		GameSettings saved = new GameSettings();
		saved.load();
		assertEquals(3, saved.getLanguage());
		assertNull(choice.getParent());
		assertNull(options.getParent());
	}

	/** The options window's verify page, the server holding reward for this device's order. */
	private VerifyPage openVerifyWithReward(int reward) {
		OptionWindow options = open(new OptionWindow(0, 0, 1280, 800));
		VerifyPage verify = open(new VerifyPage(0, 0, 1280, 800));
		options.onWindowReady(verify, 25, null);
		String id = ServerApi.loadDeviceId(activity).toUpperCase();
		server.addReward("1239", String.format(TextTable.getText(20, 8), id.substring(id.length() - 12)), reward);
		return verify;
	}

	@Test
	public void deviceRewardFromServerIsAddedAsCoins() {
		VerifyPage verify = openVerifyWithReward(300);
		int gold = GameData.getInstance().getGold();
		tap(640, 670); // OK
		assertEquals(gold + 300, GameData.getInstance().getGold());
		assertNull(verify.getParent());
	}

	@Test
	public void deviceRewardErrorFromServerAddsNothing() {
		VerifyPage verify = openVerifyWithReward(-5);
		int gold = GameData.getInstance().getGold();
		tap(640, 670); // OK
		assertEquals(gold, GameData.getInstance().getGold());
		assertNull(verify.getParent());
	}

	@Test
	public void pastedCouponBringsThreeMailsOnlyWhenTheServerKnowsIt() {
		server.addCoupon("SPRING2024");
		RedeemPage redeem = open(new RedeemPage(0, 0, 1280, 800));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		int mails = GameData.getInstance().getMailHandler().getMailCount();

		clipboard.setPrimaryClip(ClipData.newPlainText("code", "NOSUCHCODE"));
		tap(830, 395); // paste
		shadowOf(Looper.getMainLooper()).idle();
		tap(640, 670); // OK
		assertEquals(mails, GameData.getInstance().getMailHandler().getMailCount());

		clipboard.setPrimaryClip(ClipData.newPlainText("code", "SPRING2024"));
		tap(830, 395);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SPRING2024", redeem.code);
		tap(640, 670);
		assertEquals(mails + 3, GameData.getInstance().getMailHandler().getMailCount());
		assertTrue(GameData.getInstance().isCouponPending()); // the main menu's coupon popup is due
	}

	@Test
	public void backAndCloseShutOnlyTheirPageAndATypedCodeReplacesTheLast() {
		OptionWindow options = open(new OptionWindow(0, 0, 1280, 800));
		RedeemPage redeem = open(new RedeemPage(0, 0, 1280, 800));
		for (String code : new String[] { "WRONGCODE", "SPRING2024" }) {
			tap(640, 306); // the code box: the input dialog
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.EditText)).setText(code);
			dialog.dismiss();
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> texts = new ArrayList<>();
		redeem.findChild(5).draw(new Canvas() {
			@Override
			public void drawString(String text, float x, float y, int anchor) {
				texts.add(text);
			}
		});
		assertEquals(Collections.singletonList("SPRING2024"), texts);

		assertEquals(0, root.onBackPressed());
		assertNull(redeem.getParent());
		assertSame(root, options.getParent());

		SettingsPage settings = open(new SettingsPage(0, 0, 1280, 800));
		tap(900, 135); // the title bar's close button
		assertNull(settings.getParent());
	}
}
