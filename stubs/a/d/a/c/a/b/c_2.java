// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.b;

/**
 * InstallStateUpdatedListener.
 */
public interface c_2 extends a.d.a.c.a.d.a_2<b_2> {
}
