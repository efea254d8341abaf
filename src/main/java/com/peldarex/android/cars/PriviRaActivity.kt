/*
 * Shows the car history for one item: it observes the view model's state, hands each update to a
 * dispatcher, and asks the view model to load results for an item id. On first launch that id
 * comes from the launching intent's extras, and after recreation it comes from the saved bundle.
 * The action bar title joins a string resource with the title extra, and the Up arrow acts as
 * Back.
 */
package com.peldarex.android.cars

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.binding2.ContentBinding
import app.callbacks.CallbackDispatcher
import app.livedata.events.StatusResult
import app.privira.PriviRaViewModel
import db.bindToLifecycle
import java.util.concurrent.TimeUnit
import res.R
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import app.compat.ViewUtils2.setUpWindow as attachToActivity
import com.jakewharton.rxbinding4.view.clicks

class PriviRaActivity : Hilt_PriviRaActivity() {

    /**
     * Inflated on first read of binding, which happens at setContentView in onCreate, so every
     * later read returns that same instance.
     */
    private val bindingLazy = lazy {
        ContentBinding.inflate(layoutInflater)
    }
    val binding: ContentBinding
        get() = bindingLazy.value

    val viewModel by viewModels<PriviRaViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.stateLiveData.observe(this, Observer(this::onStateUpdated))
        attachToActivity(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With extras present but no title key, the default "" leaves the title ending in " - ".
        supportActionBar?.title = resources.getString(R.string.car_history) +
            " - " + intent.extras?.getString(EXTRA_TITLE_ID, "")
        // throttleFirst lets the first click through and drops others for 2000 ms: taps at 0 ms
        // and 1500 ms open once, and a tap at 2100 ms opens again.
        val button = binding.button
        // The subscription is tied to the button's context when that context is a LifecycleOwner
        button.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewFullPriviRaReportsOnCarfax(button, this) }
            .bindToLifecycle(button.context as? LifecycleOwner)
        // A restored bundle takes priority; either way a missing id falls back to "".
        savedInstanceState?.let {
            viewModel.loadResults(it.getString(EXTRA_ITEM_ID, ""))
        } ?: run {
            viewModel.loadResults(intent.extras?.getString(EXTRA_ITEM_ID, "") ?: "")
        }
    }

    /** Shows the loaded car history, its loading state or its error (CallbackDispatcher kind 23). */
    fun onStateUpdated(result: StatusResult<Any?>) {
        CallbackDispatcher(this, 23).invoke(result)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The Up arrow goes through the same back handling as the system Back action.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the id from the launching intent, so a recreated activity loads the same item.
        outState.putString(EXTRA_ITEM_ID, intent.extras?.getString(EXTRA_ITEM_ID, ""))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the background is tracked again.
        ScreenTracker.trackScreen(this, ScreenRoute("item/car/hpi_check"))
    }

    private companion object {

        const val EXTRA_TITLE_ID = "extra-title-id"
        const val EXTRA_ITEM_ID = "extra-item-id"
    }
}
