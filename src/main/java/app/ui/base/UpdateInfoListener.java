package app.ui.base;

import a.d.a.c.a.a.l;

import android.app.Activity;
import android.app.PendingIntent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the update-info result and, when an update is allowed, starts the update flow through
 * the host activity.
 */
public final class UpdateInfoListener<ResultT> implements a.d.a.c.a.f.a_2<a.d.a.c.a.a.a_2> {
    public final boolean immediate;
    public final BaseActivity activity;

    public UpdateInfoListener(BaseActivity activity, boolean immediate) {
        this.activity = activity;
        this.immediate = immediate;
    }

    public void a(a.d.a.c.a.a.a_2 o) {
        a.d.a.c.a.a.a_2 appUpdateInfo = (a.d.a.c.a.a.a_2) o;
        if (appUpdateInfo == null) {
            Intrinsics.checkParameterIsNotNull(appUpdateInfo, "appUpdateInfo");
            throw null;
        } else {
            // Request the update
            int intentOrigin = this.immediate ? 1 : 0;
            // Proceeds only when availability is 2 and the chosen origin is allowed. Any other
            // result does nothing.
            if (appUpdateInfo.a() == 2 && appUpdateInfo.a(intentOrigin)) {
                try {
                    a.d.a.c.a.a.b_2 updateManager = this.activity.getUpdateManager();
                    if (updateManager != null) {
                        Activity hostActivity = activity;
                        int requestCode = this.activity.getRequestCode();
                        a.d.a.c.a.a.d_2 impl = (a.d.a.c.a.a.d_2) updateManager;
                        boolean appUpdateOptions = appUpdateInfo.a(intentOrigin);
                        if (!appUpdateOptions) {
                            return;
                        }

                        PendingIntent pendingIntent = null;
                        // Origin 0 takes pending intent i and origin 1 takes h. These are the only
                        // two values immediate can produce.
                        if (intentOrigin == 0) {
                            pendingIntent = ((l) appUpdateInfo).i;
                        } else if (intentOrigin == 1) {
                            pendingIntent = ((l) appUpdateInfo).h;
                        }

                        // The result comes back to the host with getRequestCode(). Any exception
                        // is printed and the update is not started.
                        hostActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }
}
