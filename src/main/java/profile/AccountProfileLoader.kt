package profile

import app.account.AccountRepository
import app.core.handlers.ActionHandler
import app.mapper2.RemoteEntityMapper
import payment.adyen.AdyenPaymentComponent
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the account, stores it in the account repository and emits the
 * profile mapped from it.
 */
class AccountProfileLoader(
    private val component: AdyenPaymentComponent
) {

    suspend fun collect(collector: FlowCollector<Profile>) {
        val configuration = ((component.getConfiguration() as ActionHandler)
            .refreshAccount()) as Account

        // Store the fetched account in the account repository
        val accountRepo = (component.getPaymentMethod() as AccountRepository)
        // The account is stored before the profile is emitted, so anything reading the repository
        // after collection sees this account.
        accountRepo.updateAccount(configuration, false)

        // Map Account → Profile
        val mapper = component.getAnalytics() as RemoteEntityMapper
        // If the cast or the mapping throws here, the account is already stored and nothing is
        // emitted.
        val profile = mapper.map(configuration) as Profile

        collector.emit(profile)
    }
}
