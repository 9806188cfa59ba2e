/*
 * Writes the experience row's min and max into the monster's expMin and expMax whenever that row
 * reports a change.
 */
package com.game.tool.editor;

class EnemyExpListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyExpListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.expMin = source.getMinValue();
        owner.enemyData.expMax = source.getMaxValue();
    }
}
