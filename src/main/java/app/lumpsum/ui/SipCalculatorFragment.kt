/*
 * Computes and shows the outcome of a fixed monthly investment from three sliders: monthly amount,
 * yearly return rate and number of years. onProgressChanged maps each slider position to a value,
 * stores it in preferences and updates its label. Releasing a slider calls calculateResult, which
 * fills the shared result fields. SipResultRunnable reads those fields later, either on the main
 * thread to write the result labels or on its own thread to count progress up. initViews needs the
 * view to exist, since it wires the listeners and then applies the defaults, which also run a
 * first calculation.
 */
package app.lumpsum.ui

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.databinding.ViewIds
import app.home.InvestmentViewModel
import app.main.core.databinding.FragmentSipBinding
import app.prefs.PreferenceManager2
import app.ui.base.BaseFragment
import com.pridefen.xapp.R
import java.util.Locale

class SipCalculatorFragment : BaseFragment<InvestmentViewModel, FragmentSipBinding>(), SeekBar.OnSeekBarChangeListener {

    /**
     * Current slider values: rupees per month, yearly return in percent, and years, kept in step
     * with the sliders by onProgressChanged.
     */
    internal var sipAmount: Int = 0
    internal var sipReturns: Int = 0
    internal var sipYears: Int = 0
    internal var expectedAmount = (0.00).toDouble()
    internal var investedAmount = 0
    /**
     * Results of calculateResult, read later by SipResultRunnable; expectedValue receives the same
     * value as expectedAmount.
     */
    internal var expectedValue: Double = 0.00
    internal var wealthGained: Double = 0.00
    /**
     * Shared with SipResultRunnable mode 1, which increments it from another thread.
     */
    internal var progress = 0

