// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package com.google.android.play.core.tasks;

/**
 * A result that has arrived.
 */
public class Task<T> {
  private final T result;

  public Task(T result) {
    this.result = result;
  }

  /**
   * Adds a success listener, which gets the result.
   */
  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
    listener.onSuccess(result);
    return this;
  }
}
