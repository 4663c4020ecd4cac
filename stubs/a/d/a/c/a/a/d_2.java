// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.a;

import android.content.Context;

import a.d.a.c.a.b.c_2;

/**
 * The AppUpdateManager the app builds: the update service a for the package of context c.
 */
public class d_2 implements b_2 {
  public final e a;
  public final Context c;

  public d_2(e service, Context context) {
    this.a = service;
    this.c = context;
  }

  /**
   * Registers a listener for install states.
   */
  public void a(c_2 listener) {
    a.listeners.add(listener);
  }
}
