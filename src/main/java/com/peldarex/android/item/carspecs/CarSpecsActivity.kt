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
class CarSpecsActivity : AppCompatActivity() {
    @Inject
    internal lateinit var carSpecsService: HelpService

    @Inject
    internal lateinit var schedulers: SchedulerProvider

    private lateinit var fragmentPagerAdapter: CarSpecsPagerAdapter

    val binding by lazy { CarSpecsBinding.inflate(layoutInflater) }
    private val compositeDisposable = CompositeDisposable()

    private var carSpecs: CarSpecs? = null
    private lateinit var itemId: String
    private lateinit var itemTitle: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootView)

        // Specs restored from saved state let the network request below be skipped.
        if (savedInstanceState != null) {
            carSpecs = BundleCompat.getParcelable(savedInstanceState, INSTANCE_STATE_CAR_SPECS, CarSpecs::class.java)
        }

        // Missing extras become "", so the blank check catches absent, empty and whitespace-only
        // values alike.
        itemId = intent.getStringExtra(INTENT_EXTRA_ITEM_ID).orEmpty()
        itemTitle = intent.getStringExtra(INTENT_EXTRA_ITEM_TITLE).orEmpty()

        // Both id and title are required. Without them the screen never builds the pager and
        // closes after the error.
        if (itemId.isBlank() || itemTitle.isBlank()) {
            showErrorAndFinish()
            return
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(itemTitle)
        supportActionBar?.elevation = 0F

        // Titles and fragment keys must line up by position: page 0 is Specs and page 1 is
        // Features.
        fragmentPagerAdapter = CarSpecsPagerAdapter(this@CarSpecsActivity).apply {
            pagesTitle = listOf(getString(R.string.Specs), getString(R.string.Features))

            fragments = mutableMapOf(
                0 to SpecsFragment(),
                1 to FeatureSpecsFragment()
            )
            updateFragments()
        }


        with(binding.viewPager) {
            adapter = fragmentPagerAdapter
        }

        // Tab labels are read by position from pagesTitle, so it needs one entry per page.
        TabLayoutMediator(binding.tabs, binding.viewPager, { tab, position ->
            tab.setText(fragmentPagerAdapter.pagesTitle[position])
        }).attach()

        if (carSpecs != null) {
            fragmentPagerAdapter.carSpecs = carSpecs!!
            fragmentPagerAdapter.updateFragments()
        } else {
            binding.progress.isVisible = true
            // The request runs on the io scheduler and delivers the result or error on the
            // application scheduler.
            val disposable = carSpecsService.api.getCarSpecs(itemId)
                .b(ResponseMapper.CAR_SPECS)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.applicationScheduler())
                .subscribe(this::handleSpecs, this::handleError)
            compositeDisposable.b(disposable)

        }
    }

    private fun handleSpecs(carSpecs: CarSpecs) {
        fragmentPagerAdapter.carSpecs = carSpecs
        fragmentPagerAdapter.updateFragments()
    }


    private fun handleError(th: Throwable) {
        showErrorAndFinish()
    }

    fun showErrorAndFinish() {
        val message = getString(R.string.unknown_error)
        showMessageToast(this@CarSpecsActivity, message)
        // The screen closes 3000 ms after the toast is shown rather than immediately.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                finish()
            }
        }, 3000L)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing the pending request stops handleSpecs or handleError from running after the
        // activity is destroyed.
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(this, ScreenRoute("item/car/specs"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null carSpecs is stored as null, and the next onCreate then fetches again.
        outState.putParcelable(INSTANCE_STATE_CAR_SPECS, carSpecs)
    }

    companion object {
        private const val INTENT_EXTRA_ITEM_ID = "intent_extra_item_id"
        private const val INTENT_EXTRA_ITEM_TITLE = "intent_extra_item_title"
        private const val INSTANCE_STATE_CAR_SPECS = "instance_state_car_specs"
    }
}
