/*
 * Receives the result of the update-info request and starts the update flow from the host activity
 * when availability is 2 and the chosen type is allowed. The boolean given at construction picks
 * type 1 or type 0, which decides the pending intent that is started. The activity's request code
 * is passed along with that intent.
 */
package app.ui.base;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * True selects type 1, false selects type 0.
     */
    public final boolean immediate;
    public final BaseActivity activity;

    public UpdateInfoListener(BaseActivity activity, boolean immediate) {
        this.activity = activity;
        this.immediate = immediate;
    }

    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo == null) {
            Intrinsics.checkParameterIsNotNull(appUpdateInfo, "appUpdateInfo");
            throw null;
        } else {
            // Request the update
            int updateType = this.immediate ? 1 : 0;
            // Proceeds only when availability is 2 and the chosen type is allowed. Any other
            // result does nothing.
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                try {
                    // With no manager, nothing is launched even though the info was fetched.
                    AppUpdateManager updateManager = this.activity.getUpdateManager();
                    if (updateManager != null) {
                        Activity hostActivity = activity;
                        int requestCode = this.activity.getRequestCode();
                        boolean updateAllowed = appUpdateInfo.isUpdateTypeAllowed(updateType);
                        if (!updateAllowed) {
                            return;
                        }

                        PendingIntent pendingIntent = null;
                        // Type 0 takes the flexible update intent and type 1 the immediate one.
                        // These are the only two values immediate can produce.
                        if (updateType == 0) {
                            pendingIntent = appUpdateInfo.flexibleUpdateIntent;
                        } else if (updateType == 1) {
                            pendingIntent = appUpdateInfo.immediateUpdateIntent;
                        }

                        // The result returns to the host activity with the request code from
                        // BaseActivity, which is 3005; no fill-in intent, flags or options are
                        // passed.
                        hostActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0, null);
                    }

                } catch (Exception e) {

                    // Any failure while starting the intent sender is printed, and no update
                    // screen appears.
                    e.printStackTrace();
                }
            }

        }
    }
}
