/*
 * A lump-sum growth calculator screen. Three seek bars set an amount, an annual return and a
 * number of years. onProgressChanged maps each bar position to a value, shows it and stores it in
 * preferences, and onStopTrackingTouch passes the current fields to computeGrowth. computeGrowth
 * compounds yearly, sets the host activity's progress bar to the invested share of the result, and
 * fills the result labels 300 ms later. The three input fields are the state shared by the seek
 * bar callbacks, loadSavedValues, resetDefaults and computeGrowth.
 */
package app.lumpsum.ui

import android.os.Handler
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.databinding.ViewIds
import app.home.HomeViewModel
import app.lumpsum.viewmodel.LumpsumViewModel
import app.main.core.databinding.FragmentLumpsumBinding
import app.prefs.PreferenceManager2
import app.ui.base.BaseFragment
import com.pridefen.xapp.R
import kotlin.math.pow

/**
 * The fragment is the listener for all three seek bars, so each callback tells them apart by the
 * seek bar's id.
 */
class LumpsumFragment : BaseFragment<HomeViewModel, FragmentLumpsumBinding>(), SeekBar.OnSeekBarChangeListener {
    /**
     * These hold the current inputs in rupees, whole percent and years, and computeGrowth reads
     * them when a drag ends.
     */
    private var lumpsumAmount: Int = 0
    private var lumpsumReturns: Int = 0
    private var lumpsumYears: Int = 0
    private var maturityAmount: Double = 0.0
    private var expectedAmount: Double = 0.0
    private var wealthGained: Double = 0.0
    private var investedAmount: Double = 0.0
    /**
     * computeGrowth sets this to the invested-to-maturity percentage and then reuses it as a
     * counter for its background loop.
     */
    private var progressBarStatus: Int = 0
    override fun getLayoutId(): Int = R.layout.fragment_lumpsum
    override fun getBindingVariable(): Int = 1

    /**
     * The view model is scoped to this fragment and returned as its HomeViewModel supertype.
     */
    override fun createViewModel(): HomeViewModel = ViewModelProviders
        .of(this)
        .get(LumpsumViewModel::class.java)

