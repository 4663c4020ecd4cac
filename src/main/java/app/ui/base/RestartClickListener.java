package app.ui.base;

import android.view.View;

/**
 * A click does nothing while the activity has no update manager, for example when initUpdates
 * failed or has not run.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        a.d.a.c.a.a.b_2 appUpdateManager = this.activity.getUpdateManager();
        if (appUpdateManager != null) {
            a.d.a.c.a.a.d_2 impl = (a.d.a.c.a.a.d_2) appUpdateManager;
            impl.a.b(impl.c.getPackageName());
        }
    }

    public RestartClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
