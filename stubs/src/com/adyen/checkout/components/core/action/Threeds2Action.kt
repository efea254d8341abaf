// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an action that asks for 3D Secure 2 authentication.
package com.adyen.checkout.components.core.action

import kotlinx.parcelize.Parcelize

@Parcelize
data class Threeds2Action(
    override var type: String? = ACTION_TYPE,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var token: String? = null,
    var subtype: String? = null,
) : Action() {
    companion object {
        const val ACTION_TYPE = "threeDS2"
    }
}
