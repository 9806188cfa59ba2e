/*
 * Writes the fire-rate row's min and max into the weapon's fireRateMin and fireRateMax whenever
 * that row reports a change.
 */
package com.game.tool.editor;

class WeaponFireRateListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponFireRateListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.fireRateMin = source.getMinValue();
        owner.weaponData.fireRateMax = source.getMaxValue();
    }
}
