/*
 * Submits the billing and shipping forms as an account address update and reports the outcome on
 * the view model's accountResult. It loads the current account, converts both forms to addresses,
 * and runs the update on the dispatcher taken from accountService. It then posts SUCCESS with the
 * updated account and stores that account in the repository. Any throwable from loading,
 * conversion, the update or storing is posted as an ERROR result built from CommonUtils.getErrors.
 */
package app.address.input

import account.AccountAddressUpdate
import app.resources8.AddressFormFields
import com.peldarex.android.core.common.entity.Account
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

internal class SubmitAddressCoroutine(
    private val viewModel: AddressInputViewModel,
    private val billingForm: AddressFormFields,
    private val shippingForm: AddressFormFields,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val accountRepository = viewModel.accountRepository
        try {
            val account = accountRepository.loadAccount() as Account
            val accountService = viewModel.accountService
            val listingId = viewModel.listingId
            // Missing listing or seller ids are sent as empty strings through orEmpty instead of
            // stopping the update.
            val sellerId = viewModel.sellerId
            val address = billingForm.toAddress()
            val address1 = shippingForm.toAddress()
            val result = withContext(accountService.first as CoroutineDispatcher) {
                AccountAddressUpdate(accountService, listingId.orEmpty(), sellerId.orEmpty(), address, address1, account).update()
            }
            val updatedAccount = result as Account
            viewModel.accountResult.postValue(StatusResult(state = LoadState.SUCCESS, data = updatedAccount))
            // This store runs after the SUCCESS post, so a failure here posts an ERROR result
            // after the SUCCESS result.
            accountRepository.updateAccount(updatedAccount, false)
        } catch (e: Throwable) {
            viewModel.accountResult.postValue(
                StatusResult(state = LoadState.ERROR, errors = CommonUtils.getErrors(e).toList())
            )
        }
    }
}
