// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

/**
 * The update info as the store sends it: immediateUpdateIntent starts an immediate update,
 * flexibleUpdateIntent a flexible one.
 */
public class AppUpdateInfo {
  private final int availability;
  public final PendingIntent immediateUpdateIntent;
  public final PendingIntent flexibleUpdateIntent;

  public AppUpdateInfo(int availability, PendingIntent immediate, PendingIntent flexible) {
    this.availability = availability;
    this.immediateUpdateIntent = immediate;
    this.flexibleUpdateIntent = flexible;
  }

  /**
   * @return update availability: 1 none, 2 available
   */
  public int updateAvailability() {
    return availability;
  }

  /**
   * @return whether an update of this type (0 flexible, 1 immediate) may be started
   */
  public boolean isUpdateTypeAllowed(int updateType) {
    return (updateType == 1 ? immediateUpdateIntent : flexibleUpdateIntent) != null;
  }
}
