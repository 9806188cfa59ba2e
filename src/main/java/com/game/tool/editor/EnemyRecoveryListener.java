/*
 * Writes the recovery row's min and max into the monster's recoveryMin and recoveryMax whenever
 * that row reports a change.
 */
package com.game.tool.editor;

class EnemyRecoveryListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyRecoveryListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.recoveryMin = source.getMinValue();
        owner.enemyData.recoveryMax = source.getMaxValue();
    }
}
