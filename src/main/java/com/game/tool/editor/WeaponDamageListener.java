/*
 * Writes the damage row's min and max into the weapon's damageMin and damageMax whenever that row
 * reports a change.
 */
package com.game.tool.editor;

class WeaponDamageListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponDamageListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.damageMin = source.getMinValue();
        owner.weaponData.damageMax = source.getMaxValue();
    }
}
