/*
 * Writes the critical row's min and max into the weapon's criticalMin and criticalMax whenever
 * that row reports a change.
 */
package com.game.tool.editor;

class WeaponCriticalListener implements StatChangeListener {
    final WeaponEditPanel owner;

    WeaponCriticalListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onChange(StatRowPanel source) {
        owner.weaponData.criticalMin = source.getMinValue();
        owner.weaponData.criticalMax = source.getMaxValue();
    }
}
