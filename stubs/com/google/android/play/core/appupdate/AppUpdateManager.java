// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

/**
 * Asks the store for update info and completes downloaded updates.
 */
public interface AppUpdateManager {
  Task<AppUpdateInfo> getAppUpdateInfo();

  /**
   * Registers a listener for install states.
   */
  void registerListener(InstallStateUpdatedListener listener);

  void completeUpdate();
}
