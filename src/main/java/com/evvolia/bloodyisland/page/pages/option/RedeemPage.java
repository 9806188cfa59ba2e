/*
 * Builds the coupon redeem page: a white input box that opens the text input dialog, a paste
 * button that fills the code from the clipboard, and a submit button that sends the code to
 * ServerApi.checkCoupon. The code field is shared state written by ClipboardPasteTask and
 * RedeemTextCallback, and each of them calls refreshText to redraw it. Once the server answers,
 * RedeemResultCallback reads pageHandler and the selection index.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.sprite.Bounds;
import com.app.util.Backdrop;
import com.app.util.widget.Panel;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.Widget;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

public class RedeemPage extends Panel implements ButtonListener {

    private final int backId = 1;
    private final int closeButtonId = 2;
    /**
     * queryButtonId is set on okBtn and starts the coupon check; pasteButtonId is set on queryBtn
     * and pastes from the clipboard.
     */
    private final int queryButtonId = 4;
    private final int inputButtonId = 5;
    private final int pasteButtonId = 6;
    private final int infoButtonId = 7;
    private final int helpButtonId = 8;
    private final int labelId = 16;

    /**
     * Entered coupon code; null until typed or pasted, and never longer than 16 characters when
     * pasted.
     */
    String code;
    PageHandler pageHandler;
    Activity activity;
    private VerifyCallback verifyListener;
    private int selection;
    /**
     * Handle of the code text in the input box; 0 means none has been added yet.
     */
    private int textHandle;

    public RedeemPage(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        this.pageHandler = PageHandler.getInstance();
        this.activity = pageHandler.getActivity();

        Backdrop backdrop = new Backdrop(0, 0, width, height, 200);
        backdrop.setStyle(1);
        this.addChild(backdrop);

        int panelHeight = 641;

        int panelWidth = 691;

        Bounds panelBound = new Bounds();
        int panelX = (width - panelWidth) / 2;
        int panelY = 102;
        panelBound.set(panelX, panelY, panelWidth, panelHeight);

        FramePanel panel = new FramePanel(panelBound.x, panelBound.y, panelBound.width, panelBound.height);
        this.addChild(panel);

        panel.addTitleButton(closeButtonId, this);

        int mx = 22;
        int my = 79 + 15;
        int mwidth = panelWidth - (22 + 23);
        int mheight = 413;
        panel.addTiledArea(mx, my, mwidth, mheight);

        int labelX = 20;
        int labelY = 30;
        Widget description = new Widget(panelBound.x + mx + labelX, panelBound.y + labelY, mwidth, mheight);
        description.addWrappedText(TextTable.getText(20, 19), 0, 0, mwidth, 313, 0, 10997445, 40);
        this.addChild(description);
        description.setId(helpButtonId);

        int inputx = 50;
        int inputy = 70;
        // Inset 50 on each side of the 646-wide area, giving 546.
        int inputwidth = mwidth - 100;
        int inputheight = 80;

        Widget input = new Widget(panelBound.x + mx + inputx, panelBound.y + my + inputy, inputwidth, inputheight);
        input.setFill(0xffffff, 255, 1);
        this.addChild(input);
        input.setId(inputButtonId);
        input.setListener(this);

        // Right-aligned 50 inside the area at 22 + 646 - 161 - 50 = 457, and placed 20 below the
        // box at 94 + 70 + 80 + 20 = 264.
        int querybtnx = mx + mwidth - 161 - 50;
        int querybtny = my + inputy + inputheight + 20;
        Widget queryBtn = new Widget(panelBound.x + querybtnx, panelBound.y + querybtny, 161, 61);
        queryBtn.addImage(GlobalImageMenu.mainMenuImages[15], 0, 1, 24, 67, 0, 0xff);
        queryBtn.addImage(GlobalImageMenu.mainMenuImages[16], 24, 1, 115, 66, 0, 0xff);
        queryBtn.addImage(GlobalImageMenu.mainMenuImages[17], 139, 0, 22, 67, 0, 0xff);
        queryBtn.addText(TextTable.getText(20, 29), 80, 35, 48, 0x5ED8DD, 28);
        queryBtn.setId(pasteButtonId);
        queryBtn.setPressScale(1, 1.1f);
        queryBtn.setListener(this);
        this.addChild(queryBtn);

        // (691 - 249) / 2 = 221 centres the button; its top is 641 - 91 - 25 = 525, leaving 25
        // below it.
        Widget okBtn = new Widget(panelBound.x + 221, panelBound.y + panelBound.height - 91 - 25, 249, 91);
        okBtn.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xFF);
        okBtn.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff);
        okBtn.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 121, 91, 0, 0xFF);
        okBtn.addText(TextTable.getText(20, 30), 124, 45, 48, 0xffffff, 30);
        this.addChild(okBtn);
        okBtn.setId(queryButtonId);

        okBtn.setListener(this);
        okBtn.setPressScale(1, 1.1f);

        Widget btn2 = new Widget(panelBound.x + mx + labelX, panelBound.y + my + 280, mwidth, mheight);
        btn2.addWrappedText(TextTable.getText(20, 20), 0, 0, mwidth, 313, 0, 10997445, 25);
        btn2.addWrappedText(TextTable.getText(20, 21), 0, 40, mwidth, 313, 0, 10997445, 25);
        btn2.addWrappedText(TextTable.getText(20, 22), 0, 80, mwidth, 313, 0, 10997445, 25);
        this.addChild(btn2);
        btn2.setId(infoButtonId);

    }

    @Override
    public void release() {
        // Nulling pageHandler stops a late RedeemResultCallback from opening its message page.
        this.pageHandler = null;
        this.activity = null;
        this.verifyListener = null;
        super.release();
    }

    public void setSelection(int i) {
        this.selection = i;
    }

    public int getSelectionIndex() {
        // One-based form of selection, passed as the first argument to openPageWithData in
        // RedeemResultCallback.
        return this.selection + 1;
    }

    @Override
    public int handleBack() {
        // When the parent returns -1, the page releases itself and reports 0.
        int ret = super.handleBack();
        if (ret == -1) {
            release();
            ret = 0;
        }
        return ret;
    }

    final void refreshText() {
        Widget board = (Widget) findChild(inputButtonId);
        if (board != null) {
            // Removes the previous code text before adding the new one, so repeated pastes or
            // edits do not stack text in the box.
            if (textHandle != 0) {
                board.removeText(textHandle);
            }
            this.textHandle = board.addText(code, 10, 20, 0, 0, 40);
        }
    }

    @Override
    public void onButtonClick(Widget widget) {
        switch (widget.getId()) {
            case closeButtonId: {
                release();
                break;
            }
            case pasteButtonId: {
                // Clipboard access is posted to the main looper, where ClipboardPasteTask runs.
                new Handler(Looper.getMainLooper()).postDelayed(new ClipboardPasteTask(this), 0);
                break;
            }
            case inputButtonId: {
                // The current code prefills the dialog; RedeemTextCallback stores whatever text
                // the dialog returns, including after a cancel.
                InputDialog.show(activity, TextTable.getText(20, 28), "#ffffff", code,
                        new RedeemTextCallback(this));
                break;
            }
            case queryButtonId: {
                // Nothing is sent for a null or empty code.
                if (code != null && code.length() > 0) {
                    ServerApi.checkCoupon(code, new RedeemResultCallback(this));
                }
                break;
            }
        }
    }
}
