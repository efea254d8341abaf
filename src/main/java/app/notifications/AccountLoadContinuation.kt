/*
 * Loads the stored account, keeps it and posts its Adyen connection, SMS and premium flags, then
 * starts an Adyen status refresh. A failure posts the error list instead.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils2
import app.util.CommonUtils
import kotlinx.coroutines.launch

internal suspend fun PaymentSettingsViewModel.accountLoad() {
    try {
        val loaded = accountRepository.loadAccount()
        account = loaded
        accountLiveData.postValue(ViewUtils2.orFalse(loaded.adyen?.connected))
        action0.postValue(!loaded.isVerifiedBySMS)
        // accountData is always the opposite of premiumData.
        accountData.postValue(!loaded.user.isPremium)
        premiumData.postValue(loaded.user.isPremium)
        // Launched separately, so this returns without waiting. If the refresh succeeds, it
        // overwrites the two flags posted above.
        viewModelScope.launch { loadAdyenStatus() }
    } catch (error: Throwable) {
        errorEvent.postValue(CommonUtils.getErrors(error))
    }
}
