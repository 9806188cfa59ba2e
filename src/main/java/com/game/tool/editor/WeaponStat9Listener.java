package com.game.tool.editor;

class WeaponStat9Listener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponStat9Listener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.weaponData.multiShotMin = source.getMinValue();
        owner.weaponData.multiShotMax = source.getMaxValue();
    }
}
