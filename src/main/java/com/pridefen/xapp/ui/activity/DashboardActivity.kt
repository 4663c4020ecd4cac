/*
 * Hosts two calculator screens in a pager without swipe paging, under a tab bar and three header
 * image buttons. observeViewModel wires the button clicks and builds the tabs, with every view
 * reached through findCachedViewById, which memoizes findViewById results by id. Selecting a tab
 * repaints both tab backgrounds and reloads saved SIP values or resets lumpsum defaults, and the
 * refresh button clears the current tab's inputs. Nearly every step is wrapped in a catch that
 * drops exceptions, so a missing or wrongly typed view leaves its feature unwired without any
 * error. Back sends the user to the home screen instead of finishing.
 */
package com.pridefen.xapp.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import app.dashboard.DashboardViewModel
import app.databinding.ViewIds
import app.lumpsum.ui.LumpsumFragment
import app.main.core.databinding.ActivityDashboardBinding
import app.lumpsum.ui.SipCalculatorFragment
import app.ui.adapter.SectionsPagerAdapter
import app.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.pridefen.xapp.R
import com.pridefen.xapp.ui.adapter.NonSwipeableViewPager

class DashboardActivity : BaseActivity<DashboardViewModel, ActivityDashboardBinding>(), View.OnClickListener {

    /**
     * Stays null until setupTabs runs; the !! uses in the tab listener and in onClick depend on
     * that order.
     */
    var pagerAdapter: SectionsPagerAdapter? = null
    /**
     * Created on first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null


    override fun createViewModel(): DashboardViewModel {
        return ViewModelProviders.of(this).get(DashboardViewModel::class.java)
    }

    override fun initViews() {
    }

    /**
     * Separate try blocks, so a failure while wiring the buttons still lets the tabs be set up.
     */
    override fun observeViewModel() {
        try {
            (findCachedViewById(ViewIds.ivGetApp) as ImageView).setOnClickListener(this)
            (findCachedViewById(ViewIds.ivBack) as ImageView).setOnClickListener(this)
            (findCachedViewById(ViewIds.ivRefresh) as ImageView).setOnClickListener(this)
        }catch (e:Exception){

        }
        try{
        setupTabs()
        }catch (e:Exception){
        }

    }

