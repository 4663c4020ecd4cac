// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.a;

import android.app.PendingIntent;

/**
 * The update info as the store sends it: h starts an immediate update, i a flexible one.
 */
public class l extends a_2 {
  private final int availability;
  public final PendingIntent h;
  public final PendingIntent i;

  public l(int availability, PendingIntent immediate, PendingIntent flexible) {
    this.availability = availability;
    this.h = immediate;
    this.i = flexible;
  }

  @Override
  public int a() {
    return availability;
  }

  @Override
  public boolean a(int updateType) {
    return (updateType == 1 ? h : i) != null;
  }
}
