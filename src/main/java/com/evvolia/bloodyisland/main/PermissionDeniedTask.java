/*
 * Runs on the main looper after a permission is refused. It shows a confirm dialog about the
 * refusal, and PermissionDeniedListener handles the answer through this task's activity.
 */
package com.evvolia.bloodyisland.main;

import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.main.etc.ConfirmDialog;

class PermissionDeniedTask implements Runnable {

    final MainActivity activity;

    PermissionDeniedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfirmDialog.show(activity, -1, R.string.permission_cancel_cotent, R.string.setting, R.string.exit, new PermissionDeniedListener(this));
    }
}
