package com.peldarex.android.feature.address

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.activityViewModels
import app.factory.MultiPurposeCallback
import app.listing2.NamedValue
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources8.AddressFormFields
import app.resources8.CountryViewModel
import app.rx.bindTo
import args.ArgsHolder
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.R
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.elisa.address.CountrySelectionView
import com.peldarex.elisa.address.DeliveryAddressDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

/**
 * Address form. It shows the form that its host put into the shared [CountryViewModel] and writes
 * each edit back into that form's fields, where the host reads the address on submit; field errors
 * that the host sends through shippingLiveData are shown on their fields.
 */
@AndroidEntryPoint
class AddressInputFragment : Hilt_AddressInputFragment() {

    lateinit var argsHolder: ArgsHolder

    /** The injected starter opens the country picker screen. */
    val startCountrySelection: ArgsHolder
        get() = argsHolder

    /** The host activity's form view model, shared with the host. */
    val viewModel: CountryViewModel by activityViewModels()

    /** The form's country list, its list key and its picked code come from the same view model. */
    val addressViewModel: CountryViewModel
        get() = viewModel

    /** Set by the PayPal screen on its billing form. */
    var hasToggle = false

    /** Set on the PayPal screen's return address form. */
    var isSecondAddress = false

    /**
     * The PayPal forms pick their country on the picker screen, which offers the list the form was
     * loaded for; other hosts show the country list dialog.
     */
    val isCountryPicker: Boolean
        get() = hasToggle || isSecondAddress

    var countryDialogFragment: DeliveryAddressDialogFragment? = null

    var formView: View? = null

    /** The picked country comes back as "chosenCountry"; a cancelled pick changes nothing. */
    val countryPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            IntentCompat.getParcelableExtra(data, "chosenCountry", Country::class.java)?.let { viewModel.selectCountry(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_address_input, container, false)
        formView = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        formView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        child<FormInputView>(R.id.fullNameView).setOnValueChanged { value -> editForm { it.nameField.tag = value } }
        child<FormInputView>(R.id.emailView).setOnValueChanged { value -> editForm { it.emailField.tag = value } }
        child<FormInputView>(R.id.streetView).setOnValueChanged { value -> editForm { it.streetField.tag = value } }
        child<FormInputView>(R.id.secondStreetView).setOnValueChanged { value -> editForm { it.streetExtendedField.tag = value } }
        child<FormInputView>(R.id.cityView).setOnValueChanged { value -> editForm { it.cityField.tag = value } }
        child<FormInputView>(R.id.postCodeView).setOnValueChanged { value -> editForm { it.postcodeField.tag = value } }
        child<PhoneInputView>(R.id.phoneNumberView).setOnPhoneNumberChanged { value -> editForm { it.phoneField.tag = value } }

        // Ignores repeated taps on the country selector for two seconds.
        val countryView = child<CountrySelectionView>(R.id.countryView)
        countryView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(MultiPurposeCallback(28, countryView, this))
            .bindTo(viewLifecycleOwner)

        viewModel.formLiveData.observe(viewLifecycleOwner) { showForm(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            child<ProgressBar>(R.id.loadingBar).visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.shippingLiveData.observe(viewLifecycleOwner) { showErrors(it as? StatusResult<*>) }
    }

    /** Edits the shown form in place, so that observers are not called for each key stroke. */
    private fun editForm(edit: (AddressFormFields) -> Unit) {
        val form = viewModel.formLiveData.value
        if (form != null) edit(form) else viewModel.formLiveData.value = AddressFormFields().also(edit)
    }

    private fun showForm(form: AddressFormFields) {
        if (formView == null) return
        showField(R.id.fullNameView, form.nameField)
        showField(R.id.emailView, form.emailField)
        showField(R.id.streetView, form.streetField)
        showField(R.id.secondStreetView, form.streetExtendedField)
        showField(R.id.cityView, form.cityField)
        showField(R.id.postCodeView, form.postcodeField)
        val countryView = child<CountrySelectionView>(R.id.countryView)
        countryView.visibility = if (form.countryField.visible) View.VISIBLE else View.GONE
        countryView.setCountry(form.countryField.value.orEmpty())
        val phoneView = child<PhoneInputView>(R.id.phoneNumberView)
        phoneView.visibility = if (form.phoneField.visible) View.VISIBLE else View.GONE
        phoneView.setPhoneNumber(form.phoneField.value.orEmpty())
        val phoneCode = form.phoneCountryCodeField.value
        phoneView.setDialCode(viewModel.countryList.firstOrNull { it.id == phoneCode }?.phonePrefix ?: phoneCode.orEmpty())
    }

    /** Shows the field's value without handing it back as an edit. */
    private fun showField(id: Int, field: NamedValue) {
        val view = child<FormInputView>(id)
        view.visibility = if (field.visible) View.VISIBLE else View.GONE
        view.setShouldPublishValueChange(false)
        view.setInputValue(field.value.orEmpty())
        view.setShouldPublishValueChange(true)
    }

    /** Each error with a field id is shown on the field of that name. */
    private fun showErrors(result: StatusResult<*>?) {
        if (formView == null || result == null || result.state != LoadState.ERROR) return
        val form = viewModel.formLiveData.value ?: return
        val views = mapOf(
            form.nameField.name to R.id.fullNameView,
            form.emailField.name to R.id.emailView,
            form.streetField.name to R.id.streetView,
            form.streetExtendedField.name to R.id.secondStreetView,
            form.cityField.name to R.id.cityView,
            form.postcodeField.name to R.id.postCodeView,
        )
        for (error in result.errors) {
            val message = error.getDisplayMessage(context)
            when (val fieldId = error.invalidFieldId) {
                null -> Unit
                form.countryField.name, form.countryCodeField.name -> child<CountrySelectionView>(R.id.countryView).setErrorState(message)
                form.phoneField.name, form.phoneCountryCodeField.name -> child<PhoneInputView>(R.id.phoneNumberView).setError(message)
                else -> views[fieldId]?.let { child<FormInputView>(it).setErrorState(message) }
            }
        }
    }

    private fun <T : View> child(id: Int): T =
        formView?.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
