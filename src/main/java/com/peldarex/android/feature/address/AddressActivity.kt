/*
 * Hosts the address form. onCreate sets up the toolbar, connects the address view model to the
 * shared country view model, and starts a validation when the intent carries validation data. It
 * then observes the validation, save and shipping results through AddressStateObserver modes 0, 1
 * and 2. The privacy notice gets clickable spans, and the add and clear buttons work through
 * throttled click streams disposed with the lifecycle. Errors arrive in showErrors, which leaves
 * field errors to the form and shows a dialog for each other error.
 */
package com.peldarex.android.feature.address

import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.address.databinding.ActivityAddressBinding
import app.callbacks.DialogClickListener
import app.helpers.createUnsafeLazy
import app.resources8.AddressActivityBinder
import app.resources8.AddressStateObserver
import app.resources8.AddressViewModel
import app.resources8.Colors
import app.resources8.CountryViewModel
import app.resources8.DefaultProviderFactoryGetter
import app.resources8.ProviderFactoryGetter
import app.resources8.StringResources
import app.resources8.ViewModelStoreOrExtrasGetter
import app.resources8.ViewIds
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import args.ArgsHolder as FragmentCompanion
import java.util.concurrent.TimeUnit
import report.form.PrivacyLinkSpan
import reviews.ReviewActionConsumer

/**
 * Screen where the buyer or seller enters an address. The form itself is the fragment in
 * firstAddressView; the button validates it and saves the address, and the result goes back to
 * the caller under EXTRA_ADDRESS_RESULT.
 */
@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity() {

    /**
     * Injected; reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentCompanion: FragmentCompanion

    /** The privacy link's starter is the injected fragment companion. */
    val startPrivacyPolicy: FragmentCompanion
        get() = fragmentCompanion

    /**
     * Built on first access; setContentView in onCreate is the first read, and later reads get the
     * same binding.
     */
    val bindingLazy = createUnsafeLazy { AddressActivityBinder(this, 0).invoke() as ActivityAddressBinding }
    val binding: ActivityAddressBinding
        get() = bindingLazy.value

    /**
     * Both view models live in this activity's store, but they use different factory getters:
     * ProviderFactoryGetter here and DefaultProviderFactoryGetter for the country view model.
     */
    val viewModelLazy = ViewModelLazy(
        AddressViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 0).invoke() as ViewModelStore },
        { ProviderFactoryGetter(this).invoke() as ViewModelProvider.Factory },
        { ViewModelStoreOrExtrasGetter(this, 1).invoke() as CreationExtras },
    )
    val viewModel: AddressViewModel
        get() = viewModelLazy.value

    val countryViewModelLazy = ViewModelLazy(
        CountryViewModel::class,
        { ViewModelStoreOrExtrasGetter(this, 2).invoke() as ViewModelStore },
        { DefaultProviderFactoryGetter(this).invoke() as ViewModelProvider.Factory },
        { ViewModelStoreOrExtrasGetter(this, 3).invoke() as CreationExtras },
    )
    val countryViewModel: CountryViewModel
        get() = countryViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title = getString(StringResources.enter_delivery_address)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation arrow and the home menu item both run AddressActivityBinder mode 1, so
        // they act the same.
        binding.toolbar.setNavigationOnClickListener { AddressActivityBinder(this, 1).invoke() }

        // The form fragment reads and fills the country view model; the address view model
        // hands it the fields to show.
        viewModel.callbacks = countryViewModel
        // Without validation data no validation starts; a missing field list becomes empty, and a
        // missing seller flag counts as false.
        IntentCompat.getParcelableExtra(intent, "EXTRA_ADDRESS_VALIDATION_DATA", AddressValidationData::class.java)?.let { data ->
            viewModel.validateAddress(
                data,
                intent.getStringArrayListExtra("EXTRA_REQUIRED_ADDRESS_FIELDS")?.toList() ?: emptyList(),
                // a seller's form starts from the stored collection address (as AddressInputActivity's)
                intent.getBooleanExtra("EXTRA_IS_SELLER", false),
            )
        }
        // All three results are observed for this activity's lifecycle, each handled by
        // AddressStateObserver in its own mode.
        viewModel.validationResult.observe(this) { AddressStateObserver(this, 0).invoke(it) }
        viewModel.saveResult.observe(this) { AddressStateObserver(this, 1).invoke(it) }
        viewModel.shippingResult.observe(this) { AddressStateObserver(this, 2).invoke(it) }

        // Only annotations keyed "href" in the text become links to the privacy page.
        val color = ContextCompat.getColor(this, Colors.green_200)
        // Text without styling spans comes back as a plain String and fails this safe cast, so the
        // notice keeps the layout's text without links.
        val spanned = getText(StringResources.we_will_process_this_data) as? SpannedString
        if (spanned != null) {
            val text = SpannableString(spanned)
            // Span positions are read from the original and applied to the copy, which holds the
            // same text, so the ranges match.
            spanned.getSpans(0, spanned.length, Annotation::class.java).forEach { annotation ->
                if (annotation.key == "href") {
                    text.setSpan(
                        PrivacyLinkSpan(this, color, 3),
                        spanned.getSpanStart(annotation),
                        spanned.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            // The clickable spans react to taps only with LinkMovementMethod set.
            binding.privacyPolicyView.movementMethod = LinkMovementMethod.getInstance()
            binding.privacyPolicyView.text = text
        }

        // One tap per 2000 ms: the button submits the form, the clear action returns an empty
        // address.
        val addButton = binding.addAddressButton
        // The subscription is disposed with the button's context when that context is a
        // LifecycleOwner.
        LifecycleDisposables.disposeWith(
            addButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { viewModel.submitAddress() },
            addButton.context as? LifecycleOwner,
        )
        val clear = binding.toolbarClear
        LifecycleDisposables.disposeWith(
            clear.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(ReviewActionConsumer(this, 25)),
            clear.context as? LifecycleOwner,
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.itemId == android.R.id.home) {
            AddressActivityBinder(this, 1).invoke()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun showErrors(errors: List<PeldarexError>) {
        // Each error is handled on its own, so two non-field errors open two stacked dialogs.
        errors.forEach { error ->
            when {
                // Field errors are shown by the form itself.
                error.hasInvalidField() -> Unit
                // address outside the supported delivery area: OK closes the screen
                error.code == 11106 -> AlertDialog.Builder(this)
                    .setTitle(StringResources.Address_not_supported)
                    .setMessage(StringResources.not_delivered_outside_uk)
                    .setNegativeButton(StringResources.OK, DialogClickListener(this, 22))
                    .create()
                    .show()
                else -> AlertDialog.Builder(this)
                    .setMessage(error.getDisplayMessage(this))
                    .setPositiveButton(StringResources.OK, null)
                    .show()
            }
        }
    }

    companion object {
        /** Request code the callers launch this screen with. */
        const val REQUEST_CODE = 1001
    }
}
