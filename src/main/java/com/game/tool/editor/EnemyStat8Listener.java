package com.game.tool.editor;

class EnemyStat8Listener implements StatChangeListener {
    final EnemyEditPanel owner;

    EnemyStat8Listener(EnemyEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied because the row reports only a change.
        owner.enemyData.goldMin = source.getMinValue();
        owner.enemyData.goldMax = source.getMaxValue();
    }
}
