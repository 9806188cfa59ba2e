/*
 * Writes the magazine row's min and max into the weapon's magMin and magMax whenever that row
 * reports a change.
 */
package com.game.tool.editor;

class WeaponMagListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponMagListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.magMin = source.getMinValue();
        owner.weaponData.magMax = source.getMaxValue();
    }
}
