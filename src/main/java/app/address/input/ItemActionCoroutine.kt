/*
 * Runs one address-repository action for the current item and value on the repository's
 * dispatcher, ignoring failures.
 */
package app.address.input

import account.performAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class ItemActionCoroutine(private val viewModel: ItemActionViewModel, private val value: String) {

    suspend operator fun invoke() {
        try {

            withContext(viewModel.addressRepository.dispatcher) {
                viewModel.addressRepository.performAction(
                    viewModel.item.itemId,
                    viewModel.item.id,
                    value
                )
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops when its scope is cancelled; every
            // other error is dropped.
            if (t is CancellationException) throw t
        }
    }
}
