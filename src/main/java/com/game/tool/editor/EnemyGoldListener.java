/*
 * Writes the score row's min and max into the monster's goldMin and goldMax whenever that row
 * reports a change.
 */
package com.game.tool.editor;

class EnemyGoldListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyGoldListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.goldMin = source.getMinValue();
        owner.enemyData.goldMax = source.getMaxValue();
    }
}
