/*
 * Click handler for the restart action: it asks the activity's update manager to complete a
 * downloaded update, and does nothing while the activity has no manager.
 */
package app.ui.base;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class RestartClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        AppUpdateManager appUpdateManager = this.activity.getUpdateManager();
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    public RestartClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
