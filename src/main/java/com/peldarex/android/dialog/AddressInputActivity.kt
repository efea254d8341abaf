/*
 * Hosts an address form and links its address view model to a country view model. It can start
 * validation from intent extras, and it shows each validation error either as a dialog or as a
 * toast. When a shipping result arrives, it finishes with RESULT_OK. The submit button is
 * throttled and submits only when the form already holds data.
 */
package com.peldarex.android.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import app.resources8.AddressViewModel
import app.resources8.CountryViewModel
import app.binding2.AddressInputBinding
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as configureWindow
import app.helpers.createUnsafeLazy
import app.resources5.showMessageToast as toast
import report.form.PrivacyLinkSpan
import app.resources.ColorResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.rx.bindTo
import app.resources3.ToolbarElevationController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class AddressInputActivity : Hilt_AddressInputActivity() {

    /**
     * Built on first access, which is the setContentView call in onCreate.
     */
    private val binding by createUnsafeLazy { AddressInputBinding.inflate(layoutInflater) }
    internal val addressViewModel: AddressViewModel by viewModels()

    /**
     * Used as the callbacks of addressViewModel, and it supplies the form data that submit reads.
     */
    private val countryViewModel: CountryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        configureWindow()

        // This first call reaches only an action bar that existed before the toolbar is installed.
        // The up arrow shown afterwards is the toolbar's, and it is handled in
        // onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ToolbarElevationController(binding.toolbar, supportActionBar)
            .observeScrollView(binding.scrollView, true)

        val fragment =
            supportFragmentManager.findFragmentById(ViewIds.firstAddressView)
        // Callbacks are linked only when the address fragment is in the layout. Without them,
        // formLiveData at the submit step is null and clicks do nothing.
        if (fragment != null) {
            with(addressViewModel) {
                callbacks = countryViewModel
            }
        }

        val addressValidationData = IntentCompat.getParcelableExtra(
            intent,
            "EXTRA_ADDRESS_VALIDATION_DATA",
            AddressValidationData::class.java
        )
        // Validation runs only when validation data was passed in. Missing required fields become
        // an empty list, and a missing seller flag becomes false.
        if (addressValidationData != null) {
            with(addressViewModel) {
                validateAddress(
                    addressValidationData,
                    ArrayList(
                        IntentCompat.getParcelableArrayListExtra(
                            intent,
                            "EXTRA_REQUIRED_ADDRESS_FIELDS",
                            String::class.java
                        ) ?: emptyList()
                    ),
                    intent.getBooleanExtra("EXTRA_IS_SELLER", false)
                )
            }
        }

        addressViewModel.validationResult.observe(this) { errors ->
            showValidationErrors(errors.errors)
        }

        // The emitted value is ignored: any shipping result ends the screen with RESULT_OK.
        addressViewModel.shippingResult.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        val clickableSpanColor =
            ContextCompat.getColor(this, ColorResources.shp_main_color_peldarex_green)

        val changePrivacyCrawl =
            SpannableString(getString(StringResources.address_screen_privacy_exclaimer))
        // The link covers the text from the first line break to the end, so the first line stays
        // plain text.
        changePrivacyCrawl.setSpan(
            PrivacyLinkSpan(this, clickableSpanColor, 1),
            changePrivacyCrawl.indexOf("\n"),
            changePrivacyCrawl.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Lets clickable spans in the text respond to taps.
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.text = changePrivacyCrawl

        val submitButton = binding.submitButton
        // the click subscription is disposed together with the button's lifecycle owner, if any
        val owner = submitButton.context as? LifecycleOwner
        // throttleFirst passes the first click and drops the others for two seconds; taps at 0,
        // 500 and 2100 ms submit at 0 and 2100 only.
        submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val validationRequest = addressViewModel.callbacks?.formLiveData?.value
                if (validationRequest != null) {
                    addressViewModel.submitAddress()
                }
            }
            .bindTo(owner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the up arrow and returns RESULT_CANCELED instead of the default navigation.
            android.R.id.home -> {
                // finish this activity (and return to previous one) without any result
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Errors for which hasInvalidField is true are skipped here. Codes 11106 and 11107 are marked
     * retryable and open a dialog: "change address" dismisses it and keeps the form open, while
     * "cancel" finishes the activity without setting a new result. Every other error is shown as a
     * toast with its message.
     */
    private fun showValidationErrors(errors: List<PeldarexError>) {
        errors
            .filter { !it.hasInvalidField() }
            .forEach {
                when (it.code) {
                    // address can be used neither for delivery nor for collection
                    11106 -> {
                        // Set before the dialog opens, so the error is already marked retryable
                        // while the user decides.
                        it.retryable = true
                        MaterialAlertDialogBuilder(this)
                            .setTitle(StringResources.Address_not_supported)
                            .setMessage(StringResources.Address_cannot_be_used_as_delivery_or_collection)
                            .setPositiveButton(StringResources.Change_address) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setNegativeButton(StringResources.Cancel_deal) { _, _ ->
                                finish()
                            }
                            .create()
                            .show()
                    }
                    // billing address cannot be used for collection
                    11107 -> {
                        it.retryable = true
                        MaterialAlertDialogBuilder(this)
                            .setTitle(StringResources.Address_not_supported)
                            .setMessage(StringResources.billing_address_not_valid_as_collection)
                            .setPositiveButton(StringResources.Change_address) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setNegativeButton(StringResources.Cancel_deal) { _, _ ->
                                finish()
                            }
                            .create()
                            .show()
                    }
                    else -> toast(it.message)
                }
            }
    }
}
