// Stand-in for Play Core's in-app update library (1.x, not served here; it needs the Play Store).
package a.d.a.c.a.a;

/**
 * AppUpdateManager: asks the store for update info and completes downloaded updates.
 */
public interface b_2 {
}
