/*
 * Copies the resource ids of the header buttons, tabs, pager, progress bar, result texts and
 * sliders from the generated R class into constants of this package, so each value stays equal to
 * its R.id entry.
 */
package app.databinding;

import com.pridefen.xapp.R;

/**
 * View ids of the app's layouts, as the fragments and the dashboard look them up.
 */
public final class ViewIds {
    public static final int ivBack = R.id.ivBack;
    public static final int ivRefresh = R.id.ivRefresh;
    public static final int ivGetApp = R.id.ivGetApp;
    public static final int vgTab = R.id.vgTab;
    public static final int viewPager = R.id.viewPager;
    public static final int pbId = R.id.pbId;
    public static final int tvInvestedAmountValue = R.id.tvInvestedAmountValue;
    public static final int tvExpectedAmountValue = R.id.tvExpectedAmountValue;
    public static final int tvWealthGainedValue = R.id.tvWealthGainedValue;
    /**
     * Each slider id comes before the id of the label that shows its value, the same pairing the
     * tests use; the lump-sum labels spell LumpSum where the sliders spell Lumpsum.
     */
    public static final int sbAmount = R.id.sbAmount;
    public static final int tvSipAmount = R.id.tvSipAmount;
    public static final int sbReturns = R.id.sbReturns;
    public static final int tvReturns = R.id.tvReturns;
    public static final int sbYears = R.id.sbYears;
    public static final int tvInvestmentYears = R.id.tvInvestmentYears;
    public static final int sbLumpsumAmount = R.id.sbLumpsumAmount;
    public static final int tvLumpsumAmount = R.id.tvLumpsumAmount;
    public static final int sbLumpsumReturns = R.id.sbLumpsumReturns;
    public static final int tvLumpSumReturns = R.id.tvLumpSumReturns;
    public static final int sbLumpsumYears = R.id.sbLumpsumYears;
    public static final int tvLumpSumInvestmentYears = R.id.tvLumpSumInvestmentYears;
}
