/*
 * Presents the tier-1 KYC form and moves its input between the views and KycTier1ViewModel.
 * onCreateView builds a MultiStateItemBinding from required child views. onViewCreated subscribes
 * KycTier1InputObserver instances, each told apart by an integer key, to the view model's LiveData
 * and to each field's change callbacks. Taps on the country, date-of-birth and link-bank-account
 * controls are throttled and handled by KycTier1Listener. submitBankDetails checks the first and
 * last names, then opens BankAccountBottomSheet with the current KYC. The binding exists only
 * between onCreateView and onDestroyView, and onViewCreated and submitBankDetails both dereference
 * it with !!, so they must run while the view is alive.
 */
package com.peldarex.android.feature.wallet.tier1

import com.jakewharton.rxbinding4.view.clicks
import args.ArgsHolder
import app.config.SettingsSupplier as LazyValue
import dialogs.LoadDialogCoroutine
import app.rx.bindDisposable
import app.binding2.MultiStateItemBinding
import app.wallet.KycTier1FactoryProvider
import app.wallet.KycTier1InputObserver
import app.wallet.KycTier1Listener
import app.wallet.KycTier1StoreProvider2
import app.wallet.KycTier1ViewModel
import app.ui.binding.MultiLayoutBinding
import app.profile2.DelegatingObserver
import app.resources10.Layout2 as LayoutResources
import app.resources7.ResourceIds
import app.resources7.StringResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.elisa.address.CountrySelectionView
import com.peldarex.elisa.address.DeliveryAddressDialogFragment
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

/**
 * Hilt injects into this fragment through the generated Hilt_ base class, so that class must stay
 * the superclass.
 */
