/*
 * Shows the result of merging a drawn card into a card that is already owned. The two card images
 * slide together and are replaced by a result card, then an info panel and an exp gauge appear
 * while the shown exp counts up to the stored value. setCards must run first: it picks leftRecord,
 * sourceRecord and destRecord, and it adds the frame and image children that update() later moves
 * and releases by id. update() runs a fixed timeline on the layer's tick and calls tickExp on
 * every update. tickExp does nothing until startExpCounter has created the counter at tick 70.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.engine.play.model.data.GameData;
import com.app.game.ui.shop.card.CardImage;
import com.app.game.data.store.card.CardRecord;
import com.app.game.data.store.card.CardStore;
import com.app.game.data.store.card.ExpCounter;
import com.game.menu.image.GlobalImageMenu;
import com.app.game.res.SoundId;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundManager;
import com.app.sprite.Bounds;
import com.app.util.HitTest;
import com.core.ui.Layer;
import com.app.util.Log2;
import com.core.ui.widget.ImagePanel;
import com.evvolia.bloodyisland.page.pages.GaugeBar;

public class ExpResultPage extends Layer implements GachaChoiceListener {
    private final int codeOne = 1;
    private final int codeTwo = 2;
    private final int codeThree = 3;
    private final int codeFour = 4;
    private final int codeFive = 5;
    private final int codeSix = 6;
    private final int codeSeven = 7;
    private final int codeEight = 4;
    /**
     * The card store's record for the merge result. Its exp is the count-up target, and its grade
     * is what the result card shows once counting starts.
     */
    private CardRecord destRecord;
    private CardRecord sourceRecord;
    /**
     * The card whose exp the count starts from and whose image the result card shows first.
     */
    private CardRecord leftRecord;
    private GachaChoiceListener listener;
    private ExpCounter expCounter;
    /**
     * Shared by startExpCounter, which sets these three values, and tickExp, which steps
     * currentExp towards targetExp.
     */
    private int currentExp;
    private int targetExp;
    private int expStep;
    /**
     * Set when checkLimit fails. It decides whether the info panel shows a before-and-after exp
     * view with both cards or only the cost text.
     */
    private boolean swapped;

    /**
     * Only sets the bounds; setCards creates the children.
     */
    public ExpResultPage(int x, int y, int width, int height) {
        super.setRect(x, y, width, height);
    }

    @Override
    public void release() {
        if (this.destRecord != null) {
            this.destRecord = null;
        }
        if (this.sourceRecord != null) {
            this.sourceRecord = null;
        }
        if (this.leftRecord != null) {
            this.leftRecord = null;
        }
        this.listener = null;
        // The counter is not a child, so it is released here before super.release.
        if (this.expCounter != null) {
            this.expCounter.release();
            this.expCounter = null;
        }
        super.release();
    }

    /**
     * When checkLimit fails, the higher-grade card becomes leftRecord, or the higher-level card at
     * equal grade, and the other becomes sourceRecord. A full tie makes card1 the source.
     * destRecord is then the store's record for the source's id. Otherwise leftRecord is card1,
     * sourceRecord is not set, and destRecord is the store's record for card1.
     */
    public void setCards(CardRecord card1, CardRecord card2) {
        CardStore resources = GameData.getInstance().getCardStore();
        this.swapped = !resources.checkLimit(card1.getCardId(), 104, 40);
        boolean swapFlag = false;
        if (this.swapped) {
            if (card1.getGrade() > card2.getGrade() || (card1.getGrade() == card2.getGrade() && card1.getLevel() > card2.getLevel())) {
                this.leftRecord = card1;
                this.sourceRecord = card2;
                swapFlag = true;
            } else {
                this.sourceRecord = card1;
                this.leftRecord = card2;
                swapFlag = false;
            }
        } else {
            this.leftRecord = card1;
        }
        if (swapFlag) {
            this.destRecord = resources.findCard(card2.getCardId());
        } else {
            this.destRecord = resources.findCard(card1.getCardId());
        }
        // Each child is created only when its id is absent, so a second setCards call keeps the
        // images of the first pair. Ids 3 and 1 are the left frame and card1's image, at x 247 and
        // 286; ids 4 and 2 are the right pair, at 747 and 786. Each image is inset 39 px from its
        // frame.
        if (findChild(3) == null) {
            ImagePanel frame = new ImagePanel(247, 137, 236, 310);
            frame.setImage(GlobalImageMenu.gachaEventCardBackImages[1], 0, 255);
            addChild(frame);
            frame.setId(3);
        }
        if (findChild(1) == null) {
            CardImage actionComp = new CardImage(286, 174, 159.0f, 236.0f);
            actionComp.setCard(card1.getType(), card1.getCardId(), card1.getGrade(), card1.getLevel());
            actionComp.setId(1);
            addChild(actionComp);
        }
        if (findChild(4) == null) {
            ImagePanel frame = new ImagePanel(747, 137, 236, 310);
            frame.setImage(GlobalImageMenu.gachaEventCardBackImages[1], 0, 255);
            addChild(frame);
            frame.setId(4);
        }
        if (findChild(2) == null) {
            CardImage actionComp = new CardImage(786, 174, 159.0f, 236.0f);
            actionComp.setCard(card2.getType(), card2.getCardId(), card2.getGrade(), card2.getLevel());
            actionComp.setId(2);
            addChild(actionComp);
        }
    }

    /**
     * GachaPage passes itself here, so onChoice reaches GachaPage.onChoice.
     */
    public void setListener(GachaChoiceListener l) {
        this.listener = l;
    }

    // Timeline: the two cards slide together, are removed, then the result panel and exp gauge appear.
    @Override
    public synchronized int update() {
        // Tick 20 starts the slide and adds the result card as id 5 at x 497, where the slide
        // ends. Tick 50 releases the four slid children. Tick 70 plays the sound and builds the
        // panel, gauge and counter.
        if (getTick() == 20) {
            animateSlideIn();
            addResultBar();
        } else if (getTick() == 50) {
            removeCards();
        } else if (getTick() == 70) {
            SoundManager.getInstance().play(SoundId.GACHA_SUCCESS);
            addInfoPanel();
            startExpCounter();
        }
        tickExp();
        return super.update();
    }

    /**
     * In each startMove call, the last four arguments repeat the child's creation position and
     * then an end position. Both frames end at x 497, the result card's x, and both images end at
     * 536.
     */
    private void animateSlideIn() {
        if (findChild(3) != null) {
            ((ImagePanel) findChild(3)).startMove(0, 20, 2, 0, 0, 247, 137, 497, 137);
        }
        if (findChild(1) != null) {
            ((CardImage) findChild(1)).startMove(0, 20, 2, 0, 0, 286, 174, 536, 174);
        }
        if (findChild(4) != null) {
            ((ImagePanel) findChild(4)).startMove(0, 20, 2, 0, 0, 747, 137, 497, 137);
        }
        if (findChild(2) != null) {
            ((CardImage) findChild(2)).startMove(0, 20, 2, 0, 0, 786, 174, 536, 174);
        }
    }

    /**
     * Each child is looked up again and released only if it is present, so a missing id is
     * skipped.
     */
    private void removeCards() {
        if (findChild(3) != null) {
            findChild(3).release();
        }
        if (findChild(1) != null) {
            findChild(1).release();
        }
        if (findChild(4) != null) {
            findChild(4).release();
        }
        if (findChild(2) != null) {
            findChild(2).release();
        }
    }

    /**
     * The result card first shows leftRecord's grade and level. tickExp later switches it to
     * destRecord's grade and the counted level.
     */
    private void addResultBar() {
        GachaEventCard result = new GachaEventCard(497, 137, 236, 310, 4);
        result.setBounds(this.leftRecord.getType(), this.leftRecord.getCardId(), this.leftRecord.getGrade(), this.leftRecord.getLevel());
        result.setId(5);
        addChild(result);
    }

    private void addInfoPanel() {
        Bounds display = getBounds();
        // The panel covers the whole layer and gets id 6. Its button reports back through
        // onChoice.
        GachaSelectPanel dialog = new GachaSelectPanel(display.x, display.y, display.width, display.height, 4);
        if (this.swapped) {
            // The info shows leftRecord's id, grade and level as the state before the merge, and
            // destRecord's grade and level as the state after.
            dialog.showExpInfo();
            dialog.setExpInfo(this.leftRecord.getCardId(), this.leftRecord.getGrade(), this.leftRecord.getLevel(),
                    this.destRecord.getGrade(), this.destRecord.getLevel());
        }
        dialog.setButtonPos(490, 628);
        dialog.setId(6);
        dialog.setListener((GachaChoiceListener) this);
        addChild(dialog);

        ImagePanel panel = new ImagePanel(72, 187, 275, 214);
        panel.setImage(GlobalImageMenu.gachaEventSelectImages[0], 0, 255);

        if (this.swapped) {
            // leftRecord is drawn at the left and sourceRecord at the right, with a charge image
            // between them.
            CardImage leftImage = new CardImage(20, 35, 92, 136);
            leftImage.setCard(this.leftRecord.getType(), this.leftRecord.getCardId(), this.leftRecord.getGrade(), this.leftRecord.getLevel());
            panel.addContent(leftImage);
            panel.addImage(GlobalImageMenu.chargeImages[15], 137, 103, 32, 33, 48, 255);
            CardImage rightImage = new CardImage(162, 35, 92, 136);
            rightImage.setCard(this.sourceRecord.getType(), this.sourceRecord.getCardId(), this.sourceRecord.getGrade(), this.sourceRecord.getLevel());
            panel.addContent(rightImage);
            panel.addImage(GlobalImageMenu.upgradeImages[1], 375, 107, 68, 48, 48, 255);
        } else {
            // If the cards were not swapped, the panel shows text template 12,3 filled with 1000
            // instead of the two cards.
            String costText = String.format(TextTable.get(12, 3), 1000);
            panel.addText(costText, -10, 0, 235, 214, 48, 6215901, 25);
        }

        panel.setOffset(4, -323, 102);
        addChild(panel);
    }

    private void startExpCounter() {
        this.currentExp = this.leftRecord.getExp();
        this.targetExp = this.destRecord.getExp();
        // The step is taken from a twentieth of the gap, with 20 as the other argument to
        // HitTest.max. For example, start 0 and target 1000 give 1000 / 20 = 50 as the first
        // argument. The clamp in tickExp keeps currentExp from passing targetExp whatever the step
        // is.
        this.expStep = HitTest.max((this.targetExp - this.currentExp) / 20, 20);
        Log2.print("@@@", "iDestExp = " + this.targetExp + ", iDrawExp = " + this.currentExp + ", iExpUnit = " + this.expStep);
        // The counter starts at 0 and is fed the running exp through setExp in tickExp.
        this.expCounter = new ExpCounter(0);
        // The gauge gets id 7 so that tickExp can find it.
        GaugeBar gauge = new GaugeBar(472, 457, 286, 46);
        addChild(gauge);
        gauge.setId(7);
    }

    // Moves the shown exp one step towards the target and refreshes the card and gauge.
    private void tickExp() {
        // This runs only after startExpCounter has run, and it stops once currentExp reaches
        // targetExp. If the target is not above the starting exp, nothing moves.
        if (this.expCounter != null && this.currentExp < this.targetExp) {
            this.currentExp += this.expStep;
            // Example: start 100, target 130, step 20 gives 120, then 140, which is clamped to
            // 130, and the counting stops.
            if (this.currentExp > this.targetExp) {
                this.currentExp = this.targetExp;
            }
            this.expCounter.setExp(this.currentExp);
            int drawExp = this.expCounter.getDrawExp();
            int iMaxExp = this.expCounter.getMaxExp();
            int iExpRate = this.expCounter.getExpRate();
            // The gauge level comes from the counter's draw exp. The card level below is computed
            // straight from currentExp.
            int _lv = ExpCounter.getLevel(drawExp);
            GachaEventCard result = (GachaEventCard) findChild(5);
            if (result != null) {
                // The card shows the merged grade and the level of the exp counted so far.
                result.setBounds(this.destRecord.getType(), this.destRecord.getCardId(), this.destRecord.getGrade(), ExpCounter.getLevel(this.currentExp));
                result.refresh();
            }
            GaugeBar gauge = (GaugeBar) findChild(7);
            if (gauge != null) {
                gauge.setValue(iExpRate, _lv);
            }
        }
    }

    /**
     * Every button is forwarded as choice 3, whatever buttonType was pressed. GachaPage handles 3
     * by releasing itself, and that closes this page with it.
     */
    @Override
    public void onChoice(int buttonType) {
        if (this.listener != null) {
            this.listener.onChoice(3);
        }
    }
}
