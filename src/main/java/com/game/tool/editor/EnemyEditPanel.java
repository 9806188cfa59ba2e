/*
 * Builds a full-screen monster editor with ten StatRowPanel rows, each wired to a listener that
 * writes its min and max back into the MonsterInfo being edited. A level picker's listener moves
 * every row to the chosen step, and the done button's listener calls saveEnemies and then hides
 * the panel.
 */
package com.game.tool.editor;

import android.app.Activity;

import com.app.graphics.Canvas;
import com.game.play.data.info.MonsterInfo;
import com.app.sprite.DataBuffer;
import com.app.sprite.DialogButton;
import com.app.sprite.Entity;
import com.app.sprite.Rect2;
import com.app.sprite.TextLabel;

/**
 * Monster editing panel with 10 stat rows and level selector.
 */
public class EnemyEditPanel extends Entity {

    /**
     * The monster being edited; package-visible so the stat and level listeners can write into it
     * directly.
     */
    MonsterInfo enemyData;
    private Activity activity;

    public EnemyEditPanel(Activity activity, MonsterInfo monster,
                           float x, float y, float width, float height) {
        super(x, y, width, height);
        this.enemyData = monster;
        this.activity = activity;

        // Header
        addChild(new TextLabel(0, 50, 1280, 80, this.enemyData.getName(), 48, 0xFFFF, 80));

        // Done button
        DialogButton doneBtn = new DialogButton("완료", 1080, 40, 100, 80);
        doneBtn.setListener(new EnemyDoneListener(this));
        addChild(doneBtn);

        // === Column 1 (Left) - 5 stats ===
        addChild(new StatRowPanel(activity, 1, 50, 150, "공격력", enemyData.atkMin, enemyData.atkMax, enemyData.level, enemyData.maxLevels,
                new EnemyAtkListener(this)));
        // Rows carry ids 1 to 10 across both columns, the numbers EnemyLevelListener passes to
        // getChild, so renumbering or adding a row means changing that listener as well.
        addChild(new StatRowPanel(activity, 2, 50, 230, "방어력", enemyData.defMin, enemyData.defMax, enemyData.level, enemyData.maxLevels,
                new EnemyDefListener(this)));
        addChild(new StatRowPanel(activity, 3, 50, 310, "체력", enemyData.hpMin, enemyData.hpMax, enemyData.level, enemyData.maxLevels,
                new EnemyHpListener(this)));
        addChild(new StatRowPanel(activity, 4, 50, 390, "회복력", enemyData.recoveryMin, enemyData.recoveryMax, enemyData.level, enemyData.maxLevels,
                new EnemyRecoveryListener(this)));
        addChild(new StatRowPanel(activity, 5, 50, 470, "저항력", enemyData.resistanceMin, enemyData.resistanceMax, enemyData.level, enemyData.maxLevels,
                new EnemyResistanceListener(this)));

        // === Column 2 (Right) - 5 stats ===
        addChild(new StatRowPanel(activity, 6, 650, 150, "크리티컬", enemyData.critMin, enemyData.critMax, enemyData.level, enemyData.maxLevels,
                new EnemyCritListener(this)));
        addChild(new StatRowPanel(activity, 7, 650, 230, "경험치", enemyData.expMin, enemyData.expMax, enemyData.level, enemyData.maxLevels,
                new EnemyExpListener(this)));
        addChild(new StatRowPanel(activity, 8, 650, 310, "점수", enemyData.goldMin, enemyData.goldMax, enemyData.level, enemyData.maxLevels,
                new EnemyGoldListener(this)));
        addChild(new StatRowPanel(activity, 9, 650, 390, "이동속도", enemyData.speedMin, enemyData.speedMax, enemyData.level, enemyData.maxLevels,
                new EnemySpeedListener(this)));
        addChild(new StatRowPanel(activity, 10, 650, 470, "공격쿨다운", enemyData.attackCooldownMin, enemyData.attackCooldownMax, enemyData.level, enemyData.maxLevels,
                new EnemyAttackCooldownListener(this)));

        // Level spinner
        OptionPicker levelSpinner = new OptionPicker(150, 720, 900, "레벨",
                enemyData.maxLevels - 1,
                new EnemyLevelListener(this));
        // One label per level, 1-based: with maxLevels 5 the options are levels 1 to 5 at indices
        // 0 to 4, and the picker was given 4, the last index.
        String[] levelOptions = new String[enemyData.maxLevels];
        for (int i = 0; i < enemyData.maxLevels; i++) {
            levelOptions[i] = "레벨 " + (i + 1);
        }
        levelSpinner.setOptions(levelOptions);
        // level is 1-based while the picker index is 0-based, so level 3 selects index 2.
        levelSpinner.setSelectedIndex(enemyData.level - 1);
        levelSpinner.setWrap(false);
        addChild(levelSpinner);
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // Fills the panel's screen rectangle at alpha 240 before drawing children, so the rows sit
        // on a near-opaque backdrop over whatever is behind.
        Rect2 rect = getScreenRect();
        canvas.begin(0);
        canvas.setAlpha(240);
        canvas.fillRect(rect.x, rect.y, rect.width, rect.height);
        canvas.end();
        super.draw(canvas);
    }

    public void saveEnemies() {
        // Serializes through the static MonsterInfo.serialize rather than enemyData alone, and
        // writes the buffer under the key EnemyData via the screen cast to SaveStore.
        DataBuffer buf = MonsterInfo.serialize();
        if (buf != null) {
            ((SaveStore) getScreen()).save("EnemyData", buf);
            // Released right after save; when the buffer is null nothing is saved.
            buf.release();
        }
    }
}
