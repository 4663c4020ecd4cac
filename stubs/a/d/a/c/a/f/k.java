// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.f;

/**
 * Task: a result that has arrived.
 */
public class k<T> {
  private final T result;

  public k(T result) {
    this.result = result;
  }

  /**
   * Adds a success listener, which gets the result.
   */
  public k<T> a(a_2<? super T> listener) {
    listener.a(result);
    return this;
  }
}
