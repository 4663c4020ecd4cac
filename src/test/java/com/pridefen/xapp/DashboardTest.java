/*
 * Drives the dashboard as a user would and checks what it shows: tab titles and colours, a pager
 * that ignores swipes, slider labels, the three result texts and the progress bar of each
 * calculator, saved SIP values, refresh, locale handling, a recreated fragment view and the worker
 * threads a release starts. Each test starts from StartApp.launch, and the helpers below move
 * sliders, switch tabs and read results, idling the main looper so posted results appear.
 */
package com.pridefen.xapp;

import static com.pridefen.xapp.StartApp.idle;
import static com.pridefen.xapp.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.lumpsum.ui.SipCalculatorFragment;
import app.prefs.PreferenceManager2;

import com.google.android.material.tabs.TabLayout;
import com.pridefen.xapp.ui.activity.DashboardActivity;
import com.pridefen.xapp.ui.adapter.NonSwipeableViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
  private Activity dashboard;

  @Before
  public void start() {
    dashboard = StartApp.launch();
  }

  /** Moves a slider as a finger would, releases it and lets the results show. */
  private void slide(int id, int progress) {
    SeekBar seekBar = dashboard.findViewById(id);
    seekBar.setProgress(progress);
    // Computing starts on the release callback, not on setProgress, so the helper calls it
    // directly; the 300 ms idle lets the result posted to the main thread land.
    shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    idle(300);
  }

  private void selectTab(int position) {
    ((TabLayout) dashboard.findViewById(R.id.vgTab)).getTabAt(position).select();
    idle(300);
  }

  private void assertResults(String invested, String expected, String gained, int bar) {
    assertTrue(dashboard.findViewById(R.id.tvInvestedAmountValue).getWidth() > 0);
    assertEquals(invested, text(dashboard, R.id.tvInvestedAmountValue));
    assertEquals(expected, text(dashboard, R.id.tvExpectedAmountValue));
    assertEquals(gained, text(dashboard, R.id.tvWealthGainedValue));
    // The bar holds invested as a percent of expected, dropped to the whole number below: 3500
    // over 3500 x 1.05^20 = 9287 gives 37.69, shown as 37.
    assertEquals(bar, ((ProgressBar) dashboard.findViewById(R.id.pbId)).getProgress());
  }

  private int tabColor(int position) {
    // The tab strip is the TabLayout's first child, and each tab view's background is a
    // GradientDrawable whose colour marks selection.
    ViewGroup strip = (ViewGroup) ((TabLayout) dashboard.findViewById(R.id.vgTab)).getChildAt(0);
    return ((GradientDrawable) strip.getChildAt(position).getBackground()).getColor().getDefaultColor();
  }

  @Test
  public void tabsAreTitledIgnoreSwipesAndMarkTheSelectedTab() throws Exception {
    TabLayout tabs = dashboard.findViewById(R.id.vgTab);
    assertEquals("SIP", tabs.getTabAt(0).getText().toString());
    assertEquals("Lumpsum", tabs.getTabAt(1).getText().toString());
    int selected = dashboard.getColor(R.color.tabSelected);
    int unselected = dashboard.getColor(R.color.tabUnselected);
    assertEquals(selected, tabColor(0));
    assertEquals(unselected, tabColor(1));

    NonSwipeableViewPager pager = dashboard.findViewById(R.id.viewPager);
    long now = SystemClock.uptimeMillis();
    MotionEvent swipe = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, 10f, 0);
    // The pager takes no touch events, so a move gesture does not change the page.
    assertFalse(pager.onInterceptTouchEvent(swipe));
    assertFalse(pager.onTouchEvent(swipe));
    // ViewPager keeps its scroller in the private field mScroller; reading it by reflection
    // confirms the pager replaced it with its FixedSpeedScroller.
    Field scroller = ViewPager.class.getDeclaredField("mScroller");
    scroller.setAccessible(true);
    assertTrue(scroller.get(pager) instanceof NonSwipeableViewPager.FixedSpeedScroller);

    selectTab(1);
    assertEquals(1, pager.getCurrentItem());
    assertEquals(unselected, tabColor(0));
    assertEquals(selected, tabColor(1));
  }

  @Test
  public void sipSliderSetsLabelAndPreviewThenReleaseComputes() {
    // Defaults are 3500 a month, 10 % and 10 years: 3500 x 12 x 10 = 420000, shown as 4.20 L.
    assertResults("4.20 L", "7.23 L", "3.03 L", 58);
    SeekBar amount = dashboard.findViewById(R.id.sbAmount);
    // setProgress alone updates the label and the invested preview (10000 x 120 = 12L) but leaves
    // the expected amount unchanged until the release.
    amount.setProgress(19);
    assertEquals("₹ 10k", text(dashboard, R.id.tvSipAmount));
    assertEquals("12L", text(dashboard, R.id.tvInvestedAmountValue));
    assertEquals("7.23 L", text(dashboard, R.id.tvExpectedAmountValue));

    shadowOf(amount).getOnSeekBarChangeListener().onStopTrackingTouch(amount);
    idle(300);
    assertResults("12L", "20.66 L", "8.66 L", 58);
  }

  @Test
  public void lumpsumTabResetsToDefaultsAndComputesYearlyGrowth() {
    selectTab(1);
    assertEquals("₹ 3500", text(dashboard, R.id.tvLumpsumAmount));
    assertEquals("5  %", text(dashboard, R.id.tvLumpSumReturns));
    assertEquals("10  years", text(dashboard, R.id.tvLumpSumInvestmentYears));
    // The lump sum grows yearly: 3500 x 1.05^10 = 5701, shown as 5.70 k.
    assertResults("3.50 k", "5.70 k", "2.20 k", 61);

    slide(R.id.sbLumpsumYears, 17);
    assertEquals("20  years", text(dashboard, R.id.tvLumpSumInvestmentYears));
    assertResults("3.50 k", "9.29 k", "5.79 k", 37);

    // Leaving the tab and coming back resets the lump-sum inputs instead of keeping them.
    selectTab(0);
    selectTab(1);
    assertEquals("10  years", text(dashboard, R.id.tvLumpSumInvestmentYears));
    assertResults("3.50 k", "5.70 k", "2.20 k", 61);
  }

  @Test
  public void sipValuesAreSavedAndReloadedWhenItsTabIsSelectedAgain() {
    slide(R.id.sbYears, 17);
    PreferenceManager2 prefs = PreferenceManager2.Companion.getInstance();
    // Releasing one SIP slider stores all three SIP inputs, not only the one moved.
    assertEquals(20, (int) prefs.getPreference("sipinvestmentyears", 0));
    assertEquals(3500, (int) prefs.getPreference("sipamount", 0));
    assertEquals(10, (int) prefs.getPreference("sipreturns", 0));

    selectTab(1);
    assertResults("3.50 k", "5.70 k", "2.20 k", 61);
    selectTab(0);
    // The reloaded 20 years give 3500 x 12 x 20 = 840000, shown as 8.40 L.
    assertResults("8.40 L", "26.80 L", "18.40 L", 31);
  }

  @Test
  public void refreshResetsTheSelectedCalculator() {
    slide(R.id.sbAmount, 68);
    // Progress 68 is 5L a month; over 120 months that is 6Cr.
    assertResults("6Cr", "10.33 Cr", "4.33 Cr", 58);
    dashboard.findViewById(R.id.ivRefresh).performClick();
    idle(300);
    assertEquals("₹ 3500", text(dashboard, R.id.tvSipAmount));
    assertResults("4.20 L", "7.23 L", "3.03 L", 58);

    selectTab(1);
    slide(R.id.sbLumpsumAmount, 11);
    // Progress 11 is 6000, and 6000 x 1.05^10 = 9773, shown as 9.77 k.
    assertResults("6k", "9.77 k", "3.77 k", 61);
    dashboard.findViewById(R.id.ivRefresh).performClick();
    idle(300);
    assertEquals("₹ 3500", text(dashboard, R.id.tvLumpsumAmount));
    assertResults("3.50 k", "9.08 k", "5.58 k", 38);
  }

  @Test
  public void aSipResultIsComputedWhereTheDecimalSeparatorIsAComma() {
    Locale locale = Locale.getDefault();
    // The German locale writes decimals with a comma; the test expects no toast and
    // comma-formatted results after a release.
    Locale.setDefault(Locale.GERMANY);
    try {
      slide(R.id.sbYears, 17);
      assertNull(ShadowToast.getLatestToast());
      assertResults("8,40 L", "26,80 L", "18,40 L", 31);
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void aFragmentViewMadeAgainIsTheOneItsBindingHoldsAndStillComputes() {
    FragmentManager fragments = ((DashboardActivity) dashboard).getSupportFragmentManager();
    SipCalculatorFragment sip = (SipCalculatorFragment) ((DashboardActivity) dashboard).getPagerAdapter().getItem(0);
    // Detaching and attaching makes the fragment build its view again; the binding's root must be
    // the view the fragment now shows.
    fragments.beginTransaction().detach(sip).commitNow();
    fragments.beginTransaction().attach(sip).commitNow();
    assertSame(sip.getMViewDataBinding().getRoot(), sip.getView());
    slide(R.id.sbYears, 17);
    assertResults("8.40 L", "26.80 L", "18.40 L", 31);
  }

  @Test
  public void resultsDueAfterTheScreenIsDestroyedAreDropped() {
    // A separate activity whose sliders are released and which is then destroyed before the
    // results are due; the test passes when idling past that point raises nothing.
    ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
    for (int id : new int[] {R.id.sbYears, R.id.sbLumpsumYears}) {
      SeekBar seekBar = controller.get().findViewById(id);
      shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }
    controller.pause().stop().destroy();
    idle(300);
  }

  @Test
  public void theThreadsAReleaseStartsEndOnTheirOwn() throws Exception {
    slide(R.id.sbYears, 17);
    selectTab(1);
    slide(R.id.sbLumpsumYears, 17);
    // The sleep gives the started threads time to appear before they are looked up by a stack
    // frame in app.lumpsum.ui.
    Thread.sleep(200);
    List<Thread> calculators = new ArrayList<>();
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      for (StackTraceElement frame : thread.getStackTrace()) {
        if (frame.getClassName().startsWith("app.lumpsum.ui.")) {
          calculators.add(thread);
          break;
        }
      }
    }
    assertTrue(calculators.size() >= 2);
    for (Thread thread : calculators) {
      // Each found thread gets up to 40 s to finish by itself.
      thread.join(40_000);
      assertFalse(thread.isAlive());
    }
  }
}
