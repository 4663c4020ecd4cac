package com.pridefen.xapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the manifest's launcher activity, then each activity it
 * starts, letting the app's own delays pass; prints what the dashboard shows.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  /** Starts the launcher activity and follows the app's activities it starts; returns the last. */
  public static Activity launch() {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity activity = null;
    ResolveInfo target;
    while (intent != null
        && (target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0)) != null) {
      try {
        Class<? extends Activity> cls = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(cls, intent).setup().get();
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      idle(1000);
      intent = shadowOf(activity).getNextStartedActivity();
    }
    return activity;
  }

  /** Lets the given milliseconds pass on the main looper. */
  public static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void start() {
    Activity dashboard = launch();
    System.out.println("Screen: " + dashboard.getClass().getSimpleName());
    TabLayout tabs = dashboard.findViewById(R.id.vgTab);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText()
          + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
    }
    int[] labels = {R.id.tvSipAmount, R.id.tvReturns, R.id.tvInvestmentYears};
    for (int id : labels) {
      System.out.println("Slider: " + text(dashboard, id));
    }
    System.out.println("Invested amount: " + text(dashboard, R.id.tvInvestedAmountValue));
    System.out.println("Expected amount: " + text(dashboard, R.id.tvExpectedAmountValue));
    System.out.println("Wealth gained: " + text(dashboard, R.id.tvWealthGainedValue));
  }
}
