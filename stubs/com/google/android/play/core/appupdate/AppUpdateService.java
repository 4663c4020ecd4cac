// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's update service. Like a store with nothing newer, it answers availability 1 (no
 * update) unless a test's own call to setUpdate says otherwise; reportStatus plays the store's
 * install states to the registered listeners.
 */
public class AppUpdateService {
  private static int availability = 1;
  private static boolean immediateAllowed;
  private static boolean flexibleAllowed;

  final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
  private final Context context;
  private int lastStatus;

  public AppUpdateService(Context context) {
    this.context = context;
  }

  public static void setUpdate(int updateAvailability, boolean immediate, boolean flexible) {
    availability = updateAvailability;
    immediateAllowed = immediate;
    flexibleAllowed = flexible;
  }

  /**
   * @return a task with the update info of the package
   */
  public Task<AppUpdateInfo> requestUpdateInfo(String packageName) {
    PendingIntent flow = PendingIntent.getActivity(context, 0,
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), PendingIntent.FLAG_IMMUTABLE);
    return new Task<>(new AppUpdateInfo(availability, immediateAllowed ? flow : null, flexibleAllowed ? flow : null));
  }

  /**
   * Completes a downloaded update: installing (3), then installed (4).
   */
  public void completeUpdate() {
    if (lastStatus == 11) {
      reportStatus(3);
      reportStatus(4);
    }
  }

  public void reportStatus(int status) {
    lastStatus = status;
    for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
      listener.onStateUpdate(new InstallState(status));
    }
  }
}
