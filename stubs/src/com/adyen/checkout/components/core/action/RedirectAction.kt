// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an action that sends the shopper to a URL.
package com.adyen.checkout.components.core.action

import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectAction(
    override var type: String? = ACTION_TYPE,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var method: String? = null,
    var url: String? = null,
) : Action() {
    companion object {
        const val ACTION_TYPE = "redirect"
    }
}
