/*
 * Builds the level-up popup for the level computed from the player's experience, and plays the
 * level-up sound. The popup shows a dimmed backdrop, a label with the level number, and three
 * bonus values from LevelStatTable. Pressing the OK button (id 1) sends a LevelUpRequest carrying
 * that level and starts a progress indicator. The reply arrives in onNetworkResult, which stops
 * the indicator. On success it notifies the PageHandler and closes the window; on failure it shows
 * an error.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.util.DimPanel;
import com.app.util.Log2;
import com.app.util.Notice;
import com.app.util.PopupWindow;
import com.app.util.ProgressBarManager;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Panel;
import com.engine.game.sound.SoundPlayer;
import com.app.play.model.user.LevelTable;
import com.engine.play.model.data.GameData;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.ImageSizes;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.data.LevelStatTable;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.server.request.LevelUpRequest;
import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;

public class LevelupWindow extends PopupWindow implements NetworkListener, ClickListener {
    
    private final String tag = "LevelupWindow";
    private final int kind = 1;
    
    private PageHandler page;
    
    private int level;
    private int selectedIndex;

    public LevelupWindow(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        page = PageHandler.getInstance();
        
        // 현재 레벨
        level = LevelTable.getLevel(GameData.getInstance().getExp());
        
        // 바탕
        DimPanel c2d = null;
        c2d = new DimPanel(0, 0, w, h, 200);
        addChild(c2d);
        
        // 랩판넬
        Panel panel = null;
        panel = new Panel((w - 620) / 2, 0, 620, 292);
        panel.setImage(GlobalImageMenu.levelUpImages[6], 0, 0xFF);
        addChild(panel);
        
        // 제목줄
        panel = new Panel((w - 982) / 2, 140, 982, 11);
        panel.setImage(GlobalImageMenu.mainMenuImages[48], 0, 0x33);
        addChild(panel);
        
        // 레벨라벨박스
        panel = new Panel(557, 232, 166, 133);
        panel.setImage(GlobalImageMenu.levelUpImages[5], 0, 0xFF);
        addChild(panel);
        
        // 레벨라벨
        panel = new Panel(425, 346, 430, 47);
        panel.addImage(GlobalImageMenu.levelUpImages[7], 0, 23, 430, 11, 0, 0xC8);
        panel.addImage(GlobalImageMenu.numberLevelImages[10], 225, 0, 62, 47, 9, 0xFF);
        panel.setNumber(1, level,  GlobalImageMenu.numberLevelImages,
                null, null,
                0, 0xEB, 0, 0,
                ImageSizes.packSize(32, 47),
                0, 0, 0);
        addChild(panel);
        
        // 정보
        panel = new Panel(314, 430, 652, 150);
        panel.setImage(GlobalImageMenu.levelUpImages[8], 0, 0xFF);
        addChild(panel);
        
        Panel button = null;
        int buttonWidth = 0;
        int buttonHeight = 0;
        
        buttonWidth = ImageSizes.getWidth(3, 50);
        buttonHeight = ImageSizes.getHeight(3, 50);
        button = new Panel(454, 477, buttonWidth, buttonHeight);
        button.setImage(GlobalImageMenu.chargeImages[1], 0x30, 0xFF);
        addChild(button);
        
        buttonWidth = ImageSizes.getWidth(4, 50);
        buttonHeight = ImageSizes.getHeight(4, 50);
        button = new Panel(638, 477, buttonWidth, buttonHeight);
        button.setImage(GlobalImageMenu.chargeImages[5], 0x30, 0xFF);
        addChild(button);
        
        button = new Panel(781, 450, 89, 57);
        button.setImage(GlobalImageMenu.levelUpImages[10], 0, 0xFF);
        addChild(button);
        
        // 수치
        Panel upPanel = null;
        LevelStatTable upTable = new LevelStatTable();
        int upValue = 0;
        // The three value panels sit 184 pixels apart, at x 388, 572 and 756. Their values come
        // from the primary, secondary and extra bonus for the level.
        for (int i=0; i<3; i++) {
            upPanel = new Panel(388 + i*184, 517, 132, 44);
            upPanel.setImage(GlobalImageMenu.levelUpImages[9], 0, 0xFF);
            
            if (0 == i) {
                upValue = upTable.getPrimaryBonus(level);
            } else if (1 == i) {
                upValue = upTable.getSecondaryBonus(level);
            } else {
                upValue = upTable.getExtraBonus(level);
            }
            // The third value is drawn with setNumber's first argument 2 and sky-blue image 13.
            // The other two use 5 and image 11.
            if (2 == i) {
                upPanel.setNumber(2, upValue, GlobalImageMenu.numberSkyBlueImages, GlobalImageMenu.numberSkyBlueImages[13], null, 0, 0x42, 0x16, 0x30, ImageSizes.packSize(42, 21), 0, 0, 0);
            } else {
                upPanel.setNumber(5, upValue, GlobalImageMenu.numberSkyBlueImages, GlobalImageMenu.numberSkyBlueImages[11], null, 0, 0x42, 0x16, 0x30, ImageSizes.packSize(42, 21), 0, 0, 0);
            }
            addChild(upPanel);
        }
        // The stat table is needed only while the numbers are read, so it is released right after
        // the loop.
        upTable.release();
        
        // OK 버튼
        button = new Panel(519, 623, 250, 99);
        addChild(button);
        button.setImage(GlobalImageMenu.levelUpImages[2], 0, 0xFF);
        button.addImage(GlobalImageMenu.levelUpImages[3], 59, 35, 123, 28, 0, 0xFF);
        button.setClickListener((ClickListener)this);
        button.setPressScale(1, 1.5f);
        // Id 1 is the only case onClick handles, so only this panel sends the request.
        button.setId(1);
        
        SoundPlayer.getInstance().play(SoundIds.LEVEL_UP);
    }
    
    @Override
    public void release() {
        // Clearing page makes a reply that arrives after release skip all PageHandler calls.
        page = null;
        super.release();
    }
    
    public void setSelectedIndex(int index){
        selectedIndex = index;
    }
    
    public int getSelectedIndex(){
        // Returns the stored index plus one. It is passed as the first argument of page.showError.
        return selectedIndex + 1;
    }
    
    @Override
    public void onClick(Panel panel) {
        SoundPlayer.getInstance().playClick();
        
        switch(panel.getId()) {
        case 1: {
            NetworkManager data = NetworkManager.getInstance();
            
            LevelUpRequest task = new LevelUpRequest();
            task.setLevel(level);
            // The window is its own NetworkListener, so the reply comes back to onNetworkResult.
            data.send(task, this);
            
            ProgressBarManager.getInstance().startProgress();
        }
            break;
            
        default:
            break;
        }
    }

    @Override
    public int onBackPressed() {
        int ret = super.onBackPressed();
        
        // When the base class returns -1, the window releases itself and reports 0 instead.
        if (-1 == ret) {
            Log2.debug(tag, "BackPress()");
            
            release();
            
            ret = 0;
        }
        
        return ret;
    }


    @Override
    public void onNetworkResult(NetworkResult response) {
        // Stopped first so the indicator started in onClick ends on every reply, including a null
        // one.
        ProgressBarManager.getInstance().stopProgress();
        
        if (null == response) {
        } else {
            if (response.isSuccess()) {
                switch(response.getAction()) {
                // On a successful 1023 reply, a notice page is opened only if the body requires
                // it. Pending item results are then sent, slot pages are notified with 4, and the
                // window is released.
                case 1023: {
                    boolean hasAd = response.getBody().isNoticeRequired();
                    if (null != page) {
                        if (hasAd) {
                            // The notice is given text 6/44 and the values 2000 and true.
                            page.openPageWithData(1, 10044, new Notice(TextTable.getText(6, 44), 2000, true));
                        }
                        page.sendPendingItemResults();
                        page.notifySlotPages(4);
                    }
                    
                    release();
                }
                    break;
                    
                default:
                    break;
                }
            } else {
                // 실패
                if (0 != response.getErrorCode() && null != page) {
                    page.showError(getSelectedIndex(), response.getErrorMessage(), response.getErrorCode());
                }
            }
            
            // The response is released after either branch; a null response is left as is.
            response.release();
        }
    }
}
