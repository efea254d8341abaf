package app.resources8

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils2
import app.profile3.CountryRepository
import app.ping.SettingsManager
import app.resources5.BuyNowSettingsRepository
import com.peldarex.android.core.common.country.Country
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CountryViewModel(
    val countryRepository: CountryRepository,
    val pingSettings: SettingsManager,
    val buyNowSettingsRepository: BuyNowSettingsRepository
) : ViewModel() {
    
    var pendingSource: String? = null
    private var buyNowSettingsJob: Job? = null
    /**
     * Starts as an empty list and is replaced by each value the country flow emits.
     */
    var pendingValue: Any? = emptyList<Any>()
    val formLiveData = MutableLiveData<AddressFormFields>()
    val shippingLiveData = MutableLiveData<Any?>()
    val eventLiveData = MutableLiveData<Any?>()
    val isLoading = MutableLiveData<Boolean>()
    /** The list the form's country is picked from ("billingCountries", "shippingCountries"). */
    val countries = MutableLiveData<String>()

    /** The ISO code of the form's country; null while none is set. */
    val currentCode: String?
        get() = formLiveData.value?.countryCodeField?.tag as String?

    /** Every country the app offers, for the form's country list. */
    val countryList: List<Country>
        get() = countryRepository.items.value

    fun updateForm(form: AddressFormFields, source: String) {
        // The tag is read as a nullable String, so a tag of any other type throws
        // ClassCastException.
        val isPhoneCodeBlank = ViewUtils2.isTrue(
            (form.phoneCountryCodeField.tag as String?)?.isBlank()
        )

        if (isPhoneCodeBlank) {
            val phoneCode = form.phoneCountryCodeField
            // A hidden phone code field is left blank.
            if (phoneCode.visible) {
                isLoading.value = false
                // Fill the empty phone code from the country of the ping settings
                viewModelScope.launch {
                    countryRepository.countryFlow(pingSettings.getCountryCode())
                        .onEach { pendingValue = it }
                        .collect { countryName ->
                            phoneCode.tag = countryName?.phonePrefix // the dial code, as MultiStepCollector kind 7 sets it and the address request reads it (less its "+")
                            formLiveData.value = form
                        }
                }
            }
        }
        
        // One collector is kept running, and it ends only when the ViewModel is
        // cleared.
        if (buyNowSettingsJob?.isActive != true) {
            buyNowSettingsJob = viewModelScope.launch {
                buyNowSettingsRepository.buyNowSettingsData.collect { }
            }
        }

        formLiveData.value = form
        pendingSource = source
        countries.value = source
    }

    fun selectCountry(country: Country) {
        // Falls back to a fresh form when none has been published yet.
        val currentForm = formLiveData.value ?: AddressFormFields()
        
        val countryName = country.name
        currentForm.countryField.tag = countryName
        currentForm.countryCodeField.tag = country.id
        
        // Setting the same mutated instance again still notifies observers.
        formLiveData.value = currentForm
        countryRepository.preferences.edit()
            .putString("selected_country_name", countryName)
            .apply()
    }
}
