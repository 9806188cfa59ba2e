/*
 * Writes the multi-shot row's min and max into the weapon's multiShotMin and multiShotMax whenever
 * that row reports a change.
 */
package com.game.tool.editor;

class WeaponMultiShotListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponMultiShotListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.multiShotMin = source.getMinValue();
        owner.weaponData.multiShotMax = source.getMaxValue();
    }
}
