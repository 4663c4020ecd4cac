// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.listener;

public interface StateUpdatedListener<T> {
  void onStateUpdate(T state);
}
