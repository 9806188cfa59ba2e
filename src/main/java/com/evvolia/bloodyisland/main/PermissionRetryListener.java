/*
 * Called when the retry dialog is dismissed with its button; it starts the one-at-a-time
 * permission requests on the task's activity.
 */
package com.evvolia.bloodyisland.main;

import com.evvolia.bloodyisland.main.etc.ActionCallback;

class PermissionRetryListener implements ActionCallback {

    final PermissionRetryTask retryTask;

    PermissionRetryListener(PermissionRetryTask retryTask) {
        this.retryTask = retryTask;
    }

    @Override
    public void onAction() {
        retryTask.activity.requestPermissions();
    }
}
