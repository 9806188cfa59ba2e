package com.game.tool.editor;

import android.app.Activity;

import com.c.b.d.FileStorage;
import com.engine.ui.Screen;
import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.SpawnPoint;
import com.game.play.data.info.SpawnWave;
import com.game.play.data.info.StageSpawns;
import com.game.play.data.info.WeaponInfo;
import com.app.sprite.ButtonListener;
import com.app.sprite.DataBuffer;
import com.app.sprite.DialogButton;
import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.app.sprite.ItemSelectListener;
import com.app.sprite.ListLayout;
import com.app.sprite.TextLabel;

/**
 * Host screen of the stage editor: lists of the stages (child 2), the selected stage's waves
 * (child 3) and the selected wave's enemy entries (child 4), the buttons that edit them, a picker
 * of the weapons and monsters whose stat panel 스탯 편집 opens, and the store the editor panels save
 * into (private files, one per key).
 */
public class ScreenController extends Screen implements SaveStore, ItemSelectListener, ButtonListener {

    final Activity activity;
    private final OptionPicker statPicker;
    /** The panel or dialog shown last. */
    private Entity shown;

    public ScreenController(Activity activity) {
        super(0, 0, 1280, 800);
        this.activity = activity;
        FileStorage.init(activity);

        addList(2, 40, 300);
        addList(3, 380, 300);
        addList(4, 720, 520);
        addButton(0, "스테이지 삭제", new DeleteStageListener(this));
        addButton(1, "웨이브 추가", new ClearStageListener(this));
        addButton(2, "웨이브 삭제", new DeleteWaveListener(this));
        addButton(3, "적 추가", new SelectStageListener(this));
        addButton(4, "적 설정", new OpenStageSettingsListener(this));
        addButton(5, "적 삭제", new DeleteEntryListener(this));

        // The weapons, then the monsters.
        String[] names = new String[WeaponInfo.count() + MonsterInfo.count()];
        for (int i = 0; i < names.length; i++)
            names[i] = i < WeaponInfo.count() ? WeaponInfo.getAt(i).getName() : MonsterInfo.getAt(i - WeaponInfo.count()).getName();
        statPicker = new OptionPicker(40, 580, 1000, "무기 / 적", names.length - 1, null);
        statPicker.setOptions(names);
        addChild(statPicker);
        DialogButton open = new DialogButton("스탯 편집", 1060, 580, 180, 80);
        open.setListener(this);
        addChild(open);
        refresh();
    }

    private void addList(int id, int x, int width) {
        ListLayout list = new ListLayout(x, 40, width, 520, 60);
        list.setId(id);
        list.setListener(this);
        addChild(list);
    }

    private void addButton(int column, String text, ButtonListener listener) {
        DialogButton button = new DialogButton(text, 40 + column * 205, 680, 190, 80);
        button.setListener(listener);
        addChild(button);
    }

    /** A picked stage or wave shows its own waves or entries. */
    @Override
    public void onItemSelected(ListLayout list, int index, Entity item) {
        refresh();
    }

    /** Rebuilds the three lists from StageSpawns; each list keeps its selected row. */
    public void refresh() {
        ListLayout stageList = (ListLayout) getChild(2);
        ListLayout waveList = (ListLayout) getChild(3);
        ListLayout unitList = (ListLayout) getChild(4);
        stageList.clear();
        waveList.clear();
        unitList.clear();
        for (int i = 0; i < StageSpawns.count(); i++) {
            stageList.addItem(row("스테이지" + (i + 1)));
        }
        StageSpawns stage = StageSpawns.getAt(stageList.getSelected());
        for (int i = 0; stage != null && i < stage.getWaveCount(); i++) {
            waveList.addItem(row("웨이브" + (i + 1)));
        }
        SpawnWave wave = (stage != null) ? stage.getWave(waveList.getSelected()) : null;
        for (int i = 0; wave != null && i < wave.getItemCount(); i++) {
            SpawnPoint unit = wave.getUnit(i);
            unitList.addItem(row("적" + (i + 1) + " " + unit.unitId + " x" + unit.count + " 레벨 " + unit.level));
        }
    }

    private static TextLabel row(String text) {
        return new TextLabel(0, 0, 500, 60, text, 0x20, 0xFFFFFF, 40);
    }

    /** 스탯 편집 opens the stat panel of the weapon or monster picked. */
    @Override
    public void onClick(DialogButton source) {
        int index = statPicker.getSelectedIndex();
        if (index < WeaponInfo.count())
            show(new WeaponEditPanel(activity, WeaponInfo.getAt(index), 0, 0, 1280, 800));
        else
            show(new EnemyEditPanel(activity, MonsterInfo.getAt(index - WeaponInfo.count()), 0, 0, 1280, 800));
    }

    /** Shows a panel or dialog on top of the lists. */
    public void show(Entity panel) {
        addChild(panel);
        shown = panel;
    }

    /** While the panel or dialog shown is open, a touch goes to it alone. */
    @Override
    public int handleInput(InputEvent e) {
        if (shown != null && shown.isVisible() && shown.getParent() == this) {
            shown.onTouch(e);
            return 0;
        }
        return super.handleInput(e);
    }

    /** Saves the whole stage table under StageData. */
    public void save() {
        DataBuffer buf = StageSpawns.serialize();
        if (buf != null) {
            save("StageData", buf);
            buf.release();
        }
    }

    @Override
    public void save(String key, DataBuffer data) {
        FileStorage.write(key, data.getData(), data.getSize());
    }
}
