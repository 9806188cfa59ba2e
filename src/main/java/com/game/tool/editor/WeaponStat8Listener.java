package com.game.tool.editor;

class WeaponStat8Listener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponStat8Listener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.weaponData.accuracyMin = source.getMinValue();
        owner.weaponData.accuracyMax = source.getMaxValue();
    }
}
