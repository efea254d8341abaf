/*
 * Shows a form for entering tier-1 KYC details, including name, address, country, date of birth,
 * phone and email, and keeps what is typed in a draft held by an activity-scoped
 * KYCTier1InputViewModel. The form's views are looked up and checked one by one when the view is
 * created, and creation fails if any of them is missing. Each field edit goes through updateKyc,
 * which copies the current draft with one value changed and hands it to applyKyc. The view model
 * then posts the draft to kycLive, and onKycChanged writes every field back from it. Loading,
 * country and submit-error LiveData change which views are visible and can show a toast. The next
 * button checks both name fields, then opens a bank-account bottom sheet carrying the mapped
 * draft.
 */
package com.peldarex.elisa.wallet.tier1

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import bindings.PhotosBinding
import clicks.ViewClickObservable
import com.bumptech.glide.b
import com.peldarex.elisa.address.CountrySelectionView
import com.peldarex.elisa.address.DeliveryAddressDialogFragment
import com.peldarex.elisa.core.country.Country
import com.peldarex.elisa.custom.views.FormInputView
import com.peldarex.elisa.custom.views.PhoneInputView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.wallet.bank.BankAccountBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentKycInputBinding
import db.LifecycleDisposables
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kyc.KycDraft
import org.bouncycastle.asn1.cryptopro.a
import viewmodel.ViewModelFactory
import wallet.R

@AndroidEntryPoint
class KYCTier1InputFragment : Fragment() {

    /**
     * Set at the end of onCreateView and cleared in onDestroyView, so the many binding!! uses are
     * only valid while the fragment has a view.
     */
    private var binding : FragmentKycInputBinding? = null

    @Inject lateinit var viewModelFactory : ViewModelFactory
    @Inject lateinit var addressDialog : DeliveryAddressDialogFragment

