/*
 * Hosts a licence plate entry screen and shows plate errors on the input layout through the two
 * interfaces it implements. onCreate inflates the lazy binding, prefills the text from the
 * EXTRA_LICENCE_PLATE extra, and wires the confirm and clear buttons through throttledClicks. The
 * up arrow is sent to the back-press dispatcher, and the screen route is tracked on every resume.
 */
package com.peldarex.android.feature.listing.car

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.nav.routes.ScreenRoute
import app.factory.LicencePlateClearListener
import app.error.ui.LicencePlateErrorView as ErrorDisplay
import app.error.ui.LicencePlateInputView as ErrorListener
import app.core.handlers.RestrictionHandler
import app.helpers.createUnsafeLazy
import inputbinding.LicencePlateInputBinding
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow
import app.resources5.ActionDispatcher
import app.payment.dropin.ScreenTracker

class LicencePlateInputActivity : Hilt_LicencePlateInputActivity(), ErrorDisplay,
        ErrorListener {

    /**
     * Inflated on first access, which is setContentView in onCreate; any earlier access would
     * inflate sooner.
     */
    val binding by createUnsafeLazy {
        LicencePlateInputBinding.inflate(layoutInflater)
    }

    /**
     * Hilt injects this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var presenter: RestrictionHandler

    /**
     * error is set after isErrorEnabled; a null message leaves the error state enabled.
     */
    override fun showLicencePlateError(message: String?) {
        binding.licencePlateLayout.apply {
            isErrorEnabled = true
            error = message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setUpWindow()

        var tempPlate: String? = null
        val intent: Intent? = getIntent()
        // When extras exist but lack the key, the "" default sets the field to empty.
        if (intent != null && intent.extras != null) {
            tempPlate = intent.extras?.getString("EXTRA_LICENCE_PLATE", "")
            binding.licencePlateText.setText(tempPlate)
        }
        if (getIntent().hasExtra("EXTRA_TRACKING_EVENT")) {
            getIntent().getStringExtra("EXTRA_TRACKING_EVENT")
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val confirmButton = binding.confirmButton
        confirmButton.throttledClicks(ActionDispatcher(27, confirmButton, this))

        val clearButton = binding.clearButton
        clearButton.throttledClicks(LicencePlateClearListener(clearButton, this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Going through OnBackPressedDispatcher lets any registered back callbacks run before
            // the activity finishes.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen records this route again.
        val trackingScreenRoute = ScreenRoute("list_item/licence_plate")
        ScreenTracker.trackScreen(this, trackingScreenRoute)
    }

    // Handles clicks at most once every two seconds; the subscription is tied to the view's lifecycle owner
    private fun View.throttledClicks(onClick: Consumer<Any>) {
        // The view's context is normally this activity; the safe cast yields null if it is not a
        // LifecycleOwner, and that null is passed on to bind.
        val owner = context as? LifecycleOwner
        val disposable = clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(onClick)
        LifecycleDisposables.bind(disposable, owner)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
