/*
 * Holds the tier-1 KYC form state: the current TransferKYC, a submit status that BuyNowViewModel
 * posts into, a loading flag and the country lists. setKyc replaces the form and also starts a
 * valid-countries load when the phone country code is blank.
 */
package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.settings.ValidCountry
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import app.livedata.events.StatusResult
import db.orFalse
import kotlinx.coroutines.launch
import mapping.AccountCopier
import app.ping.SettingsManager
import app.profile3.CountryRepository

class KycTier1ViewModel(val countryRepo: CountryRepository, val pingSettings: SettingsManager, val kycPreferences: AccountCopier) : ViewModel() {

    val countryOptionsSource = MutableLiveData<List<ValidCountry>>()

    val submitStatus = MutableLiveData<StatusResult<KYC>>()

    val kycValue = MutableLiveData<TransferKYC>()

    val loadingState = MutableLiveData<Boolean>()

    val countryOptions: LiveData<List<ValidCountry>>
        get() = countryOptionsSource

    val submitResult: LiveData<StatusResult<KYC>>
        get() = submitStatus

    val kycLive: LiveData<TransferKYC>
        get() = kycValue

    val loadingLive: LiveData<Boolean>
        get() = loadingState

    var countries: List<Country> = listOf()

    /**
     * This never returns null, and before any value arrives the form reads as an empty
     * TransferKYC.
     */
    fun getKyc(): TransferKYC = kycValue.value ?: TransferKYC()

    fun setKyc(kyc: TransferKYC) {
        val code = kyc.phoneCountryCode?.tag as String?
        val codeFlag = code?.isBlank()
        // A null code makes codeFlag null, and orFalse turns that into false, so countries are
        // loaded only when the code is blank.
        if (codeFlag.orFalse()) {
            loadingState.postValue(false)
            viewModelScope.launch { loadValidCountries(kyc) }
        }
        // postValue applies later on the main thread, so getKyc can still return the old value
        // right after this call.
        kycValue.postValue(kyc)
        // countries is set at once, unlike kycValue, and keeps only the code and name of each
        // valid country.
        countries = kyc.validCountries.map { Country(it.countryCode, it.country) }
    }
}
