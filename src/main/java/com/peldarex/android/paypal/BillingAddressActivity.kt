/*
 * Shows the billing address screen backed by `SettingsViewModel` and wires its widgets in
 * `onCreate`. The view binding and the view model are both created lazily, on first access, and
 * that first access happens in `onCreate`. Six LiveData streams are observed with the activity as
 * owner. One text watcher is shared by five inputs. Three views get click streams, each throttled
 * to its first click per two-second window and handed to `disposeWith` together with the view's
 * context cast to `LifecycleOwner`.
 */
package com.peldarex.android.paypal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import accountviewmodel.SettingsViewModel
import app.action.ItemActionHandler
import app.activityresult.ActivityResultHandler
import app.binding2.BillingAddressBinding
import app.helpcenter.FunctionObserver
import app.paypal.BillingAddressSubmitHandler as BillingAddressClickConsumer
import app.paypal.BillingAddressFactoryProvider
import app.paypal.BillingAddressStoreProvider
import app.paypal.BillingAddressUiUpdater
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.textwatch.TextWatcherAdapter
import app.rx.disposeWith
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import com.jakewharton.rxbinding4.view.clicks
import androidx.activity.enableEdgeToEdge
import java.util.concurrent.TimeUnit
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

@AndroidEntryPoint
class BillingAddressActivity : Hilt_BillingAddressActivity() {
    /**
     * Inflated on first read, which is `setContentView(binding.root)` in `onCreate`, so
     * `layoutInflater` is not used while the activity is still being constructed.
     */
    private val bindingLazy = lazy { BillingAddressBinding.inflate(layoutInflater) }
    internal val binding: BillingAddressBinding by bindingLazy

    /**
     * The store, factory and extras are each taken from this activity, and the view model itself
     * is only built when `viewModel` is first read in `onCreate`.
     */
    private val viewModelLazy: ViewModelLazy<SettingsViewModel> =
        ViewModelLazy(SettingsViewModel::class, BillingAddressStoreProvider(this, 0) as () -> ViewModelStore,
            BillingAddressFactoryProvider(this), BillingAddressStoreProvider(this, 1) as () -> CreationExtras)
    internal val viewModel: SettingsViewModel by viewModelLazy

    /**
     * Registered during construction, because the Activity Result API only accepts registrations
     * made before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 15))

    /**
     * A single watcher instance serves all five text inputs, so its callbacks receive no hint of
     * which field changed.
     */
    val textWatcher = TextWatcherAdapter(this, 20)

    companion object {
        // Trims before checking, so null text or whitespace-only text returns false; for example "
        // " gives false while " a " gives true.
        fun hasText(view: TextInputEditText): Boolean {
            return view.text?.trim()?.isNotEmpty() == true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()

        val activity = this
        // Observers bound to this activity only receive values while it is at least STARTED and
        // are removed when it is destroyed.
        viewModel.loading.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 0), 16))
        viewModel.email.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 1), 16))
        viewModel.name.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 2), 16))
        viewModel.pending.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 3), 16))
        viewModel.payPalConnected.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 4), 16))
        viewModel.pingEvents.observe(this, FunctionObserver(BillingAddressUiUpdater(activity, 5), 16))

        setSupportActionBar(binding.toolbar)
        // The toolbar title is cleared so that only `titleText` shows the screen heading.
        supportActionBar?.title = null
        binding.titleText.setText(StringResources.Billing_address)
        // Clicks are throttled to one per two seconds and disposed with the view's lifecycle owner
        val actionTextContext: Context = binding.actionText.context
        // The safe cast yields null when the view's context is not itself a `LifecycleOwner`, for
        // example a `ContextWrapper` around the activity.
        var actionTextOwner: LifecycleOwner? = actionTextContext as? LifecycleOwner
        // `throttleFirst` passes a click and then drops any others for 2000 ms; clicks at 0, 500
        // and 2100 ms deliver only the ones at 0 and 2100.
        var actionTextClicks: Disposable = binding.actionText.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(BillingAddressClickConsumer(binding.actionText, this, 1))
        actionTextClicks.disposeWith(actionTextOwner)

        binding.headerImage.setImageResource(DrawableResources.paypal_peldarex_header_image)

        // The country field is not watched, since only these five inputs get the listener.
        binding.nameInput.addTextChangedListener(textWatcher)
        binding.emailInput.addTextChangedListener(textWatcher)
        binding.addressInput.addTextChangedListener(textWatcher)
        binding.cityInput.addTextChangedListener(textWatcher)
        binding.postalCodeInput.addTextChangedListener(textWatcher)

        val submitContext: Context = binding.submitButton.context
        var submitOwner: LifecycleOwner? = submitContext as? LifecycleOwner
        // Same two-second throttling as the action text, but handled by the consumer variant 0
        // instead of 1.
        var submitClicks: Disposable = binding.submitButton.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(BillingAddressClickConsumer(binding.submitButton, this, 0))
        submitClicks.disposeWith(submitOwner)
        val clickAreaContext: Context = binding.clickArea.context
        var clickAreaOwner: LifecycleOwner? = clickAreaContext as? LifecycleOwner
        // Unlike the other two click streams, the click area is handled by `ItemActionHandler`
        // rather than the submit handler.
        var clickAreaClicks: Disposable = binding.clickArea.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(ItemActionHandler(binding.clickArea, this, 14))
        clickAreaClicks.disposeWith(clickAreaOwner)
    }
}
