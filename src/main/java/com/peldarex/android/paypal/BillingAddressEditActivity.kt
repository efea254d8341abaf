/*
 * Lets the user view and edit a billing address stored through `AccountViewModel`. The `isSaving`
 * LiveData acts as the edit-mode flag. `updateSaveTitle` shows it in the menu title, and
 * `onOptionsItemSelected` reads that title back to decide between validating the form and flipping
 * `isSaving`. `setFormEnabled` enables or locks the six inputs and keeps track of the focused
 * view. When validation passes and a country is chosen, an `Address` is built from the trimmed
 * fields and passed to `refreshAccount`. `isSaving` is stored under "state" when the instance
 * state is saved and reapplied in `onCreate`.
 */
package com.peldarex.android.paypal

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.entity.Address
import accountviewmodel.AccountViewModel
import app.activityresult.ActivityResultHandler
import app.binding2.BillingAddressEditBinding
import app.helpcenter.FunctionObserver
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import app.paypal.BillingAddressEditFactoryProvider
import app.paypal.BillingAddressEditStoreProvider
import app.paypal.BillingAddressEditUiUpdater
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.MenuResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.textwatch.TextWatcherAdapter
import app.ui.listeners.ViewClickDispatcher
import app.compat.isTrue
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

@AndroidEntryPoint
class BillingAddressEditActivity : Hilt_BillingAddressEditActivity() {
    private val bindingLazy = lazy { BillingAddressEditBinding.inflate(layoutInflater) }
    internal val binding: BillingAddressEditBinding by bindingLazy

    private val viewModelLazy: ViewModelLazy<AccountViewModel> =
        ViewModelLazy(AccountViewModel::class, BillingAddressEditStoreProvider(this, 0) as () -> ViewModelStore,
            BillingAddressEditFactoryProvider(this), BillingAddressEditStoreProvider(this, 1) as () -> CreationExtras)
    internal val viewModel: AccountViewModel by viewModelLazy

