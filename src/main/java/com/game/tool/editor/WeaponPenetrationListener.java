/*
 * Writes the penetration row's min and max into the weapon's penetrationMin and penetrationMax
 * whenever that row reports a change.
 */
package com.game.tool.editor;

class WeaponPenetrationListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponPenetrationListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.penetrationMin = source.getMinValue();
        owner.weaponData.penetrationMax = source.getMaxValue();
    }
}
