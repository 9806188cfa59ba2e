/*
 * Runs on the main looper when showAutoTimeDialog posts it. It logs, then shows a confirm dialog
 * about date settings, and AutoTimeDialogListener reaches this task's activity to act on the
 * answer.
 */
package com.evvolia.bloodyisland.main;

import com.app.util.Log2;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.main.etc.ConfirmDialog;

class AutoTimeDialogTask implements Runnable {

    final MainActivity activity;

    AutoTimeDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log2.print("TEST", "STATE_CHECK_AUTO_TIME openDialog()");
        ConfirmDialog.show(activity, -1, R.string.date_setting_cotent, R.string.setting, R.string.exit, new AutoTimeDialogListener(this));
    }
}
