/*
 * Runs a PokeUserRequest for the item's other user and item id on the user repository's dispatcher
 * and posts the Boolean to flagTwoResult. On any throwable, flagResult is set to null instead.
 */
package app.address.input

import account.PokeUserRequest
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.checkFlagTwo() {
    try {
        // The PokeUserRequest object is passed as the block argument, so withContext invokes it on
        // that dispatcher.
        val notifyAttempt: Boolean = withContext(
            userRepository.dispatcher,
            PokeUserRequest(
                userRepository,
                item.otherUserId,
                item.itemId,
                null
            )
        )
        flagTwoResult.postValue(notifyAttempt)
    } catch (throwable: Throwable) {
        flagResult.value = null
    }
}
