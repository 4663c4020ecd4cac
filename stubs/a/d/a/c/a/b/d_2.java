// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.b;

/**
 * An install state; a is its status (2 downloading, 3 installing, 4 installed, 11 downloaded).
 */
public class d_2 extends b_2 {
  public final int a;

  public d_2(int status) {
    this.a = status;
  }
}