    fun setupTabs() {
        try {
            // Pages are added SIP first and lumpsum second; the position checks in onTabSelected
            // and onClick treat position 0 as SIP and anything else as lumpsum.
            pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
            pagerAdapter!!.addFragment(
                SipCalculatorFragment(),
                resources.getString(R.string.sipscreenname)
            )
            pagerAdapter!!.addFragment(
                LumpsumFragment(),
                resources.getString(R.string.lumpsumscreenname)
            )
            (findCachedViewById(ViewIds.viewPager) as NonSwipeableViewPager).adapter = pagerAdapter
            (findCachedViewById(ViewIds.vgTab) as TabLayout).setupWithViewPager(findCachedViewById(ViewIds.viewPager) as NonSwipeableViewPager)

            // Initial tint matches tab 0 being selected: left tab highlighted, right tab plain.
            tintTabIcons(
                R.drawable.tab_background_selected_left,
                R.drawable.tab_layout_background
            )
            (findCachedViewById(ViewIds.vgTab) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // The selected position is read from the TabLayout, and the fragment's type is
                // checked before it is called, so a page of another type only gets retinted.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if ((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition == 0) {
                        val adapter = pagerAdapter!!.getItem((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition)
                        if (adapter is SipCalculatorFragment) {
                            adapter.loadSavedValues()
                        }
                        tintTabIcons(
                            R.drawable.tab_background_selected_left,
                            R.drawable.tab_layout_background
                        )


                    } else {
                        val adapter = pagerAdapter!!.getItem((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition)
                        if (adapter is LumpsumFragment) {
                            adapter.resetDefaults()
                        }
                        tintTabIcons(
                            R.drawable.tab_layout_background,
                            R.drawable.tab_background_selected_right
                        )

                    }
                }

            })
        }catch (e:Exception){}

    }

    /**
     * Takes the TabLayout's first child as the tab strip and its children 0 and 1 as the SIP and
     * lumpsum tab views, giving loIcon to the first and cpIcon to the second. A missing tab view
     * is skipped, and a different view tree ends in the swallowed exception.
     */
    fun tintTabIcons(loIcon: Int, cpIcon: Int) {
           try{
               val llTabStrip = (findCachedViewById(ViewIds.vgTab) as TabLayout).getChildAt(0) as ViewGroup
               val llSip = llTabStrip.getChildAt(0)
                 val llLumpsum = llTabStrip.getChildAt(1)

               if(llSip!=null) {
                   // Padding is saved first because setting a background drawable can replace the
                   // view's padding with the drawable's own.
                   val paddingStart = llSip.paddingStart
                   val paddingTop = llSip.paddingTop
                   val paddingEnd = llSip.paddingEnd
                   val paddingBottom = llSip.paddingBottom

                   ViewCompat.setBackground(
                       llSip,
                       AppCompatResources.getDrawable(llSip.context, loIcon)
                   )
                   // setPaddingRelative needs API 17; on older versions the padding from the new
                   // background remains.
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                       llSip.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                   }
               }

               if(llLumpsum!=null) {

                   val paddingStart2 = llLumpsum.paddingStart
                   val paddingTop2 = llLumpsum.paddingTop
                   val paddingEnd2 = llLumpsum.paddingEnd
                   val paddingBottom2 = llLumpsum.paddingBottom

                   ViewCompat.setBackground(
                       llLumpsum,
                       AppCompatResources.getDrawable(llLumpsum.context, cpIcon)
                   )
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                       llLumpsum.setPaddingRelative(
                           paddingStart2,
                           paddingTop2,
                           paddingEnd2,
                           paddingBottom2
                       )
                   }
               }

           }catch (e:Exception){

           }
    }


    override fun onClick(v: View?) {
       try {
           // Dispatches on the clicked view's id; a null view matches no branch.
           when (v?.id) {
               R.id.ivGetApp -> {
                   val pm = packageManager
                   var app_installed = false
                   // The package info itself is never read; the call matters only for its
                   // NameNotFoundException.
                   try {
                       // getPackageInfo throws NameNotFoundException when the package is absent,
                       // and that exception serves as the installed check; a package without a
                       // launch intent counts as absent too.
                       val info = pm.getPackageInfo(
                           "com.choicebroking.investica",
                           PackageManager.GET_ACTIVITIES
                       )
                       app_installed = pm.getLaunchIntentForPackage("com.choicebroking.investica") != null
                   } catch (e: PackageManager.NameNotFoundException) {
                       app_installed = false
                   }
                   // The store page is opened here when the package is absent; an installed one is
                   // launched below.
                   var intent: Intent?
                   if (app_installed) {
                       intent = packageManager!!
                           .getLaunchIntentForPackage("com.choicebroking.investica")
                   } else {
                       intent = Intent(
                           Intent.ACTION_VIEW, Uri
                               .parse("https://play.google.com/store/apps/details?id=com.choicebroking.investica&hl=en_IN")
                       )
                   }
                   // Only the store-page intent is started here; in the installed case the intent
                   // built above is not started, and launching happens through launchIntent below.
                   if (!app_installed) startActivity(intent)

                   // Looked up again after the store page may have opened: it is null when the
                   // package is absent, so only an installed app gets started.
                   val launchIntent: Intent? =
                       packageManager!!
                           .getLaunchIntentForPackage("com.choicebroking.investica")
                   if (launchIntent != null) {
                       launchIntent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                   }
                   if (launchIntent != null) {
                       startActivity(launchIntent)
                   }
               }
               R.id.ivBack -> {
                   onBackPressed()
               }
               // Clears the inputs of whichever page is selected: position 0 goes to the SIP
               // fragment, any other position to the lumpsum fragment.
               R.id.ivRefresh -> {
                   if ((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition == 0) {
                       val adapter =
                           pagerAdapter!!.getItem((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition)
                       if (adapter is SipCalculatorFragment) {
                           adapter.refresh()
                       }
                   } else {
                       val adapter =
                           pagerAdapter!!.getItem((findCachedViewById(ViewIds.vgTab) as TabLayout).selectedTabPosition)
                       if (adapter is LumpsumFragment) {
                           adapter.refresh()
                       }

                   }

               }
           }
       }catch (e:Exception){

       }
    }

    /**
     * Looks up a view by id, caching the result
     */
    fun findCachedViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null stored for an id reads back as null, so ids that were not found are looked up
        // again on every call instead of staying cached as missing.
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * Opens the home screen as a new task, so this activity is only sent to the background; super
     * is not called, so it is not finished.
     */
    override fun onBackPressed() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }catch (e:Exception){

        }
    }


    override fun getBindingVariableId(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dashboard
    }


}
