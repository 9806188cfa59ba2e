/*
 * Writes the cooldown row's min and max into the monster's attackCooldownMin and attackCooldownMax
 * each time the row reports a change.
 */
package com.game.tool.editor;

class EnemyAttackCooldownListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyAttackCooldownListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.attackCooldownMin = source.getMinValue();
        owner.enemyData.attackCooldownMax = source.getMaxValue();
    }
}
