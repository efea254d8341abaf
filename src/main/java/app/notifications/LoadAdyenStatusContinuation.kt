/*
 * Refreshes the account through the Adyen handler and posts its connection and SMS flags. A
 * failure posts the error list instead.
 */
package app.notifications

import app.compat.ViewUtils2
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Account

internal suspend fun PaymentSettingsViewModel.loadAdyenStatus() {
    try {
        // If the result is not an Account, the cast throws, and the error is posted like any other
        // failure.
        val account = adyenRepository.refreshAccount() as Account
        accountLiveData.postValue(ViewUtils2.orFalse(account.adyen?.connected))
        action0.postValue(!account.isVerifiedBySMS) // the server's answer, after the stored account that accountLoad showed
    } catch (error: Throwable) {
        errorEvent.postValue(CommonUtils.getErrors(error))
    }
}
