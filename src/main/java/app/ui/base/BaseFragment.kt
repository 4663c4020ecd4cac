/*
 * Provides a generic base for data-bound fragments whose ViewModel extends HomeViewModel. Android
 * lifecycle callbacks drive the abstract hooks in a fixed order: initData in onCreate, then
 * createViewModel, layout inflation and binding in onCreateView, then initViews in onViewCreated.
 * Messages posted to the ViewModel's label are logged and shown as a snackbar by the host
 * activity. The class also supplies a count formatter with thousand, lakh and crore suffixes, and
 * a toast helper that survives failures.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.home.HomeViewModel
import com.pridefen.xapp.R
import java.util.TreeMap
import java.util.logging.Logger

abstract class BaseFragment<V : HomeViewModel, T : ViewDataBinding> : Fragment() {
    var    rootView: View? = null
    lateinit var mViewDataBinding:T
    lateinit var mViewModel:V
    private var viewCache: HashMap<Int, View>? = null

    /**
     * The cast requires the host activity to be a BaseActivity; any other host makes this observer
     * throw a ClassCastException when a message arrives.
     */
    private val errorObserver = Observer<String> {
        Logger.getLogger(BaseFragment::class.java.name).warning(it.toString())
        (activity as BaseActivity<*, *>).showSnackbar(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so a recreated view gets a freshly created ViewModel, and
        // initViews always sees it already assigned.
        mViewModel = createViewModel()
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mViewDataBinding.setVariable(getBindingVariable(), mViewModel)
        // Forces the binding to apply now, so views already show ViewModel values before the root
        // is returned.
        mViewDataBinding.executePendingBindings()

        // rootView survives onDestroyView, so the observer is registered only on the first view
        // creation; it is tied to the fragment's lifecycle, not the view's, so registering again
        // would add duplicates.
        if (rootView == null) {
            mViewModel.label.observe(this, errorObserver)
        }
        rootView = mViewDataBinding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * @return layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Override for set binding variable
     *
     * @return variable id
     */
    abstract fun getBindingVariable(): Int

    /**
     * @return ViewModel instance
     */
    abstract fun createViewModel(): V


    /**
     * Called from onViewCreated; set up views, listeners and observers here
     */
    abstract fun initViews()

    /**
     * Called from onCreate; initialize data here
     */
    abstract fun initData()

    /**
     * Restores the inputs saved in preferences and recomputes
     */
    abstract fun loadSavedValues()

    /**
     * Clears the inputs and sets them back to their defaults
     */
    abstract fun clearInputs()

    /**
     * Refreshing means clearing the inputs back to defaults; DashboardActivity's refresh button
     * calls this.
     */
    fun refresh() = clearInputs()


    /**
     * Picks the largest unit not above the count and divides by it, e.g. 2000 gives "2k", 1500
     * gives "1.50 k" and 250000 gives "2.50 L". A whole multiple gets no space before its suffix,
     * a fractional one gets two decimals and a space, and 0 gives "" because no unit key is below
     * 1.
     */
    fun formatCount(count:Long): String {

            try {
                var suffix =""

                val units = TreeMap<Long, String>()
                units.put(1L, "");
                units.put(1000L, "k");
                units.put(100000L, "L");
                units.put(10000000L, "Cr")

                // Negating MIN_VALUE overflows back to itself, so it is nudged by one before the
                // sign is split off.
                if (count == java.lang.Long.MIN_VALUE) return formatCount(java.lang.Long.MIN_VALUE + 1)
                if (count < 0) return "-" + formatCount(-count)
                val e = units.floorEntry(count) ?: return ""
                val divideBy = e.key!!
                suffix = e.value
                val truncated = count / (divideBy)
                val hasDecimal = count * 1.0 / (divideBy) != Math.floor(count * 1.0 / (divideBy))
                return when (hasDecimal) {
                    false -> truncated.toString() + suffix
                    else -> String.format("%.2f", count.toDouble() / divideBy) + " " + suffix
                }
            }
            catch (e:Exception){
                e.printStackTrace()
                return ""+ count.toString()
            }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * initData runs before onCreateView assigns mViewModel, so touching mViewModel or
     * mViewDataBinding there throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }


    /**
     * An exception, such as requireContext failing on a detached fragment, is only printed; an
     * Error shows a longer out-of-memory toast instead.
     */
    fun showToast(stringResource:Int){
        try {
            Toast.makeText(requireContext(), stringResource, Toast.LENGTH_SHORT).show()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        catch (e:Error){
            Toast.makeText(requireContext(), R.string.sorryCannotOpenYouAreRunningOutOfMemory, Toast.LENGTH_LONG).show()
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
