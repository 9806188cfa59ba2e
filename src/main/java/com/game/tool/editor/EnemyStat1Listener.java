package com.game.tool.editor;

class EnemyStat1Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat1Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.enemyData.atkMin = source.getMinValue();
        owner.enemyData.atkMax = source.getMaxValue();
    }
}
