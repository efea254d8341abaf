/*
 * Calls resetSoldItemRequest for the item's other user and item id on the address repository's
 * dispatcher and posts the Boolean to flagOneResult. On any throwable, flagResult is set to null
 * instead.
 */
package app.address.input

import account.resetSoldItemRequest
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.checkFlagOne() {
    try {
        val reportItem: Boolean = withContext(addressRepository.dispatcher) {
            addressRepository.resetSoldItemRequest(
                item.otherUserId,
                item.itemId
            )
        }
        flagOneResult.postValue(reportItem)
    } catch (throwable: Throwable) {
        flagResult.value = null
    }
}
