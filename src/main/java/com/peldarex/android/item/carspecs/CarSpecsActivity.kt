/*
 * Shows a car listing's specs in two tabs, Specs and Features, fed by a pager adapter. The item id
 * and title come from the intent; if either is blank, it shows an error toast and closes 3 s
 * later. Specs come from saved instance state when present. Otherwise they are fetched on the I/O
 * scheduler, delivered on the UI scheduler, and handed to the adapter, whose updateFragments
 * pushes them to the tabs. A failed fetch takes the same toast-and-close path. onDestroy disposes
 * the request and cancels the close timer.
 */
package com.peldarex.android.item.carspecs

import app.ui.misc.CarSpecsPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.core.common.entity.item.CarSpecs
import app.compat.SchedulerProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.CarSpecsBinding
import app.callbacks.ViewBindingFactory
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import resources.R
import app.nav.routes.ScreenRoute
import app.dispatch.HelpService
import app.dispatch.ResponseMapper
import app.resources5.MessageBroadcasts.showMessageToast
import app.payment.dropin.ScreenTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable

@AndroidEntryPoint
class CarSpecsActivity : Hilt_CarSpecsActivity() {
    @Inject
    internal lateinit var carSpecsService: HelpService

    @Inject
    internal lateinit var schedulers: SchedulerProvider

    internal lateinit var fragmentPagerAdapter: CarSpecsPagerAdapter

    /**
     * Built lazily on first access (setContentView in onCreate) by ViewBindingFactory with
     * argument 5, then cast to CarSpecsBinding.
     */
    val binding by lazy { ViewBindingFactory(this, 5).invoke() as CarSpecsBinding }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds at most one pending close timer; showErrorAndFinish replaces it.
     */
    private var finishTimer: Timer? = null

    internal var carSpecs: CarSpecs? = null
    private lateinit var itemId: String
    private lateinit var itemTitle: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootView)

        // A saved null leaves carSpecs null, which leads to a fresh fetch below.
        if (savedInstanceState != null) {
            carSpecs = BundleCompat.getParcelable(savedInstanceState, INSTANCE_STATE_CAR_SPECS, CarSpecs::class.java)
        }

        // orEmpty turns missing extras into empty strings, which the blank check then rejects.
        itemId = intent.getStringExtra(INTENT_EXTRA_ITEM_ID).orEmpty()
        itemTitle = intent.getStringExtra(INTENT_EXTRA_ITEM_TITLE).orEmpty()

        if (itemId.isBlank() || itemTitle.isBlank()) {
            showErrorAndFinish()
            // Returning here leaves fragmentPagerAdapter uninitialised, and no request is started.
            return
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(itemTitle)
        supportActionBar?.elevation = 0F

        fragmentPagerAdapter = CarSpecsPagerAdapter(this@CarSpecsActivity).apply {
            // Title indexes 0 and 1 match the fragment map keys, and TabLayoutMediator labels tab
            // N with items[N].
            items = arrayListOf(getString(R.string.Specs), getString(R.string.Features))

            fragments = hashMapOf(
                0 to SpecsFragment(),
                1 to FeatureSpecsFragment()
            )
            updateFragments()
        }


        with(binding.fragmentPager) {
            adapter = fragmentPagerAdapter
        }

        // The mediator links tabs to pager pages and names each tab from the adapter's items.
        TabLayoutMediator(binding.tabLayout, binding.fragmentPager, { tab, position ->
            tab.setText(fragmentPagerAdapter.items[position] as String)
        }).attach()

        if (carSpecs != null) {
            // carSpecs is a mutable property, so no smart cast applies after the null check and it
            // is unwrapped explicitly.
            fragmentPagerAdapter.carSpecs = carSpecs!!
            fragmentPagerAdapter.updateFragments()
        } else {
            binding.loadingProgressBar.isVisible = true
            // The network call runs on the I/O scheduler. The response goes through
            // ResponseMapper.carSpecs and arrives on the UI scheduler for handleSpecs, or for
            // handleError on failure.
            val disposable = carSpecsService.peldarexService.getCarSpecs(itemId)
                .map(ResponseMapper.carSpecs)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.ui())
                .subscribe({ handleSpecs(it as CarSpecs) }, this::handleError)
            // Adding the request to the composite lets onDestroy cancel it.
            compositeDisposable.add(disposable)

        }
    }

    private fun handleSpecs(carSpecs: CarSpecs) {
        binding.loadingProgressBar.isVisible = false
        fragmentPagerAdapter.carSpecs = carSpecs
        fragmentPagerAdapter.updateFragments()
    }


    /**
     * Every error, whatever its cause, leads to the same toast and delayed close.
     */
    private fun handleError(th: Throwable) {
        showErrorAndFinish()
    }

    fun showErrorAndFinish() {
        val message = getString(R.string.unknown_error)
        showMessageToast(this@CarSpecsActivity, message)
        // Cancelling first means repeated calls leave only one scheduled close.
        finishTimer?.cancel()
        finishTimer = Timer()
        // The timer fires once, 3000 ms after scheduling.
        finishTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so finish is posted to the UI
                // thread.
                runOnUiThread { finish() }
            }
        }, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.dispose()
        // Cancelling stops a pending close from running after the activity is destroyed.
        finishTimer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen route is reported on every resume, not just on first display.
        ScreenTracker.trackScreen(this, ScreenRoute("item/car/specs"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores carSpecs as it is, including null.
        outState.putParcelable(INSTANCE_STATE_CAR_SPECS, carSpecs)
    }

    companion object {
        // Read by ViewBindingFactory before it inflates this screen's layout.
        const val DEFAULT_FLAGS = 0
        private const val INTENT_EXTRA_ITEM_ID = "intent_extra_item_id"
        private const val INTENT_EXTRA_ITEM_TITLE = "intent_extra_item_title"
        private const val INSTANCE_STATE_CAR_SPECS = "instance_state_car_specs"
    }
}
