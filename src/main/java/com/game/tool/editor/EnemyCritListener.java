/*
 * Writes the critical row's min and max into the monster's critMin and critMax on every change
 * notification from that row.
 */
package com.game.tool.editor;

class EnemyCritListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyCritListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.critMin = source.getMinValue();
        owner.enemyData.critMax = source.getMaxValue();
    }
}
