package com.game.tool.editor;

class WeaponStat7Listener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponStat7Listener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        // Both bounds are copied, since the row reports only that something changed.
        owner.weaponData.penetrationMin = source.getMinValue();
        owner.weaponData.penetrationMax = source.getMaxValue();
    }
}
