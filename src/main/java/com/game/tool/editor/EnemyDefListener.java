/*
 * Writes the defense row's min and max into the monster's defMin and defMax whenever that row
 * notifies a change.
 */
package com.game.tool.editor;

class EnemyDefListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyDefListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.defMin = source.getMinValue();
        owner.enemyData.defMax = source.getMaxValue();
    }
}
