/*
 * Shows the address form and connects it to AddressInputFragmentViewModel. onCreate observes the
 * view model's four LiveData fields through AddressInputFragmentListener instances indexed 0 to 3.
 * onCreateView inflates the layout and binds nine child views by hand, failing fast if any is
 * missing. onViewCreated then attaches each input's change callback to further listener indices
 * and routes throttled country taps to SubscriptionConsumer. Two activity-result launchers forward
 * their results to ActivityResultHandler with indices 0 and 1. The binding exists only between
 * onCreateView and onDestroyView, so view wiring must happen inside that window.
 */
package com.peldarex.elisa.address

import actions.BackNavigationAction
import addressinput.ActivityResultHandler
import addressinput.AddressInputFragmentListener
import addressinput.AnalyticsHelper
import addressinput.CountryInitializer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.elisa.custom.views.FormInputView
import com.peldarex.elisa.custom.views.PhoneInputView
import consumers.SubscriptionConsumer
import databinding.AddressSuggestionBinding
import db.bindToLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddressInputFragment : Hilt_AddressInputFragment() {

    /**
     * Null outside the view's lifetime. onViewCreated skips all wiring when it is null.
     */
    var binding: AddressSuggestionBinding? = null

    /**
     * Scoped to this fragment, so it survives configuration changes while the fragment stays in
     * its host.
     */
    val viewModel: AddressInputFragmentViewModel by viewModels()

    @Inject lateinit var analyticsHelper: AnalyticsHelper

    var deliveryDialog: DeliveryAddressDialogFragment? = null

    /**
     * CountryInitializer.INSTANCE supplies the value on first access to countryLazy.value, not at
     * construction.
     */
    val countryLazy = lazy(CountryInitializer.INSTANCE)

    var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment, not viewLifecycleOwner, as lifecycle owner and are
        // registered once in onCreate. They therefore outlast view recreation and receive updates
        // only while the fragment is at least started.
        val onFormState = AddressInputFragmentListener(this, 0)
        viewModel.formState.observe(this) { onFormState.invoke(it) }
        val onStoreState = AddressInputFragmentListener(this, 1)
        viewModel.storeState.observe(this) { onStoreState.invoke(it) }
        val onValidationState = AddressInputFragmentListener(this, 2)
        viewModel.validationState.observe(this) { onValidationState.invoke(it) }
        val onLoadingState = AddressInputFragmentListener(this, 3)
        viewModel.loadingState.observe(this) { onLoadingState.invoke(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_address_input, container, false)
        // id always holds the view being looked up, so the exception below names the first missing
        // one. For example, if emailView is absent, id is still R.id.emailView when the checks
        // stop.
        var id = R.id.cityView
        val cityView = ViewBindings.findChildViewById<FormInputView>(view, id)
        if (cityView != null) {
            id = R.id.countryView
            val countryView = ViewBindings.findChildViewById<CountrySelectionView>(view, id)
            if (countryView != null) {
                id = R.id.emailView
                val emailView = ViewBindings.findChildViewById<FormInputView>(view, id)
                if (emailView != null) {
                    id = R.id.fullNameView
                    val fullNameView = ViewBindings.findChildViewById<FormInputView>(view, id)
                    if (fullNameView != null) {
                        id = R.id.loadingBar
                        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (loadingBar != null) {
                            id = R.id.phoneNumberView
                            val phoneNumberView = ViewBindings.findChildViewById<PhoneInputView>(view, id)
                            if (phoneNumberView != null) {
                                id = R.id.postCodeView
                                val postCodeView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                if (postCodeView != null) {
                                    id = R.id.secondStreetView
                                    val secondStreetView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                    if (secondStreetView != null) {
                                        id = R.id.streetView
                                        val streetView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                        if (streetView != null) {
                                            // The layout's root must be a LinearLayout, or this
                                            // cast throws.
                                            val newBinding = AddressSuggestionBinding(view as LinearLayout,
                                                    cityView,
                                                    countryView,
                                                    emailView,
                                                    fullNameView,
                                                    loadingBar,
                                                    phoneNumberView,
                                                    postCodeView,
                                                    secondStreetView,
                                                    streetView)
                                            this.binding = newBinding
                                            return newBinding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // On a configuration change the view model outlives this fragment instance, so its
        // subscriptions are kept for the recreated fragment. They are disposed only when the
        // fragment is really going away.
        if (activity?.isChangingConfigurations != true) {
            viewModel.compositeDisposable.dispose()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, while the fragment itself may live on.
        binding = null
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding
                ?.run {
                    // Each input gets its own listener index, 4 to 9, so one listener class can
                    // route every field's change.
                    cityView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 4))
                    emailView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 5))
                    fullNameView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 6))
                    streetView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 7))
                    secondStreetView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 8))
                    postCodeView.setOnValueChanged(AddressInputFragmentListener(this@AddressInputFragment, 9))

                    // Ignores repeated taps on the country selector for two seconds.
                    val owner: LifecycleOwner? = viewLifecycleOwner
                    // The tap subscription is bound to the view lifecycle owner rather than to the
                    // fragment.
                    countryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(SubscriptionConsumer(6, countryView, this@AddressInputFragment))
                            .bindToLifecycle(owner)

                    phoneNumberView.setOnPhoneNumberChanged(AddressInputFragmentListener(this@AddressInputFragment, 10))
                    // Dial-code taps use BackNavigationAction with index 12, while phone number
                    // changes use listener index 10.
                    phoneNumberView.setDialCodeClicked(BackNavigationAction(this@AddressInputFragment, 12))
                }
    }

    /**
     * Both launchers are registered in property initializers, during construction, since
     * registerForActivityResult must be called before the fragment is created.
     */
    val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 0))
    val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 1))
}
