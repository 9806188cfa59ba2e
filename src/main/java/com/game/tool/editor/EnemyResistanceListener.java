/*
 * Writes the resistance row's min and max into the monster's resistanceMin and resistanceMax
 * whenever that row reports a change.
 */
package com.game.tool.editor;

class EnemyResistanceListener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyResistanceListener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.enemyData.resistanceMin = source.getMinValue();
        owner.enemyData.resistanceMax = source.getMaxValue();
    }
}