    /**
     * Kept once the menu is inflated so `updateSaveTitle` can reach the save item later; it stays
     * null until then.
     */
    internal var optionsMenu: Menu? = null

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 16))

    /**
     * Shared by the five free-text inputs; `countryInput` is opened by click instead.
     */
    val textWatcher = TextWatcherAdapter(this, 21)

    companion object {
        fun hasText(view: TextInputEditText): Boolean {
            return view.text?.trim()?.isNotEmpty() == true
        }
    }

    /**
     * Locks or unlocks every input and greys out the country text when locked. When locking it
     * remembers the focused view; `isFocusable = false` also clears focusable-in-touch-mode, which
     * is why unlocking restores both flags on that same view. Before the first lock `focusedView`
     * is null and unlocking changes no focus.
     */
    fun setFormEnabled(enabled: Boolean) {
        binding.nameInput.isEnabled = enabled
        binding.emailInput.isEnabled = enabled
        binding.addressInput.isEnabled = enabled
        binding.cityInput.isEnabled = enabled
        binding.postalCodeInput.isEnabled = enabled
        binding.countryInput.isEnabled = enabled
        if (enabled) {
            binding.countryInput.setTextColor(ContextCompat.getColor(this, ColorResources.shp_main_color_black))
            focusedView?.isFocusable = true
            focusedView?.isFocusableInTouchMode = true
        } else {
            binding.countryInput.setTextColor(ContextCompat.getColor(this, ColorResources.light_grey_text))
            // `currentFocus` may be null, in which case there is no view to make unfocusable.
            this.focusedView = currentFocus
            focusedView?.isFocusable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(DrawableResources.ic_navigation_back)

        viewModel.account.observe(this, FunctionObserver(BillingAddressEditUiUpdater(this, 0), 17))
        viewModel.isLoading.observe(this, FunctionObserver(BillingAddressEditUiUpdater(this, 1), 17))
        viewModel.country.observe(this, FunctionObserver(BillingAddressEditUiUpdater(this, 2), 17))
        viewModel.isSaving.observe(this, FunctionObserver(BillingAddressEditUiUpdater(this, 3), 17))
        viewModel.error.observe(this, FunctionObserver(BillingAddressEditUiUpdater(this, 4), 17))

        binding.nameInput.addTextChangedListener(textWatcher)
        binding.emailInput.addTextChangedListener(textWatcher)
        binding.addressInput.addTextChangedListener(textWatcher)
        binding.cityInput.addTextChangedListener(textWatcher)
        binding.postalCodeInput.addTextChangedListener(textWatcher)

        // A missing "state" key reads as false, as happens when `isSaving` had no value at save
        // time, so the form then starts locked just like a fresh launch.
        if (savedInstanceState != null)
            setFormEnabled(savedInstanceState.getBoolean("state"))
        else
            setFormEnabled(false)

        // The country field is not typed into; a click is dispatched instead.
        binding.countryInput.setOnClickListener(ViewClickDispatcher(this, 22))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuResourceIds.menu_billing_address_edit, menu)
        optionsMenu = menu

        // The menu can be created after `isSaving` already holds a value, so the title is applied
        // from the current value here too.
        updateSaveTitle(viewModel.isSaving.value)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The item's title doubles as the mode flag: a title matching the save string, in any
            // letter case, runs validation, while any other title flips `isSaving`.
            ViewIds.menu_save -> if (item.title.toString()
                    .equals(resources.getString(StringResources.email_change_save), ignoreCase = true)
            ) {

                var error = false
                // Earlier error messages are cleared first, so fields corrected since the last
                // attempt lose their stale errors.
                binding.nameLayout.isErrorEnabled = false
                binding.emailLayout.isErrorEnabled = false
                binding.addressLayout.isErrorEnabled = false
                binding.cityLayout.isErrorEnabled = false
                binding.postalCodeLayout.isErrorEnabled = false
                binding.countryLayout.isErrorEnabled = false

                // Every check runs, so all invalid fields show their errors at once rather than
                // only the first.
                if (!hasText(binding.nameInput)) {
                    error = true
                    binding.nameLayout.isErrorEnabled = true
                    binding.nameLayout.error = "name is not valid"
                }

                if (!hasText(binding.emailInput) ||
                    !Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString().trim()).matches()) {
                    error = true
                    binding.emailLayout.isErrorEnabled = true
                    binding.emailLayout.error = "email not valid"
                }

                if (!hasText(binding.addressInput)) {
                    error = true
                    binding.addressLayout.isErrorEnabled = true
                    binding.addressLayout.error = "address not valid"
                }

                if (!hasText(binding.cityInput)) {
                    error = true
                    binding.cityLayout.isErrorEnabled = true
                    binding.cityLayout.error = "city not valid"
                }

                if (!hasText(binding.postalCodeInput)) {
                    error = true
                    binding.postalCodeLayout.isErrorEnabled = true
                    binding.postalCodeLayout.error = "postal code not valid"
                }

                // The country is checked for blank text directly, without the trimming done by
                // `hasText`.
                if (binding.countryInput.text.isNullOrBlank()) {
                    error = true
                    binding.countryLayout.isErrorEnabled = true
                    binding.countryLayout.error = "country not valid"
                }

                if (!error) {
                    // Every `hasText` check passed, so the text is non-null here and `toString`
                    // yields the trimmed input.
                    val name = binding.nameInput.text?.trim().toString()
                    val email = binding.emailInput.text?.trim().toString()
                    val street = binding.addressInput.text?.trim().toString()
                    val city = binding.cityInput.text?.trim().toString()
                    val postCode = binding.postalCodeInput.text?.trim().toString()
                    // The address is only saved once a country has been chosen
                    val country = viewModel.country
                    if (country.value != null) {
                        // `secondStreet` is always empty. The id and name come from the view
                        // model's country rather than from the text shown in `countryInput`.
                        val billingAddress = Address(
                            email = email,
                            name = name,
                            street = street,
                            secondStreet = "",
                            city = city,
                            postcode = postCode,
                            countryCode = country.value?.id ?: "",
                            country = country.value?.name ?: "",
                        )
                        // Runs in the view model's scope, so the call is tied to the view model's
                        // lifetime rather than to this activity instance.
                        viewModel.viewModelScope.launch {
                            viewModel.refreshAccount(billingAddress)
                        }
                    }
                }
            } else viewModel.isSaving.let { livedata ->
                livedata.value = !livedata.value.isTrue()
            }

            android.R.id.home -> {
                this.finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

        // The save item is reported as handled whether or not validation passed.
        return true
    }

    private var focusedView: View? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written while `isSaving` is null, which leaves `onCreate` to fall back to
        // false.
        viewModel.isSaving.value?.let { outState.putBoolean("state", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen from the background is tracked again.
        ScreenTracker.trackScreen(this, ConsentRoute("settings/paypal_billing_address"))
    }

    /**
     * Does nothing if `saving` is null, the menu is not yet inflated, or the item is missing.
     * Otherwise true shows the save string and false shows Edit.
     */
    fun updateSaveTitle(saving: Boolean?) {
        if (saving != null && optionsMenu != null) {
            val saveItem = optionsMenu!!.findItem(ViewIds.menu_save)
            if (saveItem != null) {
                saveItem.title = if (saving == true)
                    resources.getString(StringResources.email_change_save) else
                    resources.getString(StringResources.Edit)
            }
        }
    }
}
