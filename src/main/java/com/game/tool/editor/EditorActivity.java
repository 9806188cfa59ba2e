package com.game.tool.editor;

import android.os.Bundle;

import com.engine.core.GameEngine;
import com.engine.play.model.data.StageTables;
import com.evvolia.base.BaseActivity;
import com.game.logic.data.user.weapon.WeaponTables;

/**
 * The editor's start: hosts a GameEngine as the game's activity does, loads the weapon, monster
 * and stage tables from the assets as the game does, and shows the ScreenController on them.
 */
public class EditorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGame(new GameEngine(1280, 800, 1280, 800) {
            @Override
            public void onInit() {
                WeaponTables.loadAll();
                StageTables.loadAll();
                setScreen(new ScreenController(activity));
            }

            @Override
            public synchronized void onRelease() {
                super.onRelease();
                WeaponTables.releaseAll();
                StageTables.releaseAll();
            }
        });
    }
}
