/*
 * Fills the given address with the account holder's full name and email, then posts it; on failure
 * the address is posted without those being set, along with the errors.
 */
package app.checkout

import com.peldarex.android.core.common.entity.Address
import app.util.CommonUtils

internal suspend fun loadAccountAddress(viewModel: CheckoutViewModel, address: Address) {
    try {
        val account = viewModel.accountRepository.loadAccount()
        address.name = "${account.user.firstname} ${account.user.lastname}"
        address.email = account.email
        viewModel.loadingData.postValue(address)
    } catch (throwable: Throwable) {
        viewModel.loadingData.postValue(address)
        viewModel.listErrors.postValue(CommonUtils.getErrors(throwable))
    }
}
