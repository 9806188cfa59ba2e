/*
 * Writes the reload row's min and max into the weapon's reloadMin and reloadMax whenever that row
 * reports a change.
 */
package com.game.tool.editor;

class WeaponReloadListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponReloadListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.reloadMin = source.getMinValue();
        owner.weaponData.reloadMax = source.getMaxValue();
    }
}
