package com.game.tool.editor;

class EnemyStat6Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat6Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.enemyData.critMin = source.getMinValue();
        owner.enemyData.critMax = source.getMaxValue();
    }
}
