// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
  void onSuccess(T result);
}
