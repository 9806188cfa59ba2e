/*
 * When the level picker changes, moves all ten stat rows (ids 1 to 10) to the chosen step and
 * stores the level on the monster, converting the 0-based picker index to a 1-based level.
 */
package com.game.tool.editor;

class EnemyLevelListener implements SelectionListener {
    final EnemyEditPanel owner;

    EnemyLevelListener(EnemyEditPanel owner) {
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
        ((StatRowPanel) owner.getChild(10)).setStep(selectIndex + 1);
        // Index 4 from the picker becomes level 5, both here and in each row's step.
        owner.enemyData.setLevel(selectIndex + 1);
    }
}