    override fun createViewModel(): InvestmentViewModel {
        return ViewModelProviders.of(this).get<InvestmentViewModel>(InvestmentViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sip
    }

    override fun initViews() {
        // A missing view or a failed cast stops the remaining listener registrations without any
        // message; the defaults are still applied afterwards.
        try {
            (requireView().findViewById<View>(ViewIds.sbAmount) as SeekBar).setOnSeekBarChangeListener(this)
            (requireView().findViewById<View>(ViewIds.sbReturns) as SeekBar).setOnSeekBarChangeListener(this)
            (requireView().findViewById<View>(ViewIds.sbYears) as SeekBar).setOnSeekBarChangeListener(this)
        } catch (e: Exception) {
        }

        setDefaultValues()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun initData() {
    }


    fun setDefaultValues() {

        try {
            // The slider positions below match these values: amount position 6 gives 500 × 7 =
            // 3500, and years position 7 gives 7 + 3 = 10.
            sipAmount = 3500
            sipReturns = 5
            sipYears = 10

            (requireView().findViewById<View>(ViewIds.sbAmount) as SeekBar).max = 68
            (requireView().findViewById<View>(ViewIds.sbAmount) as SeekBar).progress = 6

            (requireView().findViewById<View>(ViewIds.tvSipAmount) as TextView).text = "\u20B9 $sipAmount"

            (requireView().findViewById<View>(ViewIds.sbReturns) as SeekBar).max = 20
            (requireView().findViewById<View>(ViewIds.sbReturns) as SeekBar).progress = sipReturns
            (requireView().findViewById<View>(ViewIds.tvReturns) as TextView).text = "$sipReturns  %"

            (requireView().findViewById<View>(ViewIds.sbYears) as SeekBar).max = 37
            (requireView().findViewById<View>(ViewIds.sbYears) as SeekBar).progress = 7
            (requireView().findViewById<View>(ViewIds.tvInvestmentYears) as TextView).text = "$sipYears  years"

            // Programmatic slider changes never reach onStopTrackingTouch, so the first
            // calculation is run here directly.
            calculateResult(sipAmount, sipReturns, sipYears)

        } catch (e: Exception) {
        }

    }

    override fun loadSavedValues() {
        try {

            // Each read is cast to Int. A stored value that is not an Int throws, and that field,
            // the later fields and the calculation are all skipped. The sliders are not moved to
            // the loaded values.
            sipAmount = PreferenceManager2.getInstance().getPreference("sipamount", "") as Int
            sipReturns = PreferenceManager2.getInstance().getPreference("sipreturns", "") as Int
            sipYears = PreferenceManager2.getInstance().getPreference("sipinvestmentyears", "") as Int
            calculateResult(sipAmount, sipReturns, sipYears)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun clearInputs() = resetValues()

    fun resetValues() {
        // Moving a slider to 0 goes through onProgressChanged when its position changes, which
        // stores 500, 5 and 3 before setDefaultValues restores the defaults.
        try {
            (requireView().findViewById<View>(ViewIds.sbAmount) as SeekBar).progress = 0
            (requireView().findViewById<View>(ViewIds.tvSipAmount) as TextView).text = ""
            (requireView().findViewById<View>(ViewIds.sbReturns) as SeekBar).progress = 0
            (requireView().findViewById<View>(ViewIds.tvReturns) as TextView).text = ""
            (requireView().findViewById<View>(ViewIds.sbYears) as SeekBar).progress = 0
            (requireView().findViewById<View>(ViewIds.tvInvestmentYears) as TextView).text = ""

            setDefaultValues()
        } catch (e: Exception) {
        }

    }


    fun calculateResult(i: Int, r: Int, n: Int) {
        // Monthly rate and number of monthly instalments
        val rate = r.toDouble() / 12 / 100
        // n years become n × 12 instalments, and the loop builds factor as (1 + rate) to the power
        // s.
        val s = n * 12
        var factor = 1.0
        for (j in 0 until s) {
            factor = factor * (1 + rate)
        }
        // An r of 0 makes rate 0 and this 0/0, which gives NaN; the sliders keep r at 5 or more.
        val annuity = (factor - 1) / rate

        // Each instalment counts as paid at the start of its month, hence the extra (1 + rate).
        // Example: i = 3500, r = 12, n = 1 gives rate 0.01, factor about 1.1268, annuity about
        // 12.6825 and a result of about 44833.
        expectedAmount = (annuity * i) * (1 + rate)


        try {

            expectedValue = expectedAmount
            // Continuing the example: 3500 × 1 × 12 = 42000 invested, so wealth gained is about
            // 2833.
            investedAmount = i * n * 12
            wealthGained = expectedValue - investedAmount
            // The runnable reads the fields when it runs 300 ms later, so the labels show whatever
            // the fields hold at that moment.
            Handler().postDelayed(SipResultRunnable(0, this), 300)

            val f = String.format(Locale.ROOT, "%.2f", expectedAmount).toDouble()
            // Invested share of the expected value in percent; in the example, 42000 / 44832.6 ×
            // 100 truncates to 93.
            progress = ((investedAmount / f) * 100).toInt()

            activity!!.findViewById<ProgressBar>(ViewIds.pbId)!!.progress = progress
            progress = 0
            // The bar already shows its value. This thread only counts the field from 0 to 100,
            // one step per 300 ms, about 30 seconds in all, and touches no views.
            Thread(SipResultRunnable(1, this)).start()

        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.sorrySomethingWentWrong)

            activity!!.findViewById<TextView>(ViewIds.tvExpectedAmountValue)!!.text = "---"
            activity!!.findViewById<TextView>(ViewIds.tvWealthGainedValue)!!.text = "---"
         }
    }

    // Mode 0 shows the computed results, mode 1 waits while it counts the progress up to 100
    class SipResultRunnable(private val mode: Int, private val owner: SipCalculatorFragment) : Runnable {

        /**
         * Mode 0 touches views, so it has to run on the main thread, as the Handler post does; any
         * other mode besides 1 does nothing.
         */
        override fun run() {
            when (mode) {
                0 -> {
                    // A fragment no longer in an activity shows nothing.
                    owner.activity?.findViewById<TextView>(ViewIds.tvInvestedAmountValue)?.text = owner.formatCount(owner.investedAmount.toLong())
                    owner.activity?.findViewById<TextView>(ViewIds.tvExpectedAmountValue)?.text = owner.formatCount(owner.expectedValue.toLong())
                    owner.activity?.findViewById<TextView>(ViewIds.tvWealthGainedValue)?.text = owner.formatCount(owner.wealthGained.toLong())
                }
                1 -> {
                    // Polls every 300 ms on its own thread, counting progress up to 100.
                    while (owner.progress < 100) {
                        owner.progress++
                        try {
                            Thread.sleep(300)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        }
    }


    override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
        try {
            // Runs for both user and programmatic changes, since the fromUser flag b is not
            // checked.
            when (seekBar?.id) {

                R.id.sbAmount ->

                    {

                        // Slider positions map to steps of 500, 1000 and 10000
                        sipAmount = if (i in 0..18)
                            // Example: position 18 gives 9500, 19 gives 10000, 28 gives 19000, 29
                            // gives 40000, 67 gives 420000, and the maximum 68 gives 500000.
                            500 * (i + 1)
                        else if (i in 19..28)
                            1000 * (i - 9)
                        else if (i in 29..67)
                            10000 * (i - 25)
                        else
                            500000

                        (requireView().findViewById<View>(ViewIds.tvSipAmount) as TextView).text = "\u20B9 " + formatCount(sipAmount.toLong())

                        PreferenceManager2.getInstance().putPreference("sipamount", sipAmount as Any)

                        // Only the amount slider refreshes a result label while dragging; the
                        // other results wait for onStopTrackingTouch.
                        activity!!.findViewById<TextView>(ViewIds.tvInvestedAmountValue)!!.text = "" + formatCount((sipAmount * sipYears * 12).toLong())


                    }
                R.id.sbReturns -> {
                    // Positions 0 to 20 map to 5 to 25 percent.
                    sipReturns = i + 5
                    PreferenceManager2.getInstance().putPreference("sipreturns", sipReturns as Any)
                    (requireView().findViewById<View>(ViewIds.tvReturns) as TextView).text = sipReturns.toString() + "  %"
                }

                R.id.sbYears -> {
                    // Positions 0 to 37 map to 3 to 40 years.
                    sipYears = i + 3
                    PreferenceManager2.getInstance().putPreference("sipinvestmentyears", sipYears as Any)
                    (requireView().findViewById<View>(ViewIds.tvInvestmentYears) as TextView).text = sipYears.toString() + "  years"
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Recalculates only when a touch ends, so a drag does not trigger a calculation at every
        // step.
        calculateResult(sipAmount, sipReturns, sipYears)
    }
}
