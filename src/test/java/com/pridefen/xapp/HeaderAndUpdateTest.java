/*
 * Checks the header buttons and the in-app update handling: back sends the app home, the get-app
 * button opens the other app or its store page, and reported update states lead to toasts, a
 * restart snackbar or an update flow. AppUpdateService is configured through static calls, so each
 * test resets it afterwards; findText searches a view tree for a shown text.
 */
package com.pridefen.xapp;

import static com.pridefen.xapp.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lumpsum.ui.SipCalculatorFragment;
import app.ui.base.BaseActivity;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManagerImpl;
import com.google.android.play.core.appupdate.AppUpdateService;
import com.pridefen.xapp.ui.activity.DashboardActivity;
import com.pridefen.xapp.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndUpdateTest {
  /**
   * Package name of the other app that the get-app button looks for.
   */
  private static final String PARTNER = "com.choicebroking.investica";

  @After
  public void noUpdate() {
    // setUpdate is static, so without this reset a test that makes an update available would start
    // the update flow in the next test's launch.
    AppUpdateService.setUpdate(1, false, false);
  }

  /**
   * Depth-first search that returns the first TextView, in child order, whose text equals the
   * given one, or null.
   */
  private static TextView findText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void backSendsTheAppHomeAndKeepsTheDashboard() {
    Activity dashboard = StartApp.launch();
    dashboard.findViewById(R.id.ivBack).performClick();
    Intent home = shadowOf(dashboard).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, home.getAction());
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    // Back starts the home screen instead of finishing, so the dashboard stays alive.
    assertFalse(dashboard.isFinishing());
  }

  @Test
  public void getAppOpensTheStorePageWhenThePartnerAppIsMissing() {
    Activity dashboard = StartApp.launch();
    dashboard.findViewById(R.id.ivGetApp).performClick();
    Intent store = shadowOf(dashboard).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=" + PARTNER + "&hl=en_IN", store.getDataString());
    // Only the store page is started, no second activity.
    assertNull(shadowOf(dashboard).getNextStartedActivity());
  }

  @Test
  public void getAppLaunchesThePartnerAppWhenInstalled() {
    Activity dashboard = StartApp.launch();
    ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
    ShadowPackageManager packages = shadowOf(dashboard.getPackageManager());
    packages.addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    // Registering a launcher activity under that package lets the package manager resolve a launch
    // intent for it, so the click starts that activity instead of the store page.
    packages.addIntentFilterForActivity(main, launcher);

    dashboard.findViewById(R.id.ivGetApp).performClick();
    assertEquals(main, shadowOf(dashboard).getNextStartedActivity().getComponent());
  }

  @Test
  public void anAvailableImmediateUpdateStartsTheUpdateFlow() {
    AppUpdateService.setUpdate(2, true, false);
    ShadowActivity.IntentSenderRequest request = shadowOf(StartApp.launch()).getLastIntentSenderRequest();
    assertNotNull(request);
    // The update flow starts through an intent sender request with code 3005.
    assertEquals(3005, request.requestCode);
  }

  @Test
  public void noUpdateOrOnlyAFlexibleOneStartsNothing() {
    assertNull(shadowOf(StartApp.launch()).getLastIntentSenderRequest());
    AppUpdateService.setUpdate(2, false, true);
    assertNull(shadowOf(StartApp.launch()).getLastIntentSenderRequest());

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    ((AppUpdateManagerImpl) splash.getUpdateManager()).service.reportStatus(2);
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void installStatesToastAndADownloadOffersARestart() {
    DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
    AppUpdateService store = ((AppUpdateManagerImpl) dashboard.getUpdateManager()).service;
    store.reportStatus(2);
    assertEquals("DOWNLOADING  ......", ShadowToast.getTextOfLatestToast());
    store.reportStatus(4);
    assertEquals("Latest Installed ......", ShadowToast.getTextOfLatestToast());

    store.reportStatus(11);
    // The 500 ms idle lets the downloaded toast and the snackbar in cLyt appear.
    idle(500);
    assertEquals("Downloaded...............", ShadowToast.getTextOfLatestToast());
    View cLyt = dashboard.findViewById(R.id.cLyt);
    TextView message = findText(cLyt, dashboard.getString(R.string.latestDownloaded));
    // The snackbar is found through its message text, whose parent is the SnackbarContentLayout
    // holding the Restart action.
    SnackbarContentLayout snackbar = (SnackbarContentLayout) message.getParent();
    assertEquals("Restart", snackbar.getActionView().getText().toString());

    snackbar.getActionView().performClick();
    // Pressing Restart ends with the installed toast.
    assertEquals("Latest Installed ......", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aMessageOnTheViewModelLabelIsLoggedAndShown() {
    List<LogRecord> logged = new ArrayList<>();
    // BaseFragment logs through java.util.logging under its class name, so a handler added here
    // captures what it writes.
    Logger logger = Logger.getLogger("app.ui.base.BaseFragment");
    Handler handler = new Handler() {
      @Override public void publish(LogRecord record) {
        logged.add(record);
      }
      @Override public void flush() {
      }
      @Override public void close() {
      }
    };
    logger.addHandler(handler);
    try {
      DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
      SipCalculatorFragment sip = (SipCalculatorFragment) dashboard.getPagerAdapter().getItem(0);
      // Setting the view model's label is enough: the fragment logs the text and shows it in the
      // window.
      sip.getMViewModel().label.setValue("Rates could not be loaded");
      idle(500);
      assertEquals("Rates could not be loaded", logged.get(0).getMessage());
      assertNotNull(findText(dashboard.getWindow().getDecorView(), "Rates could not be loaded"));
    } finally {
      // The handler is removed even on failure so it does not collect records in later tests.
      logger.removeHandler(handler);
    }
  }
}
