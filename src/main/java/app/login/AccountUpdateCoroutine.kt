/*
 * Runs as a coroutine body that asks the view model's account repository to update the given
 * account, passing false, and discards any exception the update throws.
 */
package app.login

import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.CoroutineScope

class AccountUpdateCoroutine(
    val viewModel: AccountValidationViewModel,
    val account: Account
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.accountRepository.updateAccount(account, false)
        } catch (th: Throwable) {
            // Update failures are ignored
        }
    }
}
