/*
 * Presents a form for typing or editing a licence plate, prefilled from the launching intent.
 * onCreate inflates the layout, checks each required child view, builds the binding and only then
 * wires the screen; a missing view ends in an exception naming it. Clicks on the apply and clear
 * buttons are subscribed and go to ClickAction with selectors 1 and 2, each subscription handed to
 * LifecycleDisposables.disposeWith with the button's context as owner. showError marks the input
 * layout with a message once the binding exists, and onResume dispatches a tracking action.
 */
package com.peldarex.elisa.listing.car

import activities.ActivityExtensions
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.LicencePlateInputBinding
import carselection.ClickAction
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import contracts.SchedulerProvider
import contracts.ToolbarListener
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import licenceplate.LicencePlateService
import C0.ParcelUtils
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts
import tracking.ActionFactory

@AndroidEntryPoint
class LicencePlateInputActivity : Hilt_LicencePlateInputActivity(), ToolbarListener, SchedulerProvider {

    /**
     * Hilt sets this during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var service: LicencePlateService

    /**
     * Assigned only after every required view is found in onCreate; calling showError earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LicencePlateInputBinding
    private var disposable: Disposable? = null

    companion object {
        @JvmField
        val resultCode: Int = 0
    }

    /**
     * Error display is switched on before the message is set, and the message stays until
     * something replaces or clears it.
     */
    fun showError(errorMessage: String) {
        binding.licencePlateInputLayout.isErrorEnabled = true
        binding.licencePlateInputLayout.error = errorMessage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so the detached root can be checked and then passed to
        // setContentView.
        val view = layoutInflater.inflate(Layouts.activity_licence_plate_input, null, false)
        // Each required child is looked up in turn; id holds the one to report if it is missing
        var id = Ids.applyButton
        // Lookups are nested: the first null falls through to the throw at the end with id still
        // naming that view, e.g. a missing clear button reports clearLicencePlateButton.
        val applyButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (applyButton != null) {
            id = Ids.clearLicencePlateButton
            val clearButton = ViewBindings.findChildViewById<ImageView>(view, id)
            if (clearButton != null) {
                id = Ids.enterLicencePlateTextView
                val enterTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (enterTextView != null) {
                    id = Ids.licencePlateEditText
                    val editText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (editText != null) {
                        id = Ids.licencePlateInputLayout
                        val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                        if (inputLayout != null) {
                            id = Ids.relativeLayoutLicencePlateInputWrapper
                            // The wrapper is only checked for presence; it is not passed into the
                            // binding.
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) != null) {
                                // Assumes the layout root is a RelativeLayout; any other root
                                // fails this cast.
                                val root = view as RelativeLayout
                                binding = LicencePlateInputBinding(
                                        root, applyButton, clearButton, enterTextView, editText, inputLayout)
                                setContentView(root)
                                ActivityExtensions.registerToolbar(this)

                                // The field is filled only when extras exist; a missing
                                // EXTRA_LICENCE_PLATE key yields the default "", so the field is
                                // set empty, while an extra of "AB123" shows AB123.
                                intent?.let {
                                    if (it.extras != null) {
                                        binding.licencePlateEditText.setText(
                                                it.extras?.getString("EXTRA_LICENCE_PLATE", ""))
                                    }
                                }

                                if (intent.hasExtra("EXTRA_TRACKING_EVENT")) {
                                    intent.getStringExtra("EXTRA_TRACKING_EVENT")
                                }

                                // Back caret
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                binding.applyButton.apply {
                                    // owner is null when the button's context is not a
                                    // LifecycleOwner, and is passed on as it is.
                                    val owner = context as? LifecycleOwner
                                    // Apply clicks use a 2000 ms argument and ClickAction selector
                                    // 1; the clear button below uses the same window with selector
                                    // 2.
                                    val clicks = org.bouncycastle.asn1.cryptopro.a.d(this, 2000L, TimeUnit.MILLISECONDS)
                                            .subscribe(ClickAction(this, this@LicencePlateInputActivity, 1))
                                    LifecycleDisposables.disposeWith(clicks, owner)
                                }

                                binding.clearLicencePlateButton.apply {
                                    val owner = context as? LifecycleOwner
                                    val clicks = ParcelUtils.throttledClicks(this, 2000L, TimeUnit.MILLISECONDS)
                                            .subscribe(ClickAction(this, this@LicencePlateInputActivity, 2))
                                    LifecycleDisposables.disposeWith(clicks, owner)
                                }
                                // Returning here is what keeps a fully built screen from reaching
                                // the throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) disposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes through the back dispatcher, so any registered back callbacks run instead
                // of the activity simply finishing.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen dispatches the action again.
        LifecycleDisposables.dispatch(this, ActionFactory(22))
    }
}
