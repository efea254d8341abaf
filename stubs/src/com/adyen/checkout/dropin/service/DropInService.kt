// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x drop-in service; no drop-in binds to it, so it is handed no payment.
package com.adyen.checkout.dropin.service

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.dropin.internal.service.BaseDropInService
import org.json.JSONObject

abstract class DropInService : BaseDropInService() {
    open fun onActionComponentData(actionComponentData: ActionComponentData, paymentDataJson: JSONObject?) = Unit
}
