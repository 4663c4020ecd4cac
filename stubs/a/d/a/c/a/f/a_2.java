// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.f;

/**
 * OnSuccessListener.
 */
public interface a_2<T> {
  void a(T result);
}
