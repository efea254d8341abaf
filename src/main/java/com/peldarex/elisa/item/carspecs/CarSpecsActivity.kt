/*
 * Shows an item's car specifications in tabbed ViewPager2 pages. onCreate builds the views by hand
 * and reads the item id and title from the intent. It then either reuses specs restored from saved
 * state or fetches them while showing progress. CarSpecsResultConsumer instances built with 0 and
 * 1 receive the success and the error of that fetch. carSpecs is saved in onSaveInstanceState, so
 * a recreated activity skips the fetch. A missing id or title shows an error and schedules a
 * follow-up task instead.
 */
package com.peldarex.elisa.item.carspecs

import actions.ActionFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import bindings.SwitchRowBinding
import carspecsservice.CarSpecsMapper
import carspecsservice.CarSpecsServiceImpl
import carspecsui.CarSpecsPagerAdapter
import carspecsui.CarSpecsResultConsumer
import carspecsui.CarSpecsService
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.elisa.core.entity.item.CarSpecs
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import errors.ErrorDisplayUtils
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import progress.subscribeWithProgress
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import tabs.TabConfigurer
import tasks.ProfileRefreshTask

@AndroidEntryPoint
class CarSpecsActivity : Hilt_CarSpecsActivity() {

    @Inject
    lateinit var carSpecsService: CarSpecsService

    lateinit var binding: SwitchRowBinding
    lateinit var fragmentPagerAdapter: CarSpecsPagerAdapter

    lateinit var itemId: String
    lateinit var itemTitle: String
    var carSpecs: CarSpecs? = null

    /**
     * Shows a generic error and then runs ProfileRefreshTask once, 3000 ms later, on the Timer's
     * own background thread.
     */
    fun showUnknownErrorAndFinish() {
        ErrorDisplayUtils.showError(this@CarSpecsActivity, getString(IapStringResIds.unknown_error))
        val timer = Timer()
        val task = ProfileRefreshTask(this, 3)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    // The finally block cancels the timer even if the task throws, so the timer's
                    // thread does not stay alive.
                    timer.cancel()
                }
            }
        }, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.car_specs_activity, null, false)
        // Each lookup throws with the resource name when the layout lacks the view, so a broken
        // layout fails here and not later on a null binding.
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, BillboardViewIds.fragmentPager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.fragmentPager))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, BillboardViewIds.loadingProgressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.loadingProgressBar))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, BillboardViewIds.tabLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(BillboardViewIds.tabLayout))
        // The cast requires the layout's root to be a LinearLayout. Otherwise it throws
        // ClassCastException.
        binding = SwitchRowBinding(view as LinearLayout, viewPager, progressBar, tabLayout, 7)
        setContentView(binding.root)

        if (savedInstanceState != null) {
            // Reads the value written under the same key in onSaveInstanceState. It is null on a
            // first launch or when null was saved.
            carSpecs = BundleCompat.getParcelable(savedInstanceState, "instance_state_car_specs", CarSpecs::class.java)
        }

        // A missing extra becomes "", which the blank check below treats the same as an absent
        // value.
        itemId = intent.getStringExtra("intent_extra_item_id") ?: ""
        itemTitle = intent.getStringExtra("intent_extra_item_title") ?: ""

        // Both values must be non-blank. For example, id "42" with title " " takes the error path.
        if (!itemId.isBlank() && !itemTitle.isBlank()) {
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.title = itemTitle
                it.elevation = 0f
            }

            fragmentPagerAdapter = CarSpecsPagerAdapter(this@CarSpecsActivity)
            (binding.viewPager as ViewPager2).adapter = fragmentPagerAdapter

            // TabLayoutMediator.attach needs the pager's adapter to be set already, which is why
            // the adapter is set first.
            TabLayoutMediator(binding.tabLayout as TabLayout, binding.viewPager as ViewPager2, TabConfigurer(this@CarSpecsActivity, 14)).attach()

            // Specs restored from saved state go straight to the adapter, and no network call is
            // made.
            carSpecs?.let {
                fragmentPagerAdapter.apply {
                    specs = it
                }.refresh()
            } ?: run {
                (binding.progressBar as ProgressBar).visibility = View.VISIBLE

                // The cast requires the injected service to be a CarSpecsServiceImpl.
                val single = (carSpecsService as CarSpecsServiceImpl).api.fetchCarSpecs(itemId)
                    .map(CarSpecsMapper)
                val disposable = subscribeWithProgress(this@CarSpecsActivity, single)
                    .subscribe(CarSpecsResultConsumer(this@CarSpecsActivity, 0), CarSpecsResultConsumer(this@CarSpecsActivity, 1))
                // Ties the subscription's disposal to this activity's lifecycle.
                LifecycleDisposables.bind(disposable, this@CarSpecsActivity)
            }
        } else {
            showUnknownErrorAndFinish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the activity instead of navigating to a parent screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        LifecycleDisposables.runWhenResumed(this, ActionFactory(3))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the specs so onCreate can restore them. The value may be null if no specs have
        // been set yet.
        outState.putParcelable("instance_state_car_specs", carSpecs)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
