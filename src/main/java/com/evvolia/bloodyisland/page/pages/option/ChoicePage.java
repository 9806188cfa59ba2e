/*
 * Builds a modal page of seven option buttons in two columns over a dimmed backdrop, with the
 * selection held by the ChoiceStore singleton. The constructor reads the current selection, draws
 * that button's text in white and gives it no click listener. Every other button gets this page as
 * its listener. onButtonClick maps a button's widget id to a selection from 1 to 7, writes it back
 * to ChoiceStore and notifies the ResultListener with code 1. The close button, or a back press
 * the parent does not handle, releases the page.
 */
package com.evvolia.bloodyisland.page.pages.option;

import com.app.sprite.Bounds;
import com.app.util.Backdrop;
import com.app.util.widget.Panel;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.Widget;
import com.engine.logic.choice.ChoiceStore;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

public class ChoicePage extends Panel implements ButtonListener {

    private final int firstId = 1;
    private final int closeButtonId = 2;
    private final int spareId = 4;
    /**
     * Widget ids matched in onButtonClick, where option ids 5 to 11 map to selections 1 to 7.
     */
    private final int option1Id = 5;
    private final int option2Id = 6;
    private final int option3Id = 7;
    private final int option4Id = 8;
    private final int option5Id = 9;
    private final int option6Id = 10;
    private final int option7Id = 11;

    private int selection;
    private ResultListener listener;