@AndroidEntryPoint
class KYCTier1InputFragment : Hilt_KYCTier1InputFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var binding: MultiStateItemBinding? = null

    var deliveryAddressFragment: DeliveryAddressDialogFragment? = null

    /** The form's error field keys in the order its inputs are wired; the first invalid one gets focus. */
    val getMoreMapValue = listOf(
        "email", "first_name", "last_name", "street", "house_number", "city", "postcode",
        "country", "country_code", "phone_country_code", "phone", "dob"
    )

    /**
     * The view model is created on first access. The two KycTier1StoreProvider2 instances supply
     * the store and the creation extras, and KycTier1FactoryProvider supplies the factory. Each is
     * cast to the function type that createViewModelLazy expects, and the cast fails at runtime if
     * the class does not implement that type.
     */
    val viewModel: KycTier1ViewModel by createViewModelLazy(
        KycTier1ViewModel::class,
        KycTier1StoreProvider2(this, 0) as () -> ViewModelStore,
        KycTier1StoreProvider2(this, 1) as () -> CreationExtras,
        KycTier1FactoryProvider(this) as () -> ViewModelProvider.Factory
    )
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var helper: ArgsHolder

    /**
     * Wraps LazyValue(14) in lazy, so its value is computed once, on first access, and then
     * reused.
     */
    val lazyDefault = lazy(LazyValue(14))

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created. The returned result is ignored, and the view model's current KYC is
     * passed back into setKyc.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        viewModel.setKyc(viewModel.getKyc())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        val view = inflater.inflate(LayoutResources.fragment_kyc_input, container, false).let { root ->
            // bankDetails has to be present but is not kept in the binding
            root.requireChild<TextView>(ResourceIds.bankDetails)
            // The arguments are positional and must follow MultiStateItemBinding's parameter
            // order. The root cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            MultiStateItemBinding(
                root as LinearLayout,
                root.requireChild<TextView>(ResourceIds.bankDetailsInfo),
                root.requireChild<View>(ResourceIds.bankStatusView).let { bankStatusView ->
                    MultiLayoutBinding.bindStatus(bankStatusView)
                },

                root.requireChild<FormInputView>(ResourceIds.cityView),
                root.requireChild<CountrySelectionView>(ResourceIds.countryView),
                root.requireChild<CountrySelectionView>(ResourceIds.dateOfBirthView),

                root.requireChild<FormInputView>(ResourceIds.emailView),
                root.requireChild<FormInputView>(ResourceIds.firstNameView),
                root.requireChild<FormInputView>(ResourceIds.houseNumberView),

                root.requireChild<FormInputView>(ResourceIds.lastNameView),
                root.requireChild<ShparkleButton>(ResourceIds.linkBankAccountButton),
                root.requireChild<ProgressBar>(ResourceIds.loadingBar),

                root.requireChild<PhoneInputView>(ResourceIds.phoneNumberView),
                root.requireChild<FormInputView>(ResourceIds.postCodeView),
                root.requireChild<FormInputView>(ResourceIds.streetView)
            )
        }
        binding = view
        return view.root
    }

    /**
     * Fails fast with the missing id's resource name, in package:type/entry form, so a layout
     * without one of these views breaks at inflation rather than later as a null.
     */
    private inline fun <reified T : View> View.requireChild(id: Int): T {
        val result = ViewBindings.findChildViewById<T>(this, id)
        if (result != null) {
            return result
        }
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment stays alive, for example on the back stack. Any binding!! after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.kycLive.observe(viewLifecycleOwner, DelegatingObserver(KycTier1InputObserver(this, 0), 8))
        viewModel.submitResult.observe(viewLifecycleOwner, DelegatingObserver(KycTier1InputObserver(this, 1), 8))
        viewModel.countryOptions.observe(viewLifecycleOwner, DelegatingObserver(KycTier1InputObserver(this, 2), 8))
        viewModel.loadingLive.observe(viewLifecycleOwner, DelegatingObserver(KycTier1InputObserver(this, 3), 8))

        // onCreateView has already assigned binding before onViewCreated runs, so it is non-null
        // here.
        binding!!.apply {
            emailView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 4))
            firstNameView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 5))
            lastNameView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 6))
            streetView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 7))
            houseNumberView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 8))
            cityView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 10))
            postCodeView.setOnValueChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 9))

            // Clicks are throttled and disposed together with the view's lifecycle owner
            val unit = TimeUnit.MILLISECONDS
            // throttleFirst passes a click and drops the others in the next 2000 ms. For example,
            // taps at 0, 500 and 2100 ms deliver two events, at 0 and 2100.
            val countryOwner: LifecycleOwner = viewLifecycleOwner
            val countryDisposable = countryView.clicks().throttleFirst(2000L, unit)
                .subscribe(KycTier1Listener(countryView, this@KYCTier1InputFragment, 1))
            bindDisposable(countryDisposable, countryOwner)

            // The phone field has two hooks: number edits go to an input observer, and dial-code
            // taps go to LoadDialogCoroutine.
            phoneNumberView.setOnPhoneNumberChanged(KycTier1InputObserver(this@KYCTier1InputFragment, 11))
            phoneNumberView.setDialCodeClicked(LoadDialogCoroutine(this@KYCTier1InputFragment, 15))

            val dateOfBirthOwner: LifecycleOwner = viewLifecycleOwner
            val dateOfBirthDisposable = dateOfBirthView.clicks().throttleFirst(2000L, unit)
                .subscribe(KycTier1Listener(dateOfBirthView, this@KYCTier1InputFragment, 0))
            bindDisposable(dateOfBirthDisposable, dateOfBirthOwner)

            val buttonOwner: LifecycleOwner = viewLifecycleOwner
            val buttonDisposable = linkBankAccountButton.clicks().throttleFirst(2000L, unit)
                .subscribe(KycTier1Listener(linkBankAccountButton, this@KYCTier1InputFragment, 2))
            bindDisposable(buttonDisposable, buttonOwner)
        }
    }

    companion object {

        @JvmStatic
        fun submitBankDetails(fragment: KYCTier1InputFragment) {
            val binding = fragment.binding!!

            if (binding.firstNameView.binding.valueEditText.text.toString().isBlank()) {
                binding.firstNameView.setErrorState(fragment.getString(StringResources.kyc_input_form_first_name_empty_error))
                binding.firstNameView.requestFocus()
                return
            }

            if (binding.lastNameView.binding.valueEditText.text.toString().isBlank()) {
                binding.lastNameView.setErrorState(fragment.getString(StringResources.kyc_input_form_last_name_empty_error))
                binding.lastNameView.requestFocus()
                return
            }

            val fragmentManager = fragment.activity?.supportFragmentManager ?: return
            // When no KYC has been published yet, an empty TransferKYC is used. Either way,
            // kycPreferences.toKyc builds the value handed to the sheet.
            val kyc = fragment.viewModel.kycLive.value ?: TransferKYC()
            val bankAccountFragment = BankAccountBottomSheet().apply {
                // The sheet receives the KYC only through the "extra_kyc" key, so the key used
                // here must match the one it reads.
                arguments = bundleOf(
                    "extra_kyc" to fragment.viewModel.kycPreferences.toKyc(kyc)
                )
            }
            // The sheet is shown on the activity's fragment manager with no tag, so it cannot
            // later be found by tag.
            bankAccountFragment.show(fragmentManager, null)
        }
    }

}
