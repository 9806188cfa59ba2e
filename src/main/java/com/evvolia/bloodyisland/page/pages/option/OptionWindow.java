/*
 * Builds a centered settings panel over a dim layer. The panel holds on/off image-button pairs for
 * sound, effects and notice, two five-sector gauges, and buttons that open other pages through
 * PageHandler. Clicks arrive in onButtonClick, which writes the choice to the shared GameSettings
 * and swaps button images so the active choice shows at full alpha and the other dimmed. Pages
 * opened with openPageWithListener come back through onWindowReady with the type code given at
 * open time, which hooks this window up as their callback. Their results return through
 * onVerifyResult and the two onResult methods, and release notifies SystemManager and drops the
 * held references.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.app.util.DimLayer;
import com.app.util.GaugeListener;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.SectorGauge;
import com.app.util.WindowContainer;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.ImageButton;
import com.b.d.IntValue;
import com.b.d.Releasable;
import com.engine.game.resource.ChargeIcon;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.Sound;
import com.engine.game.resource.StringTable;
import com.engine.game.system.SystemManager;
import com.engine.game.user.data.GameSettings;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.j.DataStoreHandler;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import app.games.GamesManager;

public class OptionWindow extends WindowContainer implements ButtonListener,
		GaugeListener, VerifyCallback, ResultListener, PopupWindowListener, DialogCallback {

	private final String TAG = "OptionWindow";

	/**
	 * Ids set on child widgets and matched in onButtonClick and onSectorChanged; findChild looks
	 * buttons up by them, so each must be unique among this window's children. Ids 13 and 12 are
	 * used as the top and bottom gauge ids, not as buttons.
	 */
	private final int BTN_CLOSE = 1;
	private final int BTN_SOUND_ON = 2;
	private final int BTN_SOUND_OFF = 3;
	private final int BTN_EFFECT_ON = 4;
	private final int BTN_EFFECT_OFF = 5;
	private final int BTN_VIBE_ON = 6;
	private final int BTN_VIBE_OFF = 7;
	private final int BTN_NOTICE_ON = 8;
	private final int BTN_NOTICE_OFF = 9;
	private final int BTN_SUPPORT = 11;
	private final int BTN_STORE = 12;
	private final int BTN_COUPON_DETAIL = 13;
	private final int BTN_GAUGE_SOUND = 14;
	private final int BTN_GAUGE_EFFECT = 15;
	private final int BTN_GAUGE_VIBE = 16;
	private final int BTN_GAUGE_NOTICE = 17;

	private final int BTN_COUPON_USE = 22;
	private final int BTN_COUPON_ACTION = 23;
	private final int BTN_COUPON_INFO = 24;

	private final int BTN_EXTRA_25 = 25;
	private final int BTN_EXTRA_26 = 26;
	private final int BTN_EXTRA_27 = 27;
	private final int BTN_EXTRA_28 = 28;
	private final int BTN_EXTRA_29 = 29;
	private final int BTN_EXTRA_30 = 30;
	
	/**
	 * Full alpha marks the selected choice of an on/off pair; DIM_ALPHA marks the other one (the
	 * constructor uses the same values as literals).
	 */
	private final int OPAQUE_ALPHA = 255;
	private final int DIM_ALPHA = 127;

	private PageHandler page;
	private GameSettings settings;

	/**
	 * Ids returned by addImage, kept so the apply methods replace that same image layer on the
	 * button instead of adding another.
	 */
	private int vibe_on_icon_id, vibe_off_icon_id; 
	private int sound_on_icon_id, sound_off_icon_id;
	private int effect_on_icon_id, effect_off_icon_id;
	private int notice_on_icon_id, notice_off_icon_id;
	private Bounds frame;
	/**
	 * Zero-based; getSelectedPage adds one before the value is passed as the parent page to
	 * openPageWithListener.
	 */
	private int selectedPage;
	private GamesManager am;
	public OptionWindow(int dx, int dy, int dw, int dh)
	{
		super.setBounds(dx, dy, dw, dh);
		// Fetched once here and set to null in release, so code reached after release sees null
		// page and settings.
		page = PageHandler.getInstance();
		settings = SystemManager.getInstance().getSettings();
		am = GamesManager.getExistingInstance();

		DimLayer bgskin = new DimLayer(0, 0, dw, dh, 200);
		addChild(bgskin);

		// Centers the fixed 996x640 frame, e.g. dw=1280, dh=720 gives dx=142, dy=40; a window
		// smaller than the frame yields negative offsets.
		dx = (dw - 996) / 2;
		dy = (dh - 640) / 2;
		frame = new Bounds();
		frame.set(dx, dy, 996, 640);
		FramePanel skin = new FramePanel(frame.x, frame.y, frame.width, frame.height);
		addChild(skin);
		// The title close button reports BTN_CLOSE, which onButtonClick turns into release().
		skin.addTitleButton(BTN_CLOSE, this);

		// Title
		ImageButton stitle = new ImageButton(frame.x + 31, frame.y + 33, 149, 42);
		stitle.addImage(GlobalImageMenu.setupWindowImages[9], 0, 255);
		addChild(stitle);

		stitle = new ImageButton(frame.x + 24, frame.y + 93, 578, 3);
		stitle.addImage(GlobalImageMenu.setupWindowImages[10], 0, 255);
		addChild(stitle);

		// sound
		int sub_gap = 33;
		// With gap and block_gap at 0, labels sit at frame.x+33, the on button at frame.x+232
		// (33+186+13) and the off button at frame.x+345 (232+113).
		int gap = 0;
		int block_gap = 0;
		ImageButton sbtn;
		sbtn = new ImageButton(frame.x + gap + sub_gap, frame.y + 150, 103, 32);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[14], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13, frame.y + 150 - 13, 83, 64);
		addChild(sbtn);
		// The starting image follows the saved setting: full-alpha image 20 when on, dimmed image
		// 19 when off; applySoundOption swaps between the same images later.
		if (settings.isSoundOn()) 
		{
			sound_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[20], 0, 255);
		} else	{
			sound_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[19], 0, 127);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_SOUND_ON);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13 + 113, frame.y + 150 - 13, 83, 64);
		addChild(sbtn);
		// The off button mirrors the on button: dimmed image 2 while sound is on, full-alpha image
		// 3 while it is off.
		if (settings.isSoundOn()) {
			sound_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[2], 0, 127);
		} else	{
			sound_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[3], 0, 255);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_SOUND_OFF);

		// effect
		sbtn = new ImageButton(frame.x + gap + sub_gap, frame.y + 150 + 96, 150, 32);
		// The effect row sits 96 pixels below the sound row; the on and off buttons use the same x
		// offsets and images.
		sbtn.addImage(GlobalImageMenu.setupWindowImages[13], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13, frame.y + 150 + 96 - 13, 83, 64);
		addChild(sbtn);
		if (settings.isEffectOn()) {
			effect_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[20], 0, 255);
		} else	{
			effect_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[19], 0, 127);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_EFFECT_ON);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13 + 113, frame.y + 150 + 96 - 13, 83, 64);
		addChild(sbtn);
		if (settings.isEffectOn()) {
			effect_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[2], 0, 127);
		} else	{
			effect_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[3], 0, 255);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_EFFECT_OFF);

		// notice
		sbtn = new ImageButton(frame.x + gap + sub_gap, frame.y + 150 + 192, 83, 32);
		// The notice row sits 192 pixels below the sound row.
		sbtn.addImage(GlobalImageMenu.setupWindowImages[16], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13, frame.y + 150 + 192 - 13, 83, 64);
		addChild(sbtn);
		if (settings.isNoticeOn()) {
			notice_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[20], 0, 255);
		} else	{
			notice_on_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[19], 0, 127);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_NOTICE_ON);

		sbtn = new ImageButton(frame.x + gap + sub_gap + block_gap + 186 + 13 + 113, frame.y + 150 + 192 - 13, 83, 64);
		addChild(sbtn);
		if (settings.isNoticeOn()) {
			notice_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[2], 0, 127);
		} else {
			notice_off_icon_id = sbtn.addImage(GlobalImageMenu.setupWindowImages[3], 0, 255);
		}
		sbtn.setPressScale(1, 1.2f);
		sbtn.setButtonListener(this);
		sbtn.setId(BTN_NOTICE_OFF);

		// Gauge 1 (stored inverted: 4 - level)
		sbtn = new ImageButton(frame.x + gap + sub_gap, frame.y + 150 + 30 + 288, 138, 32);
		// The gauge rows continue the same 96-pixel step (288 and 384) with an extra 30-pixel
		// shift, each framed by a left and a right label image.
		sbtn.addImage(GlobalImageMenu.setupWindowImages[21], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + 208, frame.y + 150 + 30 + 288 + 6, 52, 24);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[4], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + 208 + 596, frame.y + 150 + 30 + 288 + 6, 57, 24);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[0], 0, 255);
		addChild(sbtn);

		// The gauge track starts 81 pixels right of the left label and is 498 wide; its id
		// BTN_COUPON_DETAIL is how onSectorChanged routes it to the top slider level.
		SectorGauge cust_gauge = new SectorGauge(frame.x + gap + sub_gap + 208 + 81, frame.y + 150 + 30 + 288 + 6 + 8, 498, 7);
		addChild(cust_gauge);
		cust_gauge.setId(BTN_COUPON_DETAIL);
		cust_gauge.setThumbImages(GlobalImageMenu.setupWindowImages[6], GlobalImageMenu.setupWindowImages[7], -28, 30, 72, 0);
		cust_gauge.setTouchPadding(-50, -50, 50, 50);
		cust_gauge.setThumbOffset(3, -9);
		cust_gauge.setSectorCount(5);
		// With 5 sectors (0..4), a stored level of 1 puts the thumb on sector 3, and a level of 4
		// puts it on sector 0.
		cust_gauge.setSector(4 - settings.getTopSliderLevel());
		cust_gauge.setGaugeListener(this);

		// Gauge 2
		sbtn = new ImageButton(frame.x + gap + sub_gap , frame.y + 150 + 30 + 384, 142, 32);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[12], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + 208, frame.y + 150 + 30 + 384 + 6, 69, 24);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[8], 0, 255);
		addChild(sbtn);

		sbtn = new ImageButton(frame.x + gap + sub_gap + 208 + 596, frame.y + 150 + 30 + 384 + 6, 56, 24);
		sbtn.addImage(GlobalImageMenu.setupWindowImages[5], 0, 255);
		addChild(sbtn);

		cust_gauge = new SectorGauge(frame.x + gap + sub_gap + 208 + 81, frame.y + 150 + 30 + 384 + 6 + 8, 498, 7);
		addChild(cust_gauge);
		cust_gauge.setId(BTN_STORE);
		cust_gauge.setThumbImages(GlobalImageMenu.setupWindowImages[6], GlobalImageMenu.setupWindowImages[7], -28, 30, 72, 0);
		cust_gauge.setTouchPadding(-50, -50, 50, 50);
		cust_gauge.setThumbOffset(3, -9);
		cust_gauge.setSectorCount(5);
		// The bottom gauge stores its sector as the level directly, with no inversion.
		cust_gauge.setSector(settings.getBottomSliderLevel());
		cust_gauge.setGaugeListener(this);

		int btn_height = 51;
		int btn_width = 161;

		// Facebook Support
		sbtn = new ImageButton(frame.x + 526 + 16, frame.y + 150 + 0 - 13 - 10, btn_width, btn_height);
		// Opens the intent built by ServerApi when clicked; see BTN_SUPPORT in onButtonClick.
		sbtn.addImage(GlobalImageMenu.facebookImages[4], 0, 255);
		sbtn.setId(BTN_SUPPORT);
		sbtn.setPressScale(1, 1.1f);
		sbtn.setButtonListener(this);
		addChild(sbtn);
		
		// This extra button is added only when the language setting is 1; clicking it opens page
		// 10077 with type 30.
		if(settings.getLanguage()==1)
		{
			sbtn = new ImageButton(frame.x + 526 + 16 + 161 + 10, frame.y + 150 + 0 - 13 - 10 - 10, btn_width, btn_height);
			// Three regions form a stretched button: 24-pixel left cap, 115-pixel middle, 22-pixel
			// right cap, adding up to btn_width 161.
			sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 255);
			sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[16], 24, 1, 115, 66, 0, 255);
			sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[17], 139, 0, 22, 67, 0, 255);
			sbtn.addLabel("COUPON",80, 35, 48, 0x5ed8dd, 28);
			sbtn.setId(BTN_EXTRA_29);
			sbtn.setPressScale(1, 1.1f);
			sbtn.setButtonListener(this);
			addChild(sbtn);
		}
		
		// 오른쪽 버튼
		// Language
		sbtn = new ImageButton(frame.x + 526 + 20, frame.y + 150 + 96 - 43, 333, 74);
		// Same three-region build with a 287-pixel middle, giving the full width 24+287+22=333.
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 255);
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[16], 24, 1, 287, 66, 0, 255);
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[17], 311, 0, 22, 67, 0, 255);

		// Maps the language setting to a string index: 1→0, 3→2, 4→3 through 7→6, so the setting
		// minus one, while 2 or any other value falls back to 1.
		int langID = 1;
		int lang=settings.getLanguage();
		if(lang==1) langID=0;
		else if(lang==3) langID=2;
		else if(lang==4) langID=3;
		else if(lang==5) langID=4;
		else if(lang==6) langID=5;
		else if(lang==7) langID=6;
		String loa=StringTable.get(20, langID);
		
		sbtn.addLabel(loa, 166, 37, 48, 0x5ed8dd, 28);
		sbtn.setId(BTN_COUPON_USE);
		sbtn.setPressScale(1, 1.1f);
		sbtn.setButtonListener(this);
		addChild(sbtn);
		
		// verify
		sbtn = new ImageButton(frame.x + 526 + 20, frame.y + 150 + 192 - 43, 333, 74);
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 255);
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[16], 24, 1, 287, 66, 0, 255);
		sbtn.addImageRegion(GlobalImageMenu.mainMenuImages[17], 311, 0, 22, 67, 0, 255);
		// The verify button label is string 7 of group 20, whatever the language.
		sbtn.addLabel(StringTable.get(20, 7), 166, 37, 48, 0x5ed8dd, 28);
		sbtn.setId(BTN_COUPON_ACTION);
		sbtn.setPressScale(1, 1.1f);
		sbtn.setButtonListener(this);
		addChild(sbtn);

		// This button gets no listener, so it only shows the device-id label.
		sbtn = new ImageButton(frame.x + 526 + 20, frame.y + 150 + 288 - 43, 193, 74);
		
		// device id
		String sid=ServerApi.loadDeviceId(page.getActivity()).toUpperCase();
		// Shows the last 12 characters of the upper-cased device id through the format in string 8
		// of group 20; an id shorter than 12 characters makes substring throw.
		int len=sid.length();
		String num=sid.substring(len-12);
		String txt=String.format(StringTable.get(20, 8),num);
		sbtn.addLabel(txt, 0, 0, 5, 0x5ed8dd, 28);
		sbtn.setId(BTN_COUPON_INFO);
		addChild(sbtn);
	}

	@Override
	public void release()
	{
		// Notifies SystemManager before the references are cleared; super.release runs last.
		Log2.debug(TAG, "0623 Release()");
		SystemManager.getInstance().onOptionWindowClosed();
		page = null;
		settings = null;

		if (frame != null) {
			frame = null;
		}

		settings = null;
		am = null;
		super.release();
	}

	public void setSelectedPage(int page)
	{
		selectedPage = page;
	}

	public int getSelectedPage()
	{
		return selectedPage + 1;
	}

	@Override
	public void onButtonClick(ImageButton button) {
		// Each case hands off to an apply method or opens a page; ids not listed here, such as
		// BTN_COUPON_INFO, fall through to the final notification only.
		switch(button.getId()) {
		case BTN_CLOSE:
			release();
			break;
		case BTN_SOUND_ON:
			applySoundOption(true);
			break;
		case BTN_SOUND_OFF:
			applySoundOption(false);
			break;
		case BTN_EFFECT_ON:
			applyEffectOption(true);
			break;
		case BTN_EFFECT_OFF:
			applyEffectOption(false);
			break;
		case BTN_VIBE_ON:
			applyVibeOption(true);
			break;
		case BTN_VIBE_OFF:
			applyVibeOption(false);
			break;
		case BTN_NOTICE_ON:
			applyNoticeOption(true);
			break;
		case BTN_NOTICE_OFF:
			applyNoticeOption(false);
			break;
		case BTN_SUPPORT:
			page.getActivity().startActivity(ServerApi.facebookIntent());
			break;
		case BTN_COUPON_USE: // language
			if (page != null) {
				int parent = this.getSelectedPage();
				// Type 28 is the case in onWindowReady that hooks this window up as the ChoicePage
				// result listener.
				// The factory builds ChoicePage as 10070 (10071 is VerifyPage).
				page.openPageWithListener(parent, 10070, 28, null, this);
			}
			break;
		case BTN_COUPON_ACTION: // verify coupon
			if (page != null) {
				int parent = this.getSelectedPage();
				// Type 25 makes onWindowReady attach this window as the VerifyPage callback, which
				// leads to onVerifyResult.
				page.openPageWithListener(parent, 10071, 25, null, this);
			}
			break;
		case BTN_EXTRA_29: // coupon
			if (page != null) {
				int parent = this.getSelectedPage();
				// Type 30 has no case in onWindowReady, so nothing there is attached to this page.
				page.openPageWithListener(parent, 10077, 30, null, this);
			}
			break;
		}
		// Runs after every click, including BTN_CLOSE, where it comes after release().
		SystemManager.getInstance().onOptionButtonClicked();
	}

	public void applySoundOption(boolean on)
	{
		// Writes the setting first, then reads it back, so the buttons and audio follow the stored
		// value.
		settings.setSoundOn(on);
		if (settings.isSoundOn()) {
			((ImageButton)findChild(BTN_SOUND_ON)).replaceImage(sound_on_icon_id, GlobalImageMenu.setupWindowImages[20], 255);
			((ImageButton)findChild(BTN_SOUND_OFF)).replaceImage(sound_off_icon_id, GlobalImageMenu.setupWindowImages[2], DIM_ALPHA);

			// Plays the main background track, then resumes background music.
			SystemManager.getInstance().playSound(Sound.mainBgm);

			Sound.resumeBgm();
		}
		else {
			((ImageButton)findChild(BTN_SOUND_ON)).replaceImage(sound_on_icon_id, GlobalImageMenu.setupWindowImages[19], DIM_ALPHA);
			((ImageButton)findChild(BTN_SOUND_OFF)).replaceImage(sound_off_icon_id, GlobalImageMenu.setupWindowImages[3], 255);
			// Stops background music, then clears it, so turning sound back on starts the track
			// again through playSound.
			Sound.stopBgm();
			Sound.clearBgm();
		}
	}

	public void applyEffectOption(boolean on)
	{
		settings.setEffectOn(on);
		if (settings.isEffectOn()) {
			((ImageButton)findChild(BTN_EFFECT_ON)).replaceImage(effect_on_icon_id, GlobalImageMenu.setupWindowImages[20], 255);
			((ImageButton)findChild(BTN_EFFECT_OFF)).replaceImage(effect_off_icon_id, GlobalImageMenu.setupWindowImages[2], DIM_ALPHA);
			// Only the effects flag is toggled; background music is not touched here.
			Sound.enableEffects();

		}
		else {
			((ImageButton)findChild(BTN_EFFECT_ON)).replaceImage(effect_on_icon_id, GlobalImageMenu.setupWindowImages[19], DIM_ALPHA);
			((ImageButton)findChild(BTN_EFFECT_OFF)).replaceImage(effect_off_icon_id, GlobalImageMenu.setupWindowImages[3], 255);
			Sound.disableEffects();
		}
	}

	public void applyVibeOption(boolean on)
	{
		// Same image swap as the sound pair, keyed by the vibe ids, with no audio call.
		settings.setVibeOn(on);
		if (settings.isVibeOn()) {
			((ImageButton)findChild(BTN_VIBE_ON)).replaceImage(vibe_on_icon_id, GlobalImageMenu.setupWindowImages[20], 255);
			((ImageButton)findChild(BTN_VIBE_OFF)).replaceImage(vibe_off_icon_id, GlobalImageMenu.setupWindowImages[2], DIM_ALPHA);
		}
		else {
			((ImageButton)findChild(BTN_VIBE_ON)).replaceImage(vibe_on_icon_id, GlobalImageMenu.setupWindowImages[19], DIM_ALPHA);
			((ImageButton)findChild(BTN_VIBE_OFF)).replaceImage(vibe_off_icon_id, GlobalImageMenu.setupWindowImages[3], 255);

		}
	}

	public void applyNoticeOption(boolean on)
	{
		// Only the setting and the button images change; nothing else is notified.
		settings.setNoticeOn(on);
		if (settings.isNoticeOn()) {
			((ImageButton)findChild(BTN_NOTICE_ON)).replaceImage(notice_on_icon_id, GlobalImageMenu.setupWindowImages[20], 255);
			((ImageButton)findChild(BTN_NOTICE_OFF)).replaceImage(notice_off_icon_id, GlobalImageMenu.setupWindowImages[2], DIM_ALPHA);
		}
		else {
			((ImageButton)findChild(BTN_NOTICE_ON)).replaceImage(notice_on_icon_id, GlobalImageMenu.setupWindowImages[19], DIM_ALPHA);
			((ImageButton)findChild(BTN_NOTICE_OFF)).replaceImage(notice_off_icon_id, GlobalImageMenu.setupWindowImages[3], 255);
		}
	}

	@Override
	public void onSectorChanged(SectorGauge gauge_btn, int sector_index)
	{
		// Reached for both gauges; the gauge id chooses which slider level is written.
		Log2.debug(TAG, "onDragGaugeOn() : sector_index = " + sector_index);

		switch(gauge_btn.getId()) {
		case BTN_STORE:
			settings.setBottomSliderLevel(sector_index);
			break;
		case BTN_COUPON_DETAIL:
			// Reverses the inversion used when the gauge was set up: sector 0 stores level 4 and
			// sector 4 stores level 0.
			settings.setTopSliderLevel(4 - sector_index);
			break;
		}
	}

	@Override
	public int onBackPressed()
	{
		// A result of -1 from the base class makes this window release itself and report 0; any
		// other value is passed through unchanged.
		int ret = super.onBackPressed();
		if (ret == -1)
		{
			Log2.debug(TAG, "BackPress()");
			release();
			return 0;
		}

		return ret;
	}

	@Override
	public void onWindowReady(Entity e2, int type, Releasable input) {
		// A null window is ignored, so no cast below can fail on null.
		if (e2 == null) {
			return;
		}

		// The type is the code passed to openPageWithListener and picks both the cast and the
		// setup; unknown types do nothing.
		switch (type) {
		case 14:
			((OkCancelWindow)e2).addText(
					StringTable.get(6, 52), 48, 0x5ed8db, 25, null);
			((OkCancelWindow)e2).setCallback(this);
			break;
		case 25:
			((VerifyPage)e2).setVerifyCallback(this);
			break;
		case 26:
			((OkWindow)e2).addText(StringTable.get(20, 11),
					25, 140, 588, 430, 17, 0x5ed8db, 35, null);
			((OkWindow)e2).setCallback(this);
			break;
		case 27:
			// With no input the dialog shows 0 coins.
			int coins=0;
			if(input != null)
			{
				// The input is expected to be the IntValue built in onVerifyResult.
				IntValue iv = (IntValue)input;
				coins=iv.getValue();
			}

			CellList list = new CellList(1);
			int id=ChargeIcon.getImageIndex(2);
			list.add(GlobalImageMenu.chargeImages[id], ChargeIcon.getWidth(2, 60), ChargeIcon.getHeight(2, 60));
			String str = String.format(StringTable.get(20, 12),MiscUtil.formatWithCommas(coins));
			
			((OkWindow)e2).addText(str,
					25, 140, 588, 430, 17, 0x5ed8db, 35, list);
			((OkWindow)e2).setCallback(this);
			if(input != null)
			{
				// The IntValue is released once its value has been read into the text.
				input.release();
			}
			break;
		case 28:
			((ChoicePage)e2).setResultListener(this);
			break;

		}
	}

	@Override
	public void onResult(BaseWindow base_window, boolean ok) {
		// The ok flag is ignored; the dialog is released on either answer.
		base_window.getId();
		base_window.release();
	}

	@Override
	public void onVerifyResult(VerifyPage verify, boolean success,
			int rewardType, int rewardValue) {
		// Success with reward type 2 credits coins, saves and shows the reward dialog; success
		// with any other type shows nothing; failure shows the type 26 message.
		if (success) {
			if (page != null) {
				Log2.debug("@@@", "onCustomerResult() : reward_type = " + rewardType +", " +rewardValue);
				if (rewardType == 2) {
					// Coins are added before the save so the stored data includes the reward, and
					// before the dialog that reports it.
					GameData.getInstance().addCoins((long) rewardValue);
					DataStoreHandler.getInstance().save(null);
					IntValue input = new IntValue(rewardValue);
					page.openPageWithListener(getSelectedPage(), 10049, 27, input, this);
					// Asks PageHandler to notify slot pages with code 4 after the coin change.
					page.notifySlotPages(4);
				}
			}
		}
		else {
			if(page != null) page.openPageWithListener(getSelectedPage(), 10049, 26, null, this);
		}
		// The verify page is released on every path once its result has been handled.
		if (verify != null) {
			verify.release();
		}
	}

	@Override
	public void onResult(ChoicePage choice_page, int result) {
	    // A choice closes the choice page and then this window, after the title is shown.
	    if (choice_page != null) {
	        if (page != null) {
	            page.showTitleWithSub(3);
	        }
	        choice_page.release();
	        release();
	    }
	}
}
