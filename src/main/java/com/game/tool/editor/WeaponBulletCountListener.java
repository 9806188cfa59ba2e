/*
 * Writes the bullet-count row's min and max into the weapon's bulletCountMin and bulletCountMax
 * whenever that row reports a change.
 */
package com.game.tool.editor;

class WeaponBulletCountListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponBulletCountListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.bulletCountMin = source.getMinValue();
        owner.weaponData.bulletCountMax = source.getMaxValue();
    }
}
