// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what the merchant's drop-in service hands back to drop-in; no drop-in
// receives it here.
package com.adyen.checkout.dropin

sealed class DropInServiceResult {
    data class Finished(val result: String) : DropInServiceResult()

    data class Action(val action: com.adyen.checkout.components.core.action.Action) : DropInServiceResult()

    data class Error(
        val errorDialog: ErrorDialog? = null,
        val reason: String? = null,
        val dismissDropIn: Boolean = false,
    ) : DropInServiceResult()
}
