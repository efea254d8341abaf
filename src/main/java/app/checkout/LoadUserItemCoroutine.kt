/*
 * Loads the account and starts item media loading for its userId in a separate coroutine without
 * waiting; only account failures are posted here.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import kotlinx.coroutines.launch

internal suspend fun loadUserItem(viewModel: CheckoutViewModel) {
    try {
        val account = viewModel.accountRepository.loadAccount()
        val userId = account.userId
        viewModel.viewModelScope.launch { loadItemMedia(viewModel, userId) }
    } catch (throwable: Throwable) {
        viewModel.listErrors.postValue(CommonUtils.getErrors(throwable))
    }
}
