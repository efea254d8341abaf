/*
 * Loads the account through the view model's repository and sets one of the view model's events.
 * emailRequiredState is set when nothing is pending. emailAddressState gets the pending email when
 * email is required, and smsRequiredState is set only when SMS is required instead. Any exception
 * is printed and no event is set.
 */
package app.login

import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.CoroutineScope

class AccountValidationCoroutine(val viewModel: AccountValidationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val account: Account = viewModel.accountRepository.loadAccount()
            if (!account.hasPendingValidations()) {
                viewModel.emailRequiredState.value = null
            } else {
                val pendingValidations = account.pendingValidations
                if (pendingValidations.isEmailRequired) {
                    viewModel.emailAddressState.value = pendingValidations.email
                } else if (pendingValidations.isSmsRequired) {
                    viewModel.smsRequiredState.value = null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
