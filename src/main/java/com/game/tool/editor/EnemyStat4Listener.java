package com.game.tool.editor;

class EnemyStat4Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat4Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.enemyData.recoveryMin = source.getMinValue();
        owner.enemyData.recoveryMax = source.getMaxValue();
    }
}
