/*
 * Posted from checkPermissions while a permission is missing. It shows a one-button layout dialog
 * whose action begins the permission requests.
 */
package com.evvolia.bloodyisland.main;

import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.main.etc.OkDialog;

class PermissionRetryTask implements Runnable {

    final MainActivity activity;

    PermissionRetryTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OkDialog.show(this.activity, R.layout.layout_permission, -1, R.string.ok, new PermissionRetryListener(this));
    }
}
