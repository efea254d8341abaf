/*
 * Ends the session: runs VerifyResult on the repository's dispatcher, logs out, then fires the
 * clear event.
 */
package app.notifications

import account.VerifyResult
import app.util.CommonUtils
import kotlinx.coroutines.withContext

internal suspend fun PaymentSettingsViewModel.clearData() {
    try {
        val sessionId = session.getOrMigrateSessionId()
        withContext(settingsRepository.dispatcher) {
            VerifyResult(settingsRepository, sessionId)()
        }
        identityManager.logOut2()
        // Setting value, not calling postValue, needs the main thread, which withContext has
        // returned to. Any earlier failure skips this step.
        clearEvent.value = null
    } catch (error: Throwable) {
        errorEvent.postValue(CommonUtils.getErrors(error))
    }
}
