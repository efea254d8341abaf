/*
 * Hosts the address entry screen: it builds a view binding by hand, sets up the toolbar and scroll
 * helper, and passes intent extras to the activity view model. The view model then drives the
 * screen through two LiveData streams. Address errors become dialogs or error messages, and a
 * finished load resets the continue button's loading state. The continue button turns on its
 * loading state before it asks the view model to proceed. Leaving with the up arrow returns
 * RESULT_CANCELED, while choosing to cancel the deal in an error dialog returns RESULT_OK with an
 * empty Intent.
 */
package com.peldarex.elisa.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.address.AddressInputActivityViewModel
import com.peldarex.elisa.address.AddressInputFragmentViewModel
import com.peldarex.elisa.address.AddressValidationData
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorDisplayUtils
import java.util.concurrent.TimeUnit
import layouts.WarningBottomSheetBinding
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import app.resources9.ColorResources as ProfileColorIds
import db.LifecycleDisposables
import screens.ActivitySetup
import scrolling.ToolbarScrollHelper
import spans.ColorLinkSpan
import views.ToolbarBinding

@AndroidEntryPoint
class AddressInputActivity : Hilt_AddressInputActivity() {

    /**
     * Holds the screen's state; onCreate fills it from the intent extras, and its addressErrors
     * and loadingFinished streams drive the UI.
     */
    private val viewModel: AddressInputActivityViewModel by viewModels()

    /**
     * Also scoped to this activity, and handed to the activity view model only when an address
     * fragment is already attached.
     */
    private val fragmentViewModel: AddressInputFragmentViewModel by viewModels()

