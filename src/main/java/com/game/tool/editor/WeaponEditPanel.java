/*
 * Builds a full-screen weapon editor with nine StatRowPanel rows, each paired with a listener that
 * writes its min and max back into the WeaponInfo under edit. A level picker's listener moves
 * every row to the chosen step and sets the weapon's level, and the done button's listener calls
 * saveWeapons and then hides the panel.
 */
package com.game.tool.editor;

import android.app.Activity;

import com.app.graphics.Canvas;
import com.game.play.data.info.WeaponInfo;
import com.app.sprite.DataBuffer;
import com.app.sprite.DialogButton;
import com.app.sprite.Entity;
import com.app.sprite.Rect2;
import com.app.sprite.TextLabel;

/**
 * Weapon editing panel with 9 stat rows and level selector.
 */
public class WeaponEditPanel extends Entity {

    /**
     * The weapon under edit; package-visible so the stat and level listeners can write into it.
     */
    WeaponInfo weaponData;
    private Activity activity;

    public WeaponEditPanel(Activity activity, WeaponInfo weapon,
                            float x, float y, float width, float height) {
        super(x, y, width, height);
        this.weaponData = weapon;
        this.activity = activity;

        // Header
        addChild(new TextLabel(0, 50, 1280, 80, this.weaponData.getName(), 48, 0xFFFF, 80));

        // Done button
        DialogButton doneBtn = new DialogButton("완료", 1080, 40, 100, 80);
        doneBtn.setListener(new WeaponDoneListener(this));
        addChild(doneBtn);

        // === Column 1 (Left) - 5 stats ===
        addChild(new StatRowPanel(activity, 1, 50, 150, "공격력", weaponData.damageMin, weaponData.damageMax, weaponData.level, weaponData.levels,
                new WeaponDamageListener(this)));
        // Row ids 1 to 9 span both columns and are the numbers WeaponLevelListener passes to
        // getChild, so renumbering or adding a row means changing that listener too.
        addChild(new StatRowPanel(activity, 2, 50, 230, "연사", weaponData.fireRateMin, weaponData.fireRateMax, weaponData.level, weaponData.levels,
                new WeaponFireRateListener(this)));
        addChild(new StatRowPanel(activity, 3, 50, 310, "탄창", weaponData.magMin, weaponData.magMax, weaponData.level, weaponData.levels,
                new WeaponMagListener(this)));
        addChild(new StatRowPanel(activity, 4, 50, 390, "리로드", weaponData.reloadMin, weaponData.reloadMax, weaponData.level, weaponData.levels,
                new WeaponReloadListener(this)));
        addChild(new StatRowPanel(activity, 5, 50, 470, "총알갯수", weaponData.bulletCountMin, weaponData.bulletCountMax, weaponData.level, weaponData.levels,
                new WeaponBulletCountListener(this)));

        // === Column 2 (Right) - 4 stats ===
        addChild(new StatRowPanel(activity, 6, 650, 150, "크리티컬", weaponData.criticalMin, weaponData.criticalMax, weaponData.level, weaponData.levels,
                new WeaponCriticalListener(this)));
        addChild(new StatRowPanel(activity, 7, 650, 230, "관통률", weaponData.penetrationMin, weaponData.penetrationMax, weaponData.level, weaponData.levels,
                new WeaponPenetrationListener(this)));
        addChild(new StatRowPanel(activity, 8, 650, 310, "명중률", weaponData.accuracyMin, weaponData.accuracyMax, weaponData.level, weaponData.levels,
                new WeaponAccuracyListener(this)));
        addChild(new StatRowPanel(activity, 9, 650, 390, "멀티샷", weaponData.multiShotMin, weaponData.multiShotMax, weaponData.level, weaponData.levels,
                new WeaponMultiShotListener(this)));

        OptionPicker levelSpinner = new OptionPicker(150, 720, 900, "레벨",
                weaponData.levels - 1,
                new WeaponLevelListener(this));
        // One bracketed label per level, 1-based: with levels 4 the options are 1 to 4 at indices
        // 0 to 3, and the picker was given 3, the last index.
        String[] levelOptions = new String[weaponData.levels];
        for (int i = 0; i < weaponData.levels; i++) {
            levelOptions[i] = "[레벨 " + (i + 1) + "]";
        }
        levelSpinner.setOptions(levelOptions);
        // Converts the 1-based level to the picker's 0-based index; for example, level 2 selects
        // index 1.
        levelSpinner.setSelectedIndex(weaponData.level - 1);
        addChild(levelSpinner);
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // Paints the panel's screen rectangle at alpha 240 first so the rows draw on a near-opaque
        // backdrop.
        Rect2 rect = getScreenRect();
        canvas.begin(0);
        canvas.setAlpha(240);
        canvas.fillRect(rect.x, rect.y, rect.width, rect.height);
        canvas.end();
        super.draw(canvas);
    }

    public void saveWeapons() {
        // Uses the static WeaponInfo.serialize rather than weaponData alone, and stores the buffer
        // under the key WeaponData through the screen cast to SaveStore.
        DataBuffer buf = WeaponInfo.serialize();
        if (buf != null) {
            ((SaveStore) getScreen()).save("WeaponData", buf);
            // Released right after saving; when serialize returns null nothing is written.
            buf.release();
        }
    }
}
