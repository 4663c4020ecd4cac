// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.a;

/**
 * AppUpdateInfo.
 */
public abstract class a_2 {
  /**
   * @return update availability: 1 none, 2 available
   */
  public abstract int a();

  /**
   * @return whether an update of this type (0 flexible, 1 immediate) may be started
   */
  public abstract boolean a(int updateType);
}