    public ChoicePage(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        Backdrop backdrop = new Backdrop(0, 0, width, height, 200);
        backdrop.setStyle(1);
        this.addChild(backdrop);

        int panelHeight = 541;

        int panelWidth = 691;

        Bounds panelBound = new Bounds();
        // Centres the panel horizontally; for a 1280-wide page, panelX = (1280 - 691) / 2 = 294.
        int panelX = (width - panelWidth) / 2;
        int panelY = 102;
        panelBound.set(panelX, panelY, panelWidth, panelHeight);

        FramePanel panel = new FramePanel(panelBound.x, panelBound.y, panelBound.width, panelBound.height);
        this.addChild(panel);

        panel.addTitleButton(closeButtonId, this);

        int mx = 22;
        int my = 79 + 15;
        // Leaves 22 on the left and 23 on the right: 691 - 45 = 646.
        int mwidth = panelWidth - (22 + 23);
        int mheight = 425;
        panel.addTiledArea(mx, my, mwidth, mheight);


        ChoiceStore currentChoice = ChoiceStore.getInstance();
        // Selection from 1 to 7 that decides which button is highlighted and left without a
        // listener; a value outside 1..7 highlights no button.
        int currentIndex = currentChoice.getSelection();

        int optionHeight = 74;
        int optionWidth = 273;
        int margin = 30;
        int horGap = 20;
        int verGap = 94;

        // 323 is half of mwidth (646), so both columns sit 20 either side of the tiled area's
        // centre at x 345: the left column spans 52 to 325 and the right spans 365 to 638.
        int leftx = 323 + mx - optionWidth - horGap;
        int rightx = 323 + mx + horGap;

        // Rows start 30 below the tiled area and step by verGap 94, giving y 124, 218, 312 and
        // 406; the last row ends at 480, inside the area's bottom at 519.
        int startY = my + margin;

        // Each button shows text entry n-1 of table 20 for selection n; this top-left button
        // stands for selection 2, matching option2Id, which onButtonClick maps back to 2.
        String text1 = TextTable.getText(20, 1);
        Widget option1 = new Widget(panelBound.x + leftx, panelBound.y + startY, optionWidth, optionHeight);
        // The three images form a left cap (0 to 24), a stretched middle (24 to 251) and a right
        // cap (251 to 273), filling the 273 width; the text is centred near x 136.
        option1.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option1.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option1.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        // White marks the current selection; the other buttons use 0x5ED8DD.
        option1.addText(text1, 136, 37, 48, currentIndex == 2 ? 0xffffff : 0x5ED8DD, 28);
        option1.setId(option2Id);
        option1.setPressScale(1, 1.1f);
        // The current selection gets no listener, so pressing it again changes nothing.
        if (currentIndex != 2) {
            option1.setListener(this);
        }
        this.addChild(option1);

        String text2 = TextTable.getText(20, 0);
        // Top-right button, for selection 1 (text entry 0, option1Id).
        Widget option2 = new Widget(panelBound.x + rightx, panelBound.y + startY, optionWidth, optionHeight);
        option2.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option2.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option2.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option2.addText(text2, 136, 37, 48, currentIndex == 1 ? 0xffffff : 0x5ED8DD, 28);
        option2.setId(option1Id);
        option2.setPressScale(1, 1.1f);
        if (currentIndex != 1) {
            option2.setListener(this);
        }
        this.addChild(option2);

        startY += verGap;

        String text3 = TextTable.getText(20, 2);
        Widget option3 = new Widget(panelBound.x + leftx, panelBound.y + startY, optionWidth, optionHeight);
        option3.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option3.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option3.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option3.addText(text3, 136, 37, 48, currentIndex == 3 ? 0xffffff : 0x5ED8DD, 28);
        option3.setId(option3Id);
        option3.setPressScale(1, 1.1f);
        if (currentIndex != 3) {
            option3.setListener(this);
        }
        this.addChild(option3);

        String text4 = TextTable.getText(20, 3);
        Widget option4 = new Widget(panelBound.x + rightx, panelBound.y + startY, optionWidth, optionHeight);
        option4.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option4.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option4.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option4.addText(text4, 136, 37, 48, currentIndex == 4 ? 0xffffff : 0x5ED8DD, 28);
        option4.setId(option4Id);
        option4.setPressScale(1, 1.1f);
        if (currentIndex != 4) {
            option4.setListener(this);
        }
        this.addChild(option4);

        startY += verGap;

        String text5 = TextTable.getText(20, 4);
        Widget option5 = new Widget(panelBound.x + leftx, panelBound.y + startY, optionWidth, optionHeight);
        option5.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option5.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option5.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option5.addText(text5, 136, 37, 48, currentIndex == 5 ? 0xffffff : 0x5ED8DD, 28);
        option5.setId(option5Id);
        option5.setPressScale(1, 1.1f);
        if (currentIndex != 5) {
            option5.setListener(this);
        }
        this.addChild(option5);

        String text6 = TextTable.getText(20, 5);
        Widget option6 = new Widget(panelBound.x + rightx, panelBound.y + startY, optionWidth, optionHeight);
        option6.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option6.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option6.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option6.addText(text6, 136, 37, 48, currentIndex == 6 ? 0xffffff : 0x5ED8DD, 28);
        option6.setId(option6Id);
        option6.setPressScale(1, 1.1f);
        if (currentIndex != 6) {
            option6.setListener(this);
        }
        this.addChild(option6);

        startY += verGap;

        String text7 = TextTable.getText(20, 6);
        // The seventh option sits alone in the left column of the fourth row.
        Widget option7 = new Widget(panelBound.x + leftx, panelBound.y + startY, optionWidth, optionHeight);
        option7.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        option7.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 227, 66, 0, 0xff);
        option7.addImage(GlobalImageMenu.mainMenuImages[17], 251, 0, 22, 67, 0, 0xff);
        option7.addText(text7, 136, 37, 48, currentIndex == 7 ? 0xffffff : 0x5ED8DD, 28);
        option7.setId(option7Id);
        option7.setPressScale(1, 1.1f);
        if (currentIndex != 7) {
            option7.setListener(this);
        }
        this.addChild(option7);


    }

    @Override
    public void release() {
        // Dropping the listener first means no result reaches it after the page is released.
        this.listener = null;
        super.release();
    }

    public void setSelection(int i) {
        this.selection = i;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Alias for setListener.
     */
    public void setResultListener(ResultListener listener) {
        setListener(listener);
    }

    @Override
    public int handleBack() {
        // A -1 from the parent means it did not handle back; the page then releases itself and
        // returns 0 instead.
        int ret = super.handleBack();
        if (ret == -1) {
            release();
            ret = 0;
        }
        return ret;
    }

    @Override
    public void onButtonClick(Widget widget) {
        switch (widget.getId()) {
            case closeButtonId: {
                // Closing only releases the page; the stored selection is left untouched and no
                // result is reported.
                release();
                break;
            }
            case option1Id:
            case option2Id:
            case option3Id:
            case option4Id:
            case option5Id:
            case option6Id:
            case option7Id: {
                // i stays 0 only for an id outside the case list, which this branch cannot
                // receive.
                int i = 0;
                if (widget.getId() == option1Id) {
                    i = 1;
                } else if (widget.getId() == option2Id) {
                    i = 2;
                } else if (widget.getId() == option3Id) {
                    i = 3;
                } else if (widget.getId() == option4Id) {
                    i = 4;
                } else if (widget.getId() == option5Id) {
                    i = 5;
                } else if (widget.getId() == option6Id) {
                    i = 6;
                } else if (widget.getId() == option7Id) {
                    i = 7;
                }
                // The selection is stored before the listener runs, so onResult can read the new
                // value from ChoiceStore; the page is not released here.
                ChoiceStore.getInstance().setSelection(i);
                if (listener != null) {
                    listener.onResult(this, 1);
                }
                break;
            }
        }
    }

}
