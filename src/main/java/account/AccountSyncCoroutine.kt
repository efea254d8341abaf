/*
 * Builds a cold flow whose body reruns on each collection. It loads the account from
 * provider.tertiary and runs provider.updateUserBio on the provider.primary dispatcher. It then
 * saves that same account and re-emits every state of the AdyenPaymentComponent flow. Each cast of
 * a provider member throws ClassCastException on any other type.
 */
package account

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.account.AccountRepository
import kotlinx.coroutines.flow.onStart
import payment.adyen.AdyenPaymentComponent
import app.support.ItemActionHelper

class AccountSyncCoroutine(
    private val provider: ItemActionHelper,
    private val type: String
) {
    suspend operator fun invoke() = flow {
        val accountRepository = provider.tertiary as AccountRepository
        val accountDefault = accountRepository.loadAccount()
        withContext(provider.primary as kotlinx.coroutines.CoroutineDispatcher) {
            provider.updateUserBio(accountDefault, type)
        }
        accountRepository.updateAccount(accountDefault, false)
        // Forward every state of the source flow to this flow's collector
        (provider.quaternary as AdyenPaymentComponent).buildStateFlow().onStart { }
            .collect { emit(it) }
    }
}
