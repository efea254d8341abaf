package app.address.input

import account.ResetSoldItemRequest
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.checkFlagOne() {
    try {
        val reportItem: Boolean = withContext(
            addressRepository.dispatcher,
            ResetSoldItemRequest(
                addressRepository,
                item.otherUserId,
                item.itemId,
                null
            )
        )
        // Posted from the coroutine's context.
        flagOneResult.postValue(reportItem)
    } catch (throwable: Throwable) {
        // On failure flagResult is cleared, and flagOneResult keeps its last value.
        flagResult.value = null
    }
}
