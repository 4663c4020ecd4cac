// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.install;

/**
 * An install state: its status is 2 downloading, 3 installing, 4 installed or 11 downloaded.
 */
public class InstallState {
  private final int status;

  public InstallState(int status) {
    this.status = status;
  }

  public int installStatus() {
    return status;
  }
}
