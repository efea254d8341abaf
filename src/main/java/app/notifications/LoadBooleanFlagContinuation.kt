/*
 * Reads whether buy-now is enabled and posts it, then starts an Adyen status refresh without
 * waiting. A failed read posts errors and skips the refresh.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import kotlinx.coroutines.launch

internal suspend fun PaymentSettingsViewModel.loadBooleanFlag() {
    try {
        val enabled = buyNowRepository.isEnabled()
        booleanLiveData.postValue(enabled)
        viewModelScope.launch { loadAdyenStatus() }
    } catch (error: Throwable) {
        errorEvent.postValue(CommonUtils.getErrors(error))
    }
}
