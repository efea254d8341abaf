/*
 * Sends the result of an Adyen action component to the helper's matching additional-details call,
 * or logs it when no known key is present.
 */
package app.checkout

import com.adyen.checkout.components.core.ActionComponentData
import com.peldarex.android.feature.buynow.checkout.CheckoutDropInService
import kotlinx.coroutines.launch

internal fun actionDetails(action: ActionComponentData, service: CheckoutDropInService) {
    val serializer = ActionComponentData.SERIALIZER
    val json = serializer.serialize(action)
    val helper = service.getHelper()
    val data = serializer.deserialize(json)
    val details = data.details
    val scope = helper.coroutineScope
    // Keys are checked in the order threeDSResult, fingerprint, challengeResult, so details
    // holding several of them submit only the first.
    if (details != null) {
        when {
            details.has("threeDSResult") -> helper.submitAdditionalDetails(threeDSResult = details.getString("threeDSResult"))
            details.has("threeds2.fingerprint") -> helper.submitAdditionalDetails(fingerprint = details.getString("threeds2.fingerprint"))
            details.has("threeds2.challengeResult") -> helper.submitAdditionalDetails(challengeResult = details.getString("threeds2.challengeResult"))
            else -> {
                val message = data.details.toString()
                scope.launch { helper.logAdyenError(message) }
            }
        }
    } else {
        // With no details at all, paymentData is logged instead; logging runs in a launched
        // coroutine, while submissions are called directly.
        val message = data.paymentData.toString()
        scope.launch { helper.logAdyenError(message) }
    }
}
