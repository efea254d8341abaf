package account

import kotlin.jvm.internal.Ref

/**
 * count.element is read once, when the call is made.
 */
suspend fun CheckStatusCoroutine(
    repository: AddressRepository,
    count: Ref.IntRef
): kotlin.Boolean {
    // The response is not inspected; the call counts as done once it returns
    repository.peldarexApi.updateFacebookAutofollow(
        "uus",
        count.element
    )
    return true
}
