/*
 * Writes the health row's min and max into the monster's hpMin and hpMax whenever that row reports
 * a change.
 */
package com.game.tool.editor;

class EnemyHpListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyHpListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.hpMin = source.getMinValue();
        owner.enemyData.hpMax = source.getMaxValue();
    }
}
