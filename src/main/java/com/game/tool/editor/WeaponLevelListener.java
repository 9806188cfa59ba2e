/*
 * When the level picker changes, sets all nine stat rows (ids 1 to 9) to the chosen step and then
 * sets the weapon's level, converting the 0-based index to a 1-based level.
 */
package com.game.tool.editor;

class WeaponLevelListener implements SelectionListener {
    final WeaponEditPanel owner;

    WeaponLevelListener(WeaponEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(OptionPicker source, int selectIndex) {
        ((StatRowPanel) owner.getChild(1)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(2)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(3)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(4)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(5)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(6)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(7)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(8)).setStep(selectIndex + 1);
        ((StatRowPanel) owner.getChild(9)).setStep(selectIndex + 1);
        // Index 0 becomes level 1, here and in every row.
        owner.weaponData.setLevel(selectIndex + 1);
    }
}
