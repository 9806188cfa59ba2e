/*
 * Handles the answer to the automatic-time dialog. A confirm opens the system date settings
 * through the task's activity, and any other answer finishes that activity.
 */
package com.evvolia.bloodyisland.main;

import com.evvolia.bloodyisland.main.etc.BooleanCallback;

class AutoTimeDialogListener implements BooleanCallback {

    final AutoTimeDialogTask task;

    AutoTimeDialogListener(AutoTimeDialogTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            task.activity.openDateSettings();
        }
        else {
            task.activity.finish();
        }
    }
}