    /**
     * Scoped to the host activity, so the draft and country list are shared with other fragments
     * of that activity and survive this fragment's view being recreated; the injected factory is
     * read on first access, after Hilt has injected the fragment.
     */
    val viewModel : KYCTier1InputViewModel by activityViewModels { viewModelFactory }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. An OK result passes OK on to the host activity and closes it; any other
     * result re-applies the current draft, which re-posts it and can start a new country fetch.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            viewModel.applyKyc(viewModel.getCurrentKyc())
        }
    }
    val dateFormat by lazy { DateFormat.getDateInstance() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_kyc_input, container, false)
        // id always holds the ID of the lookup just attempted, so when a check fails the code
        // after the nested ifs can name the exact view that was missing.
        var id = R.id.bankDetails
        val bankDetails = ViewBindings.findChildViewById<TextView>(view, id)
        if (bankDetails != null) {
            id = R.id.bankDetailsInfo
            val bankDetailsInfo = ViewBindings.findChildViewById<TextView>(view, id)
            if (bankDetailsInfo != null) {
                id = R.id.bankStatusView
                val bankStatusView = ViewBindings.findChildViewById<View>(view, id)
                if (bankStatusView != null) {
                    // bankStatusView is the root of an included layout, so it is wrapped in its
                    // own binding, whose root is later shown or hidden as a unit.
                    val bankStatusBinding = PhotosBinding.bind(bankStatusView)
                    id = R.id.cityView
                    val cityView = ViewBindings.findChildViewById<FormInputView>(view, id)
                    if (cityView != null) {
                        id = R.id.countryView
                        val countryView = ViewBindings.findChildViewById<CountrySelectionView>(view, id)
                        if (countryView != null) {
                            id = R.id.dateOfBirthView
                            val dateOfBirthView = ViewBindings.findChildViewById<CountrySelectionView>(view, id)
                            if (dateOfBirthView != null) {
                                id = R.id.emailView
                                val emailView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                if (emailView != null) {
                                    id = R.id.firstNameView
                                    val firstNameView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                    if (firstNameView != null) {
                                        id = R.id.houseNumberView
                                        val houseNumberView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                        if (houseNumberView != null) {
                                            id = R.id.lastNameView
                                            val lastNameView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                            if (lastNameView != null) {
                                                id = R.id.linkBankAccountButton
                                                val linkBankAccountButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                                                if (linkBankAccountButton != null) {
                                                    id = R.id.loadingBar
                                                    val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                                    if (loadingBar != null) {
                                                        id = R.id.phoneNumberView
                                                        val phoneNumberView = ViewBindings.findChildViewById<PhoneInputView>(view, id)
                                                        if (phoneNumberView != null) {
                                                            id = R.id.postCodeView
                                                            val postCodeView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                                            if (postCodeView != null) {
                                                                id = R.id.streetView
                                                                val streetView = ViewBindings.findChildViewById<FormInputView>(view, id)
                                                                if (streetView != null) {
                                                                    // The root view is cast to LinearLayout, so the
                                                                    // layout's top-level element must be a LinearLayout
                                                                    // or this cast throws.
                                                                    val newBinding = FragmentKycInputBinding(
                                                                            view as LinearLayout,
                                                                            bankDetails, bankDetailsInfo, bankStatusBinding,
                                                                            cityView, countryView, dateOfBirthView,
                                                                            emailView, firstNameView, houseNumberView,
                                                                            lastNameView, linkBankAccountButton, loadingBar,
                                                                            phoneNumberView, postCodeView, streetView
                                                                    )
                                                                    binding = newBinding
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without cityView leaves
        // id equal to R.id.cityView, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping references to destroyed views while
        // it stays alive, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding. Because LiveData re-delivers its latest value, a recreated view repaints from
        // the current draft straight away.
        viewModel.kycLive.observe(viewLifecycleOwner, Observer(::onKycChanged))
        viewModel.loadingLive.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
        viewModel.countriesLive.observe(viewLifecycleOwner, Observer(::onCountriesLoaded))
        viewModel.submitLive.observe(viewLifecycleOwner, Observer(::onSubmitStateChanged))

        // Not null here, because onCreateView either stored a binding or threw.
        binding!!.apply {
            cityView.setOnValueChanged(::onCityChanged)
            firstNameView.setOnValueChanged(::onFirstNameChanged)
            lastNameView.setOnValueChanged(::onLastNameChanged)
            postCodeView.setOnValueChanged(::onPostCodeChanged)
            houseNumberView.setOnValueChanged(::onHouseNumberChanged)
            streetView.setOnValueChanged(::onStreetChanged)
            emailView.setOnValueChanged(::onEmailChanged)

            // Clicks are throttled to one per 2000 ms and disposed with the view's lifecycle owner
            val dateOfBirthOwner: LifecycleOwner = viewLifecycleOwner
            val dateOfBirthDisposable = ViewClickObservable(dateOfBirthView)
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { onDateOfBirthClicked() }
            LifecycleDisposables.bindToLifecycle(dateOfBirthDisposable, dateOfBirthOwner)

            phoneNumberView.setOnPhoneNumberChanged(::onPhoneNumberChanged)
            // The dial-code dialog is shown through the child fragment manager, while a country
            // click shows the same injected dialog instance through the activity's fragment
            // manager.
            phoneNumberView.setDialCodeClicked { onDialCodeClicked() }

            val countryOwner: LifecycleOwner = viewLifecycleOwner
            val countryDisposable = ViewClickObservable(countryView)
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { onCountryClicked() }
            LifecycleDisposables.bindToLifecycle(countryDisposable, countryOwner)

            val linkButtonOwner: LifecycleOwner = viewLifecycleOwner
            // Bound to the view lifecycle in the same way as the two clicks above; each emission
            // runs onNextClicked.
            val linkButtonDisposable = a.d(linkBankAccountButton, 2000L, TimeUnit.MILLISECONDS)
                    .subscribe { onNextClicked() }
            LifecycleDisposables.bindToLifecycle(linkButtonDisposable, linkButtonOwner)
        }
    }

    /**
     * Reads kycData.value, or an empty KycDraft if nothing has been posted yet, and applies the
     * receiver lambda to it. Because applyKyc uses postValue, a newly applied draft appears in
     * kycData.value only after the main thread has dispatched it.
     */
    private fun updateKyc(update : KycDraft.() -> KycDraft) =
            viewModel.applyKyc(viewModel.getCurrentKyc().run(update))

    private fun onKycChanged(kyc : KycDraft) {
        binding!!.apply {
            cityView.value = kyc.address?.city ?: ""
            // Shows the repository's fallback country code when the draft has no address or its
            // address has no country.
            countryView.text = kyc.address?.country ?: viewModel.countryRepository.fallbackCountryCode
            firstNameView.value = kyc.firstName ?: ""
            lastNameView.value = kyc.lastName ?: ""
            postCodeView.value = kyc.address?.postcode ?: ""
            // The house number field stays visible, whether the stored value is blank or not.
            kyc.address?.houseNumber.orEmpty().let {
                houseNumberView.value = it
                houseNumberView.isVisible = true
            }
            streetView.value = kyc.address?.street ?: ""
            dateOfBirthView.text = kyc.getDateOfBirthAsReadable()
            phoneNumberView.setPhoneNumber(kyc)
            emailView.value = kyc.email ?: ""
            // Both the bank status panel and the link button stay hidden when kycStatus is null;
            // otherwise each follows its own flag on the status.
            bankStatusView.root.isVisible = (kyc.kycStatus?.shouldCreateOrFix) ?: false
            linkBankAccountButton.isVisible = (kyc.kycStatus?.canRefreshStripeKyc) ?: false
        }
    }

    /**
     * For isLoading true, the country and city views become GONE and the progress bar VISIBLE; for
     * false the reverse. onCountriesLoaded and onCityChanged also set these views, and whichever
     * runs last decides what is shown.
     */
    private fun onLoadingChanged(isLoading : Boolean) {
        binding!!.apply {
            val visibility = if (isLoading) View.VISIBLE else View.GONE
            countryView.isVisible = !isLoading
            cityView.isVisible = !isLoading
            loadingBar.visibility = visibility
        }
    }

    /**
     * An empty list keeps the progress bar visible and the country picker hidden. The list is also
     * handed to the injected dialog, so it sees the countries whether it is opened from the
     * country or the dial-code click.
     */
    private fun onCountriesLoaded(countries : List<Country>) {
        val hasCountries = countries.isNotEmpty()
        binding!!.apply {
            addressDialog.setCountries(countries)
            countryView.isVisible = hasCountries
            loadingBar.isVisible = !hasCountries
        }
    }

    /**
     * The Throwable is not inspected, so every error posted to submitLive gives the same generic
     * toast.
     */
    private fun onSubmitStateChanged(error : Throwable) {
        showError()
    }

    /**
     * After storing the city, the city view is forced visible and the loading bar hidden, undoing
     * what onLoadingChanged(true) did to these two views.
     */
    private fun onCityChanged(value : String) {
        updateKyc {
            copy(
                    address = address.copyKyc(
                            city = value
                    )
            )
        }
        with (binding!!) {
            cityView.isVisible = true
            loadingBar.isVisible = false
        }
    }

    private fun onFirstNameChanged(value : String) {
        updateKyc { copy(firstName = value) }
    }

    private fun onLastNameChanged(value : String) {
        updateKyc { copy(lastName = value) }
    }

    private fun onPostCodeChanged(value : String) {
        updateKyc {
            copy(
                    address = address.copyKyc(
                            postcode = value
                    )
            )
        }
    }

    private fun onHouseNumberChanged(value : String) {
        updateKyc {
            copy(
                    address = address.copyKyc(
                            houseNumber = value
                    )
            )
        }
    }

    private fun onStreetChanged(value : String) {
        updateKyc {
            copy(
                    address = address.copyKyc(
                            street = value
                    )
            )
        }
    }

    private fun onEmailChanged(value : String) {
        updateKyc { copy(email = value) }
    }

    /**
     * The picker opens on the stored date of birth, or on today if none is stored. Calendar and
     * DatePickerDialog both count months from zero, so they line up. The new Calendar keeps the
     * current time of day: picking 5 March 1990 at 14:30 gives month 2 and stores the millis for
     * 1990-03-05 14:30 local time.
     */
    private fun onDateOfBirthClicked() {
        val calendar = Calendar.getInstance()
        viewModel.getCurrentKyc().dateOfBirth?.let { calendar.timeInMillis = it }
        DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val dateOfBirth = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                    updateKyc { copy(dateOfBirth = dateOfBirth.timeInMillis) }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun onPhoneNumberChanged(value : String) {
        updateKyc { copy(phoneNumber = value) }
    }

    /**
     * Loads the countries taken from the last applied draft into the dialog before showing it,
     * overwriting the list set by onCountriesLoaded.
     */
    private fun onDialCodeClicked() {
        addressDialog.setCountries(viewModel.validCountries)
        addressDialog.show(childFragmentManager, null)
    }

    private fun onCountryClicked() {
        // Does nothing if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        val actualFragmentManager = activity.supportFragmentManager ?: return
        addressDialog.show(actualFragmentManager, null)
    }

    /**
     * The checks read the text boxes directly rather than the draft and stop at the first blank
     * one, first name before last name; text made only of whitespace counts as blank.
     */
    private fun onNextClicked() {
        with (binding!!) {
            if (firstNameView.binding.input.text.toString().isBlank()) {
                firstNameView.apply {
                    setErrorState(getString(R.string.kyc_input_form_first_name_empty_error))
                    b.z(this@apply)
                }
            } else if (lastNameView.binding.input.text.toString().isBlank()) {
                lastNameView.apply {
                    setErrorState(getString(R.string.kyc_input_form_last_name_empty_error))
                    b.z(this@apply)
                }
            } else {
                // Only when both names are filled in is the draft mapped and passed to the bottom
                // sheet under the "extra_kyc" key, shown on the activity's fragment manager.
                val activity = activity ?: return
                val actualFragmentManager = activity.supportFragmentManager ?: return
                val kyc = viewModel.getCurrentKyc()
                BankAccountBottomSheet().apply {
                    arguments = bundleOf("extra_kyc" to viewModel.kycMapper.toKyc(kyc))
                }.show(actualFragmentManager, null)
            }
        }
    }

    /**
     * Used for every error posted to submitLive.
     */
    private fun showError() {
        Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
