package com.game.tool.editor;

class EnemyStat5Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat5Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.enemyData.resistanceMin = source.getMinValue();
        owner.enemyData.resistanceMax = source.getMaxValue();
    }
}
