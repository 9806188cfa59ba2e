package com.game.tool.editor;

class EnemyStat3Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat3Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.enemyData.hpMin = source.getMinValue();
        owner.enemyData.hpMax = source.getMaxValue();
    }
}
