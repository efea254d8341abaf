/*
 * Invoking it runs FetchUserRatings with the enabled flag on the service's dispatcher, then
 * publishes the returned account; any thrown error is swallowed.
 */
package app.emailsettings

import kotlinx.coroutines.withContext
import account.FetchUserRatings

class SetEmailFlagCoroutineA(
    private val repository: EmailSettingsRepository,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        try {
            val account = withContext(
                repository.service.dispatcher,
                FetchUserRatings(repository.service, enabled, null)
            )
            // Skipped when the call throws, so nothing is published then.
            repository.publishAccount(account)
        } catch (e: Throwable) {
            // failures are ignored
        }
    }
}
