/*
 * Edits one StageData entry through three pickers, for unit, count and level, and each picker's
 * listener writes straight into stageData. The done button's listener saves and refreshes the
 * ScreenController and then hides the panel.
 */
package com.game.tool.editor;

import android.app.Activity;

import com.app.graphics.Canvas;
import com.game.play.data.info.MonsterInfo;
import com.game.logic.model.data.StageData;
import com.app.sprite.DialogButton;
import com.app.sprite.Entity;
import com.app.sprite.Rect2;
import com.app.sprite.TextLabel;

/**
 * Stage settings panel showing unit ID, count, and level options.
 */
public class StageSettingsPanel extends Entity {

    /**
     * Shared by every panel: StageLevelListener writes it and SelectStageListener reads it as the
     * level for new entries, so a new entry starts at the level last picked.
     */
    public static int selectedLevel = 1;
    private Activity activity;
    StageData stageData;
    int[] levelIds;

    public StageSettingsPanel(Activity activity, StageData stageData,
                              float x, float y, float width, float height) {
        super(x, y, width, height);
        this.activity = activity;
        this.stageData = stageData;

        // Picker index i stands for unit id levelIds[i], while its label comes from
        // MonsterInfo.getAt(i), so the two stay matched by position.
        levelIds = new int[]{
            101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 151
        };

        addChild(new TextLabel(0, 50, 1280, 80, "적 설정", 48, 0xFFFF, 80));

        DialogButton doneBtn = new DialogButton("완료", 1080, 40, 100, 80);
        doneBtn.setListener(new StageDoneListener(this));
        addChild(doneBtn);

        OptionPicker idSpinner = new OptionPicker(150, 200, 700, "적 선택",
                levelIds.length - 1,
                new StageSelectListener(this));
        String[] idOptions = new String[levelIds.length];
        int defaultIdIndex = 0;
        for (int i = 0; i < levelIds.length; i++) {
            idOptions[i] = MonsterInfo.getAt(i).getName();
            // If unitId is not in the table the picker stays on index 0; id 151 selects index 11.
            if (levelIds[i] == stageData.unitId) defaultIdIndex = i;
        }
        idSpinner.setOptions(idOptions);
        idSpinner.setSelectedIndex(defaultIdIndex);
        addChild(idSpinner);

        OptionPicker numberSpinner = new OptionPicker(150, 350, 700, "적 숫자",
                50,
                new StageNumberListener(this));
        // The count is used directly as the index, matching StageNumberListener.
        numberSpinner.setSelectedIndex(stageData.count);
        addChild(numberSpinner);

        OptionPicker levelSpinner = new OptionPicker(150, 500, 700, "적 레벨",
                98,
                new StageLevelListener(this));
        String[] levelOptions = new String[99];
        for (int i = 0; i < levelOptions.length; i++) {
            levelOptions[i] = "레벨 " + (i + 1);
        }
        // level is 1-based, so level 5 selects index 4 of the 99 options.
        levelSpinner.setSelectedIndex(stageData.level - 1);
        levelSpinner.setOptions(levelOptions);
        levelSpinner.setWrap(false);
        addChild(levelSpinner);
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        Rect2 rect = getScreenRect();
        canvas.begin(0);
        canvas.setAlpha(240);
        canvas.fillRect(rect.x, rect.y, rect.width, rect.height);
        canvas.end();
        super.draw(canvas);
    }
}
