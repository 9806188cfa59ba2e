/*
 * Handles the answer to the permission-denied dialog. A confirm opens the app settings screen,
 * whose return triggers a new permission check, and any other answer finishes the activity.
 */
package com.evvolia.bloodyisland.main;

import com.evvolia.bloodyisland.main.etc.BooleanCallback;

class PermissionDeniedListener implements BooleanCallback {

    final PermissionDeniedTask task;

    PermissionDeniedListener(PermissionDeniedTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            task.activity.openAppSettings();
        }
        else {
            task.activity.finish();
        }
    }
}
