// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

/**
 * The AppUpdateManager the app builds: the update service for the package of context.
 */
public class AppUpdateManagerImpl implements AppUpdateManager {
  public final AppUpdateService service;
  private final Context context;

  public AppUpdateManagerImpl(AppUpdateService service, Context context) {
    this.service = service;
    this.context = context;
  }

  @Override
  public Task<AppUpdateInfo> getAppUpdateInfo() {
    return service.requestUpdateInfo(context.getPackageName());
  }

  @Override
  public void registerListener(InstallStateUpdatedListener listener) {
    service.listeners.add(listener);
  }

  @Override
  public void completeUpdate() {
    service.completeUpdate();
  }
}
