/*
 * Backs a settings screen. Init fills email and name from the loaded account and keeps pending in
 * step with whether ping is enabled for each country the repository emits. refreshPayPalStatus
 * sends an address through updateAccountAddress, saves a non-null reply separately and publishes
 * its payPalConnected. loading is set true in init and is cleared only by refreshPayPalStatus.
 */
package accountviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.updateAccountAddress
import app.profile3.CountryRepository
import app.core.handlers.RestrictionHandler
import app.livedata.events.SingleLiveEvent
import app.ping.SettingsManager
import app.account.AccountRepository
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class SettingsViewModel(private val service: RestrictionHandler,
                        private val accountRepository: AccountRepository,
                        private val countryRepository: CountryRepository,
                        val pingSettings: SettingsManager) : ViewModel()
{

    /**
     * pingEvents points at this same object, so events sent here reach observers of pingEvents.
     */
    internal val pingTracker = SingleLiveEvent<Unit>()

    val email = MutableLiveData<String?>()
    val name = MutableLiveData<String>()
    val payPalConnected = MutableLiveData<Boolean?>()
    val loading = MutableLiveData<Boolean?>()
    val pending = MutableLiveData<Boolean>()
    /** The billing country picked in CountrySelectionActivity; null until one is picked. */
    val selectedCountry = MutableLiveData<Country?>()
    /** Set to true when the form is sent with no country picked. */
    val showCountryError = MutableLiveData<Boolean>()
    val pingEvents = pingTracker

    init {
        viewModelScope.launch {
            try {
                val accountResp = accountRepository.loadAccount()
                email.value = accountResp.email
                // Null name parts become empty strings joined by a space, so with both parts null
                // the name is a single space.
                name.value = "${accountResp.user.firstname ?: ""} ${accountResp.user.lastname ?: ""}"
            } catch (e: Throwable) {
                // A failed load falls back to a default Account's fields, so email and name are
                // still set.
                val fallback = Account()
                email.value = fallback.email
                name.value = "${fallback.user.firstname ?: ""} ${fallback.user.lastname ?: ""}"
            }
        }
        loading.value = true
        viewModelScope.launch {
            // mapLatest keeps only the newest country's id, each id is mapped to isPingEnabled,
            // and collect stores the result in pending. After an upstream error, catch sets
            // pending to false and the flow ends, so later countries are no longer tracked.
            countryRepository.countries
                .mapLatest { country -> country.id }
                .map { countryId -> pingSettings.isPingEnabled(countryId) }
                .catch { pending.value = false }
                .collect { enabled -> pending.value = enabled }
        }
    }

    fun refreshPayPalStatus(address: Address) {
        viewModelScope.launch {
            try {
                val acc = accountRepository.loadAccount()

                val updateao = withContext(service.dispatcher) {
                    updateAccountAddress(service, address, acc)
                }
                // When updateAccountAddress returns null, loading and payPalConnected stay as they
                // were.
                updateao?.let { response ->
                    viewModelScope.launch {
                        // Save errors are dropped, and the values below are set without waiting
                        // for this save.
                        try {
                            accountRepository.updateAccount(response, false)
                        } catch (e: Throwable) {
                        }
                    }

                    loading.value = false
                    payPalConnected.value = response.payPalConnected
                }

            } catch (e: Throwable) {
                // Any failure only clears loading; payPalConnected is left unchanged.
                loading.value = false
            }
        }
    }
}
