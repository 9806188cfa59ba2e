package com.engine.game.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.engine.core.FontManager;
import com.engine.game.sound.SoundPlayer;
import com.game.resource.ResourceLoader;

/** Text table from the asset, sound through SoundPool and MediaPlayer, and font fitting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTableTest {

	@Test
	public void textIsFoundByGroupAndIndexInTheAssetTable() {
		ResourceLoader.init(RuntimeEnvironment.getApplication());
		assertEquals("Device ID: 0123456789AB", String.format(TextTable.getText(20, 8), "0123456789AB"));
		assertEquals(TextTable.getText(22, 9), Strings.get(22, 9));
	}

	@Test
	public void soundIdPlaysThroughSoundPoolAndMusicStartsAndStops() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SoundPlayer.init(app);
		SoundPlayer player = SoundPlayer.getInstance();
		player.play(3);
		SoundPool pool = (SoundPool) field(player, "pool");
		assertTrue(shadowOf(pool).wasPathPlayed(new File(app.getCacheDir(), "snd_3.wav").getPath()));

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		player.playMusic(5);
		MediaPlayer music = (MediaPlayer) field(player, "music");
		assertTrue(shadowOf(music).isReallyPlaying());
		player.stopMusic();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertNull(field(player, "music"));
	}

	@Test
	public void fitFontSizeShrinksALongTextToFit() {
		FontManager fonts = new FontManager();
		fonts.setFont(30);
		assertEquals(30, fonts.fitFontSize("OK", 200, 30));
		String text = "A rather long line of text for a narrow box";
		int size = fonts.fitFontSize(text, 200, 30);
		assertTrue(size < 30);
		Paint paint = new Paint();
		paint.setTextSize(size);
		assertTrue(Math.ceil(paint.measureText(text) / 200) * size <= 30);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = SoundPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
