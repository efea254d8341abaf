package app.address.input

import account.ActionContinuation
import kotlinx.coroutines.withContext

class ItemActionCoroutine(private val viewModel: ItemActionViewModel, private val value: String) {

    suspend operator fun invoke() {
        try {

            // The result is discarded. Any failure is swallowed, so callers get neither a success
            // nor an error signal.
            withContext(
                viewModel.addressRepository.getDispatcher(),
                ActionContinuation(
                    viewModel.addressRepository,
                    viewModel.getItem().getItemId(),
                    viewModel.getItem().getId(),
                    value
                )
            )
        } catch (t: Throwable) {
        }
    }
}
