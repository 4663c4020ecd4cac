/*
 * Checks three rules below the screen: how SipCalculatorFragment.formatCount shortens a number
 * into k, L or Cr, how each slider's progress maps to the value its label shows, and how
 * PreferenceManager2 keeps ints. The slider cases run on a dashboard started through
 * StartApp.launch, so the app's own listeners set the labels.
 */
package com.pridefen.xapp;

import static com.pridefen.xapp.StartApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.SeekBar;

import app.lumpsum.ui.SipCalculatorFragment;
import app.prefs.PreferenceManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {
  @Test
  public void formatCountPicksTheLargestUnitAndShowsDecimalsOnlyWhenNeeded() {
    SipCalculatorFragment fragment = new SipCalculatorFragment();
    assertEquals("", fragment.formatCount(0));
    assertEquals("999", fragment.formatCount(999));
    assertEquals("1k", fragment.formatCount(1000));
    // Whole multiples of a unit print bare (1000 gives "1k"), others with two decimals and a
    // space; zero gives an empty string.
    assertEquals("1.50 k", fragment.formatCount(1500));
    assertEquals("99.99 k", fragment.formatCount(99990));
    assertEquals("1.50 L", fragment.formatCount(150000));
    assertEquals("1Cr", fragment.formatCount(10000000));
    assertEquals("2.50 Cr", fragment.formatCount(25000000));
    assertEquals("-2k", fragment.formatCount(-2000));
    // Long.MIN_VALUE divided by 10000000 is -922337203685.4775808, shown rounded to two decimals.
    assertEquals("-922337203685.48 Cr", fragment.formatCount(Long.MIN_VALUE));
  }

  private static void assertBands(Activity dashboard, int seekBar, int label, Object[][] cases) {
    for (Object[] c : cases) {
      ((SeekBar) dashboard.findViewById(seekBar)).setProgress((Integer) c[0]);
      assertEquals("progress " + c[0], c[1], text(dashboard, label));
    }
  }

  @Test
  public void slidersMapToAmountsBandByBand() {
    Activity dashboard = StartApp.launch();
    // SIP amount bands: progress 0 to 18 steps 500 from 500, 19 to 28 steps 1000 from 10k, 29 to
    // 67 steps 10000 from 40k, and 68 gives 5L.
    assertBands(dashboard, R.id.sbAmount, R.id.tvSipAmount, new Object[][] {
        {0, "₹ 500"}, {18, "₹ 9.50 k"}, {19, "₹ 10k"}, {28, "₹ 19k"}, {29, "₹ 40k"},
        {67, "₹ 4.20 L"}, {68, "₹ 5L"}});
    assertBands(dashboard, R.id.sbLumpsumAmount, R.id.tvLumpsumAmount, new Object[][] {
        {0, "₹ 500"}, {10, "₹ 5500"}, {11, "₹ 6000"}, {20, "₹ 15000"}, {21, "₹ 60000"},
        {30, "₹ 150000"}, {31, "₹ 1050000"}, {40, "₹ 1500000"}, {41, "₹ 2100000"},
        {50, "₹ 3000000"}, {51, "₹ 5500000"}, {60, "₹ 10000000"}, {61, "₹ 31000000"},
        {90, "₹ 60000000"}, {91, "₹ 69993000"}, {99, "₹ 96657000"}, {100, "₹ 100000000"}});
    // Returns show progress plus 5 and years show progress plus 3, each followed by two spaces.
    assertBands(dashboard, R.id.sbReturns, R.id.tvReturns, new Object[][] {{0, "5  %"}, {20, "25  %"}});
    assertBands(dashboard, R.id.sbYears, R.id.tvInvestmentYears, new Object[][] {{0, "3  years"}, {37, "40  years"}});
  }

  @Test
  public void preferencesKeepIntsAndFallBackToTheDefault() {
    PreferenceManager2 prefs = PreferenceManager2.Companion.getInstance();
    assertEquals(7, (int) prefs.getPreference("sipamount", 7));
    prefs.putPreference("sipamount", 9000);
    assertEquals(9000, (int) prefs.getPreference("sipamount", 7));
    // A String for an int key throws and leaves the stored 9000 in place.
    assertThrows(RuntimeException.class, () -> prefs.putPreference("sipamount", "9000"));
    assertEquals(9000, (int) prefs.getPreference("sipamount", 7));
  }
}