    override fun initViews() {
        try {
            // If anything here throws, the error is swallowed and the bars stay without a
            // listener.
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).setOnSeekBarChangeListener(this@LumpsumFragment)
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).setOnSeekBarChangeListener(this@LumpsumFragment)
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).setOnSeekBarChangeListener(this@LumpsumFragment)
        } catch (e: Exception) {
        }
        try {
            lumpsumAmount = 3500
            lumpsumReturns = 10
            lumpsumYears = 10

            // The listener is already attached, so a programmatic progress change runs
            // onProgressChanged, which rewrites the field and its preference. Position 6 maps to
            // (6 + 1) * 500 = 3500.
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).max = 100
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).progress = 6
            requireView().findViewById<TextView>(ViewIds.tvLumpsumAmount).text = "₹ $lumpsumAmount"

            // The returns bar shows position + 5 percent, so max 20 covers 5 to 25 percent.
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).max = 20
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).progress = lumpsumReturns
            requireView().findViewById<TextView>(ViewIds.tvLumpSumReturns).text = "${lumpsumReturns}  %"

            // The years bar shows position + 3 years, so max 37 covers 3 to 40 years, and position
            // 7 gives 10.
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).max = 37
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).progress = 7
            requireView().findViewById<TextView>(ViewIds.tvLumpSumInvestmentYears).text = "${lumpsumYears}  years"
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }


    override fun loadSavedValues() {
        try {
            lumpsumAmount = 0
            // If a returned value is not an Int, the cast throws. The catch logs it and skips
            // computeGrowth, keeping any fields already read; lumpsumAmount stays 0 if the first
            // read fails.
            lumpsumAmount = PreferenceManager2.getInstance().getPreference("lumpsumamount", "") as Int
            lumpsumReturns = PreferenceManager2.getInstance().getPreference("lumpsumreturns", "") as Int
            lumpsumYears = PreferenceManager2.getInstance().getPreference("lumpsuminvestmentyears", "") as Int
            computeGrowth(lumpsumAmount, lumpsumReturns, lumpsumYears)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This has no try block, so requireView throws if the fragment has no view. The bar positions
     * set here go through onProgressChanged's mappings before computeGrowth reads the fields.
     */
    fun resetDefaults() {
        lumpsumAmount = 3500
        lumpsumReturns = 5
        lumpsumYears = 10

        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).max = 100
        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).progress = 6
        requireView().findViewById<TextView>(ViewIds.tvLumpsumAmount).text = "₹ $lumpsumAmount"

        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).max = 20
        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).progress = lumpsumReturns
        requireView().findViewById<TextView>(ViewIds.tvLumpSumReturns).text = "${lumpsumReturns}  %"

        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).max = 37
        requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).progress = 7
        requireView().findViewById<TextView>(ViewIds.tvLumpSumInvestmentYears).text = "${lumpsumYears}  years"
        computeGrowth(lumpsumAmount, lumpsumReturns, lumpsumYears)
    }

    /**
     * Every bar goes to 0 first, so the positions resetDefaults sets differ from the current ones
     * and onProgressChanged runs for each bar.
     */
    override fun clearInputs() {
        try {
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumAmount).progress = 0
            requireView().findViewById<TextView>(ViewIds.tvLumpsumAmount).text = ""
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumReturns).progress = 0
            requireView().findViewById<TextView>(ViewIds.tvLumpSumReturns).text = ""
            requireView().findViewById<SeekBar>(ViewIds.sbLumpsumYears).progress = 0
            requireView().findViewById<TextView>(ViewIds.tvLumpSumInvestmentYears).text = ""
            resetDefaults()
        } catch (e: Exception) {
        }
    }

    /**
     * The formula compounds once a year: p * (1 + r)^t. With 3500, 10 and 10 the maturity amount
     * is about 9078.10, the wealth gained about 5578 and the bar status 38.
     */
    fun computeGrowth(investedAmount: Int, returns: Int, years: Int) {
        val p = investedAmount.toDouble()
        // This turns a whole percent into a fraction, so 10 becomes 0.1.
        val r = returns.toDouble() / 100.0
        val t = years.toDouble()

        try {
            maturityAmount = (p * (1 + r).pow(t))
            expectedAmount = maturityAmount
            this.investedAmount = p
            wealthGained = expectedAmount - this.investedAmount
            // An amount of 0 gives 0 / 0 = NaN here, and NaN.toInt() gives 0.
            progressBarStatus = ((this.investedAmount / maturityAmount) * 100).toInt()

            // The progress bar and result labels are in the host activity's layout, not this
            // fragment's view.
            this@LumpsumFragment.activity!!.findViewById<ProgressBar>(ViewIds.pbId).progress = progressBarStatus
            // The labels are filled 300 ms later and read expectedAmount and wealthGained at that
            // moment, so a newer call in between shows its own values. A fragment no longer in an
            // activity by then shows nothing.
            Handler().postDelayed({
                // Inside the lambda, investedAmount is the Int parameter rather than the field, so
                // the label shows the amount passed to this call. toLong truncates, so 9078.10
                // shows as 9078.
                this@LumpsumFragment.activity?.findViewById<TextView>(ViewIds.tvInvestedAmountValue)?.text = formatCount(investedAmount.toLong())
                this@LumpsumFragment.activity?.findViewById<TextView>(ViewIds.tvExpectedAmountValue)?.text = formatCount(expectedAmount.toLong())
                this@LumpsumFragment.activity?.findViewById<TextView>(ViewIds.tvWealthGainedValue)?.text = formatCount(wealthGained.toLong())
            }, 300)

            // A background thread then raises the field by 1 every 200 ms until it reaches 100,
            // which takes about 20 seconds from 0. Each call starts another such thread on the
            // same field.
            progressBarStatus = 0

            Thread(Runnable {
                while (progressBarStatus < 100) {
                    progressBarStatus++
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }).start()
        } catch (ex: Exception) {
            // On failure, the user sees a toast and dashes in the expected and gained labels.
            ex.printStackTrace()
            showToast(R.string.sorrySomethingWentWrong)
            this@LumpsumFragment.activity!!.findViewById<TextView>(ViewIds.tvExpectedAmountValue).text = "---"
            this@LumpsumFragment.activity!!.findViewById<TextView>(ViewIds.tvWealthGainedValue).text = "---"
        }
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        try {
            when (seekBar?.id) {
                R.id.sbLumpsumAmount -> {
                    // The position maps to rupees in tiers, for example 6 → 3500, 15 → 10000, 25 →
                    // 100000, 35 → 1250000, 45 → 2500000, 55 → 7500000, 70 → 40000000 and 95 →
                    // 83325000. Position 100 and any other value give 100000000.
                    lumpsumAmount =
                        if (progress in 0..10) (progress + 1) * 500
                        else
                            if (11 <= progress && progress in 11..20) (progress - 5) * 1000
                            else
                                if (21 <= progress && progress in 21..30) (progress - 15) * 10000
                                else
                                    if (31 <= progress && progress in 31..40) (progress - 10) * 50000
                                    else
                                        if (41 <= progress && progress in 41..50) (progress - 20) * 100000
                                        else
                                            if (51 <= progress && progress in 51..60) (progress - 40) * 500000
                                            else
                                                if (61 <= progress && progress in 61..90) (progress - 30) * 1000000
                                                else
                                                    if (91 <= progress && progress in 91..99) (progress - 70) * 3333000
                                                    else
                                                        100000000
                    requireView().findViewById<TextView>(ViewIds.tvLumpsumAmount).text = "₹ $lumpsumAmount"
                    PreferenceManager2.getInstance().putPreference("lumpsumamount", lumpsumAmount)
                    // The invested label follows the drag at once, while the other results wait
                    // for computeGrowth.
                    this@LumpsumFragment.activity!!.findViewById<TextView>(ViewIds.tvInvestedAmountValue).text = formatCount(lumpsumAmount.toLong())
                }

                R.id.sbLumpsumReturns -> {
                    lumpsumReturns = progress + 5
                    PreferenceManager2.getInstance().putPreference("lumpsumreturns", lumpsumReturns)
                    requireView().findViewById<TextView>(ViewIds.tvLumpSumReturns).text = "${lumpsumReturns}  %"
                }
                R.id.sbLumpsumYears -> {
                    lumpsumYears = progress + 3
                    PreferenceManager2.getInstance().putPreference("lumpsuminvestmentyears", lumpsumYears)
                    requireView().findViewById<TextView>(ViewIds.tvLumpSumInvestmentYears).text = "${lumpsumYears}  years"
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Results are recomputed only when a touch ends, so programmatic progress changes update
        // the fields, labels and preferences without recomputing.
        computeGrowth(lumpsumAmount, lumpsumReturns, lumpsumYears)
    }
}
