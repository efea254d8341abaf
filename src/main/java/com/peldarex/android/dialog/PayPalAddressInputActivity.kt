/*
 * Collects a billing address and, when a fragment tagged "second_address" exists, a second address
 * for returns. The billing and second forms each get their own CountryViewModel, told apart by
 * their ViewModelProvider key. Intent extras prefill the billing form and set the listing, deal
 * and required fields. The toggle writes billingAddressResult, and each change to it reloads the
 * second form. An account result finishes the screen with RESULT_OK.
 */
package com.peldarex.android.dialog

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.resources8.AddressFormFields
import app.resources8.CountryViewModel
import app.address.input.AddressInputViewModel
import app.binding2.PayPalAddressInputBinding
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as configureWindow
import app.helpers.createUnsafeLazy
import helpers.ContextUtils
import report.form.PrivacyLinkSpan
import app.resources.ColorResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.rx.bindTo
import app.resources5.ActionDispatcher
import app.resources3.ToolbarElevationController
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.feature.address.AddressInputFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PayPalAddressInputActivity : Hilt_PayPalAddressInputActivity() {

    private val binding by createUnsafeLazy { PayPalAddressInputBinding.inflate(layoutInflater) }

    val viewModel: AddressInputViewModel by viewModels()

    private val billingCountriesViewModel: CountryViewModel by viewModels()

    /**
     * Keyed "shippingCountries", the same string stored in shippingCountriesKey below, so this
     * instance is kept apart from the default-keyed billing instance.
     */
    private val shippingCountriesViewModel: CountryViewModel by lazy {
        ViewModelProvider(this)["shippingCountries", CountryViewModel::class.java]
    }

    /**
     * The toggle only writes the LiveData; the observer on billingAddressResult then calls
     * loadSecondAddress.
     */
    private val checkedChangeListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        viewModel.billingAddressResult.value = isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        configureWindow()
        // Here the toolbar is installed first, so both calls reach it and the up arrow ends up
        // shown.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ToolbarElevationController(binding.toolbar, supportActionBar)
                .observeScrollView(binding.scrollView, true)

        viewModel.accountResult.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // Runs loadSecondAddress on every value, including the true set at the end of onCreate.
        // The layout must hold an AddressInputFragment at firstAddressView, because the cast below
        // throws otherwise.
        viewModel.billingAddressResult.observe(this) {
            loadSecondAddress()
        }

        (supportFragmentManager.findFragmentById(ViewIds.firstAddressView) as AddressInputFragment)
            .hasToggle = true

        // Must precede updateForm below; with billingForm null, the safe call would skip the
        // update.
        viewModel.billingForm = billingCountriesViewModel
        // This direct call runs before the required return fields and the shipping key are set
        // below, so it uses whatever values the view model already holds, or an empty field list.
        loadSecondAddress()

        // Missing extras give a null address and an empty form; missing field lists become empty
        // lists.
        val address = intent.extras?.let {
            BundleCompat.getParcelable(it, "EXTRA_ADDRESS", Address::class.java)
        }
        val itemId = intent.extras?.getString("EXTRA_ITEM_ID")
        val agId = intent.extras?.getString("EXTRA_AG_ID")
        val requiredBillingFields = ArrayList(
            intent.extras?.getStringArrayList("EXTRA_REQUIRED_BILLING_ADDRESS_FIELDS")
                ?: listOf()
        )
        val requiredReturnFields = ArrayList(
            intent.extras?.getStringArrayList("EXTRA_REQUIRED_RETURN_ADDRESS_FIELDS")
                ?: listOf()
        )

        val addressForm = if (address != null) ContextUtils.fromAddress(address) else AddressFormFields()
        // The prefilled form is marked as billing, and only the listed fields are flagged as used.
        addressForm.options.isBillingAddress = true
        addressForm.markFieldsUsed(requiredBillingFields)
        viewModel.requiredReturnAddressFields = requiredReturnFields
        viewModel.listingId = itemId
        viewModel.dealId = agId
        viewModel.shippingCountriesKey = "shippingCountries"
        viewModel.billingForm?.updateForm(addressForm, "billingCountries")

        // Delivered once the activity starts, this reruns loadSecondAddress with the return fields
        // and shipping key now set.
        viewModel.billingAddressResult.value = true

        val submitButton = binding.submitButton
        // the click subscription is disposed together with the button's lifecycle owner, if any
        val owner = submitButton.context as? LifecycleOwner
        // The first click passes and further clicks within two seconds are dropped; each passing
        // click goes to the dispatcher.
        submitButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActionDispatcher(this, 29))
            .bindTo(owner)

        // Attached after the initial true is written, so that value comes from code, not from the
        // toggle.
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)

        val clickableSpanColor =
            ContextCompat.getColor(this, ColorResources.shp_main_color_peldarex_green)
        val changePrivacyCrawl =
            SpannableString(getString(StringResources.address_screen_privacy_exclaimer))
        // Same link span as the address screen, but with kind 2; it runs from the first line break
        // to the end.
        changePrivacyCrawl.setSpan(
            PrivacyLinkSpan(this, clickableSpanColor, 2),
            changePrivacyCrawl.indexOf("\n"),
            changePrivacyCrawl.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyText.text = changePrivacyCrawl
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // finish this activity (and return to previous one) without any result
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does anything only while the "second_address" fragment exists. It then points shippingForm
     * at the shipping country model and fills it with an empty UK address, marked as not billing
     * and with the required return fields, under shippingCountriesKey.
     */
    private fun loadSecondAddress() {
        if (supportFragmentManager.findFragmentByTag("second_address") != null) {
            viewModel.shippingForm = shippingCountriesViewModel
            val address = Address.emptyUKAddress()
            // Read at call time, so calls made before requiredReturnAddressFields is set fall back
            // to an empty list.
            val requiredFields = viewModel.requiredReturnAddressFields ?: emptyList()
            // The null check covers emptyUKAddress returning nothing; in that case a blank
            // AddressFormFields is used.
            val addressForm = if (address != null) ContextUtils.fromAddress(address) else AddressFormFields()
            addressForm.options.isBillingAddress = false
            addressForm.markFieldsUsed(requiredFields)
            viewModel.shippingForm?.updateForm(addressForm, viewModel.shippingCountriesKey)
        }
    }
}
