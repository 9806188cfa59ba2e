/*
 * Runs the gacha reveal for four kinds of gachaType: 1 draws a card, 2 draws a character reward, 3
 * shows a weapon, and 4 pays ranking rewards. set() picks the prize from local tables, adds the
 * background children and then either starts the animation (type 3) or sends a request. The
 * request's network result calls setPhase(1), and update() then reveals the prize and adds the
 * buttons. onChoice, the window callbacks and onNetworkResult carry the follow-up steps: keeping,
 * discarding or merging a card, charging for a weapon, or confirming rewards. Child ids are the
 * shared handles: 1 to 4 for the background, 6 for the button panel, 7 and up for prizes, and 15
 * for the merge page.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.b.d.Releasable;
import com.game.logic.charge.ChargeIndex;
import com.app.game.data.store.RankingNames;
import com.engine.play.model.data.GameData;
import com.app.game.data.store.card.CardRecord;
import com.app.game.data.store.card.CharGachaTable;
import com.app.game.data.store.card.GachaTable;
import com.app.game.data.store.card.RewardItem;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.data.user.weapon.WeaponData;
import com.engine.game.resource.ChargeIcon;
import com.game.menu.image.GlobalImageMenu;
import com.app.game.res.SoundId;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundManager;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.HitTest;
import com.app.game.ui.WeaponModel;
import com.core.ui.ChildListener;
import com.app.util.DimLayer;
import com.app.util.Log2;
import com.core.ui.MessageBox;
import com.core.ui.MessageBoxListener;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.app.util.TimedMessage;
import com.core.ui.widget.ImagePanel;
import com.app.sprite.TextLabel;
import com.app.play.model.user.card.CardDeck;
import com.evvolia.bloodyisland.action.CardDiscardAction;
import com.evvolia.bloodyisland.net.action.ChargeRequest;
import com.evvolia.bloodyisland.net.action.GachaRequest;
import com.evvolia.bloodyisland.net.action.RankingRewardRequest;
import com.evvolia.bloodyisland.net.action.RewardRequest;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.bloodyisland.page.pages.ranking.RankingRewards;
import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;

public class GachaPage extends Entity implements NetworkListener, ChildListener, MessageBoxListener, GachaChoiceListener, PopupWindowListener, DialogCallback {
    private final String tag = "GachaEvent";
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int typeFour = 4;
    private final int typeSix = 6;
    private final int typeSeven = 7;
    private final int typeTwelve = 12;
    private final int typeThirteen = 13;
    private final int typeFourteen = 14;
    private final int typeFifteen = 15;
    private final int kindOne = 1;
    private final int kindThree = 3;
    private final int kindFour = 4;
    private PageHandler ui;
    /**
     * Stored zero-based. getIndex adds 1, and every PageHandler call in this class is given that
     * value.
     */
    private int index;
    /**
     * Set when a gacha request is sent and cleared only by a failed result. onChildFinished
     * therefore resends only when no request has been sent yet or the last one failed.
     */
    private boolean requesting;
    private int gachaType;
    private int rankingType;
    private int rankingCount;
    private RewardItem[] rankingPlayers;
    private long rankingScoreTop;
    private long rankingScoreMine;
    private GachaCallback resultListener;
    private GachaSelectListener completeListener;
    /**
     * Phase and the two counters drive update(). setPhase resets stepCounter but leaves
     * frameCounter unchanged.
     */
    private int stepCounter;
    private int frameCounter;
    private int phase;
    /**
     * A copy of the store's record for the drawn card's id, made only when that id is already
     * owned. null means the drawn card is new, and addButtons and onChoice branch on this.
     */
    private CardRecord normalRecord;
    private CardRecord gachaItem;
    private RewardItem charItem;
    private WeaponData monsterItem;

    public GachaPage(int x, int y, int width, int height) {
        super.setRect(x, y, width, height);
    }

    public void set(int type, int index, int choiceType) {
        Bounds display = getBounds();
        this.ui = PageHandler.getInstance();
        this.gachaType = type;
        Log2.print("@@@", "set() : iGachaType = " + this.gachaType);
        GameData cache = GameData.getInstance();
        if (this.gachaType == 1) {
            if (choiceType == 1) {
                Log2.print("@@@", "getNormalGachaCount = " + cache.getNormalGachaCount());
                // The draw uses the count from before it is incremented, so the first normal draw
                // passes 0 to pickNormal.
                this.gachaItem = GachaTable.pickNormal(cache.getNormalGachaCount());
                cache.addNormalGachaCount(1);
            } else {
                Log2.print("@@@", "getPremiumGachaCount = " + cache.getPremiumGachaCount());
                this.gachaItem = GachaTable.pickPremium(cache.getPremiumGachaCount());
                cache.addPremiumGachaCount(1);
            }
            // The owned card is copied rather than kept, and release() releases only that copy.
            CardRecord specialtyRecord = cache.getCardStore().findCard(this.gachaItem.getCardId());
            if (specialtyRecord != null) {
                this.normalRecord = new CardRecord();
                this.normalRecord.copyFrom(specialtyRecord);
            }
        } else if (this.gachaType == 2) {
            this.charItem = CharGachaTable.pick(cache.getCharGachaCount());
            cache.addCharGachaCount(1);
        } else if (this.gachaType == 3) {
            // This uses the index parameter, not the index field.
            this.monsterItem = cache.getWeaponHandler().getWeaponById(index);
        } else if (this.gachaType == 4) {
            this.rankingType = choiceType;
            GameData cache2 = GameData.getInstance();
            // rankingType 2 reads the survival rank and total; any other value reads the PvP rank
            // and total. The rank becomes rankingScoreTop and the total becomes rankingScoreMine.
            if (this.rankingType == 2) {
                Log2.print("@@@", "[ RankingDefine.RANKING_SURVIVAL ] ");
                this.rankingCount = RankingRewards.getRewardCount();
                this.rankingPlayers = new RewardItem[this.rankingCount];
                RankingRewards.fillRewards(cache2.getSurvivalRank(), cache2.getSurvivalRankTotal(), this.rankingCount, this.rankingPlayers);
                this.rankingScoreTop = cache2.getSurvivalRank();
                this.rankingScoreMine = cache2.getSurvivalRankTotal();
            } else {
                Log2.print("@@@", "[ RankingDefine.RANKING_PVP ] ");
                this.rankingCount = RankingRewards.getRewardCount();
                this.rankingPlayers = new RewardItem[this.rankingCount];
                RankingRewards.fillRewards(cache2.getPvpRank(), cache2.getPvpRankTotal(), this.rankingCount, this.rankingPlayers);
                this.rankingScoreTop = cache2.getPvpRank();
                this.rankingScoreMine = cache2.getPvpRankTotal();
            }
        }

        // Ids 1, 3 and 4 are fixed here. The button panel (6) and the prize children (7 and up)
        // are added later by update().
        DimLayer dimmer = new DimLayer(0, 0, display.width, display.height, 220);
        dimmer.setId(1);
        addChild(dimmer);

        GachaEffectBottom effect = new GachaEffectBottom(display.x, display.y, display.width, display.height, 4);
        effect.setId(3);
        addChild(effect);

        GachaEventMain main = new GachaEventMain(display.x, display.y, display.width, display.height, 4);
        main.setId(4);
        addChild(main);

        SoundManager.getInstance().play(SoundId.GACHA_START);

        // A weapon reveal needs no server call and animates at once. The other types wait for
        // onNetworkResult to call setPhase(1).
        if (this.gachaType == 3) {
            setPhase(1);
        } else {
            sendGachaRequest();
        }
    }

    @Override
    public void release() {
        Log2.print("TEST", "Release()");
        this.ui = null;
        if (this.normalRecord != null) {
            this.normalRecord.release();
            this.normalRecord = null;
        }
        if (this.gachaItem != null) {
            this.gachaItem.release();
            this.gachaItem = null;
        }
        if (this.charItem != null) {
            this.charItem.release();
            this.charItem = null;
        }
        // Only the reference to the weapon is dropped; it is not released.
        if (this.monsterItem != null) {
            this.monsterItem = null;
        }
        if (this.rankingPlayers != null) {
            // Each slot is released, so every entry filled by fillRewards is expected to be
            // non-null here.
            for (int i = 0; i < this.rankingPlayers.length; i++) {
                this.rankingPlayers[i].release();
                this.rankingPlayers[i] = null;
            }
            this.rankingPlayers = null;
        }
        super.release();
    }

    public void setIndex(int idx) {
        this.index = idx;
    }

    /**
     * Returns the stored index plus one, so an index of 0 is passed on as 1.
     */
    public int getIndex() {
        return this.index + 1;
    }

    public void setResultListener(GachaCallback l) {
        this.resultListener = l;
    }

    public void setCompleteListener(GachaSelectListener l) {
        this.completeListener = l;
    }

    public void addResultItems() {
        Bounds display = getBounds();
        // Types 1 and 2 put one card as id 7 at x 497. Type 1 builds the card from the drawn
        // record, and type 2 from the reward item.
        if (this.gachaType == 1 || this.gachaType == 2) {
            GachaEventCard card = null;
            if (this.gachaType == 1) {
                card = new GachaEventCard(497, 137, 236, 310, 4);
                card.setBounds(this.gachaItem.getType(), this.gachaItem.getCardId(), this.gachaItem.getGrade(), this.gachaItem.getLevel());
            } else if (this.gachaType == 2) {
                card = new GachaEventCard(497, 137, 236, 310, 4, this.charItem);
            }
            if (card != null) {
                card.setId(7);
                addChild(card);
            }
        } else if (this.gachaType == 3) {
            // The weapon model is centred horizontally and lifted 100 px above the vertical
            // centre.
            WeaponModel monsterDisplay = new WeaponModel(this.monsterItem.getWeaponId(), (display.width - 613) / 2, (display.height - 262) / 2 - 100, 613, 262);
            addChild(monsterDisplay);
            monsterDisplay.setZOffset(500.0f);
            monsterDisplay.play();

            ImagePanel namePanel = new ImagePanel((display.width - 439) / 2, -20, 439, 265);
            namePanel.setImage(GlobalImageMenu.gunWindowImages[34], 0, 255);
            addChild(namePanel);

            ImagePanel separator = new ImagePanel((display.width - 982) / 2, 107, 982, 11);
            separator.setImage(GlobalImageMenu.mainMenuImages[48], 0, 51);
            addChild(separator);
        } else if (this.gachaType == 4) {
            GachaEventCard[] rankCards = new GachaEventCard[this.rankingCount];
            // Spreads the cards evenly over the 1280 px wide screen.
            int gap = (1280 - this.rankingCount * 236) / (this.rankingCount + 1);
            for (int i = 0; i < this.rankingCount; i++) {
                int positionX = (i + 1) * gap + i * 236;
                rankCards[i] = new GachaEventCard(positionX, 137, 236, 310, 4, this.rankingPlayers[i]);
                rankCards[i].setId(i + 7);
                addChild(rankCards[i]);
            }
        }
    }

    public void addButtons() {
        Bounds display = getBounds();
        // The findChild checks keep repeated calls from adding a second effect or panel. Ranking
        // rewards get no effect background.
        if (this.gachaType != 4 && findChild(2) == null) {
            GachaEventEffect effectBg = new GachaEventEffect(display.x, display.y, display.width, display.height, 4);
            effectBg.setId(2);
            addChild(effectBg);
        }

        if (findChild(6) == null) {
            GachaSelectPanel choicePanel = new GachaSelectPanel(display.x, display.y, display.width, display.height, 4);
            if (this.gachaType == 1) {
                choicePanel.drawResultPanel(22, 397, this.gachaItem.getCardId(), this.gachaItem.getGrade(), this.gachaItem.getLevel());
            } else if (this.gachaType == 3) {
                choicePanel.drawItemPanel(this.monsterItem.getWeaponId());
            }

            // The cash row is the grade minus 100, so grade 103 reads row 3. A duplicate card
            // falls to the next branch and gets a single button at x 493 instead.
            if (this.gachaType == 1 && this.normalRecord == null) {
                // A new card is kept (choice 1) or discarded for the cash of its grade (choice 2).
                int row = this.gachaItem.getGrade() - 100;
                choicePanel.drawChoicePanel(593, 628, ChargeData.getCashRewards().getUnit(row), ChargeData.getCashRewards().getValue(row));
            } else if (this.gachaType == 1) {
                choicePanel.setButtonPos(493, 628);
            } else if (this.gachaType == 2 || this.gachaType == 4) {
                choicePanel.setButtonPos(490, 628);
            } else if (this.gachaType == 3) {
                // A weapon's choice panel shows the first cost type and amount of its charge box.
                // onWindowReady reads the same two values for the confirm text.
                int chargeIndex = ChargeIndex.get(this.monsterItem.getWeaponId());
                choicePanel.drawChoicePanel(593, 628, ChargeData.getBox(chargeIndex).getCostType(0), ChargeData.getBox(chargeIndex).getCostAmount(0));
            }

            choicePanel.setId(6);
            choicePanel.setListener((GachaChoiceListener) this);
            addChild(choicePanel);
        }
    }

    private void addRankingInfo() {
        Bounds display = getBounds();
        if (this.gachaType == 4) {
            long scoreTop = this.rankingScoreTop;
            long scoreMine = this.rankingScoreMine;

            ImagePanel scoreDisplay = new ImagePanel(display.x, display.y + 628 - 130 + 20, 490, 100);
            scoreDisplay.addNumber(3, this.rankingScoreTop, GlobalImageMenu.numberLevelImages,
                    GlobalImageMenu.mainMenuImages[22], null, 0, 0xf5, 25, 48, 0x96, 0, 20, 0);
            addChild(scoreDisplay);

            int rankIndex;
            // A rank of 0 is replaced by 99999 for the tier lookup only. The number shown above
            // still uses the field's value.
            if (scoreTop == 0L) {
                scoreTop = 99999L;
            }
            // The division is done in floating point, so rank 25 of 1000 gives 2.5. A total of 0
            // or less counts as 100.
            float ratio = (scoreMine > 0L) ? (scoreTop * 100.0F / scoreMine) : 100.0F;
            rankIndex = RankingRewards.getTier(scoreTop, ratio);

            String rankNameText = null;
            // The tier chooses the text template. Tiers 0 to 2 fill in the ranking name and the
            // tier label. Tiers 3 to 5 add the tier percent. Tiers 6 to 12 use the name and
            // percent only. Tier 13 uses the name and label.
            if (rankIndex < 3) {
                rankNameText = HitTest.replaceArg(TextTable.get(17, 1), 0, RankingNames.get(this.rankingType));
                rankNameText = HitTest.replaceArg(rankNameText, 1, RankingRewards.getTierLabel(rankIndex));
            } else if (rankIndex < 6) {
                rankNameText = TextTable.get(17, 2);
                rankNameText = HitTest.replaceArg(rankNameText, 0, RankingNames.get(this.rankingType));
                rankNameText = HitTest.replaceArg(rankNameText, 1, RankingRewards.getTierLabel(rankIndex));
                rankNameText = HitTest.replaceArg(rankNameText, 2, RankingRewards.getTierPercent(rankIndex));
            } else if (rankIndex < 13) {
                rankNameText = TextTable.get(17, 3);
                rankNameText = HitTest.replaceArg(rankNameText, 0, RankingNames.get(this.rankingType));
                rankNameText = HitTest.replaceArg(rankNameText, 1, RankingRewards.getTierPercent(rankIndex));
            } else if (rankIndex == 13) {
                rankNameText = TextTable.get(17, 4);
                rankNameText = HitTest.replaceArg(rankNameText, 0, RankingNames.get(this.rankingType));
                rankNameText = HitTest.replaceArg(rankNameText, 1, RankingRewards.getTierLabel(rankIndex));
            }

            // The text label is built from a resource index loaded for the text, with a width of
            // 490 and a size of 30.
            int rankNameIdx = this.ui.loadResourceIndex(rankNameText, 490, 30, 30);
            TextLabel rankNameDisplay = new TextLabel(rankNameText, 790, 491 + 7, 490, 100, 17, 0xa7cec5, rankNameIdx);
            addChild(rankNameDisplay);

            // The reward line shows an icon for charge type 2 at size 70 next to the amount for
            // the tier.
            CellList cellList = new CellList(1);
            cellList.add(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(2)], ChargeIcon.width(2, 70), ChargeIcon.height(2, 70));
            String scoreRankText = String.format(TextTable.get(17, 5), RankingRewards.getRewardAmount(rankIndex));
            int scoreRankIdx = this.ui.loadResourceIndex(scoreRankText, 490, 28, 28);
            TextLabel scoreRankDisplay = new TextLabel(scoreRankText, 790, 491 + 47, 490, 100, 17, 0x88def2, scoreRankIdx, cellList);
            addChild(scoreRankDisplay);
        }
    }

    /**
     * stepCounter restarts, so each phase counts its own steps from 0.
     */
    public void setPhase(int step) {
        this.phase = step;
        this.stepCounter = 0;
    }

    // Phase 1 plays the reveal animation, phase 3 shows the buttons once.
    @Override
    public synchronized int update() {
        switch (this.phase) {
            case 1:
                // The post-increment means a step happens every 5 updates. Step 7 adds the prizes
                // after 35 updates, and step 18 moves to phase 3 after 90 updates.
                if (this.frameCounter++ == 4) {
                    this.stepCounter++;
                    if (this.stepCounter == 7) {
                        addResultItems();
                    } else if (this.stepCounter == 18) {
                        setPhase(3);
                    }
                    this.frameCounter = 0;
                }
                break;
            case 3:
                this.stepCounter++;
                // stepCounter keeps rising in phase 3, so the buttons, ranking info and sound are
                // added only on its first update.
                if (this.stepCounter == 1) {
                    addButtons();
                    addRankingInfo();
                    SoundManager.getInstance().play(SoundId.GACHA_REVEAL);
                }
                break;
            default:
                break;
        }
        return super.update();
    }

    @Override
    public int getState() {
        // The state -1 from super.getState is reported as 0; every other value passes through
        // unchanged.
        int ret = super.getState();
        if (ret == -1) {
            ret = 0;
        }
        return ret;
    }

    @Override
    public void onChoice(int buttonType) {
        Log2.print("GachaEvent", "0818 onButtonClick() type = " + buttonType);
        switch (buttonType) {
            case 1:
                Log2.print("GachaEvent", "0818 onButtonClick() - BTNTYPE_CONFIRM");
                // A drawn card that is already owned opens the merge page instead of closing. The
                // result card and the panel are released first so that the merge page can use the
                // centre.
                if (this.gachaType == 1) {
                    if (this.normalRecord != null) {
                        if (findChild(7) != null) {
                            findChild(7).release();
                        }
                        if (findChild(6) != null) {
                            findChild(6).release();
                        }
                        Bounds display = getBounds();
                        ExpResultPage expResult = new ExpResultPage(display.x, display.y, display.width, display.height);
                        // The drawn card is passed as card1 and the copy of the owned card as
                        // card2. The merge page's button comes back here as choice 3.
                        expResult.setCards(this.gachaItem, this.normalRecord);
                        expResult.setListener((GachaChoiceListener) this);
                        addChild(expResult);
                        expResult.setId(15);
                        return;
                    }
                } else if (this.gachaType == 4 || this.gachaType == 2) {
                    if (this.completeListener != null) {
                        this.completeListener.onConfirm(this);
                    }
                    return;
                }
                // Reached by a new type 1 card that is kept and by a type 3 confirm. Both close
                // the page.
                release();
                break;
            case 2:
                // For a card, choice 2 discards it. For the other types it opens window 14, which
                // is filled in onWindowReady and answered in onResult.
                if (this.gachaType == 1) {
                    discardCard();
                    break;
                }
                this.ui.openPageWithListener(getIndex(), 10048, 14, null, this);
                break;
            case 3:
                release();
                break;
            default:
                break;
        }
    }

    private void sendGachaRequest() {
        // Only types 1, 2 and 4 send a request here. Any other type releases the page at once, and
        // that is also what a call from onChildFinished does for type 3.
        if (this.gachaType == 1 || this.gachaType == 2 || this.gachaType == 4) {
            this.requesting = true;
            NetworkManager connection = NetworkManager.getInstance();
            if (this.gachaType == 1) {
                GachaRequest gachaRequest = new GachaRequest();
                gachaRequest.setCard(this.gachaItem);
                connection.send(gachaRequest, this);
            } else if (this.gachaType == 2) {
                RewardRequest rankingRequest = new RewardRequest();
                rankingRequest.setCount(1);
                // A character reward is sent as one item with its id and count. The ranking branch
                // below sends every reward slot filled by set().
                rankingRequest.addItem(this.charItem.getItemId(), this.charItem.getCount());
                connection.send(rankingRequest, this);
            } else if (this.gachaType == 4) {
                RewardRequest rankingRequest = new RewardRequest();
                rankingRequest.setCount(this.rankingCount);
                for (int i = 0; i < this.rankingCount; i++) {
                    rankingRequest.addItem(this.rankingPlayers[i].getItemId(), this.rankingPlayers[i].getCount());
                }
                connection.send(rankingRequest, this);
            }
            ProgressBarManager.getInstance().startProgress();
            return;
        }
        release();
    }

    /** Discards the drawn card, which is new and so the deck's only card with its id. */
    private void discardCard() {
        CardDeck deck = GameData.getInstance().getCards();
        // Only the first deck slot with the drawn card's id is discarded. If no slot matches,
        // nothing is sent and no progress bar is started.
        for (int i = 0; i < deck.getCount(); i++) {
            if (deck.getIdAt(i) == this.gachaItem.getCardId()) {
                CardDiscardAction discard = new CardDiscardAction();
                discard.writeTarget(i);
                NetworkManager.getInstance().send(discard, this);
                ProgressBarManager.getInstance().startProgress();
                return;
            }
        }
    }

    /**
     * This is sent after command 1022 for ranking rewards only. No progress bar is started for it.
     */
    private void sendRankingRequest() {
        if (this.gachaType == 4) {
            NetworkManager connection = NetworkManager.getInstance();
            RankingRewardRequest rankingRequest = new RankingRewardRequest();
            rankingRequest.setType(this.rankingType);
            connection.send(rankingRequest, this);
        }
    }

    @Override
    public void onChildFinished(Entity child) {
        // When child 12 finishes, a gacha request is sent again unless one is already marked as
        // outstanding.
        switch (child.getId()) {
            case 12:
                if (!this.requesting) {
                    sendGachaRequest();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkResult(NetworkResult result) {
        // The progress bar is stopped first, for every result including null.
        ProgressBarManager.getInstance().stopProgress();
        if (result != null) {
            if (result.isSuccess()) {
                switch (result.getCommand()) {
                    // This shows a timed message with text 6,14, refreshes pages 4 and 2 and the
                    // menu, and plays the success sound.
                    case 1007:
                        this.ui.openPageWithData(getIndex(), 10044,
                                new TimedMessage(TextTable.get(6, 14), 2000L, true, this));
                        if (this.ui != null) {
                            this.ui.refreshPage(4);
                            this.ui.refreshPage(2);
                            this.ui.refreshMenu();
                        }
                        SoundManager.getInstance().play(SoundId.GACHA_SUCCESS);
                        break;
                    // This refreshes the inventory, tells the result listener that the gacha has
                    // started, and begins the reveal animation.
                    case 1014:
                        this.ui.refreshInventory();
                        if (this.resultListener != null) {
                            this.resultListener.onGachaStarted(this);
                        }
                        setPhase(1);
                        break;
                    // For ranking rewards, this success chains a second request through
                    // sendRankingRequest before any animation. Every other type starts the reveal
                    // directly.
                    case 1022:
                        if (this.ui != null) {
                            this.ui.refreshPage(4);
                            this.ui.refreshPage(3);
                        }
                        if (this.gachaType == 4) {
                            sendRankingRequest();
                        } else {
                            setPhase(1);
                        }
                        break;
                    case 1034:
                        setPhase(1);
                        break;
                    // This refreshes page 4 and closes the gacha page.
                    case 1013:
                        this.ui.refreshPage(4);
                        release();
                        break;
                }
            } else {
                // Clearing the flag lets a later finish of child 12 resend the gacha request. An
                // error message is shown only for a non-zero code.
                this.requesting = false;
                if (result.getErrorCode() != 0) {
                    this.ui.showErrorMessage(getIndex(), result.getErrorMessage(), result.getErrorCode());
                }
            }
            // The result is released after both branches.
            result.release();
        }
    }

    @Override
    public void onWindowReady(Entity attachedView, int windowId, Releasable releasable) {
        if (attachedView != null) {
            switch (windowId) {
                case 14:
                    // The weapon's charge box supplies the cost type and amount. Cost type 2 gets
                    // a 60 px icon, and any other type gets 40 px.
                    int targetRarity = ChargeIndex.get(this.monsterItem.getWeaponId());
                    int rarity = ChargeData.getBox(targetRarity).getCostType(0);
                    int baseChargeCount = ChargeData.getBox(targetRarity).getCostAmount(0);
                    int iconSize = 40;
                    if (rarity == 2) {
                        iconSize = 60;
                    }
                    CellList cellList = new CellList(1);
                    cellList.add(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(rarity)],
                            ChargeIcon.width(rarity, iconSize), ChargeIcon.height(rarity, iconSize));

                    // The amount is shown with comma grouping in template 6,30. The window's
                    // listener is set so that its answer comes back through onResult.
                    String msg = String.format(TextTable.get(6, 30), MiscUtil.formatWithCommas(baseChargeCount));
                    ((OkCancelWindow) attachedView).addText(msg, 48, 6215899, 25, cellList);
                    ((OkCancelWindow) attachedView).setListener((DialogCallback) this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(BaseWindow attachedView, boolean positive) {
        switch (attachedView.getId()) {
            case 14:
                // Only a positive answer to window 14 sends the charge request for the shown
                // weapon. The window is released whichever answer is given.
                if (positive) {
                    NetworkManager connection = NetworkManager.getInstance();
                    ChargeRequest chargeRequest = new ChargeRequest();
                    chargeRequest.setWeapon(this.monsterItem.getWeaponId());
                    connection.send(chargeRequest, this);
                    ProgressBarManager.getInstance().startProgress();
                }
                break;
            default:
                break;
        }
        attachedView.release();
    }

    @Override
    public void onDismiss(MessageBox alert) {
        // Dismissing a message box also closes the whole gacha page.
        if (alert != null) {
            alert.release();
        }
        release();
    }

    /**
     * Calls set with the same arguments.
     */
    public void setGacha(int type, int index, int choiceType) {
        set(type, index, choiceType);
    }
}