    /**
     * Assigned in onCreate before any observer or click handler is registered, so the companion
     * helpers can read it safely.
     */
    private lateinit var binding: WarningBottomSheetBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout's views and fails on the first one that is missing
        val view = layoutInflater.inflate(IapLayoutResIds.activity_address_input, null, false)
        // missingId is updated before each lookup, so the exception at the end names the first
        // view that was not found.
        var missingId = BillboardViewIds.addressInputImage
        val imageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (imageView != null) {
            missingId = BillboardViewIds.continueButton
            val buttonView = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
            if (buttonView != null) {
                missingId = BillboardViewIds.headlineView
                val headlineText = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (headlineText != null) {
                    missingId = BillboardViewIds.privacyPolicyView
                    val privacyText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (privacyText != null) {
                        missingId = BillboardViewIds.scrollView
                        val scrollContainer = ViewBindings.findChildViewById<ScrollView>(view, missingId)
                        if (scrollContainer != null) {
                            missingId = BillboardViewIds.toolbar
                            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                            if (toolbarView != null) {
                                val toolbar = toolbarView as Toolbar
                                val toolbarBinding = ToolbarBinding(toolbar, toolbar, 13)
                                binding = WarningBottomSheetBinding(
                                    view as ConstraintLayout,
                                    imageView,
                                    buttonView,
                                    headlineText,
                                    privacyText,
                                    scrollContainer,
                                    toolbarBinding,
                                    3,
                                )
                                setContentView(binding.root())
                                ActivitySetup.configure(this)

                                // Turns off the up arrow on the current action bar before the
                                // toolbar replaces it; it is turned on again once the new toolbar
                                // is installed.
                                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                                val supportToolbar = findViewById<Toolbar>(BillboardViewIds.toolbar)
                                supportToolbar.title = resources.getString(IapStringResIds.your_address)
                                setSupportActionBar(supportToolbar)

                                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                val toolbarScrollHelper = ToolbarScrollHelper()
                                toolbarScrollHelper.toolbar = supportToolbar
                                toolbarScrollHelper.actionBar = supportActionBar
                                // Connects the toolbar to the scroll view through the helper,
                                // which is given both the toolbar and the action bar.
                                toolbarScrollHelper.attach(binding.scrollView as ScrollView, true)

                                // Links the fragment view model only when the fragment manager
                                // already holds a fragment in the address container; otherwise the
                                // activity view model keeps its own value.
                                if (supportFragmentManager.findFragmentById(BillboardViewIds.firstAddressView) != null) {
                                    viewModel.fragmentViewModel = fragmentViewModel
                                }

                                // When the validation data extra is absent, initialize is never
                                // called. When it is present, missing required fields become an
                                // empty mutable list and a missing seller flag becomes false.
                                IntentCompat.getParcelableExtra(
                                    intent,
                                    "EXTRA_ADDRESS_VALIDATION_DATA",
                                    AddressValidationData::class.java,
                                )?.let {
                                    viewModel.initialize(
                                        it,
                                        (
                                            IntentCompat.getParcelableArrayListExtra(
                                                intent,
                                                "EXTRA_REQUIRED_ADDRESS_FIELDS",
                                                String::class.java,
                                            ) ?: emptyList<String>()
                                            ).toMutableList(),
                                        intent.getBooleanExtra("EXTRA_IS_SELLER", false),
                                    )
                                }

                                // Both observers follow the activity's lifecycle and call the
                                // static helpers with this activity, which is already bound by
                                // this point.
                                viewModel.addressErrors.observe(this) { showAddressErrors(this, it) }
                                viewModel.loadingFinished.observe(this) { stopLoading(this) }

                                val peldarexGreenSpan = ColorLinkSpan(
                                    this,
                                    ContextCompat.getColor(
                                        this,
                                        ProfileColorIds.shp_main_color_peldarex_green,
                                    ),
                                    1,
                                )

                                val privacyExclaimer = getString(IapStringResIds.address_screen_privacy_exclaimer)
                                val spannableStringBuilder = SpannableString(privacyExclaimer)
                                // The colored link span covers everything from the first newline
                                // to the end of the text, newline included. The string resource
                                // must contain a newline, because indexOf returns -1 otherwise and
                                // setSpan rejects a negative start.
                                spannableStringBuilder.setSpan(
                                    peldarexGreenSpan,
                                    spannableStringBuilder.indexOf("\n"),
                                    spannableStringBuilder.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                )
                                (binding.privacyPolicyView as TextView).movementMethod = LinkMovementMethod.getInstance()
                                (binding.privacyPolicyView as TextView).text = spannableStringBuilder

                                // Taps on the continue button are throttled to one per two seconds
                                val continueButton = binding.continueButton as ShparkleButton
                                val buttonContext = continueButton.context
                                // The owner is null when the button's context is not a
                                // LifecycleOwner; it is passed to bindToLifecycle unchanged.
                                val owner = buttonContext as? LifecycleOwner
                                val disposable = org.bouncycastle.asn1.cryptopro.a.d(
                                    continueButton,
                                    2000L,
                                    TimeUnit.MILLISECONDS,
                                ).subscribe {
                                    // Loading stays on until loadingFinished emits and stopLoading
                                    // turns it off.
                                    continueButton.setLoading(true)
                                    viewModel.onContinueClicked()
                                }
                                LifecycleDisposables.bindToLifecycle(disposable, owner)
                                // Returning here skips the exception below, which is reached only
                                // when one of the lookups above returned null.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The toolbar's up arrow, android.R.id.home, closes the screen with RESULT_CANCELED. All other
     * items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        @JvmStatic
        fun showAddressErrors(
            activity: AddressInputActivity,
            errors: List<PeldarexError>,
        ) {
            // Every error is handled separately, so a list with several errors can open several
            // dialogs or messages one after another.
            for (peldarexError in errors) {
                // Errors tied to an invalid field are skipped here and get neither a dialog nor a
                // message.
                if (peldarexError.hasInvalidField()) continue
                when (peldarexError.code) {
                    // Codes 11107 and 11106 open the same dialog and differ only in the message.
                    // Each marks the error as reported, the positive button just closes the
                    // dialog, and the negative button finishes the activity with RESULT_OK and an
                    // empty Intent.
                    11107 -> {
                        peldarexError.reported = true
                        AlertDialog.Builder(activity)
                            .setTitle(IapStringResIds.Address_not_supported)
                            .setMessage(IapStringResIds.billing_address_not_valid_as_collection)
                            .setPositiveButton(IapStringResIds.Change_address) { _, _ -> }
                            .setNegativeButton(IapStringResIds.Cancel_deal) { _, _ ->
                                activity.setResult(
                                    RESULT_OK,
                                    Intent(),
                                )
                                activity.finish()
                            }
                            .create().show()
                    }
                    11106 -> {
                        peldarexError.reported = true
                        AlertDialog.Builder(activity)
                            .setTitle(IapStringResIds.Address_not_supported)
                            .setMessage(IapStringResIds.Address_cannot_be_used_as_delivery_or_collection)
                            .setPositiveButton(IapStringResIds.Change_address) { _, _ -> }
                            .setNegativeButton(IapStringResIds.Cancel_deal) { _, _ ->
                                activity.setResult(
                                    RESULT_OK,
                                    Intent(),
                                )
                                activity.finish()
                            }
                            .create().show()
                    }
                    else -> {
                        // Any other code shows its message through ErrorDisplayUtils and is not
                        // marked as reported.
                        ErrorDisplayUtils.showError(activity, peldarexError.message)
                    }
                }
            }
        }

        /**
         * Runs when loadingFinished emits and undoes the setLoading(true) done on a continue tap.
         */
        @JvmStatic
        fun stopLoading(activity: AddressInputActivity) {
            (activity.binding.continueButton as ShparkleButton).setLoading(false)
        }
    }
}
