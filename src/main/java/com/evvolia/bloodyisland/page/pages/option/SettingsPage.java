/*
 * Builds a dimmed settings panel inside a FramePanel, with on/off image pairs for sound and music
 * and two five-step sliders; every control takes its starting state from the GameSettings held by
 * GameManager. Clicks arrive through onClick, or through onButtonClick for the frame's title
 * button, and go to setSound or setMusic. Those methods write the flag, read it back, swap the
 * images in the slots recorded at construction, drive SoundControl and notify the page host with
 * 0x04. Slider moves go through onValueChanged, which stores the primary level inverted and the
 * secondary level as is. Closing by title button or back key goes through release, which saves the
 * settings before dropping its references.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.app.sprite.Bounds;
import com.app.util.DimLayer;
import com.app.util.widget.Panel;
import com.gui.util.Slider;
import com.gui.util.SliderListener;
import com.app.util.widget.ImageWidget;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

public class SettingsPage extends Panel implements com.gui.util.widget.WidgetClickListener, SliderListener {
	/**
	 * idTwo is the frame's title button, idFour to idSeven are the sound and music option buttons,
	 * and idTen and idEleven are the sliders; onClick and onValueChanged switch on these.
	 */
	private final int idOne = 0x01;
	private final int idTwo = 0x02;
	private final int idThree = 0x03;
	private final int idFour = 0x04;
	private final int idFive = 0x05;
	private final int idSix = 0x06;
	private final int idSeven = 0x07;
	private final int idEight = 0x08;
	private final int idNine = 0x09;
	private final int idTen = 0x0A;
	private final int idEleven = 0x0B;

	/**
	 * In each on/off pair the side matching the current setting is drawn at full alpha (0xFF), and
	 * the other side is drawn at about half (0x7F = 127).
	 */
	private final int opaqueAlpha = 0xFF;
	private final int dimAlpha = 0x7F;

	private com.evvolia.bloodyisland.page.PageHandler pageHost;
	private com.engine.game.user.data.GameSettings settings;

	private Bounds bounds;
	
	/**
	 * Image slot indices returned by addImage; setSound and setMusic pass them back to setImage so
	 * the existing image entry is replaced rather than a new one added.
	 */
	private int effectSlotA, effectSlotB, musicSlotA, musicSlotB, vibrateSlotA, vibrateSlotB;

	public SettingsPage(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

		pageHost = com.evvolia.bloodyisland.page.PageHandler.getInstance();
		// Read once here; the controls reflect this object's state at construction, and every
		// later change is written straight into it.
		settings = com.app.core.manager.GameManager.getInstance().getSettings();
		
		addChild(new DimLayer(0, 0, width, height, 200));

		bounds = new Bounds();
		bounds.set(315, 102, 650, 592);
		
		FramePanel frame = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		addChild(frame);
		frame.addTitleButton(idTwo, this);
		
		ImageWidget titleImage = new ImageWidget(bounds.x + 31, bounds.y + 33, 149, 42);
		titleImage.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[9], 0, opaqueAlpha);
		addChild(titleImage);
		
		ImageWidget divider = new ImageWidget(bounds.x + 24, bounds.y + 93, 578, 3);
		divider.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[10], 0, opaqueAlpha);
		addChild(divider);
		
		ImageWidget soundLabel = new ImageWidget(bounds.x + 63, bounds.y + 150, 103, 32);
		soundLabel.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[14], 0, opaqueAlpha);
		addChild(soundLabel);
		
		// The sound row's "on" button sits at x = 315+63+199 = 577, and the "off" button at
		// 577+113+50 = 740. The on button shows image 20 opaque when sound is on, or image 19
		// dimmed when off, and the off button shows the reverse, so exactly one of the pair is
		// opaque.
		ImageWidget optionOne = new ImageWidget(bounds.x + 63 + 199, bounds.y + 150 - 13, 83, 64);
		addChild(optionOne);
		if(settings.isSoundOn()) {
			effectSlotA = optionOne.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[20], 0, opaqueAlpha);
		} else {
			effectSlotA = optionOne.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[19], 0, dimAlpha);
		}
		optionOne.setPressEffect(1, 1.2f);
		optionOne.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		optionOne.setId(idFour);
		
		ImageWidget optionTwo = new ImageWidget(bounds.x + 63 + 199 + 113 + 50, bounds.y + 150 - 13, 83, 64);
		addChild(optionTwo);
		if(settings.isSoundOn()) {
			effectSlotB = optionTwo.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[2], 0, dimAlpha);
		} else {
			effectSlotB = optionTwo.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[3], 0, opaqueAlpha);
		}
		optionTwo.setPressEffect(1, 1.2f);
		optionTwo.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		optionTwo.setId(idFive);
		
		ImageWidget musicLabel = new ImageWidget(bounds.x + 63, bounds.y + 150 + 86, 150, 32);
		musicLabel.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[13], 0, opaqueAlpha);
		addChild(musicLabel);
		
		// The music row repeats the sound row's layout 86 pixels lower, with the same images and
		// the same alpha rule driven by isMusicOn.
		ImageWidget optionThree = new ImageWidget(bounds.x + 63 + 199, bounds.y + 150 + 86 - 13, 83, 64);
		addChild(optionThree);
		if(settings.isMusicOn()) {
			musicSlotA = optionThree.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[20], 0, opaqueAlpha);
		} else {
			musicSlotA = optionThree.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[19], 0, dimAlpha);
		}
		optionThree.setPressEffect(1, 1.2f);
		optionThree.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		optionThree.setId(idSix);
		
		ImageWidget optionFour = new ImageWidget(bounds.x + 63 + 199 + 113 + 50, bounds.y + 150 + 86 - 13, 83, 64);
		addChild(optionFour);
		if(settings.isMusicOn()) {
			musicSlotB = optionFour.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[2], 0, dimAlpha);
		} else {
			musicSlotB = optionFour.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[3], 0, opaqueAlpha);
		}
		optionFour.setPressEffect(1, 1.2f);
		optionFour.setOnClickListener((com.gui.util.widget.WidgetClickListener) this);
		optionFour.setId(idSeven);
		
		ImageWidget sliderLabelOne = new ImageWidget(bounds.x + 63, bounds.y + 150 + 258, 142, 32);
		sliderLabelOne.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[21], 0, opaqueAlpha);
		addChild(sliderLabelOne);
		
		ImageWidget sliderImage = new ImageWidget(bounds.x + 33 + 208, bounds.y + 150 + 258 + 6, 52, 24);
		sliderImage.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[4], 0, opaqueAlpha);
		addChild(sliderImage);
		
		ImageWidget sliderImageTwo = new ImageWidget(bounds.x + 33 + 208 + 596 - 300, bounds.y + 150 + 258 + 6, 57, 24);
		sliderImageTwo.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[0], 0, opaqueAlpha);
		addChild(sliderImageTwo);
		
		// The track runs from x = 315+241+81 = 637 for 198 pixels, to 835, between the end images
		// at 556 and 852.
		Slider sliderOne = new Slider(bounds.x + 33 + 208 + 81, bounds.y + 150 + 258 + 6 + 8, 198, 7);
		addChild(sliderOne);
		sliderOne.setId(idEleven);
		sliderOne.setImages(com.game.menu.image.GlobalImageMenu.setupWindowImages[6],
			com.game.menu.image.GlobalImageMenu.setupWindowImages[7],
			-28, 30, 72,
			0);
		sliderOne.setTouchMargin(-50, -50, 50, 50);
		sliderOne.setOffset(3, -9);
		// Five steps; the inversion 4 - level below turns a stored 0 into slider position 4 and a
		// stored 4 into 0.
		sliderOne.setStepCount(5);
		// this level is stored in the opposite direction of the slider position
		sliderOne.setValue((0x04 - settings.getPrimaryLevel()));
		// The listener is attached only after setValue, so setting the starting value cannot reach
		// onValueChanged and write back into settings.
		sliderOne.setListener(this);
		
		ImageWidget sliderLabelTwo = new ImageWidget(bounds.x + 63, bounds.y + 150 + 344, 142, 32);
		sliderLabelTwo.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[12], 0, opaqueAlpha);
		addChild(sliderLabelTwo);
		
		ImageWidget sliderImageThree = new ImageWidget(bounds.x + 33 + 208, bounds.y + 150 + 344 + 6, 69, 24);
		sliderImageThree.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[8], 0, opaqueAlpha);
		addChild(sliderImageThree);
		
		ImageWidget sliderImageFour = new ImageWidget(bounds.x + 33 + 208 + 596 - 300, bounds.y + 150 + 344 + 6, 56, 24);
		sliderImageFour.addImage(com.game.menu.image.GlobalImageMenu.setupWindowImages[5], 0, opaqueAlpha);
		addChild(sliderImageFour);

		Slider sliderTwo = new Slider(bounds.x + 33 + 208 + 81, bounds.y + 150 + 344 + 6 + 8, 198, 7);
		addChild(sliderTwo);
		sliderTwo.setId(idTen);
		sliderTwo.setImages(com.game.menu.image.GlobalImageMenu.setupWindowImages[6],
			com.game.menu.image.GlobalImageMenu.setupWindowImages[7],
			-28, 30, 72,
			0);
		sliderTwo.setTouchMargin(-50, -50, 50, 50);
		sliderTwo.setOffset(3, -9);
		sliderTwo.setStepCount(5);
		// Unlike the primary level, the secondary level is used as the slider position without
		// inversion.
		sliderTwo.setValue(settings.getSecondaryLevel());
		sliderTwo.setListener(this);
	}

	@Override
	public void release() {
		// Saving comes first, while settings is still set. The title button, onButtonClick and
		// handleBack all end here, so each way of closing persists the changes.
		com.app.core.manager.GameManager.getInstance().saveSettings();
		
		if (bounds != null) {
			bounds = null;
		}
		
		settings = null;
		pageHost = null;
		
		super.release();
	}

	@Override
	public void onClick(ImageWidget button) {
		// The click sound is played after the switch, so for idTwo it plays after release has
		// already run.
		switch (button.getId()) {
			case idTwo: {
				this.release();
				break;
			}
			
			case idFour: {
				setSound(true);
				break;
			}
			
			case idFive: {
				setSound(false);
				break;
			}
			
			case idSix: {
				setMusic(true);
				break;
			}
			
			case idSeven: {
				setMusic(false);
				break;
			}
			
			case idEight: {
				setVibration(true);
				break;
			}
			
			case idNine: {
				setVibration(false);
				break;
			}
			
			default: {
				break;
			}
		}
		com.app.core.manager.GameManager.getInstance().playClickSound();
	}

	/** The frame's title button is an ImageButton, heard as a Widget: idTwo closes as in onClick. */
	@Override
	public void onButtonClick(com.app.util.widget.Widget button) {
		// Only idTwo is acted on; the click sound plays for any button that reaches this method.
		if (button.getId() == idTwo)
			this.release();
		com.app.core.manager.GameManager.getInstance().playClickSound();
	}
	
	/**
	 * The flag is written first and then read back, so the images follow what settings actually
	 * holds. Sound is the music's switch (SoundControl); turning it off also stops sounds already
	 * playing.
	 */
	public void setSound(boolean enableSound) {
		this.settings.setSoundOn(enableSound);
		if(this.settings.isSoundOn()) {
			((ImageWidget)(findChildById(idFour))).setImage(effectSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[20], opaqueAlpha);
			((ImageWidget)(findChildById(idFive))).setImage(effectSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[2], dimAlpha);
			com.app.core.resource.SoundControl.enableSound();
		} else {
			((ImageWidget)(findChildById(idFour))).setImage(effectSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[19], dimAlpha);
			((ImageWidget)(findChildById(idFive))).setImage(effectSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[3], opaqueAlpha);
			com.app.core.resource.SoundControl.disableSound();
			com.app.core.resource.SoundControl.stopAllSounds();
		}
		if (pageHost != null) {
			// The null is cast so the call resolves with the same parameter type SettingsDialog
			// uses when it passes itself; 0x04 is the code every setter on this page sends after a
			// change.
			pageHost.onDialogResult((SettingsDialog) null, 0x04);
		}
	}
	
	/**
	 * Same pattern as setSound. The flag is the effect switch, so enabling turns the effects on,
	 * and disabling turns them off.
	 */
	public void setMusic(boolean enableMusic) {
		this.settings.setMusicOn(enableMusic);
		if(this.settings.isMusicOn()) {
			((ImageWidget)(findChildById(idSix))).setImage(musicSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[20], opaqueAlpha);
			((ImageWidget)(findChildById(idSeven))).setImage(musicSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[2], dimAlpha);
			com.app.core.resource.SoundControl.playMusic();
		} else {
			((ImageWidget)(findChildById(idSix))).setImage(musicSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[19], dimAlpha);
			((ImageWidget)(findChildById(idSeven))).setImage(musicSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[3], opaqueAlpha);
			com.app.core.resource.SoundControl.stopMusic();
		}
		if (pageHost != null) {
			pageHost.onDialogResult((SettingsDialog) null, 0x04);
		}
	}
	
	public void setVibration(boolean enableVibration) {
		this.settings.setVibrationOn(enableVibration);
		if(this.settings.isVibrationOn()) {
			((ImageWidget)(findChildById(idEight))).setImage(vibrateSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[20], opaqueAlpha);
			((ImageWidget)(findChildById(idNine))).setImage(vibrateSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[2], dimAlpha);
		} else {
			((ImageWidget)(findChildById(idEight))).setImage(vibrateSlotA, com.game.menu.image.GlobalImageMenu.setupWindowImages[19], dimAlpha);
			((ImageWidget)(findChildById(idNine))).setImage(vibrateSlotB, com.game.menu.image.GlobalImageMenu.setupWindowImages[3], opaqueAlpha);
		}
		if (pageHost != null) {
			pageHost.onDialogResult((SettingsDialog) null, 0x04);
		}
	}

	@Override
	public void onValueChanged(Slider slider, int value) {
		// Maps the slider position back into settings: the secondary level is stored as is, and
		// the primary level is inverted, so position 1 stores 3. The host is notified for any
		// slider, including ids not matched here.
		switch(slider.getId()) {
			case idTen: {
				settings.setSecondaryLevel(value);
				break;
			}
			
			case idEleven: {
				settings.setPrimaryLevel(0x04 - value);
				break;
			}
		}
		if (pageHost != null) {
			pageHost.onDialogResult((SettingsDialog) null, 0x04);
		}
	}

	@Override
	public int handleBack() {
		int handleValue = super.handleBack();
		
		// A -1 from super closes the page through release, which also saves the settings, and is
		// reported back as 0.
		if(handleValue == -1) {
			this.release();
			handleValue = 0;
		}
		
		return handleValue;
	}
}
