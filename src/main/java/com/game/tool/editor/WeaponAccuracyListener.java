/*
 * Writes the accuracy row's min and max into the weapon's accuracyMin and accuracyMax whenever
 * that row reports a change.
 */
package com.game.tool.editor;

class WeaponAccuracyListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponAccuracyListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.accuracyMin = source.getMinValue();
        owner.weaponData.accuracyMax = source.getMaxValue();
    }
}
