/*
 * Copies the attack row's current min and max into the edited monster's atkMin and atkMax whenever
 * that row changes.
 */
package com.game.tool.editor;

class EnemyAtkListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyAtkListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.atkMin = source.getMinValue();
        owner.enemyData.atkMax = source.getMaxValue();
    }
}
