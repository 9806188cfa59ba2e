/*
 * Writes the move-speed row's min and max into the monster's speedMin and speedMax whenever that
 * row reports a change.
 */
package com.game.tool.editor;

class EnemySpeedListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemySpeedListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.speedMin = source.getMinValue();
        owner.enemyData.speedMax = source.getMaxValue();
    }
}
