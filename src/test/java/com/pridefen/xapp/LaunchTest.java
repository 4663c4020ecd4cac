/*
 * Checks the splash delay: after 700 ms nothing is started, after 750 ms the dashboard has been
 * started and the splash is finishing, so back does not lead to it.
 */
package com.pridefen.xapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridefen.xapp.ui.activity.DashboardActivity;
import com.pridefen.xapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void splashOpensDashboardAfterItsDelayAndLeavesTheBackStack() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    StartApp.idle(700);
    // peek leaves the queue untouched, so the next check still sees the started intent.
    assertEquals(null, shadowOf(splash).peekNextStartedActivity());

    StartApp.idle(50);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
